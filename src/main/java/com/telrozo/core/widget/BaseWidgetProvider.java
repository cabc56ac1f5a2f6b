/*
 * Gives app widget providers a shared frame. onUpdate hands each widget id to the subclass's
 * updateWidget, and helper methods build intents that carry the widget id to the subclass's sync
 * service, to its display service with a "widget_action" extra, or back to the provider itself.
 * Each subclass supplies those three classes. startService chooses the start call the platform
 * version requires, so on Android 8 and later any service started here must go foreground.
 */
package com.telrozo.core.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import timber.log.Timber;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /* ............................... Lifecycle .................................. */

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.d("@24 onUpdate");

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < appWidgetIds.length; i++) {
            final int appWidgetId = appWidgetIds[i];
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /* .................................... Implement .................................... */

    /**
     * Updates the widget's own UI
     */
    public abstract void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId);

    /**
     * Widget sync service
     */
    public abstract Class getSyncServiceClass();

    /**
     * Provider class that receives this widget's broadcasts
     */
    public abstract Class getWidgetProviderClass();

    /**
     * Service that loads and shows this widget's data
     */
    public abstract Class getWidgetServiceClass();

    /* ................................. Widget sync service ................................. */

    public void startWidgetSyncService(final Context context, final int appWidgetId) {
        final Intent intent = new Intent(context, getSyncServiceClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        startService(context, intent);
    }

    public void startWidgetUpdateService(final Context context, final int appWidgetId, final String action) {
        final Intent intent = new Intent(context, getWidgetServiceClass());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The display services read this key to decide whether to reload, step forward or step
        // back.
        intent.putExtra("widget_action", action);
        startService(context, intent);
    }

    public Intent getIntent(Context context, int widgetId, String action) {
        // Targets the provider class, so a PendingIntent built from this intent comes back to
        // onReceive with the given action and widget id.
        final Intent intent = new Intent(context, getWidgetProviderClass());
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return intent;
    }

    public boolean hasInstances(Context context) {
        // Any failure while asking AppWidgetManager counts as no instances, and callers then skip
        // their work.
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisAppWidgetComponentName = new ComponentName(context, getWidgetProviderClass());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);
            return appWidgetIds.length > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Start widget service in foreground for android 8+
     */
    public final void startService(final Context context, final Intent intent) {
        // From API 26 the app must use startForegroundService here, and the started service must
        // then call startForeground, as the widget services do in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
