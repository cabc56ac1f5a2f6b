/*
 * Checks two rules of the news syncs. First, the tab type each team, player, video and
 * single-stream list reports. Second, the headlines sync stores a feed only when its version is
 * newer than the stored one. The second test serves three feed bodies in order and runs one sync
 * for each. After each sync it reads the stored headline rows back through the content provider.
 */
package com.telrozo.core.service;

import android.content.Intent;
import android.database.Cursor;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.news.BaseNewsViewModel;
import com.telrozo.core.ui.video.VideoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nba.live.HostApplication;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;

/** The news syncs: the tab type of each list and their feed version gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NewsSyncRulesTest {

    /**
     * Feed body template. The %d fills the feed version "v" and the %s fills the id of its single
     * news item, so each served body can be told apart by the id it leaves stored.
     */
    private static final String HEADLINES = "{\"v\":%d,\"c\":{\"items\":{\"news\":["
            + "{\"contentID\":\"%s\",\"headline\":\"Story\",\"viewType\":\"news\"}]},\"sections\":[]}}";

    @Test
    public void eachListHasItsTabType() {
        // The test pins these expected tab types for team and player id "12" as they are.
        assertEquals(88812, NewsTeamSyncService.getTabType("12"));
        assertEquals(99912, NewsPlayerSyncService.getTabType("12"));
        assertEquals("video", new VideoViewModel().getDisplayType());
        BaseNewsViewModel oneStream = new BaseNewsViewModel();
        // After tab type 6 is set, the base view model reports the "news" display type.
        oneStream.setTabType(6);
        assertEquals("news", oneStream.getDisplayType());
    }

    @Test
    public void aHeadlinesVersionIsStoredOnlyOnceAndANewerOneReplacesIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(String.format(HEADLINES, 2, "a")));
        server.enqueue(new MockResponse().setBody(String.format(HEADLINES, 2, "b")));
        server.enqueue(new MockResponse().setBody(String.format(HEADLINES, 3, "c")));
        TestFeeds.bind(server);
        try {
            // First sync, version 2: nothing is stored yet, so item "a" is written.
            sync();
            assertEquals("a", storedIds());
            // Second sync serves version 2 again with item "b". Because "a" stays, the equal
            // version must have been rejected before anything was written.
            sync();
            assertEquals("the same version is skipped", "a", storedIds());
            // Version 3 is newer. Only "c" is left afterwards, which shows the old row was
            // replaced rather than added to.
            sync();
            assertEquals("c", storedIds());
            // takeRequest returns the earliest recorded request, so this checks the path the first
            // sync fetched.
            assertEquals("/feeds/m/au/news-list/4/headlines/", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
    }

    /** On a worker thread, as the IntentService runs it (Room refuses the main thread). */
    private static void sync() throws InterruptedException {
        NewsSyncService service = Robolectric.buildService(NewsSyncService.class).create().get();
        // The service is called straight through onHandleIntent on a new thread, and join makes
        // the store finish before the rows are read.
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent()));
        worker.start();
        worker.join();
    }

    /** The ids of the stored headline rows, joined. */
    private static String storedIds() {
        StringBuilder ids = new StringBuilder();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(NewsItem.Db.CONTENT_URI, null, "type=?", new String[]{"0"}, null)) {
            while (cursor.moveToNext()) {
                // The ids are joined with no separator. A kept-and-appended result would read
                // "ac", not "c", and the test would fail.
                ids.append(cursor.getString(cursor.getColumnIndex("id")));
            }
        }
        return ids.toString();
    }
}
