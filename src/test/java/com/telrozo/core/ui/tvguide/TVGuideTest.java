/*
 * Checks the TV guide against feeds from a MockWebServer that TestFeeds starts before each test
 * and that is shut down after it. The test opens the home screen, picks screen 7 and steps until
 * the guide is loaded. It then selects regions through the region dialog with pickRegion, and
 * reads each channel-type page's list with list and delay. The region is picked twice, and the
 * second pick must change the counts, which shows the list reloads.
 */
package com.telrozo.core.ui.tvguide;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.settings.TVRegionDialogFragment;
import com.telrozo.core.util.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The TV guide: the quick scores sync brings in the served guide, a region is picked and its
 * matches are listed per channel type; another region reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TVGuideTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    /**
     * Created in startServer and shut down in stopServer, one per test.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = TestFeeds.start();
        // Picasso's own provider, which gives Picasso.get() its context, is not in the manifest yet.
        try {
            // Picasso throws IllegalStateException when a singleton is already set. Catching it
            // keeps a test that runs later in the same process from failing here.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // a test before this one set it
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void theServedGuideIsListedForThePickedRegion() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        StartHost host = new StartHost();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);
        TVGuidePagerFragment guide = (TVGuidePagerFragment) HomeTest.pick(home, 7);
        // Up to 100 steps until the guide is loaded.
        host.stepWhile(home, 100, () -> guide.getTvGuide() == null);
        assertNotNull("guide loaded", guide.getTvGuide());
        // Until a region is picked, only the empty view of the guide is shown.
        assertEquals(View.VISIBLE, guide.getView().findViewById(R.id.empty_tv_guide).getVisibility());

        pickRegion(home, guide, "New South Wales");
        // The dialog's label "New South Wales" is stored as the region code "nsw".
        assertEquals("nsw", SettingsManager.getTVRegion(home));
        assertEquals(View.VISIBLE, guide.getView().findViewById(R.id.tv_guide_tabs).getVisibility());
        // For this region the "all" page has two entries and "freetoair" has one. Victoria below
        // gives one and zero, so stale rows would fail these counts.
        assertEquals(2, list(guide, "all").getAdapter().getCount());
        assertEquals(1, list(guide, "freetoair").getAdapter().getCount());
        assertEquals("Live", delay(list(guide, "all")));

        pickRegion(home, guide, "Victoria");
        assertEquals("Victoria", SMApplicationCore.getTVRegionName());
        assertEquals(1, list(guide, "all").getAdapter().getCount());
        assertEquals(0, list(guide, "paytv").getAdapter().getCount());
        assertEquals("Delayed", delay(list(guide, "all")));
    }

    private static void pickRegion(HomeActivity home, TVGuidePagerFragment guide, String name) {
        // Opens the region dialog and finds it by its "dialog2" tag. It then scans the dialog's
        // list for the label and clicks it, giving a second of frames after opening and after
        // clicking.
        guide.startTVRegionSelection();
        StartHost.frames(home, SECOND);
        TVRegionDialogFragment dialog = (TVRegionDialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog2");
        ListView regions = ((AlertDialog) dialog.getDialog()).getListView();
        int position = 0;
        // This loop has no bound, so callers must pass a label that is in the list.
        while (!name.equals(regions.getItemAtPosition(position).toString())) {
            position++;
        }
        // A null view is enough here, and the position also serves as the row id.
        regions.performItemClick(null, position, position);
        StartHost.frames(home, SECOND);
    }

    /** The list of the pager's page for a channel type. */
    private static ListView list(TVGuidePagerFragment guide, String channelType) {
        // Goes through the pager's child fragments, because each channel type has its own
        // TVGuideFragment page. An AssertionError names the type when no page has been created for
        // it.
        for (Fragment page : guide.getChildFragmentManager().getFragments()) {
            if (page instanceof TVGuideFragment && channelType.equals(((TVGuideFragment) page).channelType)) {
                // getWrappedList gives the plain ListView inside the sticky list, whose adapter
                // holds the rows.
                return ((TVGuideFragment) page).stickyList.getWrappedList();
            }
        }
        throw new AssertionError("no page " + channelType);
    }

    /** The delay text of the first channel row of the first match. */
    private static String delay(ListView list) {
        // Passing a null convertView makes the adapter inflate a fresh row for position 0.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.delay)).getText().toString();
    }
}
