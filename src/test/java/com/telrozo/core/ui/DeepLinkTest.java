/*
 * Opens the app's web links and checks which screen each one reaches and what it is given. open()
 * builds a VIEW intent whose scheme and host come from the app's string resources, limits it to
 * the app's own package, and has StartHost launch it and return the next screen started. The match
 * and team tests first put the data the link is resolved against into the store.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telrozo.core.data.Match;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Team;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.ui.match.MatchLiveActivity;
import com.telrozo.core.ui.news.NewsArticleActivity;
import com.telrozo.core.ui.team.TeamActivity;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nba.live.HostApplication;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's web links (/news/, /video/, /match/, /team/) open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DeepLinkTest {

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();
    /**
     * JUnit makes a new instance for each test, so every test gets its own host.
     */
    private final StartHost host = new StartHost();

    @Test
    public void aNewsLinkOpensTheArticle() throws Exception {
        NewsItem item = open("/news/1301", NewsArticleActivity.class).getParcelableExtra("news_item");
        assertEquals("1301", item.getId());
        // A news link is opened as an item with view type "news", carrying the id taken from the
        // path.
        assertEquals("news", item.getViewType());
    }

    @Test
    public void aVideoLinkOpensThePlayer() throws Exception {
        assertEquals("55", open("/video/55", BrightcoveVideoActivity.class).getStringExtra("item_id"));
    }

    @Test
    public void aMatchLinkOpensTheStoredMatchAndAnUnknownOneTheStart() throws Exception {
        // The match is inserted through the provider before its link is opened, so the link can
        // resolve it from the store.
        Match stored = new Match();
        stored.setId("1303");
        stored.setH(1);
        stored.setA(2);
        stored.setHs("98");
        stored.setS("2024-05-03T09:30:00Z");
        stored.setMs("c");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Match.Db.CONTENT_URI, stored.getContentValues());

        Match match = (Match) open("/match/1303", MatchLiveActivity.class).getSerializableExtra("match");
        assertEquals("1303", match.getId());
        // Id 1304 was never stored, so its link lands on the splash instead of the match screen.
        open("/match/1304", SplashActivity.class);
    }

    @Test
    public void aTeamLinkOpensTheTeamProfile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The competition sync stores the teams, and one host step runs it, so that team 2 can be
        // found when its link is opened.
        app.startService(new Intent(app, CompetitionSyncService.class));
        host.step();
        Team team = open("/team/2", TeamActivity.class).getParcelableExtra("team");
        assertEquals("Riverside Rangers", team.getName());
    }

    private Intent open(String path, Class<?> screen) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The scheme and host come from resources, so the link matches whatever the manifest's
        // link filter declares.
        Uri link = new Uri.Builder().scheme(app.getString(nba.live.R.string.deep_link_scheme))
                .authority(app.getString(nba.live.R.string.deep_link_host)).path(path).build();
        assertTrue("an activity takes " + link,
                host.launchActivity(new Intent(Intent.ACTION_VIEW, link).setPackage(app.getPackageName())));
        return host.next(screen, 100);
    }
}
