/*
 * Hosts a team screen, using a boolean resource to pick the tablet or phone layout. It places
 * TeamFragmentTablet or TeamFragment for the team in fragment_container. The team comes from the
 * "team" parcelable extra, or from a lookup of the "MyTeam" id, and the activity finishes when
 * that lookup fails. Phones add the fragment only on first creation, leaving restores to the
 * framework, while tablets replace it on every creation.
 */
package com.telrozo.core.ui.team;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class TeamActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isTablet = getResources().getBoolean(R.bool.tablet);
        int layoutId = isTablet ?  R.layout.activity_team_tablet : R.layout.activity_team;
        setContentView(layoutId);

        ButterKnife.bind(this);

        if (isTablet || savedInstanceState == null) {
            Team team = initTeam();
            android.app.Fragment fragment = isTablet ? TeamFragmentTablet.newInstance(team) : TeamFragment.newInstance(team);
            android.app.FragmentManager fragmentManager = getFragmentManager();
            android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, "content_fragment");
            transaction.commit();
        }

        // Only the tablet layout sets its toolbar as the action bar, with an up arrow and an empty
        // title.
        if (isTablet) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    @Override
    public void setupStatusBarColor() {
        Team team = getIntent().getParcelableExtra("team");
        if (team != null)
            UIUtils.setStatusBarColor(this, team.getTeamBaseColor(), 0.3f);

    }

    public final Team initTeam() {
        if (getIntent().hasExtra("team")) {
            return getIntent().getParcelableExtra("team");
        } else {
            String teamId = getIntent().getStringExtra("MyTeam");
            Team team = SMApplicationCore.getInstance().getTeamById(teamId);

            if (team == null) {
                // finish only schedules closing, so null is still returned and passed on to the
                // fragment's newInstance.
                finish();
            }

            return team;
        }
    }

}
