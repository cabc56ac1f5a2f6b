/*
 * Drives a first launch under Robolectric. StartHost launches the splash, each later screen is
 * built from the intent the app started, and rows are tapped with real touch events so the app's
 * own click handling runs. The picks are read back from SettingsManager and SMApplicationCore,
 * whose state carries across the screens, so the steps must stay in launch order. The last Home
 * launch skips the sheet only because the channel screen's OK marked the first run done.
 */
package com.telrozo.core.ui.onboard;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SplashActivity;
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
import java.util.HashSet;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The first launch: Home shows the on-boarding sheet, a favourite team and then my team are
 * picked, the suggested push channels are subscribed, and the next launch shows no sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class OnBoardingTest {

    /**
     * One second of frames, the unit that every wait in this test advances by.
     */
    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void firstLaunchPicksMyTeamAndSubscribesItsChannels() throws Exception {
        StartHost host = new StartHost();
        host.launchActivity(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent homeIntent = host.next(HomeActivity.class, 150);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Lets a second of frames pass so the sheet fragment is added before it is looked up.
        StartHost.frames(home, SECOND);

        assertNotNull("on-boarding sheet shown", home.bottomSheet);
        TeamSelectFragment teams = (TeamSelectFragment) home.bottomSheet.getChildFragmentManager()
                .findFragmentById(R.id.on_boarding_container);
        assertEquals("Conferences", teams.teamSelectLabel.getText().toString());
        assertEquals(2, teams.rv.getAdapter().getItemCount());

        tap(home, teams.rv, 0);          // Harbour City Hawks as a favourite
        assertEquals("Team", teams.teamSelectLabel.getText().toString());
        tap(home, teams.rvTeamPage, 1);  // Riverside Rangers as my team
        assertEquals("2", SMApplicationCore.getMyTeamId());
        assertEquals(new HashSet<>(Arrays.asList("1")), SettingsManager.getFavoriteTeams(home));

        TeamNotificationActivity channels = Robolectric.buildActivity(TeamNotificationActivity.class,
                host.next(TeamNotificationActivity.class, 150)).setup().get();
        // Waits at most 20 seconds of frames for the switches to be built; if none appear, the get
        // below throws.
        for (int i = 0; i < 20 && channels.channelSwitches.isEmpty(); i++) {
            StartHost.frames(channels, SECOND);
        }
        assertEquals(Arrays.asList("breaking", "news-1", "news-2"), channels.channelTopics);
        assertEquals("Riverside Rangers news", channels.channelSwitches.get(2).getText().toString());
        // Switch 1 belongs to news-1, as the subscriptions left after OK show: unchecking it
        // leaves breaking and news-2.
        channels.channelSwitches.get(1).setChecked(false);
        channels.findViewById(R.id.btn_ok).performClick();
        assertEquals(Arrays.asList("breaking", "news-2"), SettingsManager.getChannelSubscriptions(channels));
        assertTrue(SettingsManager.isFirstRunDone(channels));

        // A second Home launch, taken from the next intent of that class, checks that the finished
        // first run suppresses the sheet.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, host.next(HomeActivity.class, 150)).setup().get();
        StartHost.frames(again, SECOND);
        assertNull("no on-boarding on the next launch", again.bottomSheet);
    }

    /** A finger's tap on a row of a grid, once its rows are laid out. */
    private static void tap(HomeActivity home, RecyclerView grid, int position) {
        // getChildAt counts attached children, so the index matches the adapter position only
        // while the grid is scrolled to the top; the loop waits up to 20 seconds of frames for
        // that child.
        for (int i = 0; i < 20 && grid.getChildAt(position) == null; i++) {
            StartHost.frames(home, SECOND);
        }
        View row = grid.getChildAt(position);
        // getX and getY are relative to the grid, which is the coordinate space dispatchTouchEvent
        // expects here; a row at x 100 that is 200 wide is tapped at x 200.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair reads as a tap, not a
        // drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Frames after the tap let the click's posted work and any screen change run.
        StartHost.frames(home, SECOND);
    }
}
