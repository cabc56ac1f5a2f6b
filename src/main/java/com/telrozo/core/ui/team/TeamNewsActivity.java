/*
 * Shows one team's news or tweets in a single fragment, chosen by the intent's news_type extra.
 * onCreate reads the parcelable team from the intent, colors the action bar from its base color
 * and sets the title. It then swaps the matching fragment into fragment_container. Screen-view
 * analytics fire only on a first creation, not when the activity is rebuilt from saved state.
 */
package com.telrozo.core.ui.team;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class TeamNewsActivity extends BaseActivity {

    public Team team;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_team_news);

        setupActionBarToolbar();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The team extra is required, because the following lines dereference it without a null
        // check.
        team = getIntent().getParcelableExtra("team");
        setupActionBarColor(team.getTeamBaseColor());

        // setup title
        int type = getIntent().getIntExtra("news_type", 1);
        setTitle(team.getName() + (type == 1 ? " News" : " Tweets")) ;

        NewsFragment fragment = type == 1 ?
                TeamArticlesFragment.newInstance(this, team.getId())
                : TeamTwitterFragment.newInstance(this, team.getId());
        // The replace runs on every onCreate, so a recreated activity gets a fresh fragment in
        // place of any restored one.
        FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
        transation.replace(R.id.fragment_container, fragment);
        transation.commit();

        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team " + (type == 1 ? "News" : "Tweets"));
            SMApplicationCore.getInstance().trackFBScreen(this, "Team " + (type == 1 ? "News" : "Tweets"));
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/" + (type == 1 ? "News" : "Tweets"));
        }
    }

    /**
     * A null color leaves the theme's action bar background unchanged.
     */
    public final void setupActionBarColor(String color) {
        if (color != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getTeamBaseColor(color)));
        }
    }

    @Override
    public void setupStatusBarColor() {
        // Reads the team from the intent instead of the team field, so this does not depend on
        // onCreate having assigned it.
        Team team = getIntent().getParcelableExtra("team");
        if (team != null) {
            UIUtils.setStatusBarColor(this, team.getTeamBaseColor());
        }
    }
}
