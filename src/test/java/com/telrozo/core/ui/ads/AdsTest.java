/*
 * Runs the app against a mock web server whose settings feed carries advertising. It then checks
 * where banners land on the ladder and stats screens, when the article interstitial is requested,
 * and which banner view BannerViewFactory builds for each service, size and style. Setup overrides
 * only the settings path of the TestFeeds dispatcher, runs the settings sync service's work once
 * by hand, starts the settings load task and waits for the interstitial list to be set. Every test
 * therefore starts with the ad settings already parsed.
 */
package com.telrozo.core.ui.ads;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.service.SettingsSyncService;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.ads.interstitial.GoogleInterstitialView;
import com.telrozo.core.ui.ladder.LadderPagerFragment;
import com.telrozo.core.ui.news.NewsArticleActivity;
import com.telrozo.core.ui.stats.StatsCentralFragment;
import com.telrozo.core.util.SettingsManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banners and interstitials from the advertising part of the served settings feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AdsTest {

    /**
     * One second of frames, passed to StartHost.frames after each step that posts UI work.
     */
    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Before
    public void startServer() throws Exception {
        // the settings of this test (with advertising), the other feeds as TestFeeds serves them
        feeds.server.setDispatcher(new TestFeeds() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the default settings document is swapped for the advertising fixture, and
                // every other path falls through to the shared TestFeeds responses.
                if (request.getPath().startsWith("/feeds/m/au/settings/2/default")) {
                    return new MockResponse().setBody(resource("ads/settings.json"));
                }
                return super.dispatch(request);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // The sync service's work runs on the test thread, and the settings load task is started
        // only after it returns.
        Robolectric.buildService(SettingsSyncService.class).create().get().onHandleIntent(new Intent());
        SMApplicationCore.getInstance().startSettingsLoadTask(app);
        // Polls up to 50 times, 20 ms apart, draining the main looper in between, until
        // interstitialBanners is set; that is about a second at most. A timeout does not fail
        // here; it shows up in the tests' assertions.
        for (int i = 0; i < 50 && SMApplicationCore.getInstance().interstitialBanners == null; i++) {
            Thread.sleep(20);
            shadowOf(app.getMainLooper()).idle();
        }
    }

    @Test
    public void theSettingsBannersArePlacedOnTheirScreens() {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);

        // The cast only holds if drawer entry 3 opens a LadderPagerFragment; its banner slot is
        // expected to hold exactly one AdManagerAdView.
        LadderPagerFragment ladder = (LadderPagerFragment) HomeTest.pick(home, 3);
        ViewGroup ladderBanner = ladder.bannerPanel.findViewById(R.id.banner_parent);
        assertEquals(1, ladderBanner.getChildCount());
        assertTrue(ladderBanner.getChildAt(0) instanceof AdManagerAdView);

        // Switching through the bottom bar replaces content_frame, and the stats screen's app
        // strip is expected to get one child that contains the app_strip_container view.
        home.bottomView.findViewById(R.id.action_stats).performClick();
        StartHost.frames(home, SECOND);
        StatsCentralFragment stats = (StatsCentralFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(1, stats.appStrip.getChildCount());
        assertTrue(stats.appStrip.getChildAt(0).findViewById(R.id.app_strip_container) != null);
    }

    @Test
    public void theArticleInterstitialIsRequestedOnEverySecondArticleOfTheDay() {
        Application app = RuntimeEnvironment.getApplication();
        // The first article only raises the counter to 1 and requests no interstitial; the second,
        // opened with the counter at 1, requests a GoogleInterstitialView.
        assertNull("first article: the counter rises", openArticle().interstitialView);
        assertEquals(1, SettingsManager.getNewsArticleCounter(app));

        NewsArticleActivity second = openArticle();
        assertTrue("second article: the ad is requested", second.interstitialView instanceof GoogleInterstitialView);
        // The back press and the second of frames after it run the leaving path before the counter
        // is read again.
        second.onBackPressed();
        StartHost.frames(second, SECOND);
        // no ad filled, so nothing was shown and the count stays for the next article
        assertEquals(1, SettingsManager.getNewsArticleCounter(app));
    }

    @Test
    public void theFactoryPicksTheViewByServiceSizeAndStyle() throws Exception {
        HomeActivity ctx = Robolectric.buildActivity(HomeActivity.class).get();
        // Each banner is parsed from JSON, so the factory sees the same fields a settings feed
        // gives. A pixel size gives a banner view, a named size gives a native view, and a named
        // size with a style gives the mixed native view. The same size rule holds for the second
        // service, and the third service gives an EmptyBannerView.
        assertTrue(BannerViewFactory.create(ctx, banner("google", "320x50", null), false) instanceof DfpBannerView);
        assertTrue(BannerViewFactory.create(ctx, banner("google", "small", null), false) instanceof GoogleNativeView);
        assertTrue(BannerViewFactory.create(ctx, banner("google", "small", "news"), false) instanceof MixedNativeView);
        assertTrue(BannerViewFactory.create(ctx, banner("facebook", "320x50", null), false) instanceof FacebookBannerView);
        assertTrue(BannerViewFactory.create(ctx, banner("facebook", "small", null), false) instanceof FacebookNativeView);
        assertTrue(BannerViewFactory.create(ctx, banner("smaato", "320x50", null), false) instanceof EmptyBannerView);

        // by view identifier: out of its dispersion range "fixture" is not kept, unknown ones neither
        assertTrue(BannerViewFactory.create(ctx, "ladder") instanceof DfpBannerView);
        assertNull(BannerViewFactory.create(ctx, "fixture"));
        assertNull(BannerViewFactory.create(ctx, "nothing"));
    }

    /**
     * Builds a Banner from the given service, size and optional style. The style key is left out
     * entirely when style is null, and displayIfRegionUnknown is always true.
     */
    private static SettingsResponse.Banner banner(String service, String size, String style) throws Exception {
        return LoganSquare.parse("{\"device\":\"android\",\"service\":\"" + service + "\",\"size\":\"" + size + "\""
                + (style != null ? ",\"style\":\"" + style + "\"" : "")
                + ",\"restrictions\":{\"displayIfRegionUnknown\":true},\"adParameters\":{\"adUnitID\":\"/1/x\",\"placementID\":\"1_2\"}}",
                SettingsResponse.Banner.class);
    }

    /**
     * Opens a NewsArticleActivity for a new news item with id 7, passed as a Parcelable extra. A
     * second of frames runs before the activity is returned, so the interstitial decision has
     * already been made when the caller reads it.
     */
    private static NewsArticleActivity openArticle() {
        NewsItem item = new NewsItem();
        item.setId("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsArticleActivity.class)
                .putExtra("news_item", (android.os.Parcelable) item);
        ActivityController<NewsArticleActivity> controller = Robolectric.buildActivity(NewsArticleActivity.class, intent).setup();
        StartHost.frames(controller.get(), SECOND);
        return controller.get();
    }

    /**
     * Reads a classpath resource whole as UTF-8. A missing resource gives a null stream that fails
     * on readAllBytes, and that failure comes out, like any read error, as a RuntimeException.
     */
    private static String resource(String name) {
        try (InputStream in = AdsTest.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
