/*
 * Opens MatchLiveActivity for a stored match under Robolectric at a fixed screen size and walks
 * every pager page, checking that the served livematch document reaches each one. open stores the
 * match row and the team map, starts the activity with the match and both teams as extras, then
 * steps the host. page selects a pager position and returns that page's fragment, and texts
 * gathers the visible text of a view tree. The test ends by opening the player-stat column
 * settings, posting an add-column event, and checking the saved columns and the table.
 * MatchPreviewTest reuses open, page and texts.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.MatchStatsEditEvent;
import com.telrozo.core.util.SettingsManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live match centre: the served livematch document fills the score and each tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", application = HostApplication.class)
public class MatchLiveTest {

    /**
     * The span passed to StartHost.frames after each change, so that the views can update before
     * they are read.
     */
    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void aLiveMatchShowsItsScoreAndEachTabFromTheServedDocument() throws Exception {
        // Id "4201" with state "l" opens the live match. The score of 54 to 47 checked below is
        // the hs and as that open puts in the match's Qs.
        MatchLiveActivity activity = open(MatchLiveActivity.class, "4201", "l");
        MatchPhonePresenterImpl presenter = (MatchPhonePresenterImpl) activity.getPresenter();
        assertEquals("54", presenter.txtHomeScore.getText().toString());
        assertEquals("47", presenter.txtAwayScore.getText().toString());

        String[] titles = activity.getResources().getStringArray(R.array.live_match_titles);
        // Both the pager and the tab strip need one entry per title in live_match_titles.
        assertEquals(titles.length, presenter.pager.getAdapter().getCount());
        assertEquals(titles.length, presenter.tabs.getTabCount());

        // Page 0 is the overview; the values 30 and 27 are read from the served document, not from
        // the stored score.
        List<String> overview = texts(page(activity, 0).getView());
        assertTrue(overview.toString(), overview.contains("30") && overview.contains("27"));
        // commentary: the latest event first, after the worm header
        RecyclerView worm = page(activity, 1).getView().findViewById(R.id.recycler_view);
        // Child 1 is the first row after the worm header, so it holds the latest commentary event.
        assertEquals(3, worm.getAdapter().getItemCount());
        assertTrue(texts(worm.getChildAt(1)).contains("Dunn hits a three"));
        // shots field: a dot per shot and the keys
        MatchActionFieldFragment2 shots = (MatchActionFieldFragment2) page(activity, 2);
        // shotsLayout holds one child view per shot, two for the served document.
        assertEquals(2, shots.shotsLayout.getChildCount());
        List<String> keys = texts(shots.getView());
        assertTrue(keys.toString(), keys.contains("HCH City") && keys.contains("Made") && keys.contains("Missed"));
        // drives: the latest drive first, each header before its plays
        RecyclerView drives = page(activity, 3).getView().findViewById(R.id.recycler_view);
        assertEquals(5, drives.getAdapter().getItemCount());
        assertTrue(texts(drives.getChildAt(0)).contains("Punt"));
        List<String> stats = texts(page(activity, 4).getView());
        assertTrue(stats.toString(), stats.contains("Team stats"));
        List<String> trend = texts(page(activity, 5).getView());
        assertTrue(trend.toString(), trend.contains("Match trend"));
        // line-ups field: the home side on the field and on the bench, then the away side
        MatchLineUpsFieldFragment2 field = (MatchLineUpsFieldFragment2) page(activity, 6);
        // Before the away panel is clicked, the home side shows one player on the field and one in
        // the first bench row. After the click the away side replaces both, which leaves subsRow1
        // empty.
        assertEquals(1, field.fieldLayout.getChildCount());
        assertEquals(1, field.subsRow1.getChildCount());
        assertTrue(texts(field.getView()).containsAll(Arrays.asList("Carter", "Bell")));
        field.awayPanel.performClick();
        assertTrue(texts(field.fieldLayout).contains("Dunn"));
        assertEquals(0, field.subsRow1.getChildCount());
        // line-ups list: the on-field pair with its stat, then the substitutes
        List<String> lineUps = texts(page(activity, 7).getView());
        assertTrue(lineUps.toString(), lineUps.containsAll(Arrays.asList("7 Carter", "PTS", "9 Dunn", "Substitutes", "12 Bell")));
        // line-up stats: the group's columns for the home players, then for the away team
        View lineUpStats = page(activity, 8).getView();
        assertTrue(texts(lineUpStats).containsAll(Arrays.asList("Scoring", "FG", "5/9", "0/1")));
        // The second radio button switches the table to the away team. Its "3/7" appears only
        // after the frames have run, so texts is collected again rather than reused.
        lineUpStats.findViewById(R.id.radioButton2).performClick();
        StartHost.frames(activity, SECOND);
        assertTrue(texts(lineUpStats).toString(), texts(lineUpStats).contains("3/7"));
        List<String> playerStats = texts(page(activity, 9).getView());
        assertTrue(playerStats.toString(), playerStats.contains("PTS") && playerStats.contains("12"));

        // the footer opens the column settings; a column added there stays and joins the table
        MatchPlayerStatsFragment table = (MatchPlayerStatsFragment) page(activity, 9);
        // The last adapter position is the footer, and clicking it opens the column settings. The
        // event posted next, with 0 and ACTION_ADD_COLUMN, adds a column there.
        table.onItemClick(table.recyclerView, null, table.adapter.getItemCount() - 1);
        StartHost.frames(activity, SECOND);
        EventBus.getDefault().post(new MatchStatsEditEvent(0, MatchPlayerStatsFragment.ACTION_ADD_COLUMN));
        StartHost.frames(activity, SECOND);
        // Settings now hold two columns, with the added REB at index 1, and the table shows REB
        // with the value 5.
        assertEquals(2, SettingsManager.getMatchPlayerStatColumns(activity).size());
        assertEquals("REB", SettingsManager.getMatchPlayerStatColumns(activity).get(1).getTitle());
        List<String> columns = texts(table.getView());
        assertTrue(columns.toString(), columns.contains("REB") && columns.contains("5"));
    }

    /**
     * Builds a Match with the given id and state code, home team 1 and away team 2, and the score
     * fields read on screen. It stores the match through the content resolver and sets a team map
     * keyed by id before starting the activity of the given type. The teams are cast to Parcelable
     * so that the Parcelable overload of putExtra is chosen. The type parameter lets
     * MatchPreviewTest open its own activity the same way.
     */
    static <T extends BaseMatchActivity> T open(Class<T> type, String id, String state) throws Exception {
        Match match = new Match();
        match.setId(id);
        match.setS("2026-12-15T09:30:00Z");
        match.setH(1);
        match.setA(2);
        Match.Qs qs = new Match.Qs();
        qs.hs = "54";
        qs.as = "47";
        qs.cs = "Q3";
        qs.ms = state;
        match.setQs(qs);
        // the row the fixture feed stores
        RuntimeEnvironment.getApplication().getContentResolver().insert(Match.Db.CONTENT_URI, match.getContentValues());
        // the teams the splash loads from the competition feed
        ArrayMap<String, Team> teams = new ArrayMap<>();
        teams.put("1", team("1", "HCH"));
        teams.put("2", team("2", "RIV"));
        SMApplicationCore.getInstance().setTeams(teams);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("match", match)
                .putExtra("team_home", (Parcelable) teams.get("1"))
                .putExtra("team_away", (Parcelable) teams.get("2"));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartHost host = new StartHost();
        // Ten host steps with no early exit, then a second of frames, before any page is read.
        for (int step = 0; step < 10; step++) {
            host.step();
        }
        StartHost.frames(activity, SECOND);
        return activity;
    }

    /** A team as the competition feed gives it. */
    static Team team(String id, String abbreviation) throws Exception {
        return LoganSquare.parse("{\"teamID\":\"" + id + "\",\"nameLong\":\"" + abbreviation + " City\",\"nameShort\":\""
                + abbreviation + "\",\"nameMedium\":\"" + abbreviation + " Club\",\"colors\":{\"primaryColor\":\"#1E3A8A\",\"secondaryColor\":\"#FFFFFF\","
                + "\"iconColor\":\"#1E3A8A\",\"jumperTextColor\":\"#FFFFFF\"}}", Team.class);
    }

    /**
     * Moves the pager without animation and lets a second of frames run. It then asks the adapter
     * for the fragment at that position through instantiateItem, which returns the page the pager
     * already holds.
     */
    static Fragment page(BaseMatchActivity activity, int position) {
        MatchPhonePresenterImpl presenter = (MatchPhonePresenterImpl) activity.getPresenter();
        presenter.pager.setCurrentItem(position, false);
        StartHost.frames(activity, SECOND);
        return (Fragment) presenter.pager.getAdapter().instantiateItem(presenter.pager, position);
    }

    /**
     * Returns the visible text of the view's tree in depth-first child order, as built by collect.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so text in a
        // hidden or gone panel never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button, counts too; its text is added before its
        // children are visited.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
