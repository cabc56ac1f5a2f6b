/*
 * Downloads the headlines feed into tab and type 0. It replaces that tab in the content provider
 * news table and the Room news, poll and section tables, and drops stored article feed versions.
 * getFeedId is static, so callers holding only a Context can build the same feed id that
 * preExecuteSync sets. When the service was started with an appWidgetId extra, onStartCommand may
 * move it to the foreground. sendWidgetBroadcast then tells that widget once the provider rows are
 * written. postExecuteSync posts a finished event after the base step.
 */
package com.telrozo.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse2;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsSyncServiceFinished;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class NewsSyncService extends BaseFeedSyncService2 {

    public NewsSyncService() {
        super(NewsResponse2.class, NewsSyncService.class.getName(), "news-list", "4");
    }

    public static String getFeedId(Context context) {
        return context.getString(R.string.news_headlines_url);
    }

    @Override
    public boolean preExecuteSync() {
        setFeedId(getFeedId(this));
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the base class and returns 0, so nothing is synced for that start.
        if (intent == null) return 0;
        int appwidget_id = intent.getIntExtra("appWidgetId", -1);
        // Only a start that carries an appWidgetId, on Android 8.0 or later, runs in the
        // foreground, with notification id 1.
        if (appwidget_id != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, Utils.createFakeNotification(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        NewsResponse2.NewsFeedContent content = ((NewsResponse2) response).getContent();
        AppDatabase db = SMApplicationCore.getInstance().getDatabase();
        List<NewsItem> items = content.getNewsItemList();

        List<NewsItem> restricted = new ArrayList<>();
        long prev_date = 0;
        for (NewsItem item : items) {
            if (item == null) continue;
            item.setTabType(0);
            item.setType(0);

            // Ads get one less than the preceding entry's time, chained through runs of ads. An ad
            // that comes first in the list gets -1.
            if (item.getViewType().equals("ad-banner") || item.getViewType().equals("ad-native") || item.getViewType().equals("ad-mixed")) {
                item.setDateTime(prev_date - 1);
            }
            prev_date = item.getDateTime();

            if (item.isRestricted()) restricted.add(item);
        }
        items.removeAll(restricted);

        getContentResolver().delete(NewsItem.Db.CONTENT_URI, "type=?", new String[]{String.valueOf(0)});
        // Besides this tab's rows, every feed version whose key starts with news-article is
        // deleted; % is the SQL LIKE wildcard.
        getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey like 'news-article%'", null);

        insertValues(NewsItem.Db.CONTENT_URI, items);
        // The widget is told as soon as the provider rows exist, before the Room tables below are
        // replaced.
        sendWidgetBroadcast();

        content.setupTabType(0);
        NewsDao dao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        dao.deleteAllByTabType(0);
        dao.insertItems(items);
        if (content.getAdBannerList() != null)
            dao.insertItems(content.getAdBannerList());
        if (content.getAdNativeList() != null)
            dao.insertItems(content.getAdNativeList());
        if (content.getAdMixedList() != null)
            dao.insertItems(content.getAdMixedList());

        // Poll entries go only into Room, and only when the response holds them.
        if (content.getPollList() != null)
            dao.insertItems(content.getPollList());

        db.geNewsSectionDao().deleteAll(0);
        db.geNewsSectionDao().insertItems(content.getSectionList());

        return true;
    }

    /**
     * The sentinel -100 means no widget asked for this sync, so nothing is sent. onStartCommand
     * uses -1 as its own default, so the two checks read absence with different values. The
     * broadcast carries the same widget id back, so the receiver can tell which widget to refresh.
     */
    public final void sendWidgetBroadcast() {
        Intent intent = getIntent();
        int appwidget_id = intent.getIntExtra("appWidgetId", -100);
        if (appwidget_id == -100) {
            return;
        }
        Intent intent2widget = new Intent();
        intent2widget.setAction("nba.live.WIDGET_NEWS_LOADED");
        // Addressed to this app, so the widget provider declared in the manifest receives it.
        intent2widget.setPackage(getPackageName());
        intent2widget.putExtra("appWidgetId", appwidget_id);
        sendBroadcast(intent2widget);
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new NewsSyncServiceFinished());
    }
}
