/*
 * Draws one match into a scores widget on a worker thread. onHandleIntent reads the widget id and
 * the "widget_action" extra and turns NEXT and PREV into the stored match index plus or minus one.
 * loadData queries matches with both team ids set, sorted by time string, clamps the position,
 * moves the cursor there and hands the row to setupViews. setupViews fills in names, scores, team
 * images, time, venue and status, sets the tap target and pushes the views. loadData then saves
 * the index it actually showed.
 */
package com.telrozo.core.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.WidgetMatch;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.text.DateFormat;
import java.util.Date;

import nba.live.R;

import timber.log.Timber;

public class ScoresWidgetService extends IntentService {

    /* ........................ Constructor ......................... */

    public ScoresWidgetService() {
        super(ScoresWidgetService.class.getName());
    }

    /* ......................... Lifecycle ....................... */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required after startForegroundService on API 26 and later. Id 1 differs from the
            // news service's id 2, so their notifications stay separate.
            startForeground(1, Utils.createFakeNotification(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        final String action = intent.getStringExtra("widget_action");

        Timber.d("@24 ACTION " + action);

        int matchPosition = SettingsManager.getWidgetItemIndex(this, widgetId);

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                || "nba.live.WIDGET_SCORES_LOADED".equals(action)) {

            // Ids of 0 or below name no particular widget, so every scores widget is redrawn at
            // its own stored index.
            if (widgetId <= 0) {
                loadDataForAll();
            } else {
                loadData(matchPosition, widgetId);
            }

        }
        else if ("nba.live.WIDGET_SCORES_UPDATE".equals(action)) {
            loadData(matchPosition, widgetId);
        }
        else if ("nba.live.WIDGET_SCORES_NEXT".equals(action)) {
            loadData(matchPosition + 1, widgetId);
        }
        else if ("nba.live.WIDGET_SCORES_PREV".equals(action)) {
            loadData(matchPosition - 1, widgetId);
        }

    }

    /* ......................... Prepare data ......................... */

