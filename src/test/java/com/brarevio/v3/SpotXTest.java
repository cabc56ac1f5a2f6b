/*
 * An end-to-end Robolectric test of the video-ad SDK against a MockWebServer. The dispatcher
 * serves the VAST resources and records every requested path. The test points the SDK's search URL
 * at the server, loads an ad group, plays it inline and completes the video by hand. It then
 * checks the order of the observer events and that the VAST request and the three beacons reached
 * the server. waitFor pumps the main looper so the SDK's posted work can run.
 */
package com.brarevio.v3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.brarevio.internal.videoview.VideoAdView;
import com.brarevio.v3.view.InlinePresentationController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import nba.live.HostApplication;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video-ad SDK fetches a served VAST document and plays its ad group inline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SpotXTest {

    /**
     * The same dispatcher stays in place for the whole test, so its request list collects the
     * search and every beacon.
     */
    private final Vast vast = new Vast();
    private MockWebServer server;

    /** The VAST search: /vast/2.0/<channel>?... answers the test resource vast/2.0/<channel>.xml; beacons answer 204. */
    public static class Vast extends Dispatcher {
        public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            // The query is dropped before lookup. Example: "/vast/2.0/85394?x=1" becomes
            // "/vast/2.0/85394", which reads the resource "vast/2.0/85394.xml".
            String path = request.getPath().split("\\?", 2)[0];
            requests.add(path);
            try (InputStream in = SpotXTest.class.getClassLoader().getResourceAsStream(path.substring(1) + ".xml")) {
                if (in == null) {
                    // Paths with no resource, such as the beacons, get an empty 204 reply.
                    return new MockResponse().setResponseCode(204);
                }
                return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8")
                        .setBody(new Buffer().readFrom(in));
            } catch (Exception e) {
                // A failure while reading a resource gives a 500 reply.
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(vast);
        TestFeeds.bind(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void theServedAdGroupPlaysInlineFromStartToComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before SpotX.initialize runs.
        app.getSharedPreferences("com.brarevio.settings", Context.MODE_PRIVATE).edit()
                .putString("spot_market_request.vast_search_url", "http://127.0.0.1:18080/vast/2.0").commit();
        SpotX._ctx = null;
        SpotX.initialize(app);

        // load returns a future; the test waits up to 20 s for the group.
        SpotXAdGroup group = SpotX.newAdBuilder("85394").load().get(20, TimeUnit.SECONDS);
        assertEquals(1, group.ads.size());
        assertEquals("Stub pre-roll", group.ads.get(0).title);
        assertEquals(10.0, group.duration, 0);

        List<String> events = Collections.synchronizedList(new ArrayList<>());
        group.registerObserver(new Recorder(events));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new InlinePresentationController(group, container).play();

        // The controller puts the ad view in as the container's first child.
        VideoView video = ((VideoAdView) container.getChildAt(0)).getVideoView();
        assertEquals("http://127.0.0.1:18080/media/preroll.mp4", shadowOf(video).getVideoPath());
        waitFor("start", () -> events.contains("start"));
        // The end of playback is simulated by calling the captured completion listener directly.
        shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
        waitFor("groupComplete", () -> events.contains("groupComplete"));

        assertEquals(Arrays.asList("groupStart", "start", "complete", "groupComplete"), events);
        // The container is empty again after the group completes.
        assertEquals(0, container.getChildCount());
        // Beacons can arrive after the events, so this polls up to 100 × 50 ms until four requests
        // are recorded. containsAll allows them to arrive in any order.
        for (int i = 0; i < 100 && vast.requests.size() < 4; i++) {
            Thread.sleep(50);
        }
        assertTrue(vast.requests.toString(), vast.requests.containsAll(Arrays.asList(
                "/vast/2.0/85394", "/beacon/impression", "/beacon/start", "/beacon/complete")));
    }

    /** Lets the SDK's timers and the main looper run until the condition holds, at most 5 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms and then idles the main looper so posted callbacks run; 100
        // rounds give about 5 s in total.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Records the group's events, time updates left out. */
    private static class Recorder implements SpotXAdGroup.Observer {
        /**
         * This is the synchronized list owned by the test, written from whichever thread delivers
         * the events.
         */
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        public void onGroupStart() { events.add("groupStart"); }
        public void onStart(SpotXAd ad) { events.add("start"); }
        public void onComplete(SpotXAd ad) { events.add("complete"); }
        public void onError(SpotXAd ad, Error error) { events.add("error"); }
        public void onGroupComplete() { events.add("groupComplete"); }
        /**
         * Time updates are left out so the event list stays the same length on every run.
         */
        public void onTimeUpdate(SpotXAd ad, int position) { }
        public void onSkip(SpotXAd ad) { events.add("skip"); }
        public void onClick(SpotXAd ad) { events.add("click"); }
    }
}
