/*
 * Downloads the tweets feed into tab and type 5. It replaces that tab in the content provider news
 * table and the Room news, poll and section tables. When the response holds no news items, the
 * whole write, including every delete, is skipped, so the previously stored tab-5 rows stay as
 * they were. preExecuteSync sets the feed id from a string resource. postExecuteSync posts the
 * same finished event that the headlines service posts.
 */
package com.telrozo.core.service;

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

public class NewsTweetsSyncService extends BaseFeedSyncService2 {

    public NewsTweetsSyncService() {
        super(NewsResponse2.class, NewsTweetsSyncService.class.getName(), "news-list", "4");
    }

    @Override
    public boolean preExecuteSync() {
        setFeedId(getString(R.string.news_twitter_url));
        return true;
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        NewsResponse2.NewsFeedContent content = ((NewsResponse2) response).getContent();
        AppDatabase db = SMApplicationCore.getInstance().getDatabase();
        List<NewsItem> items = content.getNewsItemList();

        List<NewsItem> restricted = new ArrayList<>();
        // All deletes sit inside this check. An empty list therefore leaves old tweets, feed
        // versions and sections untouched instead of blanking the tab.
        if (!Utils.isEmpty(items)) {
            long prev_date = 0;
            for (NewsItem item : items) {
                if (item == null) continue;
                item.setType(5);
                item.setTabType(5);

                // Ads take one less than the entry before them, with consecutive ads counting
                // down. An ad that comes first gets -1.
                if (item.getViewType().equals("ad-banner") || item.getViewType().equals("ad-native") || item.getViewType().equals("ad-mixed")) {
                    item.setDateTime(prev_date - 1);
                }
                prev_date = item.getDateTime();

                if (item.isRestricted()) restricted.add(item);
            }
            items.removeAll(restricted);


            getContentResolver().delete(NewsItem.Db.CONTENT_URI, "type=?", new String[]{String.valueOf(5)});
            getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey like 'news-article%'", null);

            insertValues(NewsItem.Db.CONTENT_URI, items);

            content.setupTabType(5);
            NewsDao dao = db.getNewsDao();
            dao.deleteAllByTabType(5);
            dao.insertItems(items);
            if (content.getAdBannerList() != null)
                dao.insertItems(content.getAdBannerList());
            if (content.getAdNativeList() != null)
                dao.insertItems(content.getAdNativeList());
            if (content.getAdMixedList() != null)
                dao.insertItems(content.getAdMixedList());

            // Polls are inserted into Room only, and only when present.
            if (content.getPollList() != null)
                dao.insertItems(content.getPollList());

            db.geNewsSectionDao().deleteAll(5);
            db.geNewsSectionDao().insertItems(content.getSectionList());

        }

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        // Subscribers cannot tell this finish from a headlines sync, since both services post
        // NewsSyncServiceFinished.
        EventBus.getDefault().post(new NewsSyncServiceFinished());
    }
}
