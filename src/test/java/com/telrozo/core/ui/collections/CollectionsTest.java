/*
 * Uses the standard served feeds to check the collections screen end to end: the group views built
 * from the feed, the collection list opened from the header, and the video screen opened from a
 * media row. The static open helper picks the Collections drawer entry by index and is also used
 * by CollectionGroupsTest.
 */
package com.telrozo.core.ui.collections;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.data.MediaItem;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.util.SettingsManager;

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
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static nba.live.StartHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collections screen from the served collections feed: the featured group as header and
 * strip, the other groups as titled strips; a collection opens its media list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CollectionsTest {

    private static final Duration SECOND = Duration.ofSeconds(1);
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();
    private final StartHost host = new StartHost();

    @Test
    public void theCollectionsScreenShowsTheServedGroupsAndACollectionItsMedia() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CollectionsFragment screen = open(home);
        // Steps up to 100 times until the scroll view is shown, which is taken as the feed having
        // loaded; the frames after it let the strips bind.
        host.stepWhile(home, 100, () -> screen.scrollView.getVisibility() != View.VISIBLE);
        StartHost.frames(home, SECOND);

        assertEquals(View.VISIBLE, screen.scrollView.getVisibility());
        // The served feed is expected to give exactly two groups: the featured one and one titled
        // group.
        assertEquals(2, screen.container.getChildCount());
        // the featured group: its first listed collection is the header, the others (known ids
        // only, in the group's order) the strip below it
        RecyclerView headerStrip = screen.container.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(1, headerStrip.getAdapter().getItemCount());
        // The strip under the header holds one item, collection c1.
        assertEquals("c1", ((CollectionItem) item(headerStrip, 0)).getId());
        // any other group: a titled strip of its media, in the group's order
        View latest = screen.container.getChildAt(1);
        assertEquals("Latest episodes", ((TextView) latest.findViewById(R.id.text)).getText().toString());
        RecyclerView mediaStrip = latest.findViewById(R.id.recycler_view);
        assertEquals(2, mediaStrip.getAdapter().getItemCount());
        // m2 comes before m1, following the group's listed order.
        assertEquals("m2", ((MediaItem) item(mediaStrip, 0)).getId());
        assertEquals("m1", ((MediaItem) item(mediaStrip, 1)).getId());

        // Clicking the header image starts an activity whose intent carries group_type
        // collection_list. That intent is then used to build a real ContainerActivity so the
        // collection screen can be checked.
        screen.container.getChildAt(0).findViewById(R.id.img_header).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("collection_list", open.getStringExtra("group_type"));
        ContainerActivity collection = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        StartHost.frames(collection, SECOND);
        // The content fragment is found by its tag. It is expected to show the collection title,
        // its media rows and one further collection.
        CollectionListFragment list = (CollectionListFragment) collection.getSupportFragmentManager().findFragmentByTag("content_fragment");
        assertEquals("Fast Break", list.txtHeaderTitle.getText().toString());
        // containsAll allows other rows in the media list besides the two titles checked.
        assertTrue(texts(list.rvMedia).containsAll(List.of("Top plays", "Episode one")));
        assertEquals(1, list.rvCollection.getAdapter().getItemCount());

        // onItemClick is called directly for row 0, the m2 item, and must start the video activity
        // with item_id m2.
        screen.onItemClick(mediaStrip, mediaStrip.getChildAt(0), 0);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrightcoveVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("m2", video.getStringExtra("item_id"));
    }

    /** Picks Collections in the drawer. */
    public static CollectionsFragment open(HomeActivity home) {
        // Frames run first so the activity finishes setting up before HomeTest.pick selects drawer
        // entry 9.
        StartHost.frames(home, SECOND);
        return (CollectionsFragment) HomeTest.pick(home, 9);
    }

    /**
     * Reads the bound item from the adapter rather than from the row views; this needs every strip
     * adapter to be a BaseRecyclerAdapter, or the cast fails.
     */
    private static Object item(RecyclerView rv, int position) {
        return ((BaseRecyclerAdapter<?>) rv.getAdapter()).getItem(position);
    }
}
