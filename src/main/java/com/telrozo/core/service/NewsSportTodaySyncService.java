/*
 * Downloads one news feed, tags each non-null entry with type and tab 7, and replaces tab 7 in two
 * stores: the content provider news table and the Room news and section tables. preExecuteSync
 * sets the feed id from a string resource. executeSync rewrites the items and writes them.
 * postExecuteSync runs the base step and then posts a finished event.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse2;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsSportsTodaySyncServiceFinished;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class NewsSportTodaySyncService extends BaseFeedSyncService2 {

    public NewsSportTodaySyncService() {
        super(NewsResponse2.class, NewsSportTodaySyncService.class.getName(), "news-list", "4");
    }

    @Override
    public boolean preExecuteSync() {
        setFeedId(getString(R.string.news_sport_url));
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
            item.setType(7);
            item.setTabType(7);

            // Each ad entry takes a time one less than the entry before it. After an article at
            // 1000, an ad becomes 999 and a second ad in a row becomes 998, because prev_date also
            // follows the rewritten values. That keeps ads next to the article above them when the
            // list is ordered by time. An ad that comes first in the list gets -1.
            if (item.getViewType().equals("ad-banner") || item.getViewType().equals("ad-native") || item.getViewType().equals("ad-mixed")) {
                item.setDateTime(prev_date - 1);
            }
            prev_date = item.getDateTime();

            if (item.isRestricted()) restricted.add(item);
        }
        // Restricted entries are removed after the loop, not inside it. Removing from the list
        // while the for-each is walking it would throw ConcurrentModificationException.
        items.removeAll(restricted);
        // Stored news rows are never overwritten, so this tab's old rows go first.
        getContentResolver().delete(NewsItem.Db.CONTENT_URI, "type=?", new String[]{String.valueOf(7)});
        insertValues(NewsItem.Db.CONTENT_URI, items);

        content.setupTabType(7);
        NewsDao dao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        // The Room table is cleared for tab 7 before the inserts, like the provider table, so old
        // and new tab-7 rows do not mix. Each ad list is added only when the response holds it.
        dao.deleteAllByTabType(7);
        dao.insertItems(items);
        if (content.getAdBannerList() != null)
            dao.insertItems(content.getAdBannerList());
        if (content.getAdNativeList() != null)
            dao.insertItems(content.getAdNativeList());
        if (content.getAdMixedList() != null)
            dao.insertItems(content.getAdMixedList());
        // Sections are replaced for tab 7 the same way: delete first, then insert.
        db.geNewsSectionDao().deleteAll(7);
        db.geNewsSectionDao().insertItems(content.getSectionList());

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new NewsSportsTodaySyncServiceFinished());
    }
}
