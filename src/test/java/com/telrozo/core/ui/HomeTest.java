/*
 * Checks HomeActivity's navigation under Robolectric: the first screen, the drawer's rows, the
 * bottom bar's stats item and a remote tab read from stored settings. Each test marks the first
 * run done before building the activity. After each action it advances a second of frames so
 * fragment changes take effect. pick and content are public static so other tests can reuse them.
 */
package com.telrozo.core.ui;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.ladder.LadderPagerFragment;
import com.telrozo.core.ui.news.NewsPagerFragment;
import com.telrozo.core.ui.stats.StatsCentralFragment;
import com.telrozo.core.ui.team.TeamsListFragment;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the news screen first, then two drawer items and a bottom item each switch the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HomeTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Test
    public void drawerAndBottomItemsSwitchTheScreen() {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);
        assertTrue(content(home) instanceof NewsPagerFragment);
        // Before any bottom item has been used, the bottom message panel shows.
        assertEquals("not seen yet", View.VISIBLE, home.bottomMsgPanel.getVisibility());
        // the header, then one row per entry of drawer_config_array
        assertEquals(1 + home.getResources().getStringArray(R.array.drawer_config_array).length,
                home.sideListView.getCount());

        // Row 0 is the header, so position 3 is the third drawer entry and position 5 the fifth.
        assertTrue(pick(home, 3) instanceof LadderPagerFragment);
        assertEquals(home.getString(R.string.ladder), home.getSupportActionBar().getTitle());

        assertTrue(pick(home, 5) instanceof TeamsListFragment);

        // Using a bottom item hides the message panel and records it as seen, as the lines below
        // check.
        home.bottomView.findViewById(R.id.action_stats).performClick();
        StartHost.frames(home, SECOND);
        assertTrue(content(home) instanceof StatsCentralFragment);
        assertEquals(View.GONE, home.bottomMsgPanel.getVisibility());
        assertTrue(SettingsManager.isBottomMessageSeen(home));
    }

    @Test
    public void aRemoteTabOfTheSettingsFeedOpensInTheBrowser() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        // One remote tab, stored as the settings feed would give it and parsed with LoganSquare,
        // whose URL points at the local test server address.
        SettingsManager.setRemoteTabNavigationItems(RuntimeEnvironment.getApplication(), LoganSquare.parseList(
                "[{\"title\":\"Odds\",\"url\":\"http://127.0.0.1:18080/odds\",\"androidInsideWebview\":true}]",
                SettingsResponse.RemoteTabNavigationItem.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);
        // The drawer's footer list shows the stored remote tabs, which is one here.
        RecyclerView footer = home.sideListView.findViewById(R.id.recycler_view);
        assertEquals(1, footer.getAdapter().getItemCount());

        // The drawer is opened first, as a user would open it before tapping.
        home.drawer.openDrawer(GravityCompat.START);
        StartHost.frames(home, SECOND);
        // Opening the tab puts a BrowserFragment in the content frame, and its WebView loads the
        // tab's URL.
        home.onRemoteOptionClick(footer, 0);
        StartHost.frames(home, SECOND);
        assertTrue(content(home) instanceof BrowserFragment);
        assertEquals("http://127.0.0.1:18080/odds", shadowOf(((BrowserFragment) content(home)).webView).getLastLoadedUrl());
    }

    /** Picks the drawer's row at the position, as a tap would; the screen it shows. */
    public static Fragment pick(HomeActivity home, int position) {
        // Each action is followed by a second of frames so the drawer and the fragment change
        // settle.
        home.drawer.openDrawer(GravityCompat.START);
        StartHost.frames(home, SECOND);
        // performItemClick with a null view and the position as its id goes straight to the list's
        // item listener.
        home.sideListView.performItemClick(null, position, position);
        StartHost.frames(home, SECOND);
        return content(home);
    }

    public static Fragment content(HomeActivity home) {
        // The screen shown is whichever fragment fills content_frame.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
