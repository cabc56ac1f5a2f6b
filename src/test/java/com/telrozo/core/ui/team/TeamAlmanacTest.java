/*
 * Opens the team almanac activity for team "1" with the served feeds and lets StartHost step the
 * looper until the almanac's pager has an adapter. It then checks that there are two year tabs,
 * newest first, and that the progress and empty views are hidden. Last, it builds the first year's
 * page and reads that page's table texts.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.view.View;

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
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The team almanac: one tab a year of the served document, each with its table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TeamAlmanacTest {

    /**
     * JUnit applies this rule around each test, so the served feeds are in place before the
     * activity is built.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void theAlmanacShowsItsYears() throws Exception {
        StartHost host = new StartHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamAlmanacActivity.class)
                .putExtra("team_id", "1").putExtra("team_color", "#FFC72C").putExtra("team_nick_name", "Hawks");
        TeamAlmanacActivity almanac = Robolectric.buildActivity(TeamAlmanacActivity.class, intent).setup().get();
        // The pager gets its adapter only once the almanac has loaded, so the host is stepped
        // while it is still null, with 30 as the bound passed in. If it never loads, the
        // assertNotNull below names the failure.
        host.stepWhile(almanac, 30, () -> almanac.pager.getAdapter() == null);
        // A further second of frames lets the tabs and pages lay out before they are read.
        StartHost.frames(almanac, Duration.ofSeconds(1));
        assertNotNull("the almanac was loaded", almanac.pager.getAdapter());
        assertEquals(2, almanac.tabs.getTabCount());
        assertEquals("2023", almanac.tabs.getTabAt(0).getText().toString());
        assertEquals("2022", almanac.tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, almanac.progressView.getVisibility());
        assertEquals(View.GONE, almanac.emptyMessage.getVisibility());
        // instantiateItem with position 0 gives the page fragment of the first tab, "2023".
        TeamAlmanacFragment year = (TeamAlmanacFragment) ((TeamAlmanacActivity.AlmanacPagerAdapter) almanac.pager.getAdapter())
                .instantiateItem(almanac.pager, 0);
        assertEquals(2, year.container.getChildCount());
        // the year's table: its header's title and served column titles
        assertTrue(StartHost.texts(year.container).containsAll(List.of("Season", "W", "L")));
    }
}
