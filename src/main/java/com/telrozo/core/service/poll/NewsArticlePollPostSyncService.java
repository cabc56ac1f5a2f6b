/*
 * Because this is an IntentService, each vote is handled on the service's worker thread, one
 * intent at a time. onHandleIntent reads the extras, builds the form body and makes a blocking
 * OkHttp call to the address from getUrl.
 */
package com.telrozo.core.service.poll;

import android.app.IntentService;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import nba.live.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Sends one fan-poll vote (extras "poll_id" and "poll_option_id") to the feed host: a form POST
 * of poll_option_id to feeds/m/&lt;country&gt;/poll/1/&lt;poll_id&gt;/. The screen has already
 * counted the vote locally, so the answer is only logged.
 */
public class NewsArticlePollPostSyncService extends IntentService {

    public NewsArticlePollPostSyncService() {
        // The name labels the IntentService worker thread.
        super(NewsArticlePollPostSyncService.class.getName());
    }

    public String getUrl(String pollId) {
        return getString(R.string.base_url_string) + "feeds/m/" + getString(R.string.feed_country_code)
                + "/poll/1/" + pollId + "/";
    }

    /**
     * A null intent is ignored, which can happen when the system restarts the service.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String pollId = intent.getStringExtra("poll_id");
        // A missing option extra becomes 0, and that value is still posted.
        int pollOptionId = intent.getIntExtra("poll_option_id", 0);

        // A new client is built for each vote, with 15-second connect and read timeouts, so a
        // stalled host frees the worker thread after that time.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        FormBody formBody = new FormBody.Builder()
                .add("poll_option_id", String.valueOf(pollOptionId))
                .build();
        Request request = new Request.Builder()
                .url(getUrl(pollId))
                .post(formBody)
                .build();

        // try-with-resources closes the response. A non-2xx status is not an exception here and
        // only shows up as the logged code.
        try (Response response = client.newCall(request).execute()) {
            Timber.d("@@ poll vote [" + pollId + ":" + pollOptionId + "] answered " + response.code());
        } catch (Exception e) {
            // Network failures and timeouts are caught and logged, and the vote is not sent again.
            Timber.e(e, "@@ Can't post poll vote " + getUrl(pollId));
        }
    }
}
