/*
 * Fetches one news article by id and upserts its body, headline, ad tag and sharing data into the
 * news provider table, with started and finished events posted around the sync. preExecuteSync
 * turns the "news_id" extra into a query-style feed id. executeSync parses the response into a
 * NewsItem, then copies chosen fields into ContentValues.
 */
package com.telrozo.core.service;

import android.content.ContentValues;
import android.net.Uri;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.event.NewsArticleSyncFinishedEvent;
import com.telrozo.core.event.NewsArticleSyncStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NewsArticleSyncService extends BaseFeedSyncService {

    public String newsId;

    public NewsArticleSyncService() {
        super(NewsArticleSyncService.class.getName(), "news-article", "3");
    }

    @Override
    public boolean preExecuteSync() {
        EventBus.getDefault().post(new NewsArticleSyncStartedEvent());

        newsId = getIntent().getStringExtra("news_id");

        // News id "77" gives the feed id "default/?articleID=77".
        setFeedId("default/?articleID=" + newsId);
        setIncludeLastSlash(false);

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();

        EventBus.getDefault().post(new NewsArticleSyncFinishedEvent());
    }

    @Override
    public boolean executeSync(JSONObject content) throws Exception {
        StringBuffer stringBuffer = new StringBuffer();
        // The body value is spliced in as raw text after "body":, so bodyJson is valid JSON only
        // when body holds JSON text such as an array or object.
        stringBuffer.append("{\"body\":");
        stringBuffer.append(content.getString("body"));
        stringBuffer.append("}");
        NewsItem item = new NewsItem();

        // Every key here except "ad" is required; a missing one throws JSONException before
        // anything is written.
        item.setId(content.getString("contentID"));
        item.setHeadline(content.getString("headline"));
        item.setImageUrl(content.getString("image"));
        JSONObject sharingJsonObject = content.getJSONObject("sharing");
        NewsItem.Sharing sharing = new NewsItem.Sharing();
        sharing.setText(sharingJsonObject.getString("text"));
        sharing.setUrl(sharingJsonObject.getString("url"));
        item.setSharing(sharing);
        item.setBodyJson(stringBuffer.toString());
        // "ad" is optional; without it setAdvTag is never called.
        if (content.has("ad")) {
            item.setAdvTag(content.getString("ad"));
        }

        ContentValues values = new ContentValues();
        values.put("bodyJson", item.getBodyJson());
        values.put("advTag", item.getAdvTag());
        values.put("id", item.getId());
        values.put("headline", item.getHeadline());
        values.put("sharingText", item.getSharing().getText());
        values.put("sharingUrl", item.getSharing().getUrl());

        Integer result;

        Uri uri = NewsItem.Db.CONTENT_URI;
        // The row with this contentID is updated, and the same values are inserted only when no
        // row matched.
        result = ProviderAction.update(uri)
                .where("id=?", new String[]{item.getId()})
                .values(values)
                .perform(getContentResolver());

        if (result == 0) {
            ProviderAction.insert(uri)
                    .values(values)
                    .perform(getContentResolver());
        }

        return true;
    }
}
