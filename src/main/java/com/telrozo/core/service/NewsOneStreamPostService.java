/*
 * Syncs a news stream fetched by POST, where the request carries the user's chosen sources as
 * JSON. Items in the typed response are stamped with type and tab type 6, ad items are given times
 * relative to their neighbours, and restricted items are dropped. The rest replace earlier type 6
 * rows in both the content provider and the NewsDao database. preExecuteSync can clear stored
 * items first, getRemoteData sends the body built by getPostJson, and postExecuteSync posts a
 * loaded event.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.event.NewsOneStreamLoadedEvent;
import com.telrozo.core.util.SettingsManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NewsOneStreamPostService extends BaseFeedSyncService2 {

    public NewsOneStreamPostService() {
        super(NewsResponse.class, NewsOneStreamPostService.class.getName(), "onestream-dynamic", "1");
    }

    @Override
    public boolean preExecuteSync() {
        if (getIntent() != null) {
            // A "clear" extra set to true wipes the stream news and the related feed-version rows
            // before the fetch.
            boolean clear = getIntent().getBooleanExtra("clear", false);
            if (clear) {
                clearOneStreamNews();
            }
        }

        setFeedId("view.php");
        setIncludeLastSlash(false);

        return true;
    }

    /**
     * Builds the POST payload from the stored source set, in the set's iteration order: sources
     * "a" and "b" give {"2":["a","b"]}, an empty set gives {"2":[]}, and no set gives null.
     */
    public final String getPostJson() {
        Set<String> stringSet = SettingsManager.getOneStreamSourceSet(getApplicationContext());
        if (stringSet == null) {
            return null;
        }
        int i = 0;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{\"2\":[");
        for (String string : stringSet) {
            if (i > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append("\"");
            stringBuffer.append(string);
            stringBuffer.append("\"");
            i++;
        }

        stringBuffer.append("]}");

        return stringBuffer.toString();
    }


    @Override
    public InputStream getRemoteData() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            String url = getUrl();
            Timber.d("@@ fetchremote [" + feedName + "] load data from url = " + url);
            FormBody formBody = new FormBody.Builder()
                    .add("data", getPostJson())
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();

            // Returns the response body as a stream; an exception or an OutOfMemoryError is logged
            // and null is returned instead.
            return client.newCall(request).execute().body().byteStream();
        } catch (Exception ex) {
            Timber.e(ex, "@@ Can't load remote data " + getUrl());
        } catch (OutOfMemoryError err) {
            // Feed data can be BIG
            Timber.e(err, "@@ Data is too big to load in memory");
        }

        return null;
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        List<NewsItem> newsItems = ((NewsResponse) response).getContent().getNewsItemsList();
        List<NewsItem> restrictedList = new ArrayList<>();
        long range = 0;
        for (NewsItem newsItem : newsItems) {
            if (newsItem == null) {
                continue;
            }

            newsItem.setType(6);
            newsItem.setTabType(6);

            // An ad takes the previous item's dateTime minus 1: after an item at 500 an ad gets
            // 499 and a second ad 498, while an ad at the head of the list gets -1.
            if (newsItem.getViewType().equals("ad-banner") ||
                    newsItem.getViewType().equals("ad-native")) {
                newsItem.setDateTime(range - 1);
            }
            range = newsItem.getDateTime();

            // Restricted items still move range before they are removed.
            if (newsItem.isRestricted()) {
                restrictedList.add(newsItem);
            }
        }
        newsItems.removeAll(restrictedList);

        // Old type 6 rows and feed-version entries are cleared just before the insert, so the
        // provider holds only this response.
        clearOneStreamNews();

        insertValues(NewsItem.Db.CONTENT_URI, newsItems);

        NewsDao newsDao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        // The DAO copy is replaced the same way, by deleting tab type 6 first.
        newsDao.deleteAllByTabType(6);
        newsDao.insertItems(newsItems);

        return true;
    }

    public final void clearOneStreamNews() {
        getContentResolver().delete(NewsItem.Db.CONTENT_URI, "type=?", new String[]{String.valueOf(6)});
        getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey like '" + "news-article" + "%'", null);
        getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey like '" + "onestream-dynamic" + "%'", null);
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();

        EventBus.getDefault().post(new NewsOneStreamLoadedEvent());
    }

}
