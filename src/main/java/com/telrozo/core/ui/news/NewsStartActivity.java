/*
 * Resolves a news or video item from how the app was launched and opens it. The id comes from the
 * "articleID" or "videoID" extra, from a deep-link path, or later from an AppsFlyer attribution
 * callback. With none of these the activity goes to SplashActivity. Each source sets newsItemId
 * and calls setupLoader, which loads the stored NewsItem by id. onLoadFinished fills an unstored
 * item from the launch data and passes it to startNewsActivity, which opens it, logs analytics and
 * finishes. A NewsArticleSyncFinishedEvent received while resumed reloads the item.
 */
package com.telrozo.core.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.event.NewsArticleSyncFinishedEvent;
import com.telrozo.core.ui.BaseLifecycleActivity;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsStartActivity extends BaseLifecycleActivity {

    /**
     * title and image come from the launch extras and fill an item that is not stored yet;
     * newsItemPath becomes its view type.
     */
    public String newsItemId, newsItemPath, title, image;
    /**
     * isVideo comes from deep links, isVideoNotification from a "videoID" extra; either one makes
     * an unstored item a "brightcove-video".
     */
    public boolean isVideo = false, isVideoNotification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.logPushNotificationTracking (getIntent().getExtras());

        if (getIntent() != null){
            title= getIntent().getStringExtra("title");
            image = getIntent().getStringExtra("image");
        }

        newsItemId = getNewsItemId();
        if (!TextUtils.isEmpty(newsItemId)) {
            // The "action" extra is kept as newsItemPath, the view type given to an item that is
            // not stored yet.
            newsItemPath = getIntent().getExtras().getString("action");
            setupLoader();
        }
        else if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getPath())) {
            // The conversion listener is registered before the path is parsed, so an attribution
            // that arrives later can still replace the id and reload.
            setupDeepLinking();
            sendPath(getIntent().getData().getPath());
        }
        else {
            // With no id and no deep-link path there is nothing to open, so the user is sent to
            // the splash screen.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync event is received only while resumed; onPause unregisters to keep register and
        // unregister balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public final void setupLoader() {
        LoaderManager lm = getSupportLoaderManager();
        // restartLoader replaces any existing loader with id 19, so each call queries the current
        // id.
        lm.restartLoader(19, null, new ArticleCursorLoaderCallback());
    }

    public final void setupDeepLinking() {
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {}

            @Override
            public void onConversionDataFail(String errorMessage) {}

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // Attribution without a path is ignored; "/789/" gives the id "789", and a host of
                // "video" marks it as video.
                String path = attributionData.get("path");
                if (TextUtils.isEmpty(path))
                    return;
                isVideo = "video".equals(attributionData.get("host"));
                newsItemId = path.replaceAll("/", "");

                // The loader is restarted on the main thread whatever thread the callback arrives
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupLoader();
                    }
                });
            }

            @Override
            public void onAttributionFailure(String errorMessage) {}
        });
    }

    public final void sendPath(String path) {
        // Strips the type words and slashes: "/news/123" sets newsItemPath "news" and id "123",
        // while "/video/456" sets isVideo, newsItemPath "video" and id "456".
        if (path.contains("news")) {
            path = path.replace("news", "");
            newsItemPath = "news";
        }
        if (path.contains("video")) {
            isVideo = true;
            path = path.replace("video", "");
            newsItemPath = "video";
        }
        newsItemId = path.replaceAll("/", "");
        setupLoader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsArticleSyncFinishedEvent(final NewsArticleSyncFinishedEvent event) {
        // After a sync the row may now exist, so the same id is queried again; with no id the user
        // falls back to the splash screen.
        if (!TextUtils.isEmpty(newsItemId))
            setupLoader();
        else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    public class ArticleCursorLoaderCallback implements LoaderManager.LoaderCallbacks<NewsItem> {

        @Override
        public Loader<NewsItem> onCreateLoader(int id, Bundle args) {
            // Reads the row whose id column matches newsItemId, turned into a NewsItem by
            // WRAP_CURSOR_FULL.
            return CursorLoaderBuilder.forUri(NewsItem.Db.CONTENT_URI)
                    .where("id=?", new String[]{newsItemId})
                    .transform(NewsItem.WRAP_CURSOR_FULL)
                    .build(NewsStartActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<NewsItem> loader, NewsItem newsItem) {
            // A result that arrives after finish, for example after the item was already opened,
            // is ignored.
            if (isFinishing())
                return;

            if (newsItem != null) {
                // Item not stored yet: fill it from the launch data
                if (TextUtils.isEmpty(newsItem.getViewType())) {
                    newsItem.setId(newsItemId);
                    if (!TextUtils.isEmpty(title))
                        newsItem.setTitle(title);
                    if (!TextUtils.isEmpty(image))
                        newsItem.setImageUrl(image);

                    // The launch time in milliseconds becomes the item's date.
                    newsItem.setDateTime(System.currentTimeMillis());
                    newsItem.setViewType((isVideoNotification || isVideo) ?
                            "brightcove-video" : newsItemPath);
                }
                startNewsActivity(newsItem);
            }
            else {
                // No item was loaded: only a video notification builds a minimal item here;
                // otherwise nothing opens until a sync event reloads.
                if (isVideoNotification) {
                    newsItem = new NewsItem();
                    newsItem.setId(newsItemId);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
                        newsItem.setTitle(getIntent().getStringExtra("title"));

                    newsItem.setViewType("brightcove-video");
                    startNewsActivity(newsItem);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<NewsItem> loader) {
        }
    };

    public void startNewsActivity(NewsItem newsItem) {
        // Flags NewsFragment as opened from outside the app while the item starts, and clears the
        // flag after, so items opened later from other screens are not taken as from outside.
        NewsFragment.setFromNotification(true);

        NewsFragment.startNewsActivity(this, newsItem, null);
        NewsFragment.setFromNotification(false);
        // Any view type except "brightcove-video", compared ignoring case, is logged as an article
        // view, the rest as a video attempt.
        boolean isNews = !"brightcove-video".equalsIgnoreCase(newsItem.getViewType());
        Bundle tombstoneMap = new Bundle();
        if (isNews){
            tombstoneMap.putString(AnalyticsBuilder.smParam_title_key, newsItem .getHeadline());
            // A title extra marks the launch as coming from a notification; without it the launch
            // is logged as an external link.
            tombstoneMap.putString(AnalyticsBuilder.smParam_tap_location_key, !TextUtils.isEmpty(title)?"notification":"external link");
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, tombstoneMap);
        }
        else {
            tombstoneMap.putString(AnalyticsBuilder.smParam_video_id, newsItem .getId());
            tombstoneMap.putString(AnalyticsBuilder.smParam_tap_location_key, !TextUtils.isEmpty(title)?"notification":"external link");
            tombstoneMap.putString(AnalyticsBuilder.smParam_title_key, newsItem .getHeadline());
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, tombstoneMap);
        }

        // Closes this launch activity, so it does not stay behind the item in the back stack.
        finish();
    }

    public String getNewsItemId() {
        // Sets the field and returns it: "articleID" wins, and only a fallback to "videoID" sets
        // isVideoNotification.
        newsItemId = getIntent().getStringExtra("articleID");
        if (TextUtils.isEmpty(newsItemId)) {
            newsItemId = getIntent().getStringExtra("videoID");
            if (!TextUtils.isEmpty(newsItemId))
                isVideoNotification = true;
        }

        return newsItemId;
    }
}
