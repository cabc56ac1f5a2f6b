/*
 * Checks SideNavigationConfig against the HostApplication resources: the drawer options built from
 * the configured key array, a key that has no screen, and the remote tabs stored through
 * SettingsManager. The static options cache is cleared before each test, so every test builds its
 * options from the current context and settings rather than reusing an array left by another test.
 */
package com.telrozo.core.ui;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.ladder.LadderPagerFragment;
import com.telrozo.core.ui.news.NewsPagerFragment;
import com.telrozo.core.util.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nba.live.HostApplication;
import nba.live.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The drawer's entries: configured keys, keys without a screen, and the remote tabs of the settings feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SideNavigationConfigTest {

    private Context context;

    @Before
    public void forgetCachedOptions() {
        context = RuntimeEnvironment.getApplication();
        // Resetting the static field makes getOptions build from scratch in this test.
        SideNavigationConfig.options = null;
    }

    @Test
    public void configuredKeysGiveTheirScreensInOrder() {
        SideNavigationConfig.Option[] options = SideNavigationConfig.getOptions(context);
        // There must be one option per configured key, and the checks at index 0 and 2 show that
        // the array's order is kept.
        assertEquals(context.getResources().getStringArray(R.array.drawer_config_array).length, options.length);
        assertEquals(NewsPagerFragment.class.getName(), options[0].getFragmentName());
        assertEquals(LadderPagerFragment.class.getName(), options[2].getFragmentName());
        assertEquals(R.string.ladder, options[2].getTitle());
        // the module knows the dashboard key but gives it no screen
        assertNull(SideNavigationConfig.createOption(context, R.string.drawer_dashboard));
    }

    @Test
    public void remoteTabsOpenInTheBrowserUnlessTheirRegionIsHidden() throws Exception {
        // Before any remote tab items are stored, the result is null rather than an empty array.
        assertNull(SideNavigationConfig.getRemoteOptions(context));
        SettingsManager.setRemoteTabNavigationItems(context, LoganSquare.parseList(
                "[{\"title\":\"Odds\",\"url\":\"http://127.0.0.1/odds\",\"androidURL\":\"http://127.0.0.1/odds-android\"},"
                        + "{\"title\":\"Shop\",\"url\":\"http://127.0.0.1/shop\",\"restrictions\":{\"type\":\"allow\",\"regions\":[\"AU\"],\"displayIfRegionUnknown\":false}}]",
                SettingsResponse.RemoteTabNavigationItem.class));

        // Two tabs are stored but one is expected back: the second has an allow restriction for a
        // single region with displayIfRegionUnknown false, and it is dropped.
        SideNavigationConfig.Option[] remote = SideNavigationConfig.getRemoteOptions(context);
        assertEquals(1, remote.length);
        assertEquals("Odds", remote[0].getTitleString());
        // When both are given, the Android-specific URL is used instead of the plain one, and the
        // tab opens in BrowserFragment.
        assertEquals("http://127.0.0.1/odds-android", remote[0].getUrl());
        assertEquals(BrowserFragment.class.getName(), remote[0].getFragmentName());
    }
}
