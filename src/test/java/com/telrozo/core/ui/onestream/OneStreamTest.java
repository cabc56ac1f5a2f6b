/*
 * Robolectric tests carry One-Stream from Home's empty tab through OneStreamConfigureActivity and
 * OneStreamPlayersActivity and back, against the served feeds. Robolectric records each started
 * intent, and next rebuilds the activity from it. The first test pauses and resumes the
 * controllers by hand to mirror the back stack: Home pauses when configure opens, configure pauses
 * for the picker, then each resumes in turn. settle runs the shared StartHost and frames between
 * steps, while row and request find a listed row and a recorded request.
 */
package com.telrozo.core.ui.onestream;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.ui.news.NewsPagerFragment;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.RecordedRequest;

import static com.telrozo.core.ui.HomeTest.content;
import static nba.live.StartHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-Stream: from the news screen's prompt the user picks sources, and the tab lists the feed posted for them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", application = HostApplication.class)
public class OneStreamTest {

    /**
     * The served feeds; request reads feeds.server to check what the app posted.
     */
    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    /**
     * JUnit creates a new test instance for each method, so each test gets its own StartHost,
     * which every settle call steps.
     */
    private final StartHost host = new StartHost();

    @Test
    public void oneStreamWithChosenSourcesShowsThePostedFeed() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        // The controller is kept so Home can be paused while the other screens are in front and
        // resumed at the end.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        settle(home);
        NewsPagerFragment news = (NewsPagerFragment) content(home);
        // Position 6 is the One-Stream tab; false moves without smooth scrolling.
        news.pager.setCurrentItem(6, false);
        NewsFragment stream = (NewsFragment) news.adapter.instantiateItem(news.pager, 6);
        // With no sources chosen yet, the tab shows its prompt.
        assertEquals(View.VISIBLE, stream.emptyOneStreamView.getVisibility());

        // Tapped at once: the prompt's pictures restart themselves in onAnimationEnd until Home
        // pauses, and under Robolectric that loop keeps a frame from ending.
        stream.getView().findViewById(R.id.txt_follow_players).performClick();
        homeController.pause();
        // Builds the configure screen from the intent the prompt's click started.
        ActivityController<OneStreamConfigureActivity> configureController = next(OneStreamConfigureActivity.class);
        OneStreamConfigureActivity configure = configureController.get();
        settle(configure);   // the One-Stream feed's sources are stored
        // The add button starts the picker; configure is then paused as if it were behind it.
        configure.findViewById(R.id.fab_add).performClick();
        configureController.pause();

