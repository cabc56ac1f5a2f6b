/*
 * Robolectric tests drive Home's news screen against feeds answered and recorded by the
 * TestFeeds.Served rule's MockWebServer. Each Home test marks the first run done, builds Home,
 * then calls settle, which alternates StartHost.step with 100 ms of frames so the app's requested
 * work and its UI updates can finish before the assertions read list texts. Tabs are reached
 * through the pager adapter's instantiateItem, tag taps through findText and the intent
 * Robolectric records, and sent requests through paths.
 */
package com.telrozo.core.ui.news;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.telrozo.core.ui.HomeTest.content;
import static nba.live.StartHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news screen of Home: its tabs list the served feeds, a pull reloads, search and a tag's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", application = HostApplication.class)
public class NewsTabsTest {

    /**
     * One second of frames, given to the filtered list activity after it is built so its list can
     * fill.
     */
    private static final Duration SECOND = Duration.ofSeconds(1);

    /**
     * The rule's server answers the app's feed requests and records them; the tests read
     * feeds.server for request counts and paths.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void theLatestTabListsTheServedHeadlinesAndAPullReloadsThemAndTheSportsTabItsNewsAndAds() throws Exception {
        // Set before buildActivity so the setting is already stored when Home's setup runs.
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        // a row of the sports tab from an earlier sync
        ContentValues old = new ContentValues();
        old.put("id", "old-sports");
        // Type 7 is the value the final query filters on; the row is stored before Home's first
        // sync so that its absence afterwards shows the sync replaced the tab's rows.
        old.put("type", 7);
        RuntimeEnvironment.getApplication().getContentResolver().insert(NewsItem.Db.CONTENT_URI, old);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost host = new StartHost();
        // Twenty rounds of host.step plus 100 ms of frames each, about two seconds of frame time.
        settle(host, home);
        NewsPagerFragment news = (NewsPagerFragment) content(home);
        // instantiateItem returns the fragment the adapter holds for position 0, so the test reads
        // the same list Home shows.
        NewsFragment latest = (NewsFragment) news.adapter.instantiateItem(news.pager, 0);
        assertTrue(texts(latest.recyclerView).toString(), texts(latest.recyclerView).containsAll(List.of("Top stories", "Round one wrap", "Injury update")));

        // The spinner is switched on by hand because onRefresh is called directly rather than
        // through a pull gesture; without this the assertFalse below could pass without the sync
        // ever stopping anything.
        latest.swipeLayout.setRefreshing(true);
        latest.onRefresh();
        settle(host, home);
        assertFalse("the finished sync stops the spinner", latest.swipeLayout.isRefreshing());
        // At least the first load and the reload; other feeds may be fetched too, so no exact
        // count is asserted.
        assertTrue(feeds.server.getRequestCount() >= 2);

        news.pager.setCurrentItem(3);
        settle(host, home);
        NewsFragment sports = (NewsFragment) news.adapter.instantiateItem(news.pager, 3);
        // the Sports tab: its news around a native, a mixed and a small Facebook native ad item
        assertTrue(texts(sports.recyclerView).containsAll(List.of("Sports today", "Rowing trials", "Cycling tour")));
        // the sync replaced the tab's stored rows
        try (Cursor stored = RuntimeEnvironment.getApplication().getContentResolver().query(NewsItem.Db.CONTENT_URI,
                null, "type=? AND id=?", new String[]{"7", "old-sports"}, null)) {
            // No row left with both type 7 and the old id.
            assertEquals(0, stored.getCount());
        }
    }

    @Test
    public void aTagOfTheVideoTabOpensItsFilteredList() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost host = new StartHost();
        // The bottom bar's video item swaps Home's content to NewsVideoFragment.
        home.bottomView.findViewById(R.id.action_video).performClick();
        settle(host, home);
        assertTrue(content(home) instanceof NewsVideoFragment);
        // The video screen nests its list as a NewsFragment in its own child fragment manager.
        NewsFragment videos = (NewsFragment) content(home).getChildFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> shown = texts(videos.recyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("Videos", "Highlights", "Buzzer beater")));

        // findText returns the first TextView reading "Highlights" in depth-first order; a null
        // here would fail with a NullPointerException.
        findText(videos.recyclerView, "Highlights").performClick();
        // Robolectric records the started intent instead of launching, so the test builds the
        // activity from that intent.
        Intent filtered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsFilteredListActivity.class.getName(), filtered.getComponent().getClassName());
        NewsFilteredListActivity list = Robolectric.buildActivity(NewsFilteredListActivity.class, filtered).setup().get();
        StartHost.frames(list, SECOND);
        assertEquals("Highlights", list.getSupportActionBar().getTitle());
        assertTrue(texts(list.findViewById(R.id.recyclerView)).containsAll(List.of("Buzzer beater", "Top ten dunks")));
    }

    @Test
    public void aSearchListsTheServedResults() throws Exception {
        // No first-run setting is needed here, because the search activity is built directly.
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        NewsSearchFragment fragment = (NewsSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // the text cut below two characters while its search is out: the results do not refill the list
        fragment.searchView.setQuery("final", false);
        // The query drops to one character before the "final" response can arrive.
        fragment.searchView.setQuery("f", false);
        // Real sleeps give the network threads about two seconds to answer the earlier query; an
        // empty list afterwards shows the late results were discarded.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            StartHost.frames(search, Duration.ofMillis(100));
        }
        assertEquals(List.of(), texts(fragment.rvSearch));

        fragment.searchView.setQuery("final", false);
        // Polls at most 30 times, stopping as soon as the results list has an adapter.
        for (int i = 0; i < 30 && fragment.rvSearch.getAdapter() == null; i++) {
            Thread.sleep(100);
            StartHost.frames(search, Duration.ofMillis(100));
        }
        StartHost.frames(search, SECOND);
        assertTrue(texts(fragment.rvSearch).containsAll(List.of("Final preview", "Final tickets")));
        // The path carries the query, so it shows the request was made for "final".
        assertTrue(paths(feeds.server).contains("/feeds/m/au/news-search/1/default/?q=final"));
    }

    /**
     * Takes as many requests as the server has counted, waiting up to one second for each and
     * skipping any null. takeRequest removes each request, so a second call only sees requests
     * made since the first.
     */
    static List<String> paths(MockWebServer server) throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (int i = server.getRequestCount(); i > 0; i--) {
            RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
            if (request != null) {
                paths.add(request.getPath());
            }
        }
        return paths;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none does; contentEquals compares characters, so styled text still matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A fixed 20 rounds and not a wait on a condition, so slow work may still be running when it
     * returns.
     */
    static void settle(StartHost host, HomeActivity home) throws Exception {
        for (int i = 0; i < 20; i++) {
            host.step();
            StartHost.frames(home, Duration.ofMillis(100));
        }
    }
}
