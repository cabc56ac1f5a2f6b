/*
 * Tests BrightcoveVideoActivity. The first test starts the player at the second of three videos
 * and checks the pager position and title. It then emits COMPLETED on that page's video view and
 * expects the player to move on to the third. The second test runs an HTTPS MockWebServer with the
 * SpotXTest.Vast dispatcher, points the SDK preferences and the video banners at it, and opens
 * pre-roll videos. It then follows the ad through the page's views and the paths the server
 * recorded. page finds a pager page by the tag ViewPager fragment adapters give their pages.
 */
package com.telrozo.core.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brarevio.internal.videoview.VideoAdView;
import com.brarevio.v3.SpotXTest;
import com.brightcove.player.event.EventType;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player pages to the chosen video and moves on when a video completes; a video with a
 * SpotX pre-roll plays the ad from the https stand-in first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class VideoPlayerTest {

    @Test
    public void thePlayerOpensTheChosenVideoAndMovesOnWhenItCompletes() throws Exception {
        List<NewsItem> items = new ArrayList<>();
        for (String id : new String[]{"v1", "v2", "v3"}) {
            // Each item has the "brightcove-video" type and its own id. The headline makes the
            // pages tell apart.
            NewsItem item = new NewsItem("brightcove-video", id);
            item.setHeadline("Video " + id);
            items.add(item);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric this only records the intent on the caller's shadow, which is read on
        // the next line.
        BrightcoveVideoActivity.startVideoActivity(caller, "v2", items);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        BrightcoveVideoActivity player = Robolectric.buildActivity(BrightcoveVideoActivity.class, intent).setup().get();
        StartHost.frames(player, Duration.ofSeconds(1));
        // "v2" is the second item, so the pager opens at index 1.
        assertEquals(1, player.viewpager.getCurrentItem());
        // The title takes the 1-based position and the total: index 1 of 3 gives "2" and "3".
        assertEquals(player.getString(R.string.video_player_title, "2", "3"), player.getSupportActionBar().getTitle());

        // The completion is emitted on the current page's own event emitter. The player reacts by
        // paging on, to index 2, titled "3" of "3".
        page(player, 1).getBaseVideoView().getEventEmitter().emit(EventType.COMPLETED);
        StartHost.frames(player, Duration.ofSeconds(1));
        assertEquals(2, player.viewpager.getCurrentItem());
        assertEquals(player.getString(R.string.video_player_title, "3", "3"), player.getSupportActionBar().getTitle());
    }

    @Test
    public void aSpotxPrerollFetchedOverHttpsPlaysBeforeTheVideo() throws Exception {
        // the stand-in's https side: the certificate of the pom's key and trust store
        SpotXTest.Vast vast = new SpotXTest.Vast();
        // The Vast dispatcher answers the requests and adds each request path to vast.requests,
        // which is checked at the end.
        MockWebServer server = new MockWebServer();
        server.setDispatcher(vast);
        // The default SSLContext's socket factory serves TLS. false means the server does not act
        // as a tunnel proxy.
        server.useHttps(SSLContext.getDefault().getSocketFactory(), false);
        TestFeeds.bind(server);
        // The finally block shuts the server down even when an assertion or a wait fails.
        try {
            // the SDK's settings name http; the app asks for https
            RuntimeEnvironment.getApplication().getSharedPreferences("com.brarevio.settings", Context.MODE_PRIVATE).edit()
                    .putString("spot_market_request.vast_search_url", "http://127.0.0.1:18080/vast/2.0").commit();
            // One Banner for the "video" view, parsed by LoganSquare from JSON. It carries the ad
            // service and the channel id that show up in the VAST request path below.
            HashMap<String, List<SettingsResponse.Banner>> banners = new HashMap<>();
            banners.put("video", Collections.singletonList(LoganSquare.parse("{\"device\":\"android\",\"viewIdentifier\":\"video\","
                    + "\"service\":\"spotx\",\"type\":\"PREMIUM\",\"adParameters\":{\"channelID\":\"85394\"}}", SettingsResponse.Banner.class)));
            SMApplicationCore.getInstance().setVideoBanners(banners);
            List<NewsItem> items = new ArrayList<>();
            for (String id : new String[]{"v1", "v2"}) {
                NewsItem item = new NewsItem("brightcove-video", id);
                // Every item asks for a pre-roll, so the opened video starts with the ad.
                item.setPrerollAd(true);
                items.add(item);
            }
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            BrightcoveVideoActivity.startVideoActivity(caller, "v1", items);
            BrightcoveVideoActivity player = Robolectric.buildActivity(BrightcoveVideoActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            StartHost.frames(player, Duration.ofSeconds(1));

            // the opened video's pre-roll
            BrightcoveVideoFragment opened = page(player, 0);
            // The ad view is added to spotxContainer when it plays, so its single child is
            // awaited.
            SpotXTest.waitFor("the ad plays", () -> opened.spotxContainer.getChildCount() == 1);
            VideoView ad = ((VideoAdView) opened.spotxContainer.getChildAt(0)).getVideoView();
            // The ad's media path is on the same host as the VAST address written into the
            // preferences above.
            assertEquals("http://127.0.0.1:18080/media/preroll.mp4", shadowOf(ad).getVideoPath());
            SpotXTest.waitFor("the ad's start hides the spinner", () -> opened.progressView.getVisibility() == View.GONE);
            // Robolectric plays no media, so the completion is fired through the listener the
            // shadow captured, with a new MediaPlayer.
            shadowOf(ad).getOnCompletionListener().onCompletion(new MediaPlayer());
            // The spinner coming back means the video itself has begun loading. The ad view has
            // then been removed from the container.
            SpotXTest.waitFor("the ad's completion starts the video", () -> opened.progressView.getVisibility() == View.VISIBLE);
            assertEquals(0, opened.spotxContainer.getChildCount());
            // containsAll accepts the beacons in any order, alongside the VAST request.
            SpotXTest.waitFor("the beacons of start and completion", () -> vast.requests.containsAll(Arrays.asList(
                    "/vast/2.0/85394", "/beacon/start", "/beacon/complete")));
        } finally {
            server.shutdown();
        }
    }

    private static BrightcoveVideoFragment page(BrightcoveVideoActivity player, int position) {
        // The pager adapter tags each page "android:switcher:" plus the pager's view id and the
        // position. A page that has not been created yet gives null.
        Fragment page = player.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return (BrightcoveVideoFragment) page;
    }
}
