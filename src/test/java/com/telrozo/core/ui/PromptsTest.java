/*
 * Checks the two prompts that can appear over Home. The review prompt is shown when the stored run
 * count reaches eight, takes its texts from Remote Config and sends its button to the store page.
 * The settings prompt is added to the served settings feed through a wrapping dispatcher. The test
 * starts the splash, waits for the prompts to load and builds Home from the intent the splash
 * started. It pages through the prompt to its end and checks that a second Home shows no prompt.
 * shown() finds a fragment by type and fails the test when none is present.
 */
package com.telrozo.core.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.onboard.PromptBottomSheet;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Prompts over Home: the review prompt on the eighth counted run, with its texts from Remote
 * Config, and a "What's new" prompt of the served settings, paged through to its end and not
 * shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PromptsTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void theEighthRunShowsTheReviewPromptWhichOpensTheStore() {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        // The run count is raised before Home is built, so this Home counts as the eighth run.
        SettingsManager.incrementReviewRunCount(RuntimeEnvironment.getApplication(), 8);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartHost.frames(home, SECOND);

        ReviewBottomSheet review = shown(home, ReviewBottomSheet.class);
        View sheet = review.getDialog().findViewById(R.id.txt_welcome_heading).getRootView();
        assertEquals("Enjoying the app?", text(sheet, R.id.txt_welcome_heading));
        assertEquals("Tell us what you think in a review.", text(sheet, R.id.txt_welcome_subheading));
        assertEquals("Not now", review.btnClose.getText().toString());
        // Showing the prompt resets the stored run count to 0, so the count starts again.
        assertEquals(0, SettingsManager.getReviewRunCount(home));

        review.btnGo.performClick();
        // The store link is the play_store_url string formatted with "nba.live".
        assertEquals(home.getString(R.string.play_store_url, "nba.live"), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPromptOfTheSettingsIsPagedThroughOnce() throws Exception {
        String settings;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("feeds/m/au/settings/2/default.json")) {
            // The served settings fixture is reused, with its empty prompts array replaced by an
            // Android prompt of id 7 with two pages. If the fixture text did not contain exactly
            // "\"prompts\":[]", replace would change nothing, and shown() would later fail.
            settings = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"prompts\":[]",
                    "\"prompts\":{\"android\":[{\"promptID\":7,\"pages\":["
                            + "{\"title\":\"Live scores\",\"subtitle\":\"Every match, live.\",\"nextButtonTitle\":\"Next\",\"backButtonTitle\":\"Later\"},"
                            + "{\"title\":\"My team\",\"nextButtonTitle\":\"Done\",\"backButtonTitle\":\"Back\"}]}]}");
        }
        // Only settings requests get the altered body. All other paths still go to the regular
        // test feeds through super.
        feeds.server.setDispatcher(new TestFeeds() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/feeds/m/au/settings/2/")) {
                    return new MockResponse().setBody(settings);
                }
                return super.dispatch(request);
            }
        });
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        StartHost host = new StartHost();
        // The splash is launched so that the app's real startup loads the settings that carry the
        // prompt.
        host.launchActivity(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent homeIntent = host.next(HomeActivity.class, 150);
        // the prompts come with the banners' load task that the splash starts beside its finish
        for (int step = 0; step < 100 && SMApplicationCore.getInstance().getPrompts() == null; step++) {
            host.step();
        }
        // Home is built from the intent the splash started, as the app would open it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        StartHost.frames(home, SECOND);

        PromptBottomSheet prompt = shown(home, PromptBottomSheet.class);
        assertEquals("Live scores", prompt.txtTitle.getText().toString());
        // Each page gives its own button labels, so the first page's back button reads "Later".
        assertEquals("Later", prompt.btnBack.getText().toString());
        prompt.btnNext.performClick();
        assertEquals("My team", prompt.txtTitle.getText().toString());
        // Next on the last page ends the prompt, which records id 7 as finished and closes the
        // sheet.
        prompt.btnNext.performClick();
        StartHost.frames(home, SECOND);
        assertEquals(Collections.singleton("7"), SettingsManager.getFinishedPrompt(home));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PromptBottomSheet));

        // A second Home built from the same intent finds prompt 7 among the finished prompts and
        // shows none.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        StartHost.frames(again, SECOND);
        assertNull(again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PromptBottomSheet).findFirst().orElse(null));
    }

    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        // The first fragment of the type wins.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("not shown: " + type.getName());
    }

    private static String text(View root, int id) {
        // The view with this id is assumed to be a TextView, and a different view type makes the
        // cast fail.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
