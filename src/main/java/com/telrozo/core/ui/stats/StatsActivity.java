package com.telrozo.core.ui.stats;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;
import com.telrozo.core.data.StatsFull;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.service.StatsFullSyncService;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.team.PlayerStatsPagerAdapter;

import java.util.ArrayList;

import nba.live.R;

/**
 * Full stats browser opened from a stats centre browse button (extra "stats_data", a TopBrowse).
 * The full stats feed named by the section is synced into StatsFull and shown one tab per stat.
 */
public class StatsActivity extends BaseActivity {

    public ViewPager pager;
    public TabLayout tabs;
    public View progressView;
    public TextView emptyMessage;

    public VisualStatStyles.TopBrowse section;
    /** The stats that the pages show. */
    public String shownJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        progressView = findViewById(R.id.loading);
        emptyMessage = (TextView) findViewById(R.id.empty_message);

        section = (VisualStatStyles.TopBrowse) getIntent().getSerializableExtra("stats_data");

        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(section.getTitle());
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        LoaderManager.getInstance(this).initLoader(21, null, new StatsFullLoaderCallback());

        // On recreation the loader hands back what it already has; no new sync is started.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Stats/Stats Browser");
            SMApplicationCore.getInstance().trackFBScreen(this, "Stats/Stats Browser");
            AnalyticsBuilder.trackFBScreenViewEvent("Stats/Stats Browser");

            startSyncService();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void startSyncService() {
        progressView.setVisibility(View.VISIBLE);

        Intent intent = new Intent(this, StatsFullSyncService.class);
        intent.putExtra("stats_full_id", section.getFullStatsId());
        startService(intent);
    }

    /**
     * Team browse sections page through team stats, the others through player stats.
     */
    public final void setupViewPager(StatsFull statsFull) {
        boolean isTeam = section.isTeam();
        ArrayList<StatData> statData = isTeam ? section.getTeamsStatData() : section.getPlayerStatData();
        ArrayList<StatItem> statItems = isTeam ? statsFull.getTeamsStats(section.getTeamKeys())
                : statsFull.getTeamPlayersStats(section.getKeys());

        progressView.setVisibility(View.GONE);
        if (statItems == null || statData == null || statData.isEmpty()) {
            emptyMessage.setVisibility(View.VISIBLE);
            return;
        }
        emptyMessage.setVisibility(View.GONE);

        // Pages keep the stats they were made with, so a load with other stats (the sync's newer
        // row after the cached one) removes them and makes them again.
        if (pager.getAdapter() != null && !statsFull.getStatsJson().equals(shownJson)) {
            pager.setAdapter(null);
            Fragment page;
            while ((page = getSupportFragmentManager().findFragmentById(R.id.pager)) != null) {
                getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
        shownJson = statsFull.getStatsJson();
        if (pager.getAdapter() == null) {
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(new PlayerStatsPagerAdapter(getSupportFragmentManager(), statData, statItems,
                    getResources().getBoolean(R.bool.tablet), "stats"));
            tabs.setupWithViewPager(pager);
        }
    }

    public class StatsFullLoaderCallback implements LoaderManager.LoaderCallbacks<StatsFull> {

        @Override
        public Loader<StatsFull> onCreateLoader(int id, Bundle args) {
            // Each sync inserts a row, so the newest row for the id comes first.
            return CursorLoaderBuilder.forUri(StatsFull.Db.CONTENT_URI)
                    .where(StatsFull.Db.ID + "=?", section.getFullStatsId())
                    .orderBy(StatsFull.Db._ID + " DESC")
                    .transform(StatsFull.WRAP_CURSOR)
                    .build(StatsActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<StatsFull> loader, StatsFull statsFull) {
            if (statsFull == null || TextUtils.isEmpty(statsFull.getStatsJson())) {
                progressView.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                return;
            }
            setupViewPager(statsFull);
        }

        @Override
        public void onLoaderReset(Loader<StatsFull> loader) {
        }
    }
}
