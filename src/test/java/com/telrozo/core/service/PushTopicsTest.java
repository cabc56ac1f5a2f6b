/*
 * Checks that picking a team in the team news tab subscribes that team's news topic. The test
 * drives Home as a user would: it pages to the team news tab, opens the team picker sheet and taps
 * the first team. It then checks the stored channel list and Firebase's topic queue. awaitQueued
 * reads that queue from Firebase Messaging's shared preferences, stepping the host until the queue
 * matches. It is public because MatchAlertTest reuses it for match topics.
 */
package com.telrozo.core.service;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.ui.news.NewsPagerFragment;
import com.telrozo.core.ui.team.TeamTest;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Push topics: a team picked for the team news subscribes its news topic. Firebase Messaging
 * queues each topic operation ("S!topic", "U!topic") until it reaches its server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PushTopicsTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    /**
     * The rule serves the test feeds for each test, so the team list and the news tabs can load.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void aTeamPickedForTheTeamNewsSubscribesItsNewsTopic() throws Exception {
        StartHost host = new StartHost();
        // The teams must be loaded before Home is built, or the picker sheet has no rows to tap.
        TeamTest.loadTeams(host);
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);
        NewsPagerFragment news = (NewsPagerFragment) HomeTest.content(home);
        // Page 1 of the news pager is the team news tab. The frames that follow let the pager
        // create its fragment.
        news.pager.setCurrentItem(1);
        StartHost.frames(home, SECOND);
        // instantiateItem is asked for position 1 to get the fragment shown there, so that its
        // select-team button can be clicked.
        NewsFragment teamNews = (NewsFragment) news.adapter.instantiateItem(news.pager, 1);
        teamNews.btnSelectTeam.performClick();
        StartHost.frames(home, SECOND);
        TeamSelectBottomSheetDialog sheet = null;
        // The sheet is looked up among the news fragment's manager's fragments, because the click
        // opened it from that fragment.
        for (Fragment fragment : teamNews.getFragmentManager().getFragments()) {
            if (fragment instanceof TeamSelectBottomSheetDialog) {
                sheet = (TeamSelectBottomSheetDialog) fragment;
            }
        }
        RecyclerView teams = sheet.recyclerView;
        // The list is given up to 20 more seconds of frames, until its first row is bound and can
        // be clicked.
        for (int i = 0; i < 20 && teams.findViewHolderForAdapterPosition(0) == null; i++) {
            StartHost.frames(home, SECOND);
        }
        // The first row is picked by calling the sheet's item click handler directly, with that
        // row's view and position 0.
        sheet.onItemClick(teams, teams.findViewHolderForAdapterPosition(0).itemView, 0);
        StartHost.frames(home, SECOND);

        // Picking the first team leaves exactly one channel, "news-1", and awaitQueued then
        // expects its subscribe operation.
        assertEquals(Collections.singletonList("news-1"), SettingsManager.getChannelSubscriptions(home));
        awaitQueued(host, "S!news-1");
    }

    /** Waits until Firebase Messaging's topic queue holds these operations, in order. */
    public static void awaitQueued(StartHost host, String... operations) throws Exception {
        // each operation ends with the queue's separator
        String expected = String.join(",", operations) + ",";
        // Starting from an empty string makes the loop step at least once, unless an empty queue
        // is what is expected.
        String queue = "";
        // At most 50 host steps. The queue is read again after every step, since Firebase writes
        // it from background work.
        for (int step = 0; step < 50 && !queue.equals(expected); step++) {
            host.step();
            queue = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0)
                    .getString("topic_operation_queue", "");
        }
        // Asserting after the loop reports the last queue seen when the 50 steps run out.
        assertEquals(expected, queue);
    }
}