        OneStreamPlayersActivity players = next(OneStreamPlayersActivity.class).get();
        RecyclerView list = players.findViewById(R.id.recycler_view);
        settle(players);
        // Each row shows a name and, when it has one, a team line, so three rows give six texts in
        // served order.
        assertEquals(List.of("Alex Moore", "Riverside Rangers", "Hawks Radio", "Harbour City Hawks",
                "Sam Carter", "Harbour City Hawks"), texts(list));
        // Ticks Alex Moore before the search and the source change, so the test can check the tick
        // survives both.
        row(list, "Alex Moore").performClick();
        // the sources change while the user searches: the search and the check stay
        OneStreamPlayersFragment picker = (OneStreamPlayersFragment) players.getSupportFragmentManager().findFragmentByTag("content_fragment");
        ((SearchView) picker.toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("Alex", false);
        // A source the list has not shown yet, so the refreshed list must pick it up.
        OneStreamSource added = new OneStreamSource();
        added.setId(9);
        added.setTitle("Alex Young");
        // The insert runs on its own thread and is joined before settling, so the row is stored
        // before the list is read.
        Thread sync = new Thread(() -> SMApplicationCore.getInstance().getDatabase().getOneStreamSourceDao().insertSources(List.of(added)));
        sync.start();
        sync.join();
        settle(players);
        // The "Alex" search drops Hawks Radio and Sam Carter and now includes the inserted Alex
        // Young, who has no team line.
        assertEquals(List.of("Alex Moore", "Riverside Rangers", "Alex Young"), texts(list));
        assertTrue(((CheckBox) row(list, "Alex Moore").findViewById(R.id.check_box)).isChecked());
        players.findViewById(R.id.btn_done).performClick();
        // Done finishes the picker, so control returns to configure.
        assertTrue(players.isFinishing());

        configureController.resume();
        settle(configure);
        // The chosen source now shows with its Unfollow action.
        assertEquals(List.of("Alex Moore", "Riverside Rangers", "Unfollow"), texts(configure.findViewById(R.id.recycler_view)));
        configure.finish();
        // Configure is torn down completely before Home resumes.
        configureController.pause().stop().destroy();

        homeController.resume();
        settle(home);
        // Once sources are stored, the prompt hides and the feed list is shown.
        assertEquals(View.GONE, stream.emptyOneStreamView.getVisibility());
        assertTrue(texts(stream.recyclerView).toString(), texts(stream.recyclerView).contains("Coach on the comeback"));
        RecordedRequest post = request("/feeds/m/au/onestream-dynamic/1/view.php");
        assertEquals("POST", post.getMethod());
        // The form body is URL-decoded and compared as one exact string, so key order and spacing
        // must match.
        assertEquals("data={\"2\":[\"201\"]}", URLDecoder.decode(post.getBody().readUtf8(), StandardCharsets.UTF_8));
    }

    @Test
    public void followingATeamChoosesItsSourcesAndUnfollowDropsOne() throws Exception {
        // The MyTeam extra is set to "1" as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneStreamConfigureActivity.class).putExtra("MyTeam", "1");
        OneStreamConfigureActivity configure = Robolectric.buildActivity(OneStreamConfigureActivity.class, intent).setup().get();
        settle(configure);
        RecyclerView list = configure.findViewById(R.id.recycler_view);
        // Set equality compares contents only, so an ArraySet can be compared with whatever set
        // the settings return.
        assertEquals(new ArraySet<>(List.of("101", "31")), SettingsManager.getOneStreamSourceSet(configure));
        assertEquals(List.of("Hawks Radio", "Harbour City Hawks", "Unfollow", "Sam Carter", "Harbour City Hawks", "Unfollow"), texts(list));

        // Unfollow on Hawks Radio leaves only 101 stored, and that row's three texts leave the
        // list.
        row(list, "Hawks Radio").findViewById(R.id.txt_unfollow).performClick();
        settle(configure);
        assertEquals(Set.of("101"), SettingsManager.getOneStreamSourceSet(configure));
        assertEquals(List.of("Sam Carter", "Harbour City Hawks", "Unfollow"), texts(list));
    }

    /** The activity of the given class that the app asked for last, built and resumed. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two calls never
        // return the same intent; the class check fails early if another screen was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the services the app asked for and lets frames pass, for a bounded time. */
    private void settle(Activity activity) throws Exception {
        // Twenty rounds of 100 ms frames, about two seconds of frame time, each after one host
        // step.
        for (int i = 0; i < 20; i++) {
            host.step();
            StartHost.frames(activity, Duration.ofMillis(100));
        }
    }

    /**
     * Checks only the RecyclerView's attached children, so a row scrolled out of view is reported
     * as not listed.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /**
     * Takes requests up to the recorded count without a timeout and returns the first with an
     * exact path match; the requests it consumes are gone, and the error lists the paths seen
     * before it.
     */
    private RecordedRequest request(String path) throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (int i = feeds.server.getRequestCount(); i > 0; i--) {
            RecordedRequest request = feeds.server.takeRequest();
            if (path.equals(request.getPath())) {
                return request;
            }
            paths.add(request.getPath());
        }
        throw new AssertionError(path + " not requested: " + paths);
    }
}
