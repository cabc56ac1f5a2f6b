/*
 * Hosts a fixture list for one team. onCreate reads the Team parcelable from the "team" extra and
 * titles and colors the action bar from it. It logs the screen only on a fresh start. It then
 * places a FixtureListFragment, built from the team id and the intent's competition list, into
 * fixture_container.
 */
package com.telrozo.core.ui.team;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.fixture.FixtureListFragment;
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

public class TeamFixtureActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_myteam_fixture);

		setupActionBarToolbar();

		if(savedInstanceState == null){
			SMApplicationCore.getInstance().trackScreen("Team Profile/Fixture");
			SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Fixture");
			AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Fixture");
		}

		Team team = getIntent().getParcelableExtra("team");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(team.getName() + " Fixture");
		setupActionBarColor(team.getTeamBaseColor());

		FixtureListFragment fragment = FixtureListFragment.newInstance(team.getId(), (List) getIntent().getSerializableExtra("competition_list"));

		FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
		// replace runs on every onCreate, including recreation, so a new fragment takes the place
		// of any restored one in the container.
		tx.replace(R.id.fixture_container, fragment);
		tx.commit();
	}

	/**
	 * A null color keeps the action bar's existing background. A color whose conversion throws
	 * falls back to "#000000".
	 */
	public final void setupActionBarColor(String teamBaseColor){
		if(teamBaseColor != null){
			try {
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getTeamBaseColor(teamBaseColor)));
			} catch (Exception e) {
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getTeamBaseColor("#000000")));
			}
		}
	}

	@Override
	public void setupStatusBarColor() {
		Team team = getIntent().getParcelableExtra("team");
		if(team != null){
			UIUtils.setStatusBarColor(this, team.getTeamBaseColor());
		}
	}

}
