/*
 * Delivers Firebase messages to the messaging service and checks what comes out. It checks the
 * notification the service posts and where a tap on it leads. It also checks the intent
 * createIntent builds for each action. push() hands a message to a freshly created service and
 * reads back notification 0 from the shadowed NotificationManager. tap() launches the intent saved
 * in the notification's PendingIntent and returns the screen that this start leads to. The article
 * test then lets the article screen fetch the article from the served feeds and waits for it to be
 * stored.
 */
package com.telrozo.core.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.RemoteMessage;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.match.MatchLiveActivity;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.ui.news.NewsArticleActivity;
import com.telrozo.core.ui.news.NewsStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A push becomes a notification; its tap opens the article (fetched first) or the match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PushMessageTest {

    @Test
    public void anArticlePushShowsANotificationWhoseTapOpensTheFetchedArticle() throws Exception {
        // An article push: action "news" with the article id, plus the title and text that the
        // notification must show.
        Notification notification = push(new RemoteMessage.Builder("push")
                .addData("action", "news").addData("articleID", "1301")
                .addData("title", "Finals").addData("text", "Set for Friday").build());
        assertEquals("Finals", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Set for Friday", notification.extras.getString(Notification.EXTRA_TEXT));

        // The feed server starts only after the push, because building the notification needs no
        // feed. The server is needed only for the article fetch after the tap.
        MockWebServer server = TestFeeds.start();
        try {
            StartHost host = new StartHost();
            Intent article = tap(host, notification, NewsArticleActivity.class);
            NewsItem item = article.getParcelableExtra("news_item");
            // The article item given to the screen comes from the push alone: the id and the push
            // title "Finals".
            assertEquals("1301", item.getId());
            assertEquals("Finals", item.getTitle());
            // the article screen fetches the article that is not stored yet
            host.launchActivity(article);
            // The host is stepped up to 50 times until the row carries the feed's headline. That
            // headline differs from the push title, so a match means the fetched article was
            // stored.
            for (int step = 0; step < 50 && !"Finals set for Friday".equals(storedHeadline("1301")); step++) {
                host.step();
            }
            assertEquals("Finals set for Friday", storedHeadline("1301"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aLiveMatchPushOpensTheMatchCentre() throws Exception {
        Notification notification = push(new RemoteMessage.Builder("push")
                .addData("action", "livematch").addData("matchID", "1303").addData("title", "Tip-off").build());
        Match match = (Match) tap(new StartHost(), notification, MatchLiveActivity.class).getSerializableExtra("match");
        assertEquals("1303", match.getId());
        // A "livematch" push gives the screen a Match whose ms is "l".
        assertEquals("l", match.getMs());
    }

    @Test
    public void createIntentRoutesEachActionToItsScreenAndPath() {
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        assertRoute(service, NewsStartActivity.class, "/news/7", "action", "news", "articleID", "7");
        assertRoute(service, NewsStartActivity.class, "/video/8", "action", "video", "videoID", "8");
        assertRoute(service, MatchStartActivity.class, "/match/9", "action", "prematch", "matchID", "9");
        // An action with no route, such as "ladder", and a message with no action at all both fall
        // back to the splash with no data.
        assertRoute(service, SplashActivity.class, null, "action", "ladder");
        assertRoute(service, SplashActivity.class, null, "title", "no action");
    }

    private static void assertRoute(AppFirebaseMessagingService service, Class<?> screen, String path, String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("push");
        // data holds alternating keys and values, so it must have an even length. An odd one would
        // index past the end.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Intent intent = service.createIntent(message.build());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null expected path means the intent must carry no data Uri at all.
        assertEquals(path, intent.getData() == null ? null : intent.getData().getPath());
    }

    private static String storedHeadline(String id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(NewsItem.Db.CONTENT_URI, null, "id=?", new String[]{id}, null)) {
            // Returns null when no row with that id is stored yet, which keeps the wait loop in
            // the article test going.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("headline")) : null;
        }
    }

    private static Notification push(RemoteMessage message) {
        // A new service is built for every push, so no state carries over from one push to the
        // next.
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to post under notification id 0. When nothing was posted there,
        // getNotification returns null and the assertion below fails.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull("the push shows a notification", notification);
        return notification;
    }

    /** Opens the notification's target as the system would, and returns the screen it starts. */
    private static Intent tap(StartHost host, Notification notification, Class<?> screen) throws Exception {
        // The intent saved in the PendingIntent is launched directly instead of sending the
        // PendingIntent, so the host routes it the way a tap would.
        host.launchActivity(shadowOf(notification.contentIntent).getSavedIntent());
        return host.next(screen, 100);
    }
}
