/*
 * Receives broadcasts for the news widget and turns each action into work. Button actions and
 * system updates start NewsWidgetService with the action, and refresh and unlock also start
 * NewsSyncService to fetch data. updateWidget wires the widget's buttons to broadcasts that return
 * here. The LOADED action only asks the display service to redraw. The per-widget item index lives
 * in SettingsManager and is dropped when the widget is deleted.
 */
package com.telrozo.core.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.SettingsManager;

import nba.live.R;

import timber.log.Timber;

public class NewsWidgetProvider extends BaseWidgetProvider {

    /* ............................... Lifecycle .................................. */

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays -1 when the intent has no extras. With extras but no id key it becomes
        // INVALID_APPWIDGET_ID (0), which NewsWidgetService, for update and loaded actions, treats
        // like -1 as covering every news widget.
        int widgetId = -1;

        if (intent.getExtras() != null) {
            widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        final String action = intent.getAction();

        // Deletion cleanup runs before the instance check, so the stored index is removed even
        // when no widget of this provider is left.
        if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            SettingsManager.removeWidgetItemIndex(context, widgetId);
            return;
        }

        if (!hasInstances(context) || TextUtils.isEmpty(action)) {
            return;
        }

        Timber.d("@@@ onReceive, widgetId = " + widgetId + " action = " + action);

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            // The base onReceive dispatches the update to onUpdate, which redraws the buttons for
            // each listed id before the service fills in content.
            super.onReceive(context, intent);
            super.startWidgetUpdateService(context, widgetId, action);
        }
        else if ("nba.live.WIDGET_NEWS_NEXT".equals(action)
                || "nba.live.WIDGET_NEWS_PREV".equals(action)) {
            super.startWidgetUpdateService(context, widgetId, action);
        }
        else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // Rebinds the click intents first, then fetches fresh data and redraws the current
            // item.
            updateWidget(context, AppWidgetManager.getInstance(context), widgetId);
            super.startWidgetSyncService(context, widgetId);
            super.startWidgetUpdateService(context, widgetId, action);
        }
        else if ("nba.live.WIDGET_NEWS_UPDATE".equals(action)) {
            super.startWidgetSyncService(context, widgetId);
            super.startWidgetUpdateService(context, widgetId, action);
        }
        else if ("nba.live.WIDGET_NEWS_LOADED".equals(action)) {
            super.startWidgetUpdateService(context, widgetId, action);
        }
    }

    /**
     * Updates the widget's own views
     */
    @Override
    public void updateWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_news);

        // Using the widget id as the request code keeps each widget's PendingIntents apart, and
        // the differing actions keep the three buttons apart. FLAG_UPDATE_CURRENT refreshes the
        // extras of an existing matching intent.
        final PendingIntent pendingIntentUpdate = PendingIntent.getBroadcast(context, appWidgetId, getIntent(context, appWidgetId, "nba.live.WIDGET_NEWS_UPDATE"), PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, appWidgetId, getIntent(context, appWidgetId, "nba.live.WIDGET_NEWS_NEXT"), PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, appWidgetId, getIntent(context, appWidgetId, "nba.live.WIDGET_NEWS_PREV"), PendingIntent.FLAG_UPDATE_CURRENT);

        final Intent matchIntent = new Intent(context, SplashActivity.class);
        final PendingIntent pendingIntentMatch = PendingIntent.getActivity(context,
                0,
                matchIntent,
                PendingIntent.FLAG_IMMUTABLE);

        views.setImageViewResource(R.id.btn_widget_update, R.drawable.widget_icon_refresh_light);
        views.setImageViewResource(R.id.btn_widget_next, R.drawable.widget_icon_arrow_right_light);
        views.setImageViewResource(R.id.btn_widget_prev, R.drawable.widget_icon_arrow_left_light);
        views.setTextColor(R.id.txt_widget_title, context.getResources().getColor(android.R.color.white));

        views.setOnClickPendingIntent(R.id.btn_widget_update, pendingIntentUpdate);
        views.setOnClickPendingIntent(R.id.btn_widget_next, pendingIntentNext);
        views.setOnClickPendingIntent(R.id.btn_widget_prev, pendingIntentPrev);

        // The main area opens SplashActivity rather than a specific article.
        views.setOnClickPendingIntent(R.id.widget_news_main, pendingIntentMatch);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /* .................................... Base widget ................................... */

    @Override
    public Class getWidgetProviderClass() {
        return NewsWidgetProvider.class;
    }

    @Override
    public Class getSyncServiceClass() {
        return NewsSyncService.class;
    }

    @Override
    public Class getWidgetServiceClass() {
        return NewsWidgetService.class;
    }
}
