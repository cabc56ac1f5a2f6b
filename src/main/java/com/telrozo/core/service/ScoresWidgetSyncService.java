/*
 * Fetches the widget feed and replaces all stored widget matches with the new list. It then
 * broadcasts a scores-loaded action, restricted to this app's package, carrying the widget id it
 * was started for.
 */
package com.telrozo.core.service;

import android.content.Intent;
import android.os.Build;

import com.telrozo.core.data.WidgetMatch;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.WidgetResponse;
import com.telrozo.core.util.Utils;

public class ScoresWidgetSyncService extends BaseFeedSyncService2 {

    public ScoresWidgetSyncService() {
        super(WidgetResponse.class, ScoresWidgetSyncService.class.getName(), "widget", "1");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android O and later, the service is moved to the foreground with notification id 1
        // before the base class handles the start.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForeground(1, Utils.createFakeNotification(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean executeSync(BaseResponse baseResponse) throws Exception {

        WidgetResponse.WidgetFeedContent feedContent = ((WidgetResponse) baseResponse).getContent();

        // Deleting every row first means the table holds only the latest feed's matches.
        getContentResolver().delete(WidgetMatch.Db.CONTENT_URI, null, null);

        insertValues(WidgetMatch.Db.CONTENT_URI, feedContent.getWidgetMatchList());

        Intent intent = new Intent();
        intent.setAction("nba.live.WIDGET_SCORES_LOADED");
        // Addressed to this app, so the widget provider declared in the manifest receives it.
        intent.setPackage(getPackageName());
        // The widget id is copied from the intent that started this service, and is -1 when that
        // intent did not supply one.
        intent.putExtra("appWidgetId",
                getIntent().getIntExtra("appWidgetId", -1));
        sendBroadcast(intent);

        return true;
    }

}
