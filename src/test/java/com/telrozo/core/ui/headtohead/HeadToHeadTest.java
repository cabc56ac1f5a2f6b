/*
 * Loads teams through TeamTest, then picks two teams and two players on the head-to-head screens
 * and checks the comparison lists built from the served documents. Team sides are picked through a
 * bottom sheet dialog found among the fragments. Players are picked through a separate select
 * activity, whose intent is taken from the shadow application. The choices are read back from
 * SettingsManager and from the row count of each comparison list.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.Player;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.ui.team.TeamTest;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Head-to-head: two chosen teams, then two chosen players, compared from the served documents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HeadToHeadTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void twoChosenTeamsAndTwoChosenPlayersAreCompared() throws Exception {
        StartHost host = new StartHost();
        // Teams are loaded before HomeActivity is built, so the team sheet has entries to pick
        // from.
        TeamTest.loadTeams(host);
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        StartHost.frames(home, SECOND);
        HeadToHeadPagerFragment pager = (HeadToHeadPagerFragment) HomeTest.pick(home, 6);
        // The pager's child fragments are in tab order: the team comparison is first, and the
        // player comparison is second once its tab has been shown.
        HeadToHeadTeamFragment teams = (HeadToHeadTeamFragment) pager.getChildFragmentManager().getFragments().get(0);

        pickTeam(home, teams, teams.imgHome, "Harbour City Hawks");
        pickTeam(home, teams, teams.imgAway, "Riverside Rangers");
        waitForRows(host, home, teams.recyclerView);
        assertEquals(2, teams.recyclerView.getAdapter().getItemCount());
        // The home side is saved as team 1 and the away side as team 2.
        assertEquals("1", SettingsManager.getHeadToHeadTeam1(home));
        assertEquals("2", SettingsManager.getHeadToHeadTeam2(home));

        // Moving to the second tab creates the player fragment, and its frames must run before the
        // fragment is looked up at index 1.
        pager.pager.setCurrentItem(1);
        StartHost.frames(home, SECOND);
        HeadToHeadPlayerFragment players = (HeadToHeadPlayerFragment) pager.getChildFragmentManager().getFragments().get(1);
        players.imgHome.performClick();
        pickPlayer("Sam Carter");
        players.imgAway.performClick();
        pickPlayer("Alex Moore");
        // Both players are picked in other activities, so the home activity is paused and resumed
        // before the player comparison is awaited.
        controller.pause().resume();
        waitForRows(host, home, players.recyclerView);
        assertEquals(1, players.recyclerView.getAdapter().getItemCount());
        // The home side is expected to show the first name on top and the away side the last name
        // at the bottom.
        assertEquals("Sam", players.txtHomeTop.getText().toString());
        assertEquals("Moore", players.txtAwayBottom.getText().toString());
    }

    /** Taps a side of the header and picks the team in the sheet that opens. */
    private static void pickTeam(HomeActivity home, HeadToHeadTeamFragment teams, android.view.View side, String name) {
        // The sheet is looked up after a second of frames; if more than one
        // TeamSelectBottomSheetDialog is present, the last one wins.
        side.performClick();
        StartHost.frames(home, SECOND);
        TeamSelectBottomSheetDialog sheet = null;
        for (Fragment fragment : teams.getFragmentManager().getFragments()) {
            if (fragment instanceof TeamSelectBottomSheetDialog) {
                sheet = (TeamSelectBottomSheetDialog) fragment;
            }
        }
        assertNotNull("the team sheet opened", sheet);
        RecyclerView list = sheet.recyclerView;
        // Rows are matched on all the texts in their views, joined with newlines, so the name only
        // has to appear in one text view. Rows that are not laid out are skipped, and if none
        // matches nothing is picked and the later assertions fail.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && textsOf(row.itemView).contains(name)) {
                sheet.onItemClick(list, row.itemView, i);
                break;
            }
        }
        StartHost.frames(home, SECOND);
    }

    /** Picks the player in the select screen that the tap started. */
    private static void pickPlayer(String name) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HeadToHeadPlayerSelectDialogActivity.class.getName(), started.getComponent().getClassName());
        HeadToHeadPlayerSelectDialogActivity select = Robolectric.buildActivity(HeadToHeadPlayerSelectDialogActivity.class, started).setup().get();
        StartHost.frames(select, SECOND);
        // Every row whose full name equals the given name is clicked, not just the first; the pick
        // is confirmed by the select activity finishing.
        for (int i = 0; i < select.listView.getAdapter().getCount(); i++) {
            if (name.equals(((Player) select.listView.getAdapter().getItem(i)).getFullName())) {
                select.listView.performItemClick(select.listView.getChildAt(i), i, select.listView.getAdapter().getItemId(i));
            }
        }
        assertTrue("the player was picked", select.isFinishing());
    }

    private static void waitForRows(StartHost host, HomeActivity home, RecyclerView list) throws Exception {
        // Steps up to 30 times while the list has no adapter, taking the adapter's arrival as a
        // sign that the comparison has loaded.
        host.stepWhile(home, 30, () -> list.getAdapter() == null);
        assertNotNull("the comparison was loaded", list.getAdapter());
    }

    /**
     * Collects the text of the view and of each descendant, depth first, each followed by a
     * newline; a view that is neither a TextView nor a ViewGroup gives an empty string.
     */
    private static String textsOf(android.view.View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
