/*
 * Starts sync services directly, since nothing in the app's screens starts them, and checks what
 * each one stored from the feeds the mock server serves. The rankings sync is checked through the
 * Room DAO's LiveData. Four of the other five are read through content provider queries, and team
 * JSON through a raw Room query. Both tests run their services through start, which returns only
 * after the host has stepped twice around a two-second pause.
 */
package com.telrozo.core.service;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.AskTheExpertJson;
import com.telrozo.core.data.Injury;
import com.telrozo.core.data.RankingSection;
import com.telrozo.core.data.Stats;
import com.telrozo.core.data.StatsFull;
import com.telrozo.core.data.response.RankingResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The syncs no screen of this app starts: each, once started, stores its served feed where its
 * code says (the rankings in Room, the others in the provider or Room).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RankingAndOrphanFeedsTest {

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void theRankingsSyncStoresTheServedSections() throws Exception {
        start(new Intent().setClass(RuntimeEnvironment.getApplication(), RankingSyncService.class));

        // load() returns LiveData that delivers values only while observed, so every emission is
        // collected into seen.
        LiveData<RankingResponse.RankingFeedContent> stored = SMApplicationCore.getInstance().getDatabase()
                .getRankingFeedContentDao().load();
        List<RankingResponse.RankingFeedContent> seen = new ArrayList<>();
        stored.observeForever(seen::add);
        // Room can emit null before the sync's row exists, so polling goes on until the latest
        // value is non-null, for up to 50 rounds of 50 ms; idling the main looper delivers any
        // pending emission.
        for (int i = 0; i < 50 && (seen.isEmpty() || seen.get(seen.size() - 1) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RankingResponse.RankingFeedContent content = seen.get(seen.size() - 1);
        List<String> titles = new ArrayList<>();
        for (RankingSection section : content.getSections()) {
            titles.add(section.getTitle());
        }
        // Section titles come back in the order they were served.
        assertEquals(Arrays.asList("Test batting", "ODI bowling"), titles);
        // Ranks are kept as text in each player stat's text map.
        assertEquals("812", content.getPlayerStats().get(0).getText().get("rank"));
    }

    @Test
    public void theOrphanSyncsStoreTheirServedFeeds() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The StatsFull and TeamJson syncs read which feed to fetch from their extras, and the
        // other three take none.
        start(new Intent(app, AskTheExpertSyncService.class),
                new Intent(app, InjuriesSyncService.class),
                new Intent(app, StatsSyncService.class),
                new Intent(app, StatsFullSyncService.class).putExtra("stats_full_id", "teams"),
                new Intent(app, TeamJsonSyncService.class).putExtra("team_id", "10"));

        assertTrue(column(AskTheExpertJson.Db.CONTENT_URI, "json").get(0).contains("Who wins?"));
        // a question group's name is its title
        assertTrue(column(AskTheExpertJson.Db.CONTENT_URI, "json").get(0).contains("\"name\":\"Round 1\""));
        // Both injury rows' i values, in the provider's default order.
        assertEquals(Arrays.asList("Ankle", "Knee"), column(Injury.Db.CONTENT_URI, "i"));
        assertTrue(column(Stats.Db.CONTENT_URI, "statsJson").get(0).contains("\"pts\":31"));
        assertTrue(column(StatsFull.Db.CONTENT_URI, "statsJson").get(0).contains("104"));
        // Team JSON is read straight from the Room table using the team id the intent carried, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = SMApplicationCore.getInstance().getDatabase()
                .query("SELECT json FROM team_json WHERE teamId = ?", new Object[]{"10"})) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(0).contains("North Hawks"));
        }
    }

    /** Starts the services as the app would, and lets the host run them to the end. */
    private static void start(Intent... intents) throws Exception {
        // Every service is started before the host steps, so all of them run in the same two
        // steps.
        for (Intent intent : intents) {
            RuntimeEnvironment.getApplication().startService(intent);
        }
        StartHost host = new StartHost();
        host.step();
        Thread.sleep(2000);
        host.step();
    }

    /**
     * A null projection and null selection read every row and column, and getColumnIndexOrThrow
     * makes a wrong column name fail the test.
     */
    private static List<String> column(Uri uri, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }
}
