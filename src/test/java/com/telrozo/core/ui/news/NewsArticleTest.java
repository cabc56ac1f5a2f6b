/*
 * Opens NewsArticleActivity for one served article and checks the blocks it draws from the test
 * feeds: text, a poll with vote counts, and an odds slip that needs a stored match. The first test
 * also casts a vote and checks the redrawn counts, the bar weights and the POST the mock server
 * received. The second checks that the body still loads when no match is stored. Both go through
 * open, which builds the article from a NewsItem extra and steps the host until the container
 * fills.
 */
package com.telrozo.core.ui.news;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.Match;
import com.telrozo.core.data.NewsItem;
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
import java.util.concurrent.TimeUnit;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;
import okhttp3.mockwebserver.RecordedRequest;

import static nba.live.StartHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A news article: the served body shows its blocks, and a poll vote is posted to the feeds.server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NewsArticleTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void anArticleShowsItsServedBlocksAndPostsAPollVote() throws Exception {
        // the match of the odds slip, as the fixture sync stores it
        Match match = new Match();
        match.setId("101");
        match.setH(1);
        match.setA(2);
        match.setS("2026-12-20T09:00:00Z");
        match.setQs(new Match.Qs());
        RuntimeEnvironment.getApplication().getContentResolver().insert(Match.Db.CONTENT_URI, match.getContentValues());

        StartHost host = new StartHost();
        NewsArticleActivity article = open(host);

        assertEquals("Late goal settles the derby", article.txtHeadline.getText().toString());
        // The article image must be set by the time open returns.
        assertNotNull(article.imgArticle.getDrawable());
        List<String> texts = texts(article.articleContainer);
        assertTrue(texts.toString(), texts.contains("A header in stoppage time."));
        assertTrue(texts.toString(), texts.contains("The home side won 2-1."));
        assertTrue(texts.toString(), texts.contains("Who was best on ground?"));
        // Before voting, the poll shows 4 votes in total.
        assertTrue(texts.toString(), texts.contains("4 votes"));
        RecyclerView slips = article.articleContainer.findViewById(R.id.news_article_odds_match_slip_recycler_view);
        assertNotNull(slips);
        // One slip row, showing the odds 1.50 and 2.60.
        assertEquals(1, slips.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("1.50") && texts.contains("2.60"));

        // vote for the second option; a competition chosen two days ago stays expired
        SettingsManager.setCompetitionId(article, "5");
        // Two days is 2 × 86,400,000 ms, which is 172,800,000 ms before now.
        SettingsManager.setCompetitionIdTimestamp(article, System.currentTimeMillis() - 2 * 86400000L);
        ViewGroup options = article.articleContainer.findViewById(R.id.polls_container);
        // Child 1 is the second option.
        options.getChildAt(1).performClick();
        // One step lets the vote's result redraw the poll.
        host.step();
        assertTrue(texts(article.articleContainer).contains("5 votes"));
        // The vote also clears the expired competition id.
        assertNull(SettingsManager.getCompetitionId(article));
        // the bars share the new total: 3 and 2 of 5
        float shares = 0;
        for (int i = 0; i < options.getChildCount(); i++) {
            shares += ((LinearLayout.LayoutParams) options.getChildAt(i).findViewById(R.id.txt_right_value).getLayoutParams()).weight;
        }
        // 3/5 + 2/5 = 1, within float tolerance.
        assertEquals(1f, shares, 0.001f);
        RecordedRequest vote = null;
        // takeRequest returns null once 5 seconds pass with no request, which ends the loop; the
        // article's GETs are skipped until the first POST.
        for (RecordedRequest request; (request = feeds.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if ("POST".equals(request.getMethod())) {
                vote = request;
                break;
            }
        }
        assertNotNull("the vote reached the server", vote);
        assertEquals("/feeds/m/au/poll/1/p1/", vote.getPath());
        // The body is form encoded with the chosen option's id, 12.
        assertEquals("poll_option_id=12", vote.getBody().readUtf8());
    }

    @Test
    public void anArticleWhoseOddsMatchIsNotStoredStillShowsItsBody() throws Exception {
        // No match is inserted here, so the odds slip's match is missing.
        NewsArticleActivity article = open(new StartHost());

        List<String> texts = texts(article.articleContainer);
        assertTrue(texts.toString(), texts.contains("A header in stoppage time."));
    }

    private static NewsArticleActivity open(StartHost host) throws Exception {
        NewsItem item = new NewsItem();
        item.setId("7");
        item.setHeadline("Late goal settles the derby");
        item.setDateTime(System.currentTimeMillis());
        // The cast picks the Parcelable overload of putExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsArticleActivity.class).putExtra("news_item", (android.os.Parcelable) item);
        NewsArticleActivity article = Robolectric.buildActivity(NewsArticleActivity.class, intent).setup().get();
        // Steps until the article has added its first block, at most 50 times, then draws a second
        // of frames.
        for (int step = 0; step < 50 && article.articleContainer.getChildCount() == 0; step++) {
            host.step();
        }
        StartHost.frames(article, SECOND);
        return article;
    }
}
