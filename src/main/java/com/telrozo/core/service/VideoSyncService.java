/*
 * Writes the video feed to both the content provider and the news DAO, and writes its sections for
 * tab 4. Each item is stamped with type 4, tab type 4 and view type brightcove-video, and
 * restricted items are dropped before anything is written. postExecuteSync posts three finished
 * events after the base step.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.NewsSection;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse2;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsVideoSyncServiceFinished;
import com.telrozo.core.event.VideoSyncServiceFinished;
import com.telrozo.core.event.VideoSyncServiceVFinished;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSyncService  extends BaseFeedSyncService2 {

    public VideoSyncService() {
        super(NewsResponse2.class, VideoSyncService.class.getName(), "video", "1");
    }

    @Override
    public boolean executeSync(BaseResponse baseResponse) throws Exception {

        NewsResponse2.NewsFeedContent feedContent = ((NewsResponse2) baseResponse).getContent();

        AppDatabase db = SMApplicationCore.getInstance().getDatabase();

        List<NewsItem> videoList = feedContent.getVideoItemList();
        List<NewsItem> resourceList = new ArrayList<>();
        // A null video list ends the run before any deletion, so previously stored videos and
        // sections remain.
        if (videoList == null) {
            return true;
        }
        for (NewsItem newsItem : videoList) {
            newsItem.setType(4);
            newsItem.setViewType("brightcove-video");
            newsItem.setTabType(4);

            if (newsItem.isRestricted()) {
                resourceList.add(newsItem);
            }
        }
        // Restricted items are collected during the loop and removed afterwards, because removing
        // them inside the for-each would break the iteration. Example: five videos with two
        // restricted leave three to store.
        videoList.removeAll(resourceList);

        // Rows of type 3 or with any brightcove id are cleared just before this feed's list is
        // inserted.
        getContentResolver().delete(
                NewsItem.Db.CONTENT_URI,
                "type=? OR brightcoveId IS NOT NULL",
                new String[] { String.valueOf(3)});

        insertValues(NewsItem.Db.CONTENT_URI, videoList);

        NewsDao newsDao = db.getNewsDao();
        // Tab 4 items and sections are each deleted before their inserts, so both stores keep only
        // this feed's entries.
        newsDao.deleteAllByTabType(4);
        newsDao.insertItems(videoList);

        List<NewsSection> newsSections = feedContent.getSectionList();
        for (NewsSection newsSection : newsSections) {
            newsSection.setTabType(4);
        }
        db.geNewsSectionDao().deleteAll(4);
        db.geNewsSectionDao().insertItems(feedContent.getSectionList());

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new VideoSyncServiceFinished());
        EventBus.getDefault().post(new VideoSyncServiceVFinished());
        EventBus.getDefault().post(new NewsVideoSyncServiceFinished());
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
