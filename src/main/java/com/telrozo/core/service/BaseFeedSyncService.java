/*
 * Base class for IntentServices that download one versioned JSON feed and hand it to a subclass to
 * store. onHandleIntent first calls preExecuteSync, where subclasses may set the feed id. It then
 * fetches the data through getData and skips the feed when its "v" is not newer than the stored
 * version. Otherwise it calls executeSync and records the new version if that succeeds. The feed
 * name, version and id together build both the request URL and the key of the FeedVersion row.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.DbObject;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.util.NetworkUtils;
import com.telrozo.core.util.StreamConverter;
import com.telrozo.core.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nba.live.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

abstract public class BaseFeedSyncService extends IntentService {
    public final String DEFAULT_FEED_ID = "default";
    public String feedName = null;
    public String feedVersion = null;
    /**
     * Used as the last URL segment and the last part of the version key until a subclass calls
     * setFeedId.
     */
    public String feedId = DEFAULT_FEED_ID;
    public boolean includeLastSlash = true;
    public boolean includeMidSlash = true;
    public Intent intent;

    public BaseFeedSyncService(String threadName, String feedName, String feedVersion) {
        super(threadName);
        this.feedName = feedName;
        this.feedVersion = feedVersion;
    }

    public void setFeedId(String id) {
        feedId = id;
    }

    public void setIncludeLastSlash(boolean value) {
        includeLastSlash = value;
    }

    /**
     * With base B, country code C, feed "almanac", version "2" and id "5", the result is B +
     * "feeds/m/" + C + "/almanac/2/5/". If includeMidSlash is false, the tail becomes
     * "/almanac/25/" instead.
     */
    public final String getUrl() {
        // Fails before any request is made when the subclass gave no name or version.
        if (feedName == null || feedVersion == null) {
            throw new IllegalArgumentException("FeedName/FeedVerion wasn't defined");
        }

        Resources resources = getResources();

        return resources.getString(R.string.base_url_string) + "feeds/m/"
                + resources.getString(R.string.feed_country_code)
                + "/" + feedName
                + "/" + feedVersion
                + (includeMidSlash ? "/" : "") + feedId
                + (includeLastSlash ? "/" : "");
    }

    public boolean preExecuteSync() {
        return true;
    }

    abstract public boolean executeSync(JSONObject feed) throws Exception;

    public void onEmptyDataLoaded() {
    }

    public void postExecuteSync() {
    }

    public void failedExecuteSync() {
    }

    public boolean isBundledFeed() {
        return false;
    }

    /**
     * Builds a new client on every call, with 15-second connect and read timeouts. Any exception,
     * including a body that isn't JSON, and any OutOfMemoryError is logged and turned into null.
     */
    public JSONObject getRemoteData() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            String url = getUrl();
            Timber.d("@@ fetchremote [" + feedName + "] load data from url = " + url);
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = client.newCall(request).execute();
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            Timber.e(e, "@@ Can't load remote data " + getUrl());
        } catch (OutOfMemoryError ex) {
            Timber.e(ex, "@@ Data is too big to load in memory");
        }

        return null;
    }

    /**
     * The raw resource name is the feed name with hyphens turned into underscores, then "_" +
     * version + "_default". For example, "ask-the-expert" with version "2" becomes
     * ask_the_expert_2_default.
     */
    public JSONObject getBundleData() {
        Timber.d("@@ bundle [" + feedName + "] load data");
        InputStream inputStream = null;

        try {
            inputStream = getResources().openRawResource(
                    getResources().getIdentifier(
                            feedName.replace("-", "_") + "_" + feedVersion + "_default"
                            , "raw"
                            , getPackageName()));

            return new JSONObject(StreamConverter.readFullyString(inputStream));
        } catch (Exception e) {
            Timber.e(e, "Can't load bundle data " + feedName + "_" + feedVersion);
            // A missing resource (getIdentifier returns 0) or unparsable content falls back to the
            // network.
            return getRemoteData();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Bundled data is used only when all three conditions hold: a bundled feed, no stored version
     * for this key, and no network. Because of short-circuit evaluation, the database is queried
     * only for bundled feeds.
     */
    public final JSONObject getData() {
        return isBundledFeed()
                && checkIsFeedDataEmpty()
                && !NetworkUtils.isConnectedToNetwork(getApplicationContext())
                ? getBundleData()
                : getRemoteData();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Timber.d("@@ SyncService [" + feedName + "] started");
        this.intent = intent;
        // currentThreadTimeMillis counts this thread's CPU time, so the logged sync time leaves
        // out time spent waiting on the network.
        long startSyncTime = SystemClock.currentThreadTimeMillis();

        // A false result ends the sync without calling postExecuteSync or failedExecuteSync.
        if (!preExecuteSync()) {
            return;
        }

        try {
            JSONObject feedData = getData();

            // With no data, postExecuteSync runs before onEmptyDataLoaded, and the stored version
            // is left unchanged.
            if (feedData == null) {
                postExecuteSync();
                onEmptyDataLoaded();
                return;
            }

            // the content may be wrapped in "c", while the version stays on the outer object
            JSONObject feedContent = feedData.has("c") ? feedData.getJSONObject("c") : feedData;
            // Stays 0 when "v" is missing or unreadable.
            long newVersion = 0L;

            try {
                // Any exception here, including a missing "v" or a failed version lookup, is
                // swallowed and the sync goes ahead with version 0.
                newVersion = feedData.getLong("v");

                // For example, with 7 stored, a feed version of 7 is skipped and 8 goes through.
                if (!isNewFeedVersion(newVersion)) {
                    Timber.d("@@ no new version for [" + feedName + "]");
                    postExecuteSync();
                    return;
                }
            } catch (Exception e) {
            }

            // The version is recorded only when the subclass reports success, so content that
            // failed to store is fetched and tried again next time.
            if (executeSync(feedContent)) {
                updateFeedVersion(newVersion);
            }
        } catch (Exception e) {
            // Exceptions from fetching or storing end up here. The method then still falls through
            // to postExecuteSync and stopSelf below.
            Timber.e(e, "@@ Can't sync [" + feedName + "] data");
            failedExecuteSync();
        }

        long syncTime = SystemClock.currentThreadTimeMillis() - startSyncTime;
        Timber.d("@@ sync time [" + feedName + "] = " + syncTime);
        postExecuteSync();
        stopSelf();
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Writes a FeedVersion row pairing this feed's key with the new version. isNewFeedVersion
     * reads back the first row that matches the key.
     */
    public void updateFeedVersion(long newVersion) {
        Timber.d("@@ feed [" + feedName + "] version updated [" + newVersion + "]");

        ContentValues contentValues = new ContentValues();
        contentValues.put("feedKey", getFeedVersionKey());
        contentValues.put("version", newVersion);

        ProviderAction.insert(FeedVersion.Db.CONTENT_URI)
                .values(contentValues)
                .perform(getContentResolver());
    }

    public String getFeedVersionKey() {
        return getFeedVersionKey(feedName, feedVersion, feedId);
    }

    /**
     * For example, feed "almanac", version "2" and id "5" give the key "almanac:2:5".
     */
    public String getFeedVersionKey(String name, String version, String id) {
        return new StringBuffer()
                .append(name)
                .append(":")
                .append(version)
                .append(":")
                .append(id)
                .toString();
    }

    public boolean isNewFeedVersion(long newVersion) throws Exception {
        return isNewFeedVersion(newVersion, getFeedVersionKey());
    }

    public boolean isNewFeedVersion(long newVersion, String feedKey) throws Exception {
        FluentCursor newFeedVersion = ProviderAction.query(FeedVersion.Db.CONTENT_URI)
                .where("feedKey=?", feedKey)
                .perform(getContentResolver());

        try {
            // With no stored row, every version counts as new, so a feed's first sync always runs
            // executeSync.
            if (!newFeedVersion.moveToFirst()) {
                Timber.d("@@ feedsVersion for [" + feedKey + "] is empty");
                return true;
            }

            long oldVersion = newFeedVersion.getLong(newFeedVersion.getColumnIndex("version"));

            Timber.d("@@ [" + feedKey + "] old version = " + oldVersion + " new version = " + newVersion);

            // The comparison is strict, so a feed carrying the same version as the stored one is
            // skipped.
            return newVersion > oldVersion;
        } finally {
            newFeedVersion.close();
        }
    }

    /**
     * True when no version has been recorded for this key, which means the feed has never been
     * stored successfully.
     */
    public boolean checkIsFeedDataEmpty() {
        FluentCursor feedVersions = ProviderAction.query(FeedVersion.Db.CONTENT_URI)
                .where("feedKey=?", getFeedVersionKey())
                .perform(getContentResolver());

        return feedVersions.toRowCount() == 0;
    }

    /**
     * Returns 0 without touching the resolver when the list is empty. Otherwise it converts every
     * object to ContentValues, makes one bulkInsert call and returns the count the provider
     * reports.
     */
    public int insertValues(Uri uri, List<? extends DbObject> feeds) throws Exception {
        int count = 0;

        if (Utils.isEmpty(feeds)) {
            Timber.d("@@ data is null");
            return count;
        }

        List<ContentValues> cvs = new ArrayList<>();
        for (DbObject feed : feeds) {
            cvs.add(feed.getContentValues());
        }
        count = getContentResolver().bulkInsert(uri, cvs.toArray(new ContentValues[cvs.size()]));

        return count;
    }
}
