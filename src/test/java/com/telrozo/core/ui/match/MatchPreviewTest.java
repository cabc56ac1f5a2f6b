/*
 * Opens MatchPreviewActivity for a scheduled match and checks its first page. That covers the
 * preview text, the news list before and after "see all", and the TV section before and after a
 * region is picked. The TV guide sync service is started first, and the host is stepped until
 * SMApplicationCore holds a guide, so the guide exists before the page opens. MatchLiveTest's
 * open, page and texts helpers do the opening and the reading.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.service.TVGuideSyncService;
import com.telrozo.core.ui.settings.TVRegionDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The match preview: the served prematch document fills the preview page, its news and its TV times. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", application = HostApplication.class)
public class MatchPreviewTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void aPreviewShowsItsInfoNewsAndTvTimesFromTheServedDocuments() throws Exception {
        // the guide the quick scores sync brings in at the start
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), TVGuideSyncService.class));
        StartHost host = new StartHost();
        // At most 100 steps; the loop ends early as soon as getTvGuide is non-null.
        for (int step = 0; step < 100 && SMApplicationCore.getInstance().getTvGuide() == null; step++) {
            host.step();
        }

        // Id "11" with state "s" selects the match whose prematch document is served.
        MatchPreviewActivity activity = MatchLiveTest.open(MatchPreviewActivity.class, "11", "s");
        View page = MatchLiveTest.page(activity, 0).getView();
        List<String> preview = MatchLiveTest.texts(page);
        assertTrue(preview.toString(), preview.contains("The Hawks host the Rangers"));
        assertTrue(preview.toString(), preview.contains("Fine, 24 degrees"));

        // news: the first item, then all of them after "see all"
        RecyclerView news = page.findViewById(R.id.recycler_view);
        // One news item shows before the click; more_recap then reveals the rest, two in all.
        assertEquals(1, news.getAdapter().getItemCount());
        assertTrue(preview.toString(), preview.contains("Hawks name an unchanged side"));
        page.findViewById(R.id.more_recap).performClick();
        StartHost.frames(activity, SECOND);
        assertEquals(2, news.getAdapter().getItemCount());

        // TV: no region yet; the picked region lists the match's channels
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
        page.findViewById(R.id.btn_select_region).performClick();
        StartHost.frames(activity, SECOND);
        // The region picker is found among the activity's fragments by type; the last match wins.
        TVRegionDialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TVRegionDialogFragment) {
                dialog = (TVRegionDialogFragment) fragment;
            }
        }
        ListView regions = ((AlertDialog) dialog.getDialog()).getListView();
        // The expected region label is looked up at position 0, and position 1 is used otherwise.
        int nsw = regions.getItemAtPosition(0).toString().equals("New South Wales") ? 0 : 1;
        // performItemClick with a null view acts as a tap on that list position.
        regions.performItemClick(null, nsw, nsw);
        StartHost.frames(activity, SECOND);
        TableLayout channels = page.findViewById(R.id.tbl_channels);
        // Two rows in the channels table, and the empty note gone, once a region is chosen.
        assertEquals(2, channels.getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(MatchLiveTest.texts(channels).contains("Live"));
    }
}
