/*
 * Checks the live match tab code under Robolectric without opening a match screen. It covers the
 * pager adapter's tab classes and position arguments, the worm and drives data parsed from one
 * fixture, the player stats comparator, and the parser's handling of a stats table missing its
 * full columns. The fixture tests parse feeds/m/au/livematch/4/4201.json through read, which hands
 * the parser only the feed's c object.
 */
package com.telrozo.core.ui.match;

import android.app.Activity;

import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.feed.parser.Parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the live match tabs rest on: the tab types, and how the worm and drives data is read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MatchLiveRulesTest {

    @Test
    public void eachTabTypeOpensItsFragment() {
        // A bare Activity is enough, since the adapter needs only a framework FragmentManager and
        // Resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatchLivePagerAdapter adapter = new MatchLivePagerAdapter(activity.getFragmentManager(), activity.getResources());
        // Ten tab types in order, where the lineups field tab's class depends on the
        // match_lineups_new resource.
        List<Class<?>> expected = Arrays.asList(MatchLiveOverviewFragment.class, MatchActionWormFragment.class,
                MatchActionFieldFragment2.class, MatchActionDrivesFragment.class, MatchStatsFragment.class,
                MatchTrendFragment.class,
                activity.getResources().getBoolean(R.bool.match_lineups_new) ? MatchLineUpsFieldFragment2.class : MatchLineUpsFieldFragment.class,
                MatchLineUpsPlayersListFragment.class, MatchLineUpsStatsListFragment.class, MatchPlayerStatsFragment.class);
        // The count must match before each position's class is compared.
        assertEquals(expected.size(), adapter.getCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), adapter.getItem(i).getClass());
        }
        // first, in between, last
        assertEquals(0, adapter.getItem(0).getArguments().getInt("pager_position_type"));
        // Item 4 stands for any middle tab and item 9 is the last of the ten.
        assertEquals(2, adapter.getItem(4).getArguments().getInt("pager_position_type"));
        assertEquals(1, adapter.getItem(9).getArguments().getInt("pager_position_type"));
    }

    @Test
    public void wormAndDrivesData() throws Exception {
        LiveMatchOld live = Parser.parseLiveMatchOld(read("feeds/m/au/livematch/4/4201.json"));
        // a period without a length is left out; an event with bad seconds ends its period's events
        List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods = live.getActionTimeLinePeriods();
        // Two periods survive the parse, and the second keeps one event.
        assertEquals(2, periods.size());
        assertEquals(1, periods.get(1).getEvents().size());
        // the scrubber's side gives the team: home is the first team of the players list
        assertEquals(Integer.valueOf(1), periods.get(0).getEvents().get(0).getCommentary().getTeamId());
        assertEquals(Integer.valueOf(2), periods.get(1).getEvents().get(0).getCommentary().getTeamId());
        assertEquals(Integer.valueOf(-3), periods.get(1).getEvents().get(0).getScoreChange());

        // drives and their plays come latest first
        List<LiveMatchOld.LiveMatchActionTimeLineDrive> drives = live.getActionTimelineDrives();
        // The first drive is the latest one, titled Punt.
        assertEquals("Punt", drives.get(0).getTitle());
        assertEquals("Carter kicks the goal", drives.get(1).getEvents().get(0).getCommentary().getText());
        // The adapter flattens the drives into five rows, expected as type 0 at rows 0 and 2 and
        // type 1 at the other three.
        MatchActionDrivesListAdapter rows = new MatchActionDrivesListAdapter(drives);
        assertEquals(Arrays.asList(0, 1, 0, 1, 1), Arrays.asList(rows.getItemViewType(0), rows.getItemViewType(1),
                rows.getItemViewType(2), rows.getItemViewType(3), rows.getItemViewType(4)));
    }

    @Test
    public void aPlayerStatColumnSortsWholeAndDecimalValuesHighestFirst() {
        List<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> players = new ArrayList<>();
        // Player ids 1, 2 and 3 get the values 7.5, 7 and 8 in column 0.
        for (String value : Arrays.asList("7.5", "7", "8")) {
            players.add(new LiveMatchOld.LiveMatchLineUpsStatsTablePlayer(players.size() + 1, null, new ArrayList<>(Collections.singletonList(value)), 0));
        }
        // "7" against "7.5" is compared as decimals
        Collections.sort(players, new MatchPlayerStatItemComparator(0));
        // Highest first: 8 (id 3), then 7.5 (id 1), then 7 (id 2).
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(players.get(0).getPlayerId(), players.get(1).getPlayerId(), players.get(2).getPlayerId()));
    }

    @Test
    public void aStatsTableWithoutFullColumnsKeepsItsColumnsAndValues() throws Exception {
        // The fixture is edited as JSON so that only the full columns and the first player's full
        // values are missing.
        org.json.JSONObject live = new org.json.JSONObject(read("feeds/m/au/livematch/4/4201.json"));
        org.json.JSONObject table = live.getJSONObject("lineupsStatsTable");
        table.remove("columnsFull");
        table.getJSONArray("players").getJSONObject(0).remove("valuesFull");
        LiveMatchOld.LiveMatchLineUpsStatsTable parsed = Parser.parseLiveMatchOld(live.toString()).getLineUpsStatsTable();
        // The parsed table still has a first full column titled PTS, and that player's full values
        // are 12.
        assertEquals("PTS", parsed.getColumnsFull().get(0).getTitle());
        assertEquals(Collections.singletonList("12"), parsed.getPlayers().get(0).getValuesFull());
    }

    private static String read(String name) throws Exception {
        // Fixtures load from the test classpath, and try-with-resources closes the stream.
        try (InputStream in = MatchLiveRulesTest.class.getClassLoader().getResourceAsStream(name)) {
            String feed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only the c object is passed on, since that is the part the parser takes.
            return new org.json.JSONObject(feed).getJSONObject("c").toString();
        }
    }
}
