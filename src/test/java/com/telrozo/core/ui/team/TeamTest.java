/*
 * Holds two Robolectric tests of the team screens against served feeds. loadTeams must run first
 * in each test: it starts the competition sync, steps the host until the Team and Player tables
 * have rows, then starts the dictionary load and waits until the core holds teams. The first test
 * goes from the home screen's teams list to a team. The second opens a team from its parcelled
 * Team and follows each link. Each link click queues a started intent, which open and shown then
 * build into the target activity so its texts can be read.
 */
package com.telrozo.core.ui.team;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.service.FixtureSyncService;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static nba.live.StartHost.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teams: the teams list shows the served teams, and a team opens with its sections filled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TeamTest {

    /**
     * One second of frames, enough for a screen's layout pass between actions.
     */
    static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    /** Syncs the competition feed and loads the dictionary, as the start does. */
    public static void loadTeams(StartHost host) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, CompetitionSyncService.class));
        // Both tables must have rows before the dictionary is loaded. The loop gives up silently
        // after 50 steps, so a feed that never syncs shows up later as a failed assertion, not
        // here.
        for (int step = 0; step < 50 && (rows(Team.Db.CONTENT_URI) == 0 || rows(Player.Db.CONTENT_URI) == 0); step++) {
            host.step();
        }
        // The dictionary load is started only after the rows exist. The next loop waits, again for
        // at most 50 steps, until getTeams() is no longer null.
        SMApplicationCore.getInstance().startDictionaryLoadTask(app);
        for (int step = 0; step < 50 && SMApplicationCore.getInstance().getTeams() == null; step++) {
            host.step();
        }
    }

    /**
     * Counts a table's rows by querying the whole table with no projection, selection or order.
     * try-with-resources closes the cursor even when getCount throws.
     */
    static int rows(Uri table) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void theTeamsListOpensATeamFilledFromItsDocument() throws Exception {
        StartHost host = new StartHost();
        loadTeams(host);
        // The first-run flag is set before HomeActivity is built, so it is in place when the home
        // screen starts.
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);
        // Screen 5 of HomeTest.pick is the teams list here. The cast fails at once if another
        // fragment comes back.
        TeamsListFragment list = (TeamsListFragment) HomeTest.pick(home, 5);
        assertEquals(2, list.adapter.getItemCount());
        RecyclerView.ViewHolder first = list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Harbour City Hawks", ((TextView) first.itemView.findViewById(R.id.team_name)).getText().toString());

        // Under Robolectric the click only records the intent. It is then read from the
        // application's shadow and built by hand, as the system would.
        list.onItemClick(list.recyclerView, first.itemView, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), started.getComponent().getClassName());
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class, started).setup().get();
        // TeamActivity's content is found by the "content_fragment" tag through the platform
        // fragment manager, not the support one.
        TeamFragment team = (TeamFragment) activity.getFragmentManager().findFragmentByTag("content_fragment");
        // team.data stays null until the team document has loaded, so the host is stepped until it
        // is set.
        host.stepWhile(activity, 30, () -> team.data == null);
        assertNotNull("the team document was loaded", team.data);
        assertEquals("Harbour City Hawks", team.txtHeaderTeam.getText().toString());
        // The first detail row's value view, here the founding year from the team document.
        assertEquals("1946", ((TextView) team.txtDetailsLabel.get(0).findViewById(R.id.txt_value)).getText().toString());
        assertEquals(1, team.recyclerArticles.getAdapter().getItemCount());
        assertEquals(1, team.recyclerTwitter.getAdapter().getItemCount());
        assertEquals("Sam Carter (Knee)", team.teamInjuryValues.getText().toString());
        assertEquals(View.GONE, team.progressView.getVisibility());
    }

    @Test
    public void theTeamScreenOpensItsSubScreensFilledFromTheirFeeds() throws Exception {
        StartHost host = new StartHost();
        loadTeams(host);
        Application app = RuntimeEnvironment.getApplication();
        // Fixtures come from a separate sync. The loop waits for Match rows, so that the team's
        // fixture list has matches to show.
        app.startService(new Intent(app, FixtureSyncService.class));
        for (int step = 0; step < 50 && rows(Match.Db.CONTENT_URI) == 0; step++) {
            host.step();
        }
        // Team "1" comes from the dictionary that loadTeams filled. It is passed whole as the
        // "team" Parcelable extra, where the first test's click builds its own intent.
        Team hawks = SMApplicationCore.getInstance().getTeamById("1");
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class,
                new Intent(app, TeamActivity.class).putExtra("team", (Parcelable) hawks)).setup().get();
        TeamFragment team = (TeamFragment) activity.getFragmentManager().findFragmentByTag("content_fragment");
        // The document and the fixture adapter arrive apart, so the loop waits for both.
        host.stepWhile(activity, 30, () -> team.data == null || team.recyclerFixture.getAdapter() == null);
        assertEquals(3, team.recyclerFixture.getAdapter().getItemCount());

        // Each click queues one started intent and shown takes the next one. Clicks and reads must
        // therefore alternate, or a screen would be matched against the wrong class.
        team.moreArticles.performClick();
        assertTrue(shown(host, TeamNewsActivity.class).containsAll(List.of("Hawks sign a new guard", "Hawks training report")));
        team.moreTwitter.performClick();
        assertTrue(shown(host, TeamNewsActivity.class).contains("Doors open at six"));
        team.linkPlayers.performClick();
        assertTrue(shown(host, TeamPlayersListActivity.class).containsAll(List.of("Sam", "Carter")));
        team.linkStats.performClick();
        // The stats screen is kept as an Activity because a link inside it is clicked next, which
        // queues the following intent.
        Activity stats = open(host, TeamStatsActivity.class);
        assertTrue(texts(stats.getWindow().getDecorView()).containsAll(List.of("Hawks stats", "Top performers", "21.4", "Club")));
        stats.findViewById(R.id.players_stats_link).performClick();
        assertTrue(shown(host, TeamPlayerStatsActivity.class).containsAll(List.of("Points", "Sam Carter", "430")));
        team.moreFixture.performClick();
        assertTrue(shown(host, TeamFixtureActivity.class).contains("Harbour Arena"));
    }

    /** Opens the activity the team screen started, as the system would, and gives back its texts once its feed is in. */
    static List<String> shown(StartHost host, Class<?> expected) throws Exception {
        // Opens the expected activity with open and returns the texts of its decor view.
        return texts(open(host, expected).getWindow().getDecorView());
    }

    /**
     * Takes the next started intent and asserts that it targets the expected class. It then builds
     * that activity and gives it 20 rounds of a host step plus 100 ms of frames, about two
     * seconds, for its feed to arrive. Whether the feed arrived is left to the caller's
     * assertions.
     */
    static Activity open(StartHost host, Class<?> expected) throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // asSubclass throws ClassCastException if expected is not an Activity type.
        Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), started).setup().get();
        for (int step = 0; step < 20; step++) {
            host.step();
            StartHost.frames(screen, Duration.ofMillis(100));
        }
        return screen;
    }
}