    public final void loadDataForAll() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        final ComponentName thisAppWidgetComponentName = new ComponentName(this, ScoresWidgetProvider.class);
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);

        for (int widgetId : appWidgetIds) {
            final int position = SettingsManager.getWidgetItemIndex(this, widgetId);
            loadData(position, widgetId);
        }
    }

    public final void loadData(int position, final int appWidgetId) {
        // Rows are ordered by the timeString column as stored, and rows where either team id is -1
        // are left out.
        final FluentCursor c = ProviderAction.query(WidgetMatch.Db.CONTENT_URI)
                .orderBy("timeString")
                .where("awayTeamID!=-1 AND homeTeamId!=-1")
                .perform(getContentResolver());

        try {
            // Same clamp as the news widget: with 4 matches, NEXT from index 3 asks for 4 and
            // stays on 3, and PREV from 0 asks for -1 and stays on 0.
            position = Math.min(position, c.getCount() - 1);
            position = Math.max(position, 0);

            // Move the cursor to the requested row
            int index = 0;
            // The cursor advances before each comparison, so it ends on the row numbered position,
            // and index equals position when the loop stops.
            while (c.moveToNext() && position != index) {
                index++;
            }

            Timber.d("@24 LOADED CURSOR " + c.getCount());

            if (c.getCount() > 0) {
                final WidgetMatch widgetMatch = WidgetMatch.parseCursor(c);
                setupViews(appWidgetId, widgetMatch);
                // Recorded only after setupViews returns, so an exception from parsing or drawing
                // leaves the old index in place.
                SettingsManager.setWidgetItemIndex(this, appWidgetId, index);
            }
        }
        catch (Exception e) {
            Timber.e(e, "Can't load scores widget data");
        }
        finally {
            c.close();
        }
    }

    public final void setupViews(final int appWidgetId, final WidgetMatch match) {
        final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_scores);

        remoteViews.setTextViewText(R.id.homeName, match.getHomeTeamName());
        remoteViews.setTextViewText(R.id.awayName, match.getAwayTeamName());

        // Win colors are applied only when both scores are present. Integer.parseInt throws on
        // non-numeric text; the exception reaches loadData's catch, and the update is skipped.
        if (!TextUtils.isEmpty(match.getHomeScore()) && !TextUtils.isEmpty(match.getAwayScore())) {

            final int homeScore = Integer.parseInt(match.getHomeScore());
            final int awayScore = Integer.parseInt(match.getAwayScore());

            // Each side is highlighted only when strictly ahead: 102 to 98 colors home as the
            // winner, and a 90 to 90 tie colors neither.
            remoteViews.setTextColor(R.id.homeScore, getResources().getColor(homeScore > awayScore ? R.color.match_list_score_win_text : R.color.match_list_score_text));
            remoteViews.setTextColor(R.id.awayScore, getResources().getColor(awayScore > homeScore ? R.color.match_list_score_win_text : R.color.match_list_score_text));
        }

        // Written unconditionally, so an empty score leaves the text view blank.
        remoteViews.setTextViewText(R.id.homeScore, match.getHomeScore());
        remoteViews.setTextViewText(R.id.awayScore, match.getAwayScore());

        // If loading fails, the failure is logged and the remaining team images stay unset, but
        // the rest of the update goes on.
        try {
            final Bitmap homeBitmap = TeamImageManager2.getInstance().loadBitmapWidgetSize(getApplicationContext(), match.getHomeTeamId());
            remoteViews.setImageViewBitmap(R.id.homeFlag, homeBitmap);

            final Bitmap awayBitmap = TeamImageManager2.getInstance().loadBitmapWidgetSize(getApplicationContext(), match.getAwayTeamId());
            remoteViews.setImageViewBitmap(R.id.awayFlag, awayBitmap);
        }
        catch (Exception e) {
            Timber.e(e, "Can't get image from ImageManager");
        }

        //
        // Match Info
        //
        if (!TextUtils.isEmpty(match.getStartTime())) {
            // Only the time part is shown, in the device's short time format, followed by the
            // venue name.
            final Date date = DateUtils.parseStringToDate(match.getStartTime());
            final String timeAndVenue = DateFormat.getTimeInstance(DateFormat.SHORT).format(date) + ", " + match.getVenueName();
            remoteViews.setTextViewText(R.id.timeVenue, timeAndVenue);
        }
        else {
            remoteViews.setTextViewText(R.id.timeVenue, "");
        }

        // A quarter string longer than three characters is shown with the highlighted style.
        // Shorter ones get the muted style and no status text here.
        if (!TextUtils.isEmpty(match.getQuarterString()) && match.getQuarterString().length() > 3) {
            remoteViews.setTextViewText(R.id.matchStatus, match.getQuarterString());
            remoteViews.setInt(R.id.matchStatus, "setBackgroundResource", R.drawable.widget_status_on);
            remoteViews.setTextColor(R.id.matchStatus, getResources().getColor(android.R.color.white));
        }
        else {
            remoteViews.setInt(R.id.matchStatus, "setBackgroundResource", R.drawable.widget_status_off);
            remoteViews.setTextColor(R.id.matchStatus, getResources().getColor(R.color.fixture_time_indicator_text));
        }

        // Checked after the quarter branch, so states "s" and "c" replace any quarter text with
        // the preview or full-time string but keep the colors chosen above. A null state throws,
        // and loadData logs it.
        if (match.getState().equals("s")) {
            remoteViews.setTextViewText(R.id.matchStatus, getString(R.string.match_preview));
        } else if (match.getState().equals("c")) {
            remoteViews.setTextViewText(R.id.matchStatus, getString(R.string.match_fulltime));
        }

        setupMatchClickListener(remoteViews, match);

        AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Open match details
     */
    public final void setupMatchClickListener(RemoteViews remoteViews, WidgetMatch match) {
        final Context context = getApplicationContext();
        final Intent matchIntent = new Intent(context, MatchStartActivity.class);
        // The match id is carried in the data URI of the intent.
        matchIntent.setData(Uri.parse("http://match/" + match.getId()));
        // Request code 0 is shared by every match, but the differing data URI keeps each match's
        // PendingIntent distinct.
        final PendingIntent pendingIntentMatch = PendingIntent.getActivity(context,
                0,
                matchIntent,
                PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.fixture_item_top, pendingIntentMatch);
    }
}
