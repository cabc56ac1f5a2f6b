/*
 * Runs the same feed sync flow as the LoganSquare stream variant, but reads the whole body into a
 * String and parses it with Moshi into typeClass. A run fetches the feed, from the network or,
 * when bundled, unrecorded and offline, from a raw resource, then compares the response version
 * with the FeedVersion row for feedName:feedVersion:feedId. It calls executeSync only for newer
 * data and records the version when that returns true. The hooks preExecuteSync, executeSync,
 * failedExecuteSync, onEmptyDataLoaded and postExecuteSync are called in the same order as in the
 * stream variant, and there is no switch to ignore versions.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.util.NetworkUtils;
import com.telrozo.core.util.Utils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import nba.live.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public abstract class BaseFeedSyncService3 extends IntentService {

    public final String DEFAULT_FEED_ID = "default";
    public String feedName = null;
    public String feedVersion = null;
    /**
     * Part of both the URL and the version key, and "default" unless a subclass assigns it before
     * getData runs.
     */
    public String feedId = DEFAULT_FEED_ID;
    public boolean includeLastSlash = true;

    /**
     * Set at the start of each onHandleIntent so hooks can read the extras of the current intent.
     */
    public Intent intent;

    public Class<? extends BaseResponse> typeClass;


    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BaseFeedSyncService3(Class<? extends BaseResponse> typeClass, String name, String feedName, String feedVersion) {
        super(name);
        this.feedName = feedName;
        this.feedVersion = feedVersion;
        this.typeClass = typeClass;
    }


    /**
     * Throws if feedName or feedVersion is null. Example: "collections", "1", "default" gives
     * base_url_string + "feeds/m/" + country code + "/collections/1/default/".
     */
    public String getUrl() {
        if (feedName == null || feedVersion == null) {
            throw new IllegalArgumentException("FeedName/FeedVerion wasn't defined");
        }
        Resources resources = getResources();
        return resources.getString(R.string.base_url_string) + "feeds/m/" +
                resources.getString(R.string.feed_country_code)
                + "/" + feedName + "/" + feedVersion + "/" + feedId + (!includeLastSlash ? "" : "/");
    }

    /**
     * Reads the entire response body into memory as a String on a fresh client with 15-second
     * timeouts. Any Exception or OutOfMemoryError is logged and returns null.
     */
    public String getRemoteData() {
        OkHttpClient client = null;
        try {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            String url = getUrl();
            Timber.d("@@ fetchremote [" + feedName + "] load data from url = " + url);
            Request.Builder builder = new Request.Builder().url(url);
            Response response = client.newCall(builder.build()).execute();
            return response.body().string();
        } catch (Exception e) {
            Timber.e(e, "@@ Can't load remote data " + getUrl());
        } catch (OutOfMemoryError e) {
            Timber.e(e, "@@ Data is too big to load in memory");
        }
        return null;

    }

    /**
     * The resource name is feedName with '-' replaced by '_', plus "_" + feedVersion + "_default".
     * When it cannot be found or read, the method falls back to getRemoteData.
     */
    public String getBundleData() {
        Timber.d("@@ bundle [" + feedName + "] load data");
        String data;
        try {
            data = Utils.read(getResources().openRawResource(getResources().getIdentifier(feedName.replace("-", "_") + "_" + feedVersion + "_" + DEFAULT_FEED_ID, "raw", getPackageName())));
        } catch (Exception e) {
            Timber.e(e, "Can't load bundle data " + feedName + "_" + feedVersion);
            data = getRemoteData();
        }
        return data;
    }


    /**
     * The bundled copy is used only for a bundled feed with no stored version and no network
     * connection; every other case goes remote.
     */
    public final String getData() {
        return isBundledFeed() && checkIsFeedDataEmpty() && (!NetworkUtils.isConnectedToNetwork(getApplicationContext())) ? getBundleData() : getRemoteData();

    }

    @Override
    public void onHandleIntent(Intent intent) {
        Timber.d("@@ SyncService [" + feedName + "] started");
        this.intent = intent;
        final long time = SystemClock.currentThreadTimeMillis();
        // False stops the run before fetching, and no further hook is called.
        if (!preExecuteSync()) {
            return;
        }
        try {
            String data = getData();
            // Covers both null and "", and calls postExecuteSync before onEmptyDataLoaded without
            // changing the stored version.
            if (TextUtils.isEmpty(data)) {
                postExecuteSync();
                onEmptyDataLoaded();
                return;
            }
            // A new Moshi instance and adapter are built for each run, keyed by typeClass.
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<?> jsonAdapter = moshi.adapter(typeClass);
            BaseResponse baseResponse = (BaseResponse) jsonAdapter.fromJson(data);
            // If getVersion or the version lookup throws, the sync proceeds with whatever version
            // was read, 0 if none.
            long version = 0;
            try {
                version = baseResponse.getVersion();
                // Example: with 7 stored, version 7 is skipped and version 8 is synced.
                if (!isNewFeedVersion(version)) {
                    Timber.d("@@ no new version for [" + feedName + "]");
                    postExecuteSync();
                    return;
                }
            } catch (Exception e) {
                // Version check failed, sync anyway
            }
            // A false result or an exception from executeSync leaves the stored version as it was,
            // so the same data is retried next time.
            if (executeSync(baseResponse)) {
                updateFeedVersion(version);
            }
        } catch (Exception e) {
            Timber.e(e, "@@ Can't sync [" + feedName + "] data");
            failedExecuteSync();
        }

        Timber.d("@@ sync time [" + feedName + "] = " + (SystemClock.currentThreadTimeMillis() - time));
        postExecuteSync();
        stopSelf();
    }


    public void updateFeedVersion(long version) {
        Timber.d("@@ feed [" + this.feedName + "] version updated [" + version + "]");
        ContentValues values = new ContentValues();
        values.put("feedKey", getFeedVersionKey());
        values.put("version", version);
        ProviderAction.insert(FeedVersion.Db.CONTENT_URI).values(values).perform(getContentResolver());
    }

    public String getFeedVersionKey() {
        return getFeedVersionKey(feedName, feedVersion, feedId);
    }

    /**
     * Joins the three parts with ':', e.g. "collections:1:default".
     */
    public String getFeedVersionKey(String feedName, String feedVersion, String feedId) {
        StringBuffer feedVersionKey = new StringBuffer();
        feedVersionKey.append(feedName).append(":").append(feedVersion).append(":").append(feedId);
        return feedVersionKey.toString();

    }


    public boolean isNewFeedVersion(long version) throws Exception {
        return isNewFeedVersion(version, getFeedVersionKey());
    }

    /**
     * A missing row means the feed was never recorded and counts as new. Otherwise the version
     * must be strictly greater than the stored one.
     */
    public boolean isNewFeedVersion(long version, String feedVersionKey) throws Exception {
        FluentCursor cursor = ProviderAction.query(FeedVersion.Db.CONTENT_URI).where("feedKey"
                + "=?", feedVersionKey).perform(getContentResolver());
        try {
            if (!cursor.moveToFirst()) {
                Timber.d("@@ feedsVersion for [" + feedVersionKey + "] is empty");
                return true;
            }
            long oldVersion = cursor.getLong(cursor.getColumnIndex("version"));
            Timber.d("@@ [" + feedVersionKey + "] old version = " + oldVersion + " new version = " + version);
            return (version > oldVersion);
        } finally {
            cursor.close();
        }
    }

    public boolean preExecuteSync() {
        return true;
    }

    public boolean isBundledFeed() {
        return false;
    }

    public void onEmptyDataLoaded() {
    }

    public void postExecuteSync() {

    }

    public abstract boolean executeSync(BaseResponse response) throws Exception;

    public void failedExecuteSync() {
    }

    /**
     * True when no FeedVersion row exists for the current key.
     */
    public boolean checkIsFeedDataEmpty() {
        return ProviderAction.query(FeedVersion.Db.CONTENT_URI).where("feedKey"
                + "=?", getFeedVersionKey()).perform(getContentResolver()).toRowCount() == 0;
    }


}
