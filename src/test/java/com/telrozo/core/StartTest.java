/*
 * Drives a full app start from the splash screen until Home is requested, then checks what the
 * start left behind. The test steps the host and scans the intents each step started for Home.
 * Once Home is found, it reads the team, player and settings tables through the content resolver
 * and checks the team list the application singleton holds.
 */
package com.telrozo.core;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.telrozo.core.data.Player;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: Splash syncs the settings and competition feeds, loads the dictionary and opens Home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StartTest {

    /**
     * Each test runs with the served test feeds in place, so the syncs Splash starts have
     * documents to fetch.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void splashOpensHomeWithTheServedFeedsStored() throws Exception {
        StartHost host = new StartHost();
        host.launchActivity(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent home = null;
        // Each step returns the intents started during it, and intents for any other activity are
        // ignored. The 150-step bound means a splash that never opens Home fails at the
        // assertNotNull below instead of hanging.
        for (int step = 0; step < 150 && home == null; step++) {
            for (Intent next : host.step()) {
                if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    home = next;
                }
            }
        }
        assertNotNull("Splash started Home", home);
        // The served feeds hold two teams and two players, and the in-memory team list must hold
        // the same two.
        assertEquals(2, count(Team.Db.CONTENT_URI));
        assertEquals(2, count(Player.Db.CONTENT_URI));
        assertEquals(2, SMApplicationCore.getInstance().getTeams().size());
        try (Cursor settings = query(SettingsJson.Db.CONTENT_URI)) {
            assertTrue(settings.moveToFirst());
            // The row stores the feed's settings as JSON text, so the check matches a substring of
            // that text, including its exact spacing, rather than a parsed value.
            assertTrue(settings.getString(settings.getColumnIndex(SettingsJson.Db.JSON)).contains("\"useOfficialLogos\":{\"android\":true}"));
        }
    }

    /**
     * The null projection, selection and sort order return every column of every row.
     */
    static Cursor query(Uri uri) {
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
    }

    /**
     * The cursor is closed by try-with-resources even when getCount throws.
     */
    static int count(Uri uri) {
        try (Cursor cursor = query(uri)) {
            return cursor.getCount();
        }
    }
}
