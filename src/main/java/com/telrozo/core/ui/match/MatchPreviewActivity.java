/*
 * Shows a match preview screen. On first creation it starts the preview sync service for the match
 * id. A cursor loader then watches that match's row. When the loaded row carries preview data, the
 * activity updates the match, rebuilds the pager and posts a preview-loaded event. If the sync
 * reports empty data while no preview data is present, the empty view is shown instead. Leaving a
 * screen that was opened from a notification starts the splash screen.
 */
package com.telrozo.core.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;

import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchPreviewLoadedEvent;
import com.telrozo.core.event.MatchPreviewSyncEmptyDataEvent;
import com.telrozo.core.service.MatchPreviewSyncService;
import com.telrozo.core.ui.SplashActivity;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchPreviewActivity extends BaseMatchActivity {
    public boolean isFromNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sync is skipped when state is restored, so a rotation does not start it again.
        if(savedInstanceState == null)
            startMatchSyncService(this, getMatch().getId());

        isFromNotification = getIntent().getBooleanExtra("from_notification", false);

        // initLoader with the same id reuses an existing loader after a configuration change
        // rather than querying again.
        getSupportLoaderManager().initLoader(5, null, new MatchCursorLoaderCallback2());
    }

    @Override
    public PagerAdapter createViewPagerAdapter() {
        // There is no pager adapter until the match has preview data attached.
        return getMatch() != null && getMatch().isPreviewDataAttached() ? new MatchPreviewPagerAdapter(this, getFragmentManager(), getMatch()) : null;
    }

    @Override
    public String getOverviewAdsParam() {
        return getString(R.string.ads_pre_match_preview);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The splash screen starts after the normal back handling, so leaving a screen opened from
        // a notification leads into the app instead of out of it.
        if(isFromNotification)
            startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public void setupMatchData() {
        super.setupMatchData();

        if (getTeamHome() != null && getTeamAway() != null) {
            setTitle(getString(R.string.match_title_score, getTeamHome().getAbbreviation(), getTeamAway().getAbbreviation()));
        }
    }

    public static void startMatchSyncService(Activity activity, String matchId) {
        Intent intent = new Intent(activity, MatchPreviewSyncService.class);
        intent.putExtra("match_id", matchId);
        activity.startService(intent);
    }

    @Override
    public void updateMatch(Match match) {
        super.updateMatch(match);
        setupViewPager();

        EventBus.getDefault().post(new MatchPreviewLoadedEvent());
    }

    @Override
    public void setupEmptyView() {
        super.setupEmptyView();

        // The empty view is not set up while the activity is closing.
        if(isFinishing())
            return;

        getPresenter().setupMatchPreviewEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPreviewSyncEmptyDataEvent(final MatchPreviewSyncEmptyDataEvent event) {
        // The empty-data event is ignored when preview data has already arrived through the
        // loader.
        if(getMatch() == null || !getMatch().isPreviewDataAttached())
            setupEmptyView();
    }

    public class MatchCursorLoaderCallback2 implements LoaderManager.LoaderCallbacks<Cursor> {
        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
            return new CursorLoader(getApplicationContext(), Match.Db.CONTENT_URI, null, "id=" + getMatch().getId(), null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Only the first row is read, and an empty cursor leaves the screen as it is.
            if (data.moveToFirst()) {
                Match match = Match.parseCursorPreview(data);
                // Rows without preview data skip updateMatch, so the pager is rebuilt only when
                // there is preview content to show.
                if(match.isPreviewDataAttached())
                    updateMatch(match);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) { }
    }
}
