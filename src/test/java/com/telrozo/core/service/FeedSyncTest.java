/*
 * SettingsSyncService is run synchronously, and its effects are read from the settings and
 * feed-version tables. The first test serves versions from a MockWebServer, so that a repeated
 * version leaves the cleared table empty and a newer one refills it. The second test checks that a
 * failed fetch while online stores nothing, and that once the active network is null the bundled
 * copy of the feed is stored instead, with its version.
 */
package com.telrozo.core.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.SettingsJson;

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
import static org.robolectric.Shadows.shadowOf;

/** The sync base classes: the feed version gate and the bundled copy of a feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FeedSyncTest {

    /**
     * %d is replaced with the feed version; the payload under "c" has empty settings and
     * remoteTabs.
     */
    private static final String SETTINGS = "{\"v\":%d,\"c\":{\"settings\":{},\"remoteTabs\":[]}}";

    @Test
    public void onlyANewerVersionIsStoredAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        // The three syncs below consume these responses in order: versions 2, 2, then 3.
        server.enqueue(new MockResponse().setBody(String.format(SETTINGS, 2)));
        server.enqueue(new MockResponse().setBody(String.format(SETTINGS, 2)));
        server.enqueue(new MockResponse().setBody(String.format(SETTINGS, 3)));
        // Feed requests are sent to this server until the test ends, and finally shuts the server
        // down.
        TestFeeds.bind(server);
        try {
            sync();
            assertEquals(1, settingsRows());
            // The table is cleared so that a skipped store shows up as zero rows.
            clearSettings();
            sync();
            assertEquals("the same version is skipped", 0, settingsRows());
            sync();
            assertEquals(1, settingsRows());
            // The newer version is also recorded as the feed's stored version.
            assertEquals(3, storedVersion());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void theBundledCopyIsReadOnlyWhileOffline() throws Exception {
        // no server answers on this machine's feed port
        sync();
        // While online, a failed fetch stores nothing and does not fall back to the bundled copy.
        assertEquals(0, settingsRows());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as offline, and only then is the bundled copy read; it
        // stores version 1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sync();
        assertEquals(1, settingsRows());
        assertEquals(1, storedVersion());
    }

    private static void sync() {
        // onHandleIntent is called directly on the test thread after create(), so the sync has
        // finished when this returns.
        Robolectric.buildService(SettingsSyncService.class).create().get().onHandleIntent(new Intent());
    }

    private static int settingsRows() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(SettingsJson.Db.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static void clearSettings() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(SettingsJson.Db.CONTENT_URI, null, null);
    }

    private static long storedVersion() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(FeedVersion.Db.CONTENT_URI, null, "feedKey=?", new String[]{"settings:2:default"}, null)) {
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndex("version"));
        }
    }
}
