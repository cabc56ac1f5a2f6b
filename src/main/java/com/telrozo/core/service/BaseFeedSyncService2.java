/*
 * Runs one feed sync per queued intent: it fetches a JSON feed, parses it with LoganSquare into
 * typeClass, and checks the response version against the FeedVersion row stored under the key
 * feedName:feedVersion:feedId. Newer data is handed to the subclass's executeSync, and the version
 * is recorded only when that call succeeds. The body comes from the network, or from a packaged
 * raw resource when the feed is bundled, has no recorded version and the device is offline.
 * Subclasses steer a run through hooks: preExecuteSync first, then executeSync, failedExecuteSync
 * or onEmptyDataLoaded, with postExecuteSync reached on every path that gets past preExecuteSync.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;

import com.bluelinelabs.logansquare.LoganSquare;
import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.DbObject;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.util.NetworkUtils;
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

import timber.log.Timber;

public abstract class BaseFeedSyncService2 extends IntentService {

    public final String DEFAULT_FEED_ID = "default";
    public String feedName = null;
    public String feedVersion = null;
    /**
     * Used in both the URL and the version key, so a subclass that changes it, for example from
     * preExecuteSync, must do so before getData runs.
     */
    public String feedId = DEFAULT_FEED_ID;
    public boolean includeLastSlash = true;
    /**
     * When true, isNewFeedVersion answers true without querying, so every fetched response is
     * synced.
     */
    public boolean ignoreFeedVersion = false;

    /**
     * Replaced at the start of each onHandleIntent, so hooks read the extras of the intent
     * currently being handled.
     */
    public Intent intent;

    public Class<? extends BaseResponse> typeClass;


    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BaseFeedSyncService2(Class<? extends BaseResponse> typeClass, String name, String feedName, String feedVersion) {
        super(name);
        this.feedName = feedName;
        this.feedVersion = feedVersion;
        this.typeClass = typeClass;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setIncludeLastSlash(boolean includeLastSlash) {
        this.includeLastSlash = includeLastSlash;
    }

    /**
     * Example: feedName "fixture", feedVersion "3" and the default id give base_url_string +
     * "feeds/m/" + country code + "/fixture/3/default/", and the last slash is dropped when
     * includeLastSlash is false.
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
     * Builds a new client on each call with 15-second connect and read timeouts, and returns the
     * body stream still open, so the caller must close it. Any Exception or OutOfMemoryError is
     * logged and yields null, which onHandleIntent treats as empty data.
     */
    public InputStream getRemoteData() {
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
            return response.body().byteStream();
        } catch (Exception e) {
            Timber.e(e, "@@ Can't load remote data " + getUrl());
        } catch (OutOfMemoryError e) {
            Timber.e(e, "@@ Data is too big to load in memory");
        }
        return null;

    }

    /**
     * Looks up a raw resource named feedName with '-' turned into '_', then "_" + feedVersion +
     * "_default", e.g. "competition_3_default". It always uses DEFAULT_FEED_ID rather than feedId.
     * If getIdentifier returns 0 or opening the resource fails, it falls back to the network.
     */
    public InputStream getBundleData() {
        Timber.d("@@ bundle [" + feedName + "] load data");
        InputStream inputStream;
        try {
            inputStream = getResources().openRawResource(getResources().getIdentifier(feedName.replace("-", "_") + "_" + feedVersion + "_" + DEFAULT_FEED_ID, "raw", getPackageName()));
        } catch (Exception e) {
            Timber.e(e, "Can't load bundle data " + feedName + "_" + feedVersion);
            inputStream = getRemoteData();
        }
        return inputStream;
    }


    /**
     * The bundle is read only when all three checks pass: a bundled feed with no recorded version
     * and no connection. Once any version is stored, or a network is up, the remote feed is used.
     */
    public final InputStream getData() {
        return isBundledFeed() && checkIsFeedDataEmpty() && (!NetworkUtils.isConnectedToNetwork(getApplicationContext())) ? getBundleData() : getRemoteData();

    }

    @Override
    public void onHandleIntent(Intent intent) {
        Timber.d("@@ SyncService [" + feedName + "] started");
        this.intent = intent;
        // currentThreadTimeMillis counts the time this worker thread has spent running, and that
        // is the figure logged below.
        final long time = SystemClock.currentThreadTimeMillis();
        // Returning false ends the run before any fetch, and no other hook is called.
        if (!preExecuteSync()) {
            return;
        }
        InputStream data = null;
        try {
            data = getData();
            // No body: postExecuteSync runs before onEmptyDataLoaded, and the stored version is
            // left unchanged.
            if (data == null) {
                postExecuteSync();
                onEmptyDataLoaded();
                return;
            }

            BaseResponse baseResponse = LoganSquare.parse(data, typeClass);
            // Stays 0 if getVersion throws. The sync then goes ahead, and 0 is what gets recorded
            // on success.
            long version = 0;
            try {
                version = baseResponse.getVersion();
                // Example: with 5 stored, a response at version 5 is skipped and one at 6 is
                // synced.
                if (!isNewFeedVersion(version)) {
                    Timber.d("@@ no new version for [" + feedName + "]");
                    postExecuteSync();
                    return;
                }
            } catch (Exception e) {
                // Version check failed, sync anyway
            }
            // The version is saved only when executeSync returns true, so a false result or a
            // throw leaves the old version and the next run retries the same data.
            if (executeSync(baseResponse)) {
                updateFeedVersion(version);
            }
        } catch (Exception e) {
            Timber.e(e, "@@ Can't sync [" + feedName + "] data");
            failedExecuteSync();
        } finally {
            // The stream from getRemoteData or getBundleData is owned here and closed on every
            // path, including the early returns.
            if (data != null) {
                try {
                    data.close();
                } catch (IOException e) {
                    //Ignore error
                }
            }
        }
        Timber.d("@@ sync time [" + feedName + "] = " + (SystemClock.currentThreadTimeMillis() - time));
        postExecuteSync();
        stopSelf();
    }

    public Intent getIntent() {
        return intent;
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
     * Example: ("fixture", "3", "default") gives "fixture:3:default".
     */
    public String getFeedVersionKey(String feedName, String feedVersion, String feedId) {
        StringBuffer feedVersionKey = new StringBuffer();
        feedVersionKey.append(feedName).append(":").append(feedVersion).append(":").append(feedId);
        return feedVersionKey.toString();

    }


    public boolean isNewFeedVersion(long version) throws Exception {
        return ignoreFeedVersion || isNewFeedVersion(version, getFeedVersionKey());
    }

    /**
     * With no row for the key the feed counts as new. Otherwise only a strictly greater version
     * passes, and the cursor is closed in every case.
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
     * True when no FeedVersion row exists for the current key, that is, no run has yet recorded a
     * version; getData uses this to decide whether the bundled copy may be used.
     */
    public boolean checkIsFeedDataEmpty() {
        return ProviderAction.query(FeedVersion.Db.CONTENT_URI).where("feedKey"
                + "=?", getFeedVersionKey()).perform(getContentResolver()).toRowCount() == 0;
    }

    /**
     * Returns 0 without touching the provider when Utils.isEmpty reports the list empty. Otherwise
     * each object's ContentValues go into a single bulkInsert, whose count is returned.
     */
    public int insertValues(Uri uri, List<? extends DbObject> list) throws Exception {
        if (Utils.isEmpty(list)) {
            Timber.d("@@ data is null");
            return 0;
        }
        List<ContentValues> valuesList = new ArrayList<>();
        for (DbObject o : list) {
            valuesList.add(o.getContentValues());
        }
        return getContentResolver().bulkInsert(uri, valuesList.toArray(new ContentValues[valuesList.size()]));
    }


}
