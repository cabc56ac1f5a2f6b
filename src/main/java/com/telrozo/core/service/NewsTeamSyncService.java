/*
 * Downloads the news feed of one team and stores it under a tab number built from the team id.
 * That number is used for the item type and tab type, and for clearing the provider, news and
 * section rows. preExecuteSync resolves the team from the intent or the saved setting and keeps it
 * in teamId. executeSync reads teamId for every tag and delete, so it relies on preExecuteSync
 * having returned true first. A false return when no team is known stops the sync before any
 * write.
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
import com.telrozo.core.event.NewsTeamSyncServiceFinished;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NewsTeamSyncService extends BaseFeedSyncService2 {
    /**
     * Shared between preExecuteSync, which sets it, and executeSync, which tags and deletes by it.
     * It is null or stale until preExecuteSync runs.
     */
    public String teamId;

    public NewsTeamSyncService() {
        super(NewsResponse2.class, NewsTeamSyncService.class.getName(), "news-list", "4");
    }

    @Override
    public boolean preExecuteSync() {
        if (getIntent() == null) return false;
        teamId = getIntent().getStringExtra("team_id");
        // An empty or absent team_id extra falls back to the saved team. If that is also empty,
        // the sync is cancelled.
        if (TextUtils.isEmpty(teamId)) {
            teamId = SettingsManager.getMyTeamId(getApplicationContext());
        }
        if (TextUtils.isEmpty(teamId)) {
            Timber.d("@@ My team was not selected. Cancel news team sync process");
            return false;
        }
        setFeedId(getString(R.string.news_team_url) + "-" + teamId);

        return true;
    }

    /**
     * Prefixes 888 and parses the result, so team "12" gives tab 88812. A non-numeric id throws
     * NumberFormatException. So does an id of seven or more digits, because "888" plus seven
     * digits exceeds Integer.MAX_VALUE.
     */
    public static int getTabType(String teamId) {
        return Integer.valueOf("888" + teamId);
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
            // Each item is bound to this one team: its team id, both type fields, and a
            // one-element teams list.
            item.setTeamId(teamId);
            item.setTabType(getTabType(teamId));
            item.setType(getTabType(teamId));
            item.setTeams(Arrays.asList(teamId));

            // Ads take one less than the preceding entry's time, with runs of ads counting down.
            // An ad at the head of the list gets -1.
            if (item.getViewType().equals("ad-banner") || item.getViewType().equals("ad-native") || item.getViewType().equals("ad-mixed")) {
                item.setDateTime(prev_date - 1);
            }
            prev_date = item.getDateTime();

            if (item.isRestricted()) restricted.add(item);
        }
        items.removeAll(restricted);

        getContentResolver().delete(NewsItem.Db.CONTENT_URI, "type=?", new String[]{String.valueOf(getTabType(teamId))});
        // Article feed versions whose keys start with news-article are dropped along with this
        // team's rows.
        getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey like 'news-article%'", null);

        insertValues(NewsItem.Db.CONTENT_URI, items);

        content.setupTabType(getTabType(teamId));
        NewsDao dao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        dao.deleteAllByTabType(getTabType(teamId));
        dao.insertItems(items);
        if (content.getAdBannerList() != null)
            dao.insertItems(content.getAdBannerList());
        if (content.getAdNativeList() != null)
            dao.insertItems(content.getAdNativeList());
        if (content.getAdMixedList() != null)
            dao.insertItems(content.getAdMixedList());
        db.geNewsSectionDao().deleteAll(getTabType(teamId));
        db.geNewsSectionDao().insertItems(content.getSectionList());

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new NewsTeamSyncServiceFinished());
    }
}
