/*
 * Hosts the live match screen and keeps its data fresh. A timer or a refresh tap starts
 * MatchLiveSyncService. A cursor loader watches the match row in the content provider and passes
 * each parsed match that has live data to updateMatch. updateMatch rebuilds the pager and posts
 * MatchLiveLoadedEvent for the fragments. Sync started and finished events drive a spinner on the
 * refresh menu item, and a match opened from history is synced once, with no timer, web sockets or
 * refresh button.
 */
package com.telrozo.core.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.event.MatchLiveSyncEmptyDataEvent;
import com.telrozo.core.event.MatchLiveSyncFinishedEvent;
import com.telrozo.core.event.MatchLiveSyncStartedEvent;
import com.telrozo.core.event.QuickScoresSyncFinishedEvent;
import com.telrozo.core.service.MatchLiveSyncService;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLiveActivity extends BaseMatchActivity {

    public boolean isFromNotification;

    public MenuItem refreshMenuItem;
    /**
     * Last known sync state, kept so the spinner can be applied when the menu is created after
     * showProgress has already run.
     */
    public boolean isProgress = false;
    public boolean isFromHistory;
    /**
     * Refresh interval in milliseconds.
     */
    public int refreshPeriod;
    /**
     * Set while polling; onPause cancels and clears it so onResume can start a new one.
     */
    public Timer timer;

    /*
    --------------------------------------------------------------------------------------------
    LIFE CYCLE
    --------------------------------------------------------------------------------------------
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFromNotification = getIntent().getBooleanExtra("from_notification", false);
        isFromHistory = getIntent().getBooleanExtra("from_history", false);

        // The setting is in seconds. Timer.schedule rejects a period that is not positive, so the
        // setting must be at least 1.
        refreshPeriod = SettingsManager.getLiveRefreshPeriod(getApplicationContext()) * 1000;
        // Loader 5 delivers the match row now and again whenever it changes, feeding updateMatch.
        getSupportLoaderManager().initLoader(5, null, new MatchCursorLoaderCallback2());
        // On a fresh start the first sync runs at once. After recreation the timer starts in
        // onResume instead, with a full period of delay.
        if (savedInstanceState == null) {
            if (!isFromHistory) {
                setupUpdateTask(0);
            } else {
                // A history match is synced once, and the match itself and the flag are passed to
                // the service.
                startMatchSyncService(this, getMatch().getId(), getMatch(), isFromHistory);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFromHistory) {
            // After a fresh onCreate the timer already exists, so this only runs after a pause or
            // a recreation, and it waits a full period before the first sync.
            if (timer == null) {
                setupUpdateTask(refreshPeriod);
            }
            // Sync events may have been missed while paused, so the spinner is set from whether
            // the service is running now.
            showProgress(Utils.isServiceRunning(this, MatchLiveSyncService.class));
            // Started here and stopped with the same argument in onPause.
            SMApplicationCore.getInstance().startWebSocketsIfNeeded(2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromHistory) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            SMApplicationCore.getInstance().stopWebSocketsIfNeeded(2);
        }
    }

    /*
    --------------------------------------------------------------------------------------------
    EVENT BUS SUBSCRIPTION
    --------------------------------------------------------------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickScoresSyncFinishedEvent(final QuickScoresSyncFinishedEvent event) {
        if (!isFromHistory) {
            // Avoids starting a second sync while one is already running.
            if (!Utils.isServiceRunning(getApplicationContext(), MatchLiveSyncService.class)) {
                startMatchSyncService(this, getMatch().getId());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened from a notification, going back also launches the splash
        // screen.
        if (isFromNotification) {
            startActivity(new Intent(MatchLiveActivity.this, SplashActivity.class));
        }
    }

    public final void setupUpdateTask(int delay) {
        // Runs on the Timer's own thread, not the main thread, and only starts the service.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Timber.d("@22@ run [livematch] timer initTabs");
                startMatchSyncService(MatchLiveActivity.this, getMatch().getId());
            }
        };
        timer = new java.util.Timer();
        // First run after delay ms, then every refreshPeriod ms until cancelled.
        timer.schedule(task, delay, refreshPeriod);
    }

    @Override
    public PagerAdapter createViewPagerAdapter() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        return new MatchLivePagerAdapter(getFragmentManager(), getResources());
    }

    @Override
    public String getOverviewAdsParam() {
        return getString(R.string.ads_live_match_scores);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.match_live_menu, menu);

        refreshMenuItem = menu.findItem(R.id.refresh_button);

        // A history match has no refresh, and returning false keeps the menu from being shown.
        if (isFromHistory) {
            refreshMenuItem.setVisible(false);
            return false;
        }

        // Applies a sync state recorded before the menu existed.
        showProgress(isProgress);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh_button:
                onClickRefresh(null);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onClickRefresh(View view) {
        startMatchSyncService(this, getMatch().getId());
    }

    public final void showProgress(boolean isRunning) {
        this.isProgress = isRunning;

        if (refreshMenuItem != null) {
            if (isRunning) {
                // The spinner layout replaces the item's icon while syncing; null restores it.
                MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_spinner);
            } else {
                MenuItemCompat.setActionView(refreshMenuItem, null);
            }
        }
    }

    @Override
    public void setupHeader() {
        super.setupHeader();
        getPresenter().setupLiveMatchHeader();
    }

    @Override
    public void setupMatchData() {
        super.setupMatchData();
        getPresenter().setupLiveMatchData();
    }

    public class MatchCursorLoaderCallback2 implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Selects only the row of this match.
            String where = "id=" + getMatch().getId();
            return new CursorLoader(getApplicationContext(), Match.Db.CONTENT_URI, null, where, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor.moveToFirst()) {
                final Match match = Match.parseCursorLive(cursor);
                // Rows without live data are skipped, so the screen keeps its current state until
                // data arrives.
                if (match.isLiveDataAttached()) {
                    updateMatch(match);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the live data the cursor supplied when the loader is reset.
            if (getMatch() != null) {
                getMatch().setLiveMatchJson(null);
            }
        }
    }

    public static void startMatchSyncService(Activity activity, String matchId) {
        Intent intent = new Intent(activity, MatchLiveSyncService.class);
        intent.putExtra("match_id", matchId);
        activity.startService(intent);
    }

    public static void startMatchSyncService(Activity activity, String matchId, Match match, boolean isFromHistory) {
        Intent intent = new Intent(activity, MatchLiveSyncService.class);
        intent.putExtra("match_id", matchId);
        intent.putExtra("match", match);
        intent.putExtra("from_history", isFromHistory);
        activity.startService(intent);
    }

    @Override
    public void updateMatch(Match match) {
        // Without live match data there is nothing to show, so the screen closes with a message.
        if (match.getLiveMatch() == null) {
            Toast.makeText(this, "Match data is missing", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The pager is rebuilt before the base class takes the match. The event is posted last, so
        // listeners run after super.updateMatch has handled it.
        setupViewPager();

        super.updateMatch(match);

        EventBus.getDefault().post(new MatchLiveLoadedEvent());
    }

    @Override
    public void setupEmptyView() {
        super.setupEmptyView();

        // The presenter is not touched once the activity is finishing, for example after
        // updateMatch has called finish.
        if (isFinishing()) {
            return;
        }

        getPresenter().setupMatchLiveEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveSyncEmptyDataEvent(final MatchLiveSyncEmptyDataEvent event) {
        // An empty sync only replaces the screen with the empty view when no live data has been
        // attached yet.
        if (getMatch() == null || !getMatch().isLiveDataAttached()) {
            setupEmptyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveSyncFinishedEvent(final MatchLiveSyncFinishedEvent event) {
        showProgress(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveSyncStartedEvent(final MatchLiveSyncStartedEvent event) {
        showProgress(true);
    }

}
