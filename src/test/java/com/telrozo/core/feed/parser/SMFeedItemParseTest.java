/*
 * Article bodies and stats documents are passed as JSON strings to Parser's parse methods, and the
 * typed items that come back are checked, one block family per test. The odds-slip test sets the
 * SIM country on the telephony shadow before parsing, because each row's region restrictions are
 * judged against it. After that parse, it also reads SMFeedItemParse's static row list, which
 * holds every slip row, not just the item put in the body list.
 */
package com.telrozo.core.feed.parser;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telrozo.core.data.types.NewsItemBody;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.ui.FeedItemDisplayFragment.FeedItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import nba.live.HostApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed-item parser on each block family, through the parses that the screens call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SMFeedItemParseTest {

    @Test
    public void textBlocksKeepTheirValuesAndUnknownTypesAreDropped() {
        // Four blocks: an excerpt, a text, an unknown "hologram" type, and a textBlock that
        // carries "text" and "heading" instead of "value".
        List<VisualStatStyles.BaseFeedItem> items = Parser.parseArticleBody("{\"body\":["
                + "{\"type\":\"excerpt\",\"value\":\"Short\"},"
                + "{\"type\":\"text\",\"value\":\"**Long** text\"},"
                + "{\"type\":\"hologram\",\"value\":\"?\"},"
                + "{\"type\":\"textBlock\",\"text\":\"Block\",\"heading\":\"Head\"}]}");

        // The unknown block is dropped rather than kept as null, so the textBlock moves up to
        // index 2.
        assertEquals(3, items.size());
        assertEquals("Short", ((NewsItemBody.Excerpt) items.get(0)).getValue());
        // Text is kept verbatim, markdown markers included.
        assertEquals("**Long** text", ((NewsItemBody.Text) items.get(1)).getValue());
        VisualStatStyles.TextBlock block = (VisualStatStyles.TextBlock) items.get(2);
        assertEquals("Block", block.getText());
        assertEquals("Head", block.getHeading());
        // A document without a body array yields null, not an empty list.
        assertNull(Parser.parseArticleBody("{\"title\":\"no body\"}"));
    }

    @Test
    public void aPollNeedsACountAndAnIdOnEachOption() {
        // Poll p1 is complete. Poll p2's only option lacks a count, so the whole poll is dropped
        // and one item remains.
        List<VisualStatStyles.BaseFeedItem> items = Parser.parseArticleBody("{\"body\":["
                + "{\"type\":\"poll\",\"pollID\":\"p1\",\"tintColor\":\"#1E88E5\",\"question\":\"Best?\","
                + "\"options\":[{\"label\":\"A\",\"count\":3,\"id\":11},{\"label\":\"B\",\"count\":1,\"id\":12}]},"
                + "{\"type\":\"poll\",\"pollID\":\"p2\",\"question\":\"No count\",\"options\":[{\"label\":\"A\",\"id\":1}]}]}");

        assertEquals(1, items.size());
        NewsItemBody.Poll poll = (NewsItemBody.Poll) items.get(0);
        assertEquals("p1", poll.getPollId());
        assertEquals("Best?", poll.getQuestion());
        assertEquals(2, poll.getOptions().size());
        assertEquals("B", poll.getOptions().get(1).getLabel());
        assertEquals(1, poll.getOptions().get(1).getCount());
        // The option id is read from a field; there is no getter for it.
        assertEquals(12, poll.getOptions().get(1).id);
    }

    @Test
    public void anOddsSlipKeepsEveryRowInOrderWithRestrictedRowsAsNull() {
        // The country must be set before parsing: row 101 denies "au", so with this SIM it is
        // restricted.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("au");
        List<VisualStatStyles.BaseFeedItem> items = Parser.parseArticleBody("{\"body\":[{\"type\":\"oddsMatchSlip\",\"items\":["
                + "{\"matchID\":101,\"leftOdds\":\"1.50\",\"restrictions\":{\"type\":\"deny\",\"regions\":[\"au\"],\"displayIfRegionUnknown\":true}},"
                + "{\"matchID\":102,\"leftOdds\":\"1.90\",\"rightOdds\":\"2.10\",\"leftOddsURL\":\"http://web/left\",\"drawOddsURL\":\"http://web/draw\","
                + "\"android\":{\"leftOddsURL\":\"http://app/left\"}}]}]}");

        // The slip adds one item to the body, and that item is its last row, 102.
        assertEquals(1, items.size());
        VisualStatStyles.OddsMatchSlip last = (VisualStatStyles.OddsMatchSlip) items.get(0);
        assertEquals(FeedItemType.ODDS_MATCH_SLIP, last.getType());
        assertEquals("102", last.getMatchId());
        List<VisualStatStyles.OddsMatchSlip> rows = SMFeedItemParse.getOddsRowList();
        assertEquals(2, rows.size());
        // The denied row keeps its place in the row list as null, so row order still matches the
        // feed.
        assertNull(rows.get(0));
        assertEquals(last, rows.get(1));
        // the "android" links replace all three links of the row
        assertEquals("http://app/left", last.getLeftOddsURL());
        assertNull(last.getDrawOddsURL());
        // The android block touches only the links; the odds values come from the row itself.
        assertEquals("2.10", last.getRightOdds());
    }

    @Test
    public void aBrowseBlockSplitsPlayerAndTeamStats() {
        // A browse section with one player column ("goals") and one team column ("wins"), followed
        // by a keyNumber section.
        List<VisualStatStyles.BaseFeedItem> items = Parser.parseStatsCentralJson("{\"sections\":[{\"type\":\"browse\","
                + "\"title\":\"Leaders\",\"fullStatsID\":\"season\",\"fullStatsVersion\":1608000000000,\"data\":["
                + "{\"key\":\"goals\",\"title\":\"Goals\",\"players\":[5,6]},"
                + "{\"key\":\"wins\",\"title\":\"Wins\",\"teams\":[1,2,3]}]},"
                + "{\"type\":\"keyNumber\",\"text\":\"Crowd\",\"number\":\"40000\"}]}");

        VisualStatStyles.TopBrowse browse = (VisualStatStyles.TopBrowse) items.get(0);
        assertEquals("Leaders", browse.getTitle());
        // Data entries are split by whether they carry "players" or "teams", so each list gets
        // exactly one column here.
        assertEquals(1, browse.getPlayerStatData().size());
        assertEquals("goals", browse.getPlayerStatData().get(0).getKey());
        assertEquals(Arrays.asList(5, 6), browse.getPlayerStatData().get(0).getItems());
        assertFalse(browse.getPlayerStatData().get(0).isTeamData());
        assertEquals(Arrays.asList(1, 2, 3), browse.getTeamsStatData().get(0).getItems());
        assertTrue(browse.getTeamsStatData().get(0).isTeamData());
        // With team data present, the browse block reports itself as a team block.
        assertTrue(browse.isTeam());
        // The keyNumber section becomes its own item, and its number stays a string.
        assertEquals("40000", ((VisualStatStyles.KeyNumber) items.get(1)).getNumber());
    }
}
