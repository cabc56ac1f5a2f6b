/*
 * Drives the favourites screen through the app with the served feeds. It launches through the
 * splash screen, adds a team from the browse list, finds and adds a player in the search activity,
 * then deletes him in edit mode. State passes between the activities only through SettingsManager,
 * so each step checks the saved ids and then resumes the screen that reads them before its list is
 * checked.
 */
package com.telrozo.core.ui.favorites;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.HomeTest;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites: a team added from the browse list is listed with its nearest match, a player found
 * in the search screen is listed under the saved players, and the edit mode removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FavoritesTest {

    private static final Duration SECOND = Duration.ofSeconds(1);

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();

    @Test
    public void chosenTeamsAndPlayersAreListedWithTheirMatches() throws Exception {
        SettingsManager.setFirstRunDone(RuntimeEnvironment.getApplication());
        StartHost host = new StartHost();
        // Starts from SplashActivity and takes the HomeActivity intent it launches within up to
        // 150 steps, so the home screen gets whatever extras the splash passes on.
        host.launchActivity(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, host.next(HomeActivity.class, 150)).setup();
        HomeActivity home = controller.get();
        // the quick-scores timer brings in the fixture
        for (int step = 0; step < 30; step++) {
            host.step();
        }
        // Drawer entry 10 is expected to be the favourites screen, whose browse list starts with
        // the two served teams.
        FavoritesFragment favorites = (FavoritesFragment) HomeTest.pick(home, 10);
        assertEquals(Arrays.asList("Harbour City Hawks", "Riverside Rangers"), titles(favorites.rvPrimary));

        // add a team from the browse list
        favorites.rvPrimary.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        StartHost.frames(home, SECOND);
        // The add button saves the team's id. The favourites list then shows that team, and row 1
        // under it holds its match.
        assertEquals(Collections.singleton("1"), SettingsManager.getFavoriteTeams(home));
        assertEquals(Collections.singletonList("Harbour City Hawks"), titles(favorites.rvFavorites));
        View match = row(favorites.rvFavorites, 1).findViewById(R.id.favourite_item);
        assertEquals(View.VISIBLE, match.getVisibility());
        // The two team codes are compared as a set, so the check does not depend on which side is
        // home in the served fixture.
        assertEquals(new HashSet<>(Arrays.asList("HCH", "RIV")), new HashSet<>(Arrays.asList(
                ((TextView) match.findViewById(R.id.txt_favourite_team_fixture_home)).getText().toString(),
                ((TextView) match.findViewById(R.id.txt_favourite_team_fixture_away)).getText().toString())));
        match.performClick();
        // Only the class name prefix is checked, so any match screen class in that package passes.
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().startsWith("com.telrozo.core.ui.match.Match"));

        // search for a player and add him
        shadowOf(home).clickMenuItem(R.id.action_search);
        // The search menu item starts FavoritesSearchActivity; its intent is taken from the shadow
        // and used to build a real activity.
        Intent searchIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(FavoritesSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        ActivityController<FavoritesSearchActivity> searchController = Robolectric.buildActivity(FavoritesSearchActivity.class, searchIntent).setup();
        FavoritesSearchFragment search = (FavoritesSearchFragment) searchController.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The query listener is called directly instead of typing into a search view, and a second
        // of frames lets the results bind.
        search.searchTextListener.onQueryTextChange("sam");
        StartHost.frames(searchController.get(), SECOND);
        assertEquals(Collections.singletonList("Sam Carter"), titles(search.rvSearch));
        // Row 0 is the player header, so row 1 is the first player found.
        row(search.rvSearch, 1).findViewById(R.id.btn_add).performClick();
        // The search activity is torn down before the saved player ids are read.
        searchController.pause().stop().destroy();
        assertEquals(Collections.singleton("101"), SettingsManager.getFavoritePlayers(home));

        // Pausing and resuming the home activity gets the player saved in the other activity into
        // the favourites list.
        controller.pause().resume();
        StartHost.frames(home, SECOND);
        assertEquals(Arrays.asList("Harbour City Hawks", "Sam Carter"), titles(favorites.rvFavorites));

        // the edit mode removes the player
        FavoritesRecyclerAdapter adapter = favorites.favouritesAdapter;
        // The player is the last row of the favourites adapter.
        int playerRow = adapter.getItemCount() - 1;
        // A long press starts the adapter's action mode, whose menu holds the delete item run
        // below.
        row(favorites.rvFavorites, playerRow).performLongClick();
        StartHost.frames(home, SECOND);
        ((MenuBuilder) adapter.menuMode.getMenu()).performItemAction(adapter.menuMode.getMenu().findItem(R.id.action_delete), 0);
        StartHost.frames(home, SECOND);
        assertTrue(SettingsManager.getFavoritePlayers(home).isEmpty());
        assertEquals(Collections.singletonList("Harbour City Hawks"), titles(favorites.rvFavorites));
    }

    /**
     * Only rows that are laid out have a view holder, so a position off screen makes this throw a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of a list's team and player rows, in order. */
    private static List<String> titles(RecyclerView list) {
        // Headers and other holder types are skipped, so only team and player titles are
        // collected, in adapter order.
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof FavoritesRecyclerAdapter.ItemViewHolder) {
                titles.add(((FavoritesRecyclerAdapter.ItemViewHolder) holder).title.getText().toString());
            }
        }
        return titles;
    }
}
