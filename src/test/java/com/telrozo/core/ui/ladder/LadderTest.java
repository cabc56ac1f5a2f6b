/*
 * Drives Home under Robolectric to check the ladder screen against the served test feeds. Each
 * test marks first run done, builds HomeActivity, switches to the ladder through the bottom bar,
 * and steps StartHost until currentTab finds the first tab's list with rows. The first test reads
 * the tabs, the title and the row texts. It then picks another sort from the filter submenu and
 * checks that the rows regroup and that settings keep the chosen index. The second test opens the
 * schedules screen first, then taps the competitions list's second row with a synthesized touch
 * and checks that competition's ladder.
 */
package com.telrozo.core.ui.ladder;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static nba.live.StartHost.texts;
import static org.junit.Assert.assertEquals;

/** The ladder from Home: the served feed's tabs in order, then the rows re-sorted by a chosen sort. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LadderTest {

    /**
     * A JUnit rule field, so it is applied around each test; every expected text below comes from
     * the feeds it serves.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void theServedTabsShowInOrderAndTheRowsReSortByTheChosenSort() throws Exception {
        // Set before buildActivity, so the activity's setup already sees first run as done.
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, Duration.ofSeconds(1));
        // The ladder's rows appear only after later steps, so the next line polls currentTab
        // instead of reading right away.
        home.bottomView.findViewById(R.id.action_ladder).performClick();
        StartHost host = new StartHost();
        // Steps the host while currentTab is still null, with 50 passed as the bound. That means
        // until the ladder pager exists and its first tab's list has at least one child.
        host.stepWhile(home, 50, () -> currentTab(home) == null);

        TabLayout tabs = home.getTabLayout();
        // Two tabs in the served order, and the competition's name in the action bar title.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Standings", tabs.getTabAt(0).getText());
        assertEquals("Form", tabs.getTabAt(1).getText());
        assertEquals("League", home.getSupportActionBar().getTitle().toString());
        // the header's columns, then position and values of each row in the first sort, the legend
        assertEquals(Arrays.asList("W", "L", "1", "9", "1", "2", "6", "4", "3", "2", "8", "Play-offs"),
                texts(currentTab(home)));

        // Selects the submenu item with id 1, the "Conference" sort according to the expectation
        // below; the flags argument 0 asks for no special handling.
        home.getActionBarToolbar().getMenu().findItem(R.id.ladder_filter).getSubMenu().performIdentifierAction(1, 0);
        StartHost.frames(home, Duration.ofSeconds(1));
        // "Conference": East (teams 30, 10), then West (team 20), each numbered from 1
        assertEquals(Arrays.asList("W", "L", "1", "2", "8", "2", "9", "1", "W", "L", "1", "6", "4", "Play-offs"),
                texts(currentTab(home)));
        // The saved sort index is 1, the same as the item id picked above.
        assertEquals(1, SettingsManager.getLadderSortIndex(home));
    }

    @Test
    public void afterTheFixtureATapOnTheSecondCompetitionShowsItsLadder() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost host = new StartHost();
        home.bottomView.findViewById(R.id.action_schedules).performClick();
        // The later tap targets rvCompetitions, so the schedules screen is opened first and waited
        // on until that list has an adapter.
        host.stepWhile(home, 50, () -> home.rvCompetitions.getAdapter() == null);
        home.bottomView.findViewById(R.id.action_ladder).performClick();
        host.stepWhile(home, 50, () -> currentTab(home) == null);
        // Shows the competitions list, whose second child is tapped next.
        home.getActionBarToolbar().getMenu().performIdentifierAction(R.id.action_filter, 0);
        StartHost.frames(home, Duration.ofSeconds(1));
        // Child 1 is the second laid-out row, the competition whose ladder is titled "Cup" below.
        View cup = home.rvCompetitions.getChildAt(1);
        // The touch point is the row's centre in the list's coordinates, because getX and getY are
        // relative to the parent. For example, a row at y 100 with height 60 is hit at y 130.
        float x = cup.getX() + cup.getWidth() / 2f;
        float y = cup.getY() + cup.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make the list see a tap rather than a
        // drag; the meta state is 0.
        home.rvCompetitions.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.rvCompetitions.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartHost.frames(home, Duration.ofSeconds(1));

        // the cup's ladder, whose legend is empty: its column, then position and value of each row
        assertEquals("Cup", home.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Pts", "1", "7", "2", "5"), texts(currentTab(home)));
    }

    /**
     * Returns the first tab's list once it has rows, or null otherwise, which makes it the polling
     * condition for stepWhile. The content frame must hold a LadderPagerFragment whose pager
     * exists. Then the pager's child fragments are scanned for the LadderFragment with tab_index 0
     * whose recyclerView exists and has at least one child. A tab that is still empty, or any
     * other tab index, gives null.
     */
    private static RecyclerView currentTab(HomeActivity home) {
        Fragment content = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (!(content instanceof LadderPagerFragment) || ((LadderPagerFragment) content).pager == null) {
            return null;
        }
        for (Fragment tab : content.getChildFragmentManager().getFragments()) {
            if (tab instanceof LadderFragment && tab.getArguments().getInt("tab_index") == 0
                    && ((LadderFragment) tab).recyclerView != null
                    && ((LadderFragment) tab).recyclerView.getChildCount() > 0) {
                return ((LadderFragment) tab).recyclerView;
            }
        }
        return null;
    }
}
