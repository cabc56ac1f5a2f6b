/*
 * Serves a hand-written collections feed with four groups and checks how the collections screen
 * renders each one: a featured header, a strip of collections, a media strip that starts with an
 * article, and a group of unknown media. The GROUPS JSON holds the collections and media that the
 * groups refer to by id. The dispatcher returns it for the collections path and leaves every other
 * request to TestFeeds.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.ui.HomeActivity;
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
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How the collections screen lays out the feed's groups: a featured group's first collection is
 * its header, and any other group is a titled strip of its collections, else of its media, whose
 * first item's type decides the play buttons of the whole strip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CollectionGroupsTest {

    private static final Duration SECOND = Duration.ofSeconds(1);
    /**
     * Group order matters, because the assertions index container children 0 to 3 in this order.
     * The last group lists m9, which has no media entry, so that group resolves to no items.
     */
    private static final String GROUPS = "{\"v\":1,\"c\":{"
            + "\"collections\":[{\"collectionID\":\"c1\",\"title\":\"Court Talk\"},{\"collectionID\":\"c2\",\"title\":\"Fast Break\"},"
            + "{\"collectionID\":\"c3\",\"title\":\"Overtime\"}],"
            + "\"media\":[{\"mediaID\":\"m1\",\"type\":\"audio\",\"title\":\"Episode one\",\"length\":1800},"
            + "{\"mediaID\":\"m3\",\"type\":\"article\",\"title\":\"Match report\",\"length\":0}],"
            + "\"featured\":[{\"groupType\":\"featured\",\"title\":\"Featured\",\"collectionIDs\":[\"c3\"]},"
            + "{\"groupType\":\"shows\",\"title\":\"Shows\",\"collectionIDs\":[\"c2\",\"c1\"],\"mediaIDs\":[\"m1\"]},"
            + "{\"groupType\":\"reading\",\"title\":\"Reading\",\"mediaIDs\":[\"m3\",\"m1\"]},"
            + "{\"groupType\":\"latest\",\"title\":\"Coming soon\",\"mediaIDs\":[\"m9\"]}]}}";
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();
    private final StartHost host = new StartHost();

    @Test
    public void eachGroupIsAHeaderOrAStripByItsTypeAndItems() throws Exception {
        feeds.server.setDispatcher(new TestFeeds() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path under collections version 1 gets GROUPS, whatever the rest of the path
                // is.
                return request.getPath().startsWith("/feeds/m/au/collections/1/")
                        ? new MockResponse().setBody(GROUPS) : super.dispatch(request);
            }
        });
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CollectionsFragment screen = CollectionsTest.open(home);
        // Steps the host until all four group views are added, at most 50 steps; the frames after
        // this let the strips lay out their rows before they are counted.
        for (int step = 0; step < 50 && screen.container.getChildCount() < 4; step++) {
            host.step();
        }
        StartHost.frames(home, SECOND);
        assertEquals(4, screen.container.getChildCount());

        // the featured group's only collection is the header; no strip is left below it
        assertNull(strip(screen, 0).getAdapter());
        // collections take the strip over the group's media, with their titles
        RecyclerView shows = strip(screen, 1);
        assertEquals("Shows", title(screen, 1));
        assertTrue(shows.getAdapter() instanceof CollectionsRecyclerAdapter);
        // The strip follows the group's collectionIDs order, c2 then c1, not the feed's order, and
        // the group's m1 is not listed because its collections are used instead of its media.
        assertEquals(Arrays.asList("Fast Break", "Court Talk"), StartHost.texts(shows));
        // an article first: no play button on the strip, not even on the episode after it
        RecyclerView reading = strip(screen, 2);
        // Both listed media resolve, so there are two rows, and the article comes first.
        assertEquals(2, reading.getChildCount());
        for (int i = 0; i < reading.getChildCount(); i++) {
            assertEquals(View.GONE, reading.getChildAt(i).findViewById(R.id.btn_play).getVisibility());
        }
        // a group of unknown media keeps its title over an empty strip
        assertEquals("Coming soon", title(screen, 3));
        // With m9 unknown the group has nothing to list, so no adapter is set even though its
        // title is filled.
        assertNull(strip(screen, 3).getAdapter());
    }

    /**
     * Finds the group view by its index in the container, then the strip by the shared
     * recycler_view id; the featured header group has this view as well, only without an adapter.
     */
    private static RecyclerView strip(CollectionsFragment screen, int group) {
        return screen.container.getChildAt(group).findViewById(R.id.recycler_view);
    }

    private static String title(CollectionsFragment screen, int group) {
        return ((TextView) screen.container.getChildAt(group).findViewById(R.id.text)).getText().toString();
    }

}
