/*
 * Robolectric tests open the stats centre from Home's bottom bar against served feeds. openStats
 * answers the quick scores path with QUICK_SCORES and sends every other path to TestFeeds. It
 * loads teams and players into memory, drops any teams the test names, then builds Home, taps
 * Stats and steps the host until the screen's container has children. The tests then read that
 * container through screen and follow its taps into StatsActivity.
 */
package com.telrozo.core.ui.stats;

import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.StatsFull;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static nba.live.StartHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stats centre from Home: the quick scores feed names a new stats version, the app syncs the
 * stats feed, and the screen shows its top performers, its teams and the browse button, which opens
 * the stats browser on the served columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StatsCentralTest {

    /**
     * Its feedVersion map gives the stats feed key a version of "5"; the match list is empty, with
     * both refresh periods at 30.
     */
    private static final String QUICK_SCORES = "{\"v\":1,\"c\":{\"feedVersion\":{\"versions\":{\"stats:3:default\":\"5\"}},"
            + "\"matches\":[],\"liveRefreshPeriod\":30,\"quickScoreRefreshPeriod\":30}}";

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    /**
     * Stepped by stepWhile while waiting for the stats to load and for the browser's synced
     * values.
     */
    private final StartHost host = new StartHost();

    @Test
    public void theServedStatsShowTopPerformersAndTeams() throws Exception {
        // the browser's stats from an earlier sync
        ContentValues older = new ContentValues();
        // A cached teams row in which team 10 has 99 points; the browser must later show the
        // served 110 in its place.
        older.put(StatsFull.Db.ID, "teams");
        older.put(StatsFull.Db.STATS_JSON, "{\"teamStats\":[{\"teamID\":10,\"text\":{\"pts\":\"99\"}}]}");
        RuntimeEnvironment.getApplication().getContentResolver().insert(StatsFull.Db.CONTENT_URI, older);
        HomeActivity home = openStats();

        // The whole container's texts in order: the performer block, three teams with records,
        // then the browse button's text.
        assertEquals(Arrays.asList("Top performers", "Ann", "Archer", "Guard", "31", "PTS", "12", "AST",
                "Top teams", "North", "Hawks", "9-1", "South", "Owls", "6-4", "West", "Bulls", "2-8", "All Team Stats"),
                texts(screen(home).container));

        ViewGroup container = screen(home).container;
        // There is no break, so every child whose texts include the button text is clicked.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (texts(container.getChildAt(i)).contains("All Team Stats")) {
                container.getChildAt(i).performClick();
            }
        }
        // The browse button starts StatsActivity from Home, so Home's shadow holds the intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StatsActivity.class.getName(), next.getComponent().getClassName());
        StatsActivity browser = Robolectric.buildActivity(StatsActivity.class, next).setup().get();
        // the cached stats first, then the synced ones
        host.stepWhile(browser, 30, () -> !texts(browser.getWindow().getDecorView()).contains("110"));
        StartHost.frames(browser, Duration.ofSeconds(1));
        // the browse section's title and its served column, one tab
        List<String> shown = texts(browser.getWindow().getDecorView());
        // The screen's title, its column header, the team's one-line name and the served values.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Team stats", "Points", "North Hawks", "110", "104")));
    }

    @Test
    public void aTeamThatIsNotKnownLeavesItsSlotWithoutATap() throws Exception {
        // Team 30 is removed from the in-memory teams before Home is built.
        HomeActivity home = openStats("30");
        screen(home).container.findViewById(R.id.team3).performClick();
        // No intent was started, so the tap on that slot did nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Home on the stats centre, once the served stats show, with the teams of the ids left out unknown. */
    private HomeActivity openStats(String... leftOut) throws Exception {
        // Replaces the rule's dispatcher; a new TestFeeds answers every path except the quick
        // scores one.
        feeds.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/feeds/m/au/quickscores/3/")
                        ? new MockResponse().setBody(QUICK_SCORES) : new TestFeeds().dispatch(request);
            }
        });
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        // Teams and players must be in memory before Home is built.
        dictionary();
        for (String id : leftOut) {
            SMApplicationCore.getInstance().getTeams().remove(id);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, Duration.ofSeconds(1));
        home.bottomView.findViewById(R.id.action_stats).performClick();
        StartHost.frames(home, Duration.ofSeconds(1));
        // Steps at most 50 times, stopping once the container has children, then gives one more
        // second of frames.
        host.stepWhile(home, 50, () -> screen(home).container.getChildCount() == 0);
        StartHost.frames(home, Duration.ofSeconds(1));
        return home;
    }

    /** Teams and players in memory, as the splash's dictionary load leaves them. */
    private static void dictionary() {
        ArrayMap<String, Team> teams = new ArrayMap<>();
        // The newline splits the two-line name; for example "North\nHawks" becomes the name "North
        // Hawks" and stays "North\nHawks" as the two-line name.
        String[][] names = {{"10", "North\nHawks"}, {"20", "South\nOwls"}, {"30", "West\nBulls"}};
        for (String[] name : names) {
            Team team = new Team();
            team.setId(name[0]);
            team.setName(name[1].replace("\n", " "));
            team.setTwoLineName(name[1]);
            teams.put(name[0], team);
        }
        Player player = new Player();
        player.setId("101");
        player.setTeamId("10");
        player.setFirstName("Ann");
        player.setLastName("Archer");
        ArrayMap<String, Player> players = new ArrayMap<>();
        players.put("101", player);
        SMApplicationCore.getInstance().setTeams(teams);
        SMApplicationCore.getInstance().setPlayers(players);
    }

    /**
     * The fragment in Home's content frame is cast, so a screen other than the stats centre fails
     * with a ClassCastException.
     */
    private static StatsCentralFragment screen(HomeActivity home) {
        Fragment content = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return (StatsCentralFragment) content;
    }
}
