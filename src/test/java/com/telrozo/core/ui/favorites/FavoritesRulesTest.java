/*
 * Checks FavoritesRecyclerAdapter without a screen: teams and players are put into
 * SMApplicationCore, then one adapter is driven through updateData as a search and another is
 * built from saved favourites. Positions count header rows too, so the expected counts and view
 * types follow from how many teams, players and extra rows each list has.
 */
package com.telrozo.core.ui.favorites;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import nba.live.HostApplication;

import static org.junit.Assert.assertEquals;

/**
 * The favourites lists: the search filter matches names in any case and sorts them; the saved
 * list puts my team first, then the favourites by name, then the banner placeholder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FavoritesRulesTest {

    @Test
    public void searchFilterAndSavedListOrder() {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayMap<String, Team> teams = new ArrayMap<>();
        // Two team names contain the query in different cases and one does not; the player matches
        // only by last name.
        teams.put("1", team("1", "Harbour City Hawks"));
        teams.put("2", team("2", "Riverside Rangers"));
        teams.put("3", team("3", "hawthorn Hornets"));
        ArrayMap<String, Player> players = new ArrayMap<>();
        players.put("101", player("101", "Sam", "Hawkins"));
        players.put("201", player("201", "Alex", "Moore"));
        SMApplicationCore.getInstance().setTeams(teams);
        SMApplicationCore.getInstance().setPlayers(players);

        FavoritesRecyclerAdapter search = new FavoritesRecyclerAdapter(ctx);
        // A new search adapter has no rows until a query is given.
        assertEquals(0, search.getItemCount());
        search.updateData(ctx, "HAW");
        assertEquals(Arrays.asList("Harbour City Hawks", "hawthorn Hornets"), names(search.getTeams()));
        assertEquals(Collections.singletonList("101"), ids(search.getPlayers()));
        // a header for each kind, no banner row in search results
        assertEquals(5, search.getItemCount());
        // Positions run: 0 is the team header, 1 and 2 are the teams, 3 is the player header and 4
        // is the player.
        assertEquals(FavoritesRecyclerAdapter.TYPE_TEAM, search.getItemViewType(2));
        assertEquals(FavoritesRecyclerAdapter.TYPE_HEADER_PLAYER, search.getItemViewType(3));
        search.updateData(ctx, "moore");
        // Only a player matches, so there is no team header: the player header is at 0 and the
        // player at 1.
        assertEquals(2, search.getItemCount());
        assertEquals(FavoritesRecyclerAdapter.TYPE_HEADER_PLAYER, search.getItemViewType(0));
        assertEquals("201", ((Player) search.getItem(1)).getId());
        search.updateData(ctx, "");
        // An empty query clears the rows instead of matching everything.
        assertEquals(0, search.getItemCount());

        SettingsManager.setMyTeamId(ctx, "2");
        SettingsManager.setFavoriteTeams(ctx, new HashSet<>(Arrays.asList("3", "1")));
        SettingsManager.setFavoritePlayers(ctx, new HashSet<>(Arrays.asList("201", "101")));
        FavoritesRecyclerAdapter saved = new FavoritesRecyclerAdapter(ctx, false);
        // My team 2 comes first even though it is not a favourite, then 1 and 3 by name, then a
        // footer entry that is itself a Team with id footer.
        assertEquals(Arrays.asList("2", "1", "3", "footer"), ids(saved.getTeams()));
        assertEquals(Arrays.asList("101", "201"), ids(saved.getPlayers()));
        // Eight rows: the team header, four team entries including the footer, the player header
        // at 5, and the two players at 6 and 7.
        assertEquals(8, saved.getItemCount());
        assertEquals(FavoritesRecyclerAdapter.TYPE_HEADER_PLAYER, saved.getItemViewType(5));
        assertEquals("201", ((Player) saved.getItem(7)).getId());
    }

    private static Team team(String id, String name) {
        Team team = new Team();
        team.setId(id);
        team.setName(name);
        return team;
    }

    private static Player player(String id, String first, String last) {
        Player player = new Player();
        player.setId(id);
        player.setFirstName(first);
        player.setLastName(last);
        player.setFullName(first + " " + last);
        return player;
    }

    private static List<String> names(List<Team> teams) {
        List<String> names = new ArrayList<>();
        for (Team team : teams) {
            names.add(team.getName());
        }
        return names;
    }

    /**
     * Footer entries are Teams too, so their ids are listed; any item that is neither a Team nor a
     * Player fails the Player cast.
     */
    private static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(item instanceof Team ? ((Team) item).getId() : ((Player) item).getId());
        }
        return ids;
    }
}
