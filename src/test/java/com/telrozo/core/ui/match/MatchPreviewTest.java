package com.telrozo.core.ui.match;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import nba.live.HostApplication;
import nba.live.TestFeeds;

import static org.junit.Assert.assertTrue;

/** The match preview: the served prematch document fills the preview page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", application = HostApplication.class)
public class MatchPreviewTest {

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void aPreviewShowsItsInfoAndPreviewTextFromTheServedDocument() throws Exception {
        MatchPreviewActivity activity = MatchLiveTest.open(MatchPreviewActivity.class, "4202", "s");
        List<String> preview = MatchLiveTest.texts(MatchLiveTest.page(activity, 0).getView());
        assertTrue(preview.toString(), preview.contains("The Hawks host the Rangers"));
        assertTrue(preview.toString(), preview.contains("Fine, 24 degrees"));
    }
}
