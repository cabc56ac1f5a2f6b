/*
 * Walks the settings screen row by row with the served settings and TV guide loaded, using one
 * Home and one StartHost throughout. Each dialog pick is read back from SettingsManager or
 * SMApplicationCore and from the row's subtitle, and each link row is checked by the intent it
 * started. The about and legal pages are opened to read the URL their web view loads. Started
 * intents are taken off Robolectric's queue one by one, so every check must follow its click in
 * order.
 */
package com.telrozo.core.ui.settings;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.service.PushTopicsTest;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: with the served settings and TV guide, each row does its action: my team, home
 * screen and TV region are picked and saved, push channels subscribe, the links and mails start
 * their intents, about and legal open their pages, another app opens its store link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SettingsTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void eachRowDoesItsAction() throws Exception {
        // Marked done so Home opens without the on-boarding sheet.
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        StartHost host = new StartHost();
        host.launchActivity(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, host.next(HomeActivity.class, 150)).setup().get();
        StartHost.frames(home, SECOND);
        SettingsFragment settings = (SettingsFragment) HomeTest.pick(home, 11);
        // Steps for at most 100 rounds until the guide is loaded and the spinner has left the
        // screen.
        host.stepWhile(home, 100, () -> settings.tvGuideData == null || settings.progressView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.progressView.getVisibility());
        assertNotNull("guide loaded", settings.tvGuideData);

        // my team
        settings.settingsMyTeam.performClick();
        StartHost.frames(home, SECOND);
        TeamSelectBottomSheetDialog teams = shown(home, TeamSelectBottomSheetDialog.class);
        // Waits at most 20 seconds of frames until the first team row is bound.
        for (int i = 0; i < 20 && teams.recyclerView.findViewHolderForAdapterPosition(0) == null; i++) {
            StartHost.frames(home, SECOND);
        }
        // Calls the dialog's item handler directly with row 0's view instead of a touch.
        teams.onItemClick(teams.recyclerView, teams.recyclerView.findViewHolderForAdapterPosition(0).itemView, 0);
        StartHost.frames(home, SECOND);
        assertEquals("1", SMApplicationCore.getMyTeamId());
        // The row's subtitle shows the team's two-line name.
        assertEquals(SMApplicationCore.getInstance().getTeamById("1").getTwoLineName(), text2(settings.settingsMyTeam));

        // home screen
        settings.settingsHomeScreen.performClick();
        StartHost.frames(home, SECOND);
        // Row 1 of the home screen list is the fixture screen.
        pick(home, shown(home, HomeScreenDialogFragment.class), 1);
        assertEquals("fixture", SettingsManager.getHomeActivityId(home));
        assertEquals(home.getString(R.string.screen_type_fixture), text2(settings.settingsHomeScreen));

        // TV region
        settings.settingsTVRegion.performClick();
        StartHost.frames(home, SECOND);
        TVRegionDialogFragment regions = shown(home, TVRegionDialogFragment.class);
        // The region order is not fixed by the test, so Victoria is found at index 0 or else taken
        // to be at 1; the asserts below catch any other order.
        int vic = regions.regions.get(0).getName().equals("Victoria") ? 0 : 1;
        pick(home, regions, vic);
        assertEquals("Victoria", SMApplicationCore.getTVRegionName());
        assertEquals("Victoria", text2(settings.settingsTVRegion));

        // push channels
        settings.settingsPushNotifications.performClick();
        Intent pushIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(PushNotificationsActivity.class.getName(), pushIntent.getComponent().getClassName());
        PushNotificationsActivity push = Robolectric.buildActivity(PushNotificationsActivity.class, pushIntent).setup().get();
        // The breaking switch is child 1 and the team channel child 2 of the container.
        SwitchCompat breaking = (SwitchCompat) push.channelsContainer.getChildAt(1);
        assertEquals("Breaking news", breaking.getText().toString());
        assertEquals("Harbour City Hawks news", ((TextView) push.channelsContainer.getChildAt(2)).getText().toString());
        breaking.setChecked(true);
        ((SwitchCompat) push.channelsContainer.getChildAt(2)).setChecked(true);
        // Checking a switch saves the subscription at once; no OK button is pressed here.
        assertEquals(Arrays.asList("breaking", "news-1"), SettingsManager.getChannelSubscriptions(push));
        PushTopicsTest.awaitQueued(host, "S!breaking", "S!news-1");

        // FAQ, review, share, feedback
        assertEquals(View.VISIBLE, settings.settingsFaq.getVisibility());
        settings.settingsFaq.performClick();
        // The FAQ link comes from the served settings, on the local feed server.
        assertEquals("http://127.0.0.1:18080/faq", shadowOf(home).getNextStartedActivity().getDataString());
        // The store link is built for this app's package, and review and share both use it.
        String store = home.getString(R.string.play_store_url, "nba.live");
        settings.settingsReview.performClick();
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());
        settings.settingsShare.performClick();
        // Share goes through a chooser, so the text is read from the intent it wraps.
        assertEquals(store, chosen(home).getStringExtra(Intent.EXTRA_TEXT));
        settings.settingsFeedback.performClick();
        assertArrayEquals(new String[]{home.getString(R.string.support_email)}, chosen(home).getStringArrayExtra(Intent.EXTRA_EMAIL));

        // about and legal
        settings.settingsAbout.performClick();
        assertEquals(home.getString(R.string.about_us_url), page(home));
        settings.settingsPolicy.performClick();
        assertEquals(home.getString(R.string.privacy_policy_url), page(home));
        settings.settingsTerms.performClick();
        assertEquals(home.getString(R.string.terms_url), page(home));

        // other apps
        assertEquals(1, settings.recyclerViewApps.getAdapter().getItemCount());
        // A real touch, so the row's own click handling starts the served link.
        tap(home, settings.recyclerViewApps, 0);
        assertEquals("http://127.0.0.1:18080/other-app", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Returns the first fragment of the type in Home's fragment manager, where the settings
     * dialogs are found; fails if none is there.
     */
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("not shown: " + type.getName());
    }

    /** Picks an item of a dialog's single-choice list. */
    private static void pick(HomeActivity home, androidx.fragment.app.DialogFragment dialog, int position) {
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        // A null view is allowed; position doubles as the item id, and the list's click listener
        // receives both.
        list.performItemClick(null, position, position);
        // Frames let the dialog's choice be saved and the dialog close before the caller reads the
        // result.
        StartHost.frames(home, SECOND);
    }

    private static String text2(View row) {
        // text2 is the row's second line, where the chosen value is shown.
        return ((TextView) row.findViewById(R.id.text2)).getText().toString();
    }

    /** The intent offered by the chooser the screen started. */
    private static Intent chosen(HomeActivity home) {
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent sits in EXTRA_INTENT, so reading it back gives the intent the user
        // would be offered.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the about screen the row started; returns the page its web view loads. */
    private static String page(HomeActivity home) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsAboutUsActivity.class.getName(), started.getComponent().getClassName());
        // The about screen is built for real so its web view loads the page it was given.
        SettingsAboutUsActivity about = Robolectric.buildActivity(SettingsAboutUsActivity.class, started).setup().get();
        return shadowOf(about.webView).getLastLoadedUrl();
    }

    /** A finger's tap on a row of a list, once its rows are laid out. */
    private static void tap(HomeActivity home, RecyclerView list, int position) {
        for (int i = 0; i < 20 && list.getChildAt(position) == null; i++) {
            StartHost.frames(home, SECOND);
        }
        View row = list.getChildAt(position);
        // Fails with the position rather than a NullPointerException when the row never appears
        // after 20 seconds of frames.
        assertTrue("row " + position + " laid out", row != null);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after the down at the row's centre, so the list reads a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartHost.frames(home, SECOND);
    }
}
