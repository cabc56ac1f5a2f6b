/*
 * Draws one news article into a news widget on a worker thread. onHandleIntent reads the widget id
 * and the "widget_action" extra and picks a target position from the index stored in
 * SettingsManager. loadData queries news rows that have an image, clamps the position, moves the
 * cursor there and passes the row to setupViews, then saves the index it landed on. setupViews
 * sets the headline and the relative time at once and loads the image through Picasso on the main
 * thread.
 */
package com.telrozo.core.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.Date;

import nba.live.R;

import timber.log.Timber;

public class NewsWidgetService extends IntentService {

    /* ........................ Constructor ......................... */

    public NewsWidgetService() {
        super(NewsWidgetService.class.getName());
    }

    /* ......................... Lifecycle ....................... */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The provider starts this service with startForegroundService on API 26 and later, so it
        // must call startForeground promptly. Id 2 keeps its notification apart from the scores
        // service's id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(2, Utils.createFakeNotification(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        final String action = intent.getStringExtra("widget_action");

        // Index last shown for this widget. NEXT and PREV step from it by one, and loadData clamps
        // the result.
        int position = SettingsManager.getWidgetItemIndex(this, widgetId);

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                || "nba.live.WIDGET_NEWS_LOADED".equals(action)) {

            // A widget id of 0 or -1 names no specific widget, so every news widget is redrawn at
            // its own stored index.
            if (widgetId <= 0) {
                loadDataForAll();
            } else {
                loadData(position, widgetId);
            }

        }
        else if ("nba.live.WIDGET_NEWS_UPDATE".equals(action)) {
            loadData(position, widgetId);
        }
        else if ("nba.live.WIDGET_NEWS_NEXT".equals(action)) {
            loadData(position + 1, widgetId);
        }
        else if ("nba.live.WIDGET_NEWS_PREV".equals(action)) {
            loadData(position - 1, widgetId);
        }

    }

    /* ......................... Prepare data ......................... */

    public final void loadDataForAll() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        final ComponentName thisAppWidgetComponentName = new ComponentName(this, NewsWidgetProvider.class);
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);

        for (int widgetId : appWidgetIds) {
            final int position = SettingsManager.getWidgetItemIndex(this, widgetId);
            loadData(position, widgetId);
        }
    }

    public final void loadData(int position, final int appWidgetId) {
        // Rows come newest first, so index 0 is the latest article and NEXT moves to older ones.
        final FluentCursor c = ProviderAction.query(NewsItem.Db.CONTENT_URI)
                .where("type=? AND viewType=? AND providerId=? AND imageUrl!=''",
                        0,
                        "news",
                        "1"
                )
                .orderBy("dateTime DESC")
                .perform(getContentResolver());

        try {
            // Clamps into 0..count-1. With 10 rows, 10 becomes 9 and -1 becomes 0; with no rows,
            // min gives -1 and max lifts it to 0.
            position = Math.min(position, c.getCount() - 1);
            position = Math.max(position, 0);

            // Move the cursor to the requested row
            int index = 0;
            // moveToNext runs before the comparison, so for position 2 the cursor stops on row 2
            // with index 2. On an empty cursor the loop exits at once.
            while (c.moveToNext() && position != index) {
                index++;
            }

            Timber.d("@24 LOADED CURSOR " + c.getCount());

            if (c.getCount() > 0) {
                final NewsItem newsItem = NewsItem.parseCursor(c);
                setupViews(appWidgetId, newsItem);
                // The index is saved only after a successful draw, so an exception keeps the
                // previous index.
                SettingsManager.setWidgetItemIndex(this, appWidgetId, index);
            }
        }
        catch (Exception e) {
            Timber.e(e, "Can't load news data");
        }
        finally {
            c.close();
        }
    }

    public final void setupViews(final int appWidgetId, final NewsItem newsItem) {
        final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_news);

        remoteViews.setTextViewText(R.id.headline_text, newsItem.getHeadline());
        remoteViews.setTextViewText(R.id.date_text, DateUtils.getTimeSince(new Date(newsItem.getDateTime())));

        // Picasso's RemoteViews target is posted to the main looper, and the text update below
        // does not wait for the image.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Picasso.get()
                        .load(UIUtils.createWidgetImageUrl(getApplicationContext(), newsItem.getImageUrl()))
                        .into(remoteViews, R.id.img_widget_news, new int[]{appWidgetId});
            }
        });

        AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, remoteViews);
    }
}
