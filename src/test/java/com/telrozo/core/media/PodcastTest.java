/*
 * Runs one podcast episode from end to end under Robolectric. The mock server serves a generated
 * four-second silent WAV for m1 and the shared test feeds for every other path. The collections
 * screen opens the episode's article, and the article's play button starts PodcastAudioService.
 * Robolectric only records service starts and never runs them, so press and deliver hand each
 * recorded start to the one ServiceController. Each wait loop steps the host at most 50 times and
 * then leaves the next assertion to fail. The default time zone the test changes is put back after
 * each test.
 */
package com.telrozo.core.media;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.collections.CollectionsFragment;
import com.telrozo.core.ui.collections.CollectionsTest;
import com.telrozo.core.ui.news.NewsArticleActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimeZone;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A podcast episode of the collections screen opens its article; the article's play button starts
 * the audio service in the foreground, whose notification buttons pause, resume and close it, and
 * the article's seek bar seeks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PodcastTest {

    private static final Duration SECOND = Duration.ofSeconds(1);
    /**
     * Serves the test feeds from a mock web server for each test; this test swaps in its own
     * dispatcher.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();
    private final StartHost host = new StartHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEpisodePlaysInTheForegroundAndItsNotificationPausesResumesAndClosesIt() throws Exception {
        // Only the audio file's path gets the generated WAV, and every other request falls back to
        // the standard test feed dispatch.
        feeds.server.setDispatcher(new TestFeeds() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/audio/m1.wav".equals(request.getPath())
                        ? new MockResponse().setBody(new Buffer().write(wav(4))) : super.dispatch(request);
            }
        });
        SettingsManager.setFirstRunDone(app);
        // a zone half an hour off the hour: the times shown are lengths, not clock times
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CollectionsFragment screen = CollectionsTest.open(home);
        // Waits for the screen's second section to exist, since the line below reads child 1.
        for (int step = 0; step < 50 && screen.container.getChildCount() < 2; step++) {
            host.step();
        }
        StartHost.frames(home, SECOND);
        // "Latest episodes": m2 (a video), then m1 (the audio episode)
        RecyclerView latest = screen.container.getChildAt(1).findViewById(R.id.recycler_view);
        // The click records an activity start that is not launched on its own.
        screen.onItemClick(latest, latest.getChildAt(1), 1);
        // The article is built from the intent that the click recorded.
        NewsArticleActivity article = Robolectric.buildActivity(NewsArticleActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Steps until the article has assigned btnPlay.
        for (int step = 0; step < 50 && article.btnPlay == null; step++) {
            host.step();
        }

        article.btnPlay.performClick();
        // The play click only recorded a service start, so the service is created from that intent
        // and given start id 1.
        ServiceController<PodcastAudioService> service = Robolectric.buildService(PodcastAudioService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The foreground notification can appear only after later steps have run the service's
        // setup.
        for (int step = 0; step < 50 && shadowOf(service.get()).getLastForegroundNotification() == null; step++) {
            host.step();
        }
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("the service went to the foreground", notification);
        SimpleExoPlayer player = service.get().player;
        // play-when-ready is checked only once the player has buffered the served file.
        for (int step = 0; step < 50 && player.getPlaybackState() != Player.STATE_READY; step++) {
            host.step();
        }
        assertTrue(player.getPlayWhenReady());
        // While the episode plays, the notification shows pause and hides play.
        assertEquals(View.VISIBLE, button(notification, R.id.btn_pause).getVisibility());
        assertEquals(View.GONE, button(notification, R.id.btn_play).getVisibility());

        // Pausing clears play-when-ready at once, but the notification is redrawn only on the next
        // progress update, hence the wait.
        press(notification, R.id.btn_pause, service);
        assertFalse(player.getPlayWhenReady());
        notification = nextNotification();
        assertEquals(View.VISIBLE, button(notification, R.id.btn_play).getVisibility());
        // The timeline ends in the length of the four-second file, and the assertion message
        // prints the whole text if it does not.
        assertTrue(article.txtTimeline.getText().toString(), article.txtTimeline.getText().toString().endsWith(" / 00:04"));
        assertEquals(View.GONE, article.btnPause.getVisibility());

        press(notification, R.id.btn_play, service);
        assertTrue(player.getPlayWhenReady());

        // the article's seek bar: a quarter of the timeline is a quarter of the episode
        article.seekBarAudio.setProgress(250);
        // setProgress alone does not seek; the stop-tracking call is what the article reacts to,
        // and the service start that results is then delivered.
        shadowOf(article.seekBarAudio).getOnSeekBarChangeListener().onStopTrackingTouch(article.seekBarAudio);
        deliver(service);
        // 250 on the 1000-step bar is a quarter of 4000 ms, which is 1000 ms.
        assertEquals(1000, player.getCurrentPosition());

        // Closing drops the player and stops the foreground, and one more step lets the article
        // show play again.
        press(notification, R.id.btn_close, service);
        assertNull(service.get().player);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        host.step();
        assertEquals(View.VISIBLE, article.btnPlay.getVisibility());
    }

    @After
    public void defaultZone() {
        // TimeZone.setDefault(null) restores the JVM's own default zone, so later tests don't run
        // in the changed zone.
        TimeZone.setDefault(null);
    }

    /** Taps a button of the notification: its PendingIntent is sent, as the system does. */
    private void press(Notification notification, int id, ServiceController<PodcastAudioService> service) throws Exception {
        // button() inflates a fresh copy of the notification, so the click reaches that copy's
        // handler, which sends the button's PendingIntent.
        button(notification, id).performClick();
        deliver(service);
    }

    /**
     * Inflates the notification's RemoteViews into a throwaway FrameLayout on each call, so the
     * returned view shows the notification as it was last posted. The handler sends the clicked
     * PendingIntent and returns true to mark the click handled, and a failed send becomes an
     * IllegalStateException that fails the test.
     */
    private View button(Notification notification, int id) {
        View shown = notification.contentView.apply(app, new FrameLayout(app), (view, pending, response) -> {
            try {
                pending.send();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return true;
        });
        return shown.findViewById(id);
    }

    /** Hands each start the app asked for to the running service, as the system does. */
    private void deliver(ServiceController<PodcastAudioService> service) {
        Intent next;
        // Start ids count up from 2 within each call, after the 1 the first start used, and the
        // loop ends once no recorded start is left.
        for (int id = 2; (next = shadowOf(app).getNextStartedService()) != null; id++) {
            service.withIntent(next).startCommand(0, id);
        }
    }

    /**
     * Waits for the service's next progress update (once a second): its notification, and the
     * progress event on the main looper.
     */
    private Notification nextNotification() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Notification 1 is read before and during the wait, and a different object means it was
        // posted again.
        Notification last = shadowOf(manager).getNotification(1);
        // Polls every 100 ms for up to about three seconds, which covers the once-a-second update.
        for (int wait = 0; wait < 30; wait++) {
            Thread.sleep(100);
            Notification now = shadowOf(manager).getNotification(1);
            if (now != last) {
                // The extra sleep and the idle let the progress event posted to the main looper
                // reach the article before returning.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                return now;
            }
        }
        throw new AssertionError("no progress update");
    }

    /** A silent 8 kHz mono 16-bit WAV file. */
    private static byte[] wav(int seconds) {
        // Two bytes per sample at 8000 samples a second is 16000 bytes a second, so 4 seconds is
        // 64000 bytes.
        int size = 8000 * 2 * seconds;
        ByteBuffer out = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte RIFF header of the WAV standard: the RIFF size counts the 36 header bytes
        // after it plus the data, then come a 16-byte fmt chunk (PCM format 1, one channel, 8000
        // Hz, 16000 bytes a second, 2-byte frames, 16 bits) and the data chunk's size.
        out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        // The data bytes are left at zero, which is silence for 16-bit PCM.
        return out.array();
    }
}
