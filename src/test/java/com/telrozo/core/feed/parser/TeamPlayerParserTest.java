/*
 * The team, team-stats, almanac and player-profile parsers are checked against served test
 * documents and against hand-edited copies of them. Each edit removes or empties one piece, to
 * show which parts are optional and dropped and which are required and null the whole result.
 * content() unwraps a served document the way the parsers receive it from storage.
 */
package com.telrozo.core.feed.parser;

import com.telrozo.core.data.Almanac;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.TeamStatsContainer;
import com.telrozo.core.data.types.PlayerProfileDataOld;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import nba.live.HostApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Parser rules for the team, almanac and player profile documents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TeamPlayerParserTest {

    /** The content of a served test document, as the sync services store it. */
    static String content(String name) throws Exception {
        // The resource comes from the test classpath; if it is missing, in is null and
        // readAllBytes throws a NullPointerException.
        try (InputStream in = TeamPlayerParserTest.class.getClassLoader().getResourceAsStream(name)) {
            // The payload sits under "c" in the served document, and only that object is passed
            // on, as text.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("c").toString();
        }
    }

    @Test
    public void myTeamNeedsItsListsAndKeepsTheRestWhenTheNewsIsBad() throws Exception {
        // The counts below come from this fixture: two detail labels, one player, one article, one
        // tweet and one team-info item.
        String json = content("feeds/m/au/myteam/3/1.json");
        MyTeam team = Parser.parseMyTeam(json);
        assertEquals(2, team.getDetailsLabels().size());
        assertEquals("Founded", team.getDetailsLabels().get(0).getTitle());
        assertEquals(1, team.getPlayers().size());
        assertEquals(1, team.getArticles().size());
        assertEquals(1, team.getTweets().size());
        assertEquals(1, team.getTeamInfoItems().size());

        // an article missing a required key is dropped; the team stays
        JSONObject broken = new JSONObject(json);
        // The fixture's only article loses "headline". That article is dropped, leaving zero,
        // while the team itself still parses.
        broken.getJSONObject("news").getJSONArray("articles").getJSONObject(0).remove("headline");
        assertEquals(0, Parser.parseMyTeam(broken.toString()).getArticles().size());

        // a required list missing fails the whole team
        JSONObject noPlayers = new JSONObject(json);
        noPlayers.remove("players");
        // A missing players list nulls the whole team, and an empty string does too.
        assertNull(Parser.parseMyTeam(noPlayers.toString()));
        assertNull(Parser.parseMyTeam(""));
    }

    @Test
    public void teamStatsTakeTheirColumnsFromFullDataAndNeedPlayerStats() throws Exception {
        String json = content("feeds/m/au/myteam/3/1.json");
        // The same myteam fixture also carries the teamStats object read here.
        TeamStatsContainer stats = Parser.parseMyTeamStats(json);
        assertEquals(1, stats.getStatData().size());
        assertEquals("Points", stats.getStatData().get(0).getTitle());
        // Text and sub-text are maps keyed by the column key: for "pts", the text is 430 and the
        // sub-text is 21.4.
        assertEquals("430", stats.getPlayerStats().get(0).getText().get("pts"));
        assertEquals("21.4", stats.getPlayerStats().get(0).getSubText().get("pts"));

        // a column a player lacks is kept as null for that player
        JSONObject extraColumn = new JSONObject(json);
        // The new "ast" column is added only to full.data. The player's own stats have no "ast",
        // so the key is present with a null value.
        extraColumn.getJSONObject("teamStats").getJSONObject("full").getJSONArray("data")
                .put(new JSONObject("{\"key\":\"ast\",\"title\":\"Assists\",\"players\":[101]}"));
        TeamStatsContainer wider = Parser.parseMyTeamStats(extraColumn.toString());
        assertEquals(2, wider.getStatData().size());
        assertTrue(wider.getPlayerStats().get(0).getText().containsKey("ast"));
        assertNull(wider.getPlayerStats().get(0).getText().get("ast"));

        // without player stats there is no stats screen data
        JSONObject noPlayers = new JSONObject(json);
        // An empty playerStats array nulls the result, and so does a document without teamStats.
        noPlayers.getJSONObject("teamStats").put("playerStats", new org.json.JSONArray());
        assertNull(Parser.parseMyTeamStats(noPlayers.toString()));
        assertNull(Parser.parseMyTeamStats("{\"players\":[]}"));
    }

    @Test
    public void almanacYearsKeepTheirOrderAndDropUnknownItems() throws Exception {
        // The almanac fixture has two years in feed order; the first is 2023, with two table
        // items.
        Almanac almanac = Parser.parseAlmanac(content("feeds/m/au/almanac/2/1.json"));
        assertEquals(2, almanac.getYearsList().size());
        assertEquals("2023", almanac.getYearsList().get(0).getTitle());
        assertEquals(2, almanac.getYearsList().get(0).getTableItems().size());

        Almanac unknown = Parser.parseAlmanac("{\"years\":[{\"title\":\"2021\",\"tableData\":[{\"type\":\"noSuchType\"}]}]}");
        // In the almanac, an item of unknown type is removed from its year's table. Player-profile
        // tabs, below, keep such items as null instead.
        assertEquals(0, unknown.getYearsList().get(0).getTableItems().size());
        // Without a "years" key, the almanac is null.
        assertNull(Parser.parseAlmanac("{\"seasons\":[]}"));
    }

    @Test
    public void playerProfileTabsHeadersAndTimeMachine() throws Exception {
        // The profile fixture has two tabs and one header, and no timeMachine, so the history
        // lists are null.
        PlayerProfileDataOld profile = Parser.parsePlayerProfileTabData(content("feeds/m/au/player-profile/4/101.json"));
        assertEquals(2, profile.getTabs().size());
        assertEquals("Season", profile.getTabs().get(0).getTitle());
        assertEquals(2, profile.getTabs().get(0).getTabContent().size());
        assertEquals(1, profile.headers.size());
        assertNull(profile.getHistoryMatchLists());

        // unknown items stay as null entries; sections without matches are left out
        PlayerProfileDataOld history = Parser.parsePlayerProfileTabData("{\"tabs\":[{\"title\":\"A\",\"content\":[{\"type\":\"noSuchType\"}]}],"
                + "\"timeMachine\":[{\"title\":\"2023\",\"matches\":[{\"matchID\":55,\"rating\":7,\"score\":\"90-88\",\"utcStartTime\":\"2023-10-01T10:00:00Z\","
                + "\"round\":\"1\",\"opponentTeamID\":2,\"opponentTeamName\":\"Riverside Rangers\",\"matchResult\":\"W\"}]},{\"title\":\"2022\",\"matches\":[]}]}");
        // The unknown item stays as a null entry, so the tab still has one item. The 2022 section
        // has no matches and is left out, leaving one list.
        assertEquals(1, history.getTabs().get(0).getTabContent().size());
        assertNull(history.getTabs().get(0).getTabContent().get(0));
        assertEquals(1, history.getHistoryMatchLists().size());
        // Without a "tabs" key, the profile is null.
        assertNull(Parser.parsePlayerProfileTabData("{\"headers\":[]}"));
    }
}
