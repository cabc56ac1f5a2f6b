/*
 * Opens a player profile through NavigationUtil, the way the app does, then adds live-match extras
 * to the started intent and builds the profile from it. The test waits until the pager has an
 * adapter, then checks the header, the tabs and how many feed views the live and season pages
 * hold.
 */
package com.telrozo.core.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.team.TeamTest;
import com.telrozo.core.util.NavigationUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The player profile: the live tabs of the match, then the season tabs, from the served documents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PlayerProfileTest {

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void aProfileShowsItsLiveAndSeasonStats() throws Exception {
        StartHost host = new StartHost();
        // Loads the teams and players so getPlayerById finds player 101.
        TeamTest.loadTeams(host);
        // A plain activity is enough to start the profile from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.startPlayerActivity(from, SMApplicationCore.getInstance().getPlayerById("101"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), started.getComponent().getClassName());
        // The extras are added before the profile is built from this intent, so it opens in live
        // mode for match 55.
        started.putExtra("match_id", "55").putExtra("is_live", true);

        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, started).setup().get();
        // Steps the host for at most 30 rounds until the pager is given an adapter.
        host.stepWhile(profile, 30, () -> profile.pager.getAdapter() == null);
        StartHost.frames(profile, Duration.ofSeconds(1));
        assertEquals("Sam Carter", profile.txtPlayerName.getText().toString());
        assertEquals(View.GONE, profile.progressView.getVisibility());
        assertEquals(3, profile.tabs.getTabCount());
        assertEquals("Live", profile.tabs.getTabAt(0).getText().toString());
        assertEquals("Season", profile.tabs.getTabAt(1).getText().toString());
        // instantiateItem returns the fragment the pager already holds for that page.
        PlayerProfileFragment live = (PlayerProfileFragment) profile.adapter.instantiateItem(profile.pager, 0);
        assertEquals(1, live.feedContainer.getChildCount());
        PlayerProfileFragment season = (PlayerProfileFragment) profile.adapter.instantiateItem(profile.pager, 1);
        assertEquals(2, season.feedContainer.getChildCount());
    }
}
