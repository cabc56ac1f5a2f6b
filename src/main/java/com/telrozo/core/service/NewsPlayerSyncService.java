/*
 * Syncs the news list for one team into the content provider, the NewsDao tables and the
 * news-section table, then posts a finished event. The team comes from the "team_id" extra, or
 * else from the saved my-team id. Items and tables are tagged with a tab type that getTabType
 * derives from the team id, and each store has its rows for that tab type deleted before the new
 * ones are written. preExecuteSync returns false when there is no intent or no team id.
 */
package com.telrozo.core.service;

import android.text.TextUtils;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse2;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsPlayerSyncServiceFinished;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NewsPlayerSyncService extends BaseFeedSyncService2 {

    public String teamId;

    public NewsPlayerSyncService() {
        super(NewsResponse2.class, NewsPlayerSyncService.class.getName(), "news-list", "4");
    }

    @Override
    public boolean preExecuteSync() {
        if (getIntent() == null) {
            return false;
        }
        teamId = getIntent().getStringExtra("team_id");
        if (TextUtils.isEmpty(teamId)) {
            teamId = SettingsManager.getMyTeamId(getApplicationContext());
        }

        if (TextUtils.isEmpty(teamId)) {
            Timber.d("@@ My team was not selected. Cancel news players sync process");
            return false;
        }

        // Team "12" gives the feed id "twitter-team-12".
        setFeedId("twitter-team-" + teamId);

        return true;
    }

    /**
     * Prefixes "999" to the team id and parses the result: "12" gives 99912. A non-numeric id, or
     * one longer than six digits, makes Integer.valueOf throw NumberFormatException, since ten
     * digits starting with 999 exceed the int range.
     */
    public static int getTabType(String teamId) {
        String s = "999" + teamId;

        int i = Integer.valueOf(s);

        return i;
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        NewsResponse2 newsResponse = (NewsResponse2) response;
        List<NewsItem> newsItems = newsResponse.getContent().getNewsItemList();

        List<NewsItem> restrictedList = new ArrayList<>();
        long range = 0;
        for (NewsItem newsItem : newsItems) {
            if (newsItem == null) {
                continue;
            }

            newsItem.setTeamId(teamId);
            newsItem.setTabType(getTabType(teamId));
            newsItem.setType(getTabType(teamId));

            // Banner, native and mixed ad items get the previous item's dateTime minus 1, so each
            // sits 1 below the item before it; an ad at the head of the list gets -1.
            if (newsItem.getViewType().equals("ad-banner") ||
                    newsItem.getViewType().equals("ad-native") ||
                    newsItem.getViewType().equals("ad-mixed")) {
                newsItem.setDateTime(range - 1);
            }
            range = newsItem.getDateTime();

            if (newsItem.isRestricted()) {
                restrictedList.add(newsItem);
            }
        }
        newsItems.removeAll(restrictedList);

        // Only rows of this team's tab type are deleted, plus every feed-version row whose key
        // starts with "news-article".
        getContentResolver().delete(NewsItem.Db.CONTENT_URI, "type=?",
                new String[]{String.valueOf(getTabType(teamId))});
        getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey like '" + "news-article" + "%'", null);

        insertValues(NewsItem.Db.CONTENT_URI, newsItems);

        newsResponse.getContent().setupTabType(getTabType(teamId));

        NewsDao newsDao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        newsDao.deleteAllByTabType(getTabType(teamId));
        newsDao.insertItems(newsItems);

        // Each separate ad list is optional and is inserted only when present, after the main
        // items.
        if (newsResponse.getContent().getAdBannerList() != null) {
            newsDao.insertItems(newsResponse.getContent().getAdBannerList());
        }
        if (newsResponse.getContent().getAdNativeList() != null) {
            newsDao.insertItems(newsResponse.getContent().getAdNativeList());
        }
        if (newsResponse.getContent().getAdMixedList() != null) {
            newsDao.insertItems(newsResponse.getContent().getAdMixedList());
        }

        AppDatabase appDatabase = SMApplicationCore.getInstance().getDatabase();

        // Sections for this tab type are replaced in the same delete-then-insert order.
        appDatabase.geNewsSectionDao().deleteAll(getTabType(teamId));
        appDatabase.geNewsSectionDao().insertItems(newsResponse.getContent().getSectionList());

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();

        EventBus.getDefault().post(new NewsPlayerSyncServiceFinished());
    }

}
