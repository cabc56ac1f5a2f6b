/*
 * Shows a team's almanac as a tabbed pager with one page per year. onCreate reads the team id,
 * color and nickname from the intent and starts a cursor loader on the almanac content URI
 * filtered by that team. On a fresh start it also logs the screen and starts the sync service,
 * with the progress view shown. Each delivered cursor has its first row's JSON parsed into a new
 * pager adapter; an empty cursor shows the empty message instead.
 */
package com.telrozo.core.ui.team;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Almanac;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.service.AlmanacSyncService;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

public class TeamAlmanacActivity extends BaseActivity{

    @BindView(R.id.pager)
    public ViewPager pager;

    @BindView(R.id.loading)
    public LinearLayout progressView;

    @BindView(R.id.tabs)
    public TabLayout tabs;

    @BindView(R.id.empty_message)
    public TextView emptyMessage;

	public String teamId;
	public String teamColor;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_almanac);

        ButterKnife.bind(this);

		teamId =  getIntent().getStringExtra("team_id");
		teamColor =  getIntent().getStringExtra("team_color");
		String teamName =  getIntent().getStringExtra("team_nick_name");

		// loading from the db
		getLoaderManager().initLoader(20, null, new AlmanacCursorLoaderCallback());


		// Only on a fresh start. After a configuration change, initLoader with the same id
		// reconnects the existing loader, so the sync is not restarted and the screen is not
		// logged twice.
		if(savedInstanceState == null){
			SMApplicationCore.getInstance().trackScreen("Team Profile/Almanac");
			SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Almanac");
			AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Almanac");

			startSyncService(teamId);
		}

		setupActionBar(teamName);
	}

    public final void setupActionBar(String teamName){

        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.team_almanac, teamName));

        tabs.setVisibility(View.VISIBLE);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setBackgroundColor(getTeamBaseColor(teamColor));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getTeamBaseColor(teamColor)));

    }

    /**
     * Runs on every non-empty load. It hides the spinner, installs a fresh adapter built from the
     * parsed years, and rebinds the tabs so their titles follow the new adapter's page titles.
     */
    public final void setupViewPager(Almanac almanac){

        progressView.setVisibility(View.GONE);

        pager.setAdapter(new AlmanacPagerAdapter(getFragmentManager(), almanac.getYearsList()));

        tabs.setupWithViewPager(pager);
    }


	public class AlmanacCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// Selects rows whose teamId equals the intent's team id. Projection, selection args
			// and sort order are null, so all columns come back in provider order.
			CursorLoader loader =  new CursorLoader(TeamAlmanacActivity.this, Almanac.Db.CONTENT_URI, null, "teamId=" + teamId , null, null);
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)  {
			
			// No matching row: hide the spinner and show the empty message rather than the pager.
			if(!cursor.moveToFirst()){
                progressView.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
				return;
			}

			// Only the first row is read; its json column holds the whole almanac, which the
			// parser turns into years and their table items.
			String almanacJsonString = cursor.getString(cursor.getColumnIndex("json"));

            emptyMessage.setVisibility(View.GONE);
            setupViewPager(Parser.parseAlmanac(almanacJsonString));

		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

        }
	}

    public class AlmanacPagerAdapter extends FragmentStatePagerAdapter{

        public List<Almanac.Year> yearsList;


        public AlmanacPagerAdapter(FragmentManager fm, List<Almanac.Year> yearsList) {
            super(fm);

            this.yearsList = yearsList;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives that year's table items and the activity's team color as fragment
            // arguments.
            return TeamAlmanacFragment.newInstance(yearsList.get(position).getTableItems(), teamColor);
        }

        @Override
        public int getCount() {
            return yearsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return yearsList.get(position).getTitle();
        }
    }

	/**
	 * Shows the progress view and asks AlmanacSyncService to fetch this team's almanac. The
	 * spinner is hidden again in onLoadFinished.
	 */
	public void startSyncService(String teamId){

        progressView.setVisibility(View.VISIBLE);

		Intent i = new Intent(this, AlmanacSyncService.class);
		i.putExtra("team_id", teamId);
		startService(i);
	}

    @Override
    public void setupStatusBarColor() {
        // Reads the color from the intent rather than the teamColor field, so it does not depend
        // on onCreate having assigned that field.
        String statusBarColor = getIntent().getStringExtra("team_color");
        UIUtils.setStatusBarColor(this, statusBarColor);
    }
}
