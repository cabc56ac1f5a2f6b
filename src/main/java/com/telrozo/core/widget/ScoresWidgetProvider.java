/*
 * Routes scores-widget broadcasts. On deletion it drops the stored match index, and it ignores
 * everything when no scores widget exists or the action is empty. Otherwise it rebinds buttons,
 * starts ScoresWidgetSyncService to fetch matches and starts ScoresWidgetService to draw the
 * chosen match. updateWidget(Context, int) picks between one widget and all of them. The
 * three-argument updateWidget attaches refresh, next and previous broadcasts that come back to
 * this provider.
 */
package com.telrozo.core.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telrozo.core.service.ScoresWidgetSyncService;
import com.telrozo.core.util.SettingsManager;

import nba.live.R;

import timber.log.Timber;

public class ScoresWidgetProvider extends BaseWidgetProvider {

    /* ............................... Lifecycle .................................. */

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays -1 when the intent carries no extras. That makes updateWidget redraw all scores
        // widgets, and for update and loaded actions it makes the display service load all of
        // them.
        int widgetId = -1;

        if (intent.getExtras() != null) {
            widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        final String action = intent.getAction();

        Timber.d("@9090@ widgetId werewr = " + widgetId);

        // Handled before hasInstances, so cleanup runs even after the last widget is gone.
        if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            SettingsManager.removeWidgetItemIndex(context, widgetId);
            return;
        }

        if (!hasInstances(context) || TextUtils.isEmpty(action)) {
            return;
        }

        Timber.d("@24 onReceive, widgetId = " + widgetId + " action = " + action);

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            // The base class forwards this to onUpdate for the ids in the broadcast. The next call
            // then redraws the buttons for widgetId as well, or for all widgets when it is -1.
            super.onReceive(context, intent);
            updateWidget(context, widgetId);
            startWidgetSyncService(context, widgetId);
            startWidgetUpdateService(context, widgetId, action);
        }
        else if ("nba.live.WIDGET_SCORES_NEXT".equals(action)
                || "nba.live.WIDGET_SCORES_PREV".equals(action)) {
            super.startWidgetUpdateService(context, widgetId, action);
        }
        else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // On unlock the buttons are rebound, data is fetched again and the current match is
            // redrawn.
            updateWidget(context, widgetId);
            super.startWidgetSyncService(context, widgetId);
            super.startWidgetUpdateService(context, widgetId, action);
        }
        else if ("nba.live.WIDGET_SCORES_UPDATE".equals(action)) {
            startWidgetSyncService(context, widgetId);
            startWidgetUpdateService(context, widgetId, action);
        }
        else if ("nba.live.WIDGET_SCORES_LOADED".equals(action)) {
            startWidgetUpdateService(context, widgetId, action);
        }
    }

    /* .................................. Update widget ......................................... */

    public final void updateWidget(Context context, final int widgetId) {
        // Only -1 means all widgets here; any other value, including 0, is passed on as a single
        // id.
        if (widgetId == -1) {
            updateAllWidgets(context, AppWidgetManager.getInstance(context));
        } else {
            updateWidget(context, AppWidgetManager.getInstance(context), widgetId);
        }
    }

    public final void updateAllWidgets(Context context, AppWidgetManager appWidgetManager) {
        // Asks the system for every placed instance of this provider and rebinds each one.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getWidgetProviderClass()));

        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }

    /**
     * Update Scores Widget
     */
    @Override
    public void updateWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        Timber.d("@24 updateAppWidget ");

        // Get the layout for the App Widget and attach on-click listeners
        // to the buttons
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_scores);

        // A request code per widget id plus a distinct action per button keeps these
        // PendingIntents from replacing each other across widgets. FLAG_UPDATE_CURRENT reuses a
        // matching one with new extras.
        final PendingIntent pendingIntentUpdate = PendingIntent.getBroadcast(context, appWidgetId, getIntent(context, appWidgetId, "nba.live.WIDGET_SCORES_UPDATE"), PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, appWidgetId, getIntent(context, appWidgetId, "nba.live.WIDGET_SCORES_NEXT"), PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, appWidgetId, getIntent(context, appWidgetId, "nba.live.WIDGET_SCORES_PREV"), PendingIntent.FLAG_UPDATE_CURRENT);

        views.setOnClickPendingIntent(R.id.btn_widget_update, pendingIntentUpdate);
        views.setOnClickPendingIntent(R.id.btn_widget_next, pendingIntentNext);
        views.setOnClickPendingIntent(R.id.btn_widget_prev, pendingIntentPrev);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /* ........................ Base widget .............................. */

    @Override
    public Class getWidgetProviderClass() {
        return ScoresWidgetProvider.class;
    }

    @Override
    public Class getSyncServiceClass() {
        return ScoresWidgetSyncService.class;
    }

    @Override
    public Class getWidgetServiceClass() {
        return ScoresWidgetService.class;
    }

}
