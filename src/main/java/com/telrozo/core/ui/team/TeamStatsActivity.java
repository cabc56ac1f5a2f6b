/*
 * Hosts TeamStatsFragment for one team, passing it the JSON, colour and Team taken from the
 * launching intent. It also styles the action bar and status bar from that intent's team colour.
 * The caller must supply the extras "my_team_json", "team_color", "team" and "team_nick_name".
 */
package com.telrozo.core.ui.team;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class TeamStatsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_stats);
        ButterKnife.bind(this);

        // only add new fragment if null savedInstanceState (ie not rotating)
        if(savedInstanceState == null) {

            // Screen tracking sits inside the same check as the fragment creation, so a recreated
            // activity does not report the view again.
            SMApplicationCore.getInstance().trackScreen("Team Profile/Stats");
            SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Stats");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Stats");

            Fragment sf = TeamStatsFragment.newInstance(getIntent().getStringExtra("my_team_json"), getIntent().getStringExtra("team_color"), (Team)getIntent().getExtras().getParcelable("team"));
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment is tagged "content_fragment" in fragment_container, and replace drops
            // any fragment already there.
            ft.replace(R.id.fragment_container, sf, "content_fragment");
            ft.commit();
        }

        setupActionBarToolbar();
        setupActionBar();
    }

    public final void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The team nick name is passed as the format argument of the team_stats string.
        getSupportActionBar().setTitle(getString(R.string.team_stats,getIntent().getStringExtra("team_nick_name")));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getTeamBaseColor(getIntent().getStringExtra("team_color"))));
    }

    @Override
    public void setupStatusBarColor() {
        // Uses the same "team_color" extra as the action bar, so both bars share one colour.
        UIUtils.setStatusBarColor(this, getIntent().getStringExtra("team_color"));
    }

}
