/*
 * Favorites section shown inside HomeActivity: a list of the user's own team and favorite teams,
 * each paired with its nearest match, plus a list of teams to browse and an optional banner strip.
 * On every resume a loader queries the Match content provider for fixtures where any followed team
 * plays home or away. onLoadFinished groups those rows by team, sorts them by date, keeps one
 * nearest match per team in favTeamIdAndMatch and passes that to the favorites adapter. EventBus
 * events, received between onResume and onPause, rerun the query when selected teams change and
 * reload the browse list when favorites change; both also refresh the options menu.
 */
package com.telrozo.core.ui.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.FavoritesUpdatedEvent;
import com.telrozo.core.event.SelectedTeamsUpdatedEvent;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Favorites screen to display:
 * - Current user's team (if user has set one)
 * - A search option to search and favorite a team
 */
public class FavoritesFragment extends BaseLifecycleFragment implements SideMenuFragment {
    
    @BindView(R.id.text_title)
    public TextView txtPrimaryTitle;
    
    @BindView(R.id.recycler_view_favorites)
    public RecyclerView rvFavorites;
    
    @BindView(R.id.recycler_view_primary_teams)
    public RecyclerView rvPrimary;
    
    @BindView(R.id.empty_footer)
    public TextView emptyFooter;
    
    @BindView(R.id.app_strip)
    public ViewGroup appStrip;
    
    /**
     * Created only while still null in onActivityCreated, so the same adapter is reused when the
     * view is recreated; loadFavorites attaches it to rvFavorites.
     */
    public FavoritesRecyclerAdapter favouritesAdapter;
    public BaseBannerView appStripView;
    /**
     * Each entry pairs a team id with that team's nearest match; it is replaced only when a load
     * returns matches, so an empty result keeps the previous list.
     */
    public List<FavouriteTeamsData> favTeamIdAndMatch;
    /**
     * Set by the first initLoader call; once it is non-null, later loads restart loader 0 instead
     * of creating it.
     */
    public Loader loaderMatch;
    /**
     * Read from a boolean resource; when true, the edit item can show for favorited players even
     * if no teams are favorited.
     */
    public boolean playerSearch = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, v);
        return v;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    
        SMApplicationCore.getInstance().trackScreen("Favourites");
        SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Favourites");
        AnalyticsBuilder.trackFBScreenViewEvent("Favourites");
    
        setHasOptionsMenu(true);
        setupActionBarMode();
    
        playerSearch = getLifecycleActivity().getResources().getBoolean(R.bool.player_search_enabled);
        
        setupRecyclerView(rvFavorites);
        
        if (favouritesAdapter == null) {
            favouritesAdapter = new FavoritesRecyclerAdapter(getLifecycleActivity(), false);
        }
        
        // In a college app with no favouriting teams, the browse title and list are hidden and the
        // empty footer is shown instead; rvPrimary then gets no layout manager here, although
        // loadPrimary still sets its adapter.
        if (SMApplicationCore.getInstance().getAppModule().isCollege() &&
                Utils.isEmpty(SMApplicationCore.getInstance().getFavouritingTeams())) {
            txtPrimaryTitle.setVisibility(View.GONE);
            rvPrimary.setVisibility(View.GONE);
            emptyFooter.setVisibility(View.VISIBLE);
        } else {
            setupViews();
            setupRecyclerView(rvPrimary);
        }
        
        setupAppStripView();
    }
    
    public final void setupAppStripView() {
        // A null banner hides the strip container; otherwise the banner's view is added to the
        // strip and its ad is loaded.
        appStripView = BannerViewFactory.create(getLifecycleActivity(), getString(R.string.favorites_strip));
        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
        } else {
            appStrip.setVisibility(View.VISIBLE);
            appStrip.addView(appStripView.getView());
            appStripView.loadAd();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    
        // Reruns onPrepareOptionsMenu so the edit item matches the adapter's current contents.
        invalidateMenu();
    
        // The match query runs on every resume, and its result flows through
        // setupFavouriteMatchView into loadFavorites.
        loadFavouritesTeamMatches();
        loadPrimary();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        stopEditMode();
    }
    
    public final void loadFavorites() {
        // The id-and-match list reaches the adapter, and the empty footer is hidden, only when
        // favorite teams exist or when a my-team id is set and at least one nearest match was
        // found.
        if (SettingsManager.getFavoriteTeams(getLifecycleActivity()).size() > 0 || (!TextUtils.isEmpty(SettingsManager.getMyTeamId(getLifecycleActivity())) && !Utils.isEmpty(favTeamIdAndMatch))) {
            favouritesAdapter.setIdAndMatch(favTeamIdAndMatch);
            emptyFooter.setVisibility(View.GONE);
        }
        
        // favouritesAdapter is set in onActivityCreated before any load, so the null check below
        // passes and loadData always runs.
        rvFavorites.setAdapter(favouritesAdapter);
        if (rvFavorites.getAdapter() != null) {
            ((FavoritesRecyclerAdapter) rvFavorites.getAdapter()).loadData(getLifecycleActivity());
        }
    }
    
    public final void setupFavouriteMatchView(List<String> mainList, List<Match> data) {
        // A result with no matches skips the rebuild and leaves favTeamIdAndMatch as it was, but
        // loadFavorites still runs.
        if (data.size() > 0) {
            List<FavouriteTeamsData> matchList = new ArrayList<>();
            
            // Builds one entry per followed id, in mainList order, collecting every match whose
            // away value (getA) or home value (getH) equals that id as text, ignoring case.
            // Example: ids [12, 7] and matches home 12 v away 7 and home 3 v away 12 give id 12
            // two matches and id 7 one.
            for (int i = 0; i < mainList.size(); i++) {
                List<Match> matches = new ArrayList<>();
                FavouriteTeamsData favouriteTeamsData = new FavouriteTeamsData();
                favouriteTeamsData.setId(mainList.get(i));
    
                for (int j = 0; j < data.size(); j++) {
                    if (mainList.get(i).equalsIgnoreCase(String.valueOf(data.get(j).getA())) || mainList.get(i).equalsIgnoreCase(String.valueOf(data.get(j).getH()))) {
                        matches.add(data.get(j));
                    }
                }
                
                // Sorts each team's matches by getDateTime in ascending order; any exception
                // during a comparison makes the two matches count as equal.
                Collections.sort(matches, (o1, o2) -> {
                    try {
                        return o1.getDateTime().compareTo(o2.getDateTime());
                    }
                    catch (Exception e) {
                        return 0;
                    }
                });
    
                favouriteTeamsData.setMatches(matches);
                matchList.add(favouriteTeamsData);
            }
    
            List<FavouriteTeamsData> favTeamsIdAndMatch = new ArrayList<>();
    
            // matchList.get(i) lines up with mainList.get(i) because the first pass adds exactly
            // one entry per id; this pass keeps only ids that have matches and a non-null nearest
            // match, so the result can be shorter than mainList.
            for (int i = 0; i < mainList.size(); i++) {
                if (!Utils.isEmpty(matchList.get(i).getMatches())) {
                    Match match = DateUtils.getNearestDateMatch(matchList.get(i).getMatches());
                    if (match != null) {
                        FavouriteTeamsData favouriteTeamsData = new FavouriteTeamsData(mainList.get(i), match);
                        favTeamsIdAndMatch.add(favouriteTeamsData);
                    }
                }
            }
    
            favTeamIdAndMatch = favTeamsIdAndMatch;
        }
    
        loadFavorites();
    }
    
    public final void loadFavouritesTeamMatches() {
    
        if (loaderMatch == null) {
            // Each call builds a new callback, which takes a fresh snapshot of the followed ids;
            // restartLoader replaces loader 0 so the query uses the current set of teams.
            loaderMatch = getLoaderManager().initLoader(0, null, new MatchesCursorLoaderCallback());
        } else {
            getLoaderManager().restartLoader(0, null, new MatchesCursorLoaderCallback());
        }
    }
    
    public final void loadPrimary() {
        // The browse adapter is created once; onActivityResult and onFavoritesUpdatedEvent reload
        // it later.
        if (rvPrimary.getAdapter() == null) {
            rvPrimary.setAdapter(new PrimaryRecyclerAdapter(getLifecycleActivity()));
        }
    }
    
    @Override
    public void setupActionBarMode() {
        // Casts the host to AppCompatActivity and then to HomeActivity, so this fragment works
        // only inside a HomeActivity.
        ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.favorites);
        ((HomeActivity) getLifecycleActivity()).setupTabLayout(null, false, false);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_favorites, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_search == item.getItemId()) {
            startSearchActivity();
        }
        
        if (R.id.action_edit == item.getItemId()) {
            startEditMode();
        }
        
        // Every item, handled or not, is reported as consumed.
        return true;
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The edit item is visible when the adapter holds teams. With no teams it is visible only
        // if player search is on and players exist: for example, no teams, two players and
        // playerSearch false give a hidden item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.action_edit) {
                if (Utils.isEmpty(favouritesAdapter.getTeams())) {
                    if (playerSearch && !Utils.isEmpty(favouritesAdapter.getPlayers())) {
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                    // Shows the empty footer again for a college app with no favouriting teams,
                    // matching the layout set in onActivityCreated.
                    if (SMApplicationCore.getInstance().getAppModule().isCollege() &&
                            Utils.isEmpty(SMApplicationCore.getInstance().getFavouritingTeams())) {
                        emptyFooter.setVisibility(View.VISIBLE);
                    }
                } else {
                    item.setVisible(true);
                }
            }
        }
    }
    
    public final void setupViews() {
        txtPrimaryTitle.setText(R.string.browse_teams);
    }
    
    public final void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        rv.addItemDecoration(new DividerItemDecoration(getLifecycleActivity(), 1));
    }
    
    public final void startSearchActivity() {
        Intent intent = new Intent(getLifecycleActivity(), FavoritesSearchActivity.class);
        // Request code 201 is matched in onActivityResult, which reloads the browse list when the
        // search screen closes, whatever its result code.
        startActivityForResult(intent, 201);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            PrimaryRecyclerAdapter adapter = (PrimaryRecyclerAdapter) rvPrimary.getAdapter();
            if (adapter != null) {
                adapter.loadData(getLifecycleActivity());
            }
        }
    }
    
    public final void startEditMode() {
        // rvFavorites gets its adapter only after the first match load finishes, so an edit or
        // pause before then finds no adapter and does nothing.
        FavoritesRecyclerAdapter adapter = (FavoritesRecyclerAdapter) rvFavorites.getAdapter();
        if (adapter != null) {
            adapter.startActionMode(getLifecycleActivity());
        }
    }
    
    public final void stopEditMode() {
        FavoritesRecyclerAdapter adapter = (FavoritesRecyclerAdapter) rvFavorites.getAdapter();
        if (adapter != null) {
            adapter.stopActionMode();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedTeamsUpdatedEvent(SelectedTeamsUpdatedEvent event) {
        // Refreshes the adapter's teams, reruns the match query for the new set of teams, and then
        // updates the edit item.
        FavoritesRecyclerAdapter adapter = (FavoritesRecyclerAdapter) rvFavorites.getAdapter();
        adapter.updateTeams(getLifecycleActivity());
    
        loadFavouritesTeamMatches();
    
        invalidateMenu();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesUpdatedEvent(FavoritesUpdatedEvent event) {
        invalidateMenu();
        ((PrimaryRecyclerAdapter) rvPrimary.getAdapter()).loadData(getLifecycleActivity());
    }
    
    public final void invalidateMenu() {
        getLifecycleActivity().invalidateOptionsMenu();
    }
    
    /**
     * Takes its list of ids once, at construction: the my-team id first when it is set, then every
     * favorite team id in the set's iteration order; an id that is both appears twice.
     */
    public class MatchesCursorLoaderCallback implements LoaderManager.LoaderCallbacks<List<Match>> {
        
        public List<String> mainList = new ArrayList<>();
        
        public MatchesCursorLoaderCallback() {
            Set<String> favoriteTeams = SettingsManager.getFavoriteTeams(getLifecycleActivity());
            String myTeamId = SettingsManager.getMyTeamId(getLifecycleActivity());
            
            if (!TextUtils.isEmpty(myTeamId)) {
                mainList.add(myTeamId);
            }
            
            mainList.addAll(favoriteTeams);
        }
        
        /**
         * Builds each IN list from List.toString with the brackets stripped, so ids [5, 9] become
         * 5, 9 and the clause reads a IN (5, 9) OR h IN (5, 9), with the ids inserted unquoted.
         */
        @Override
        public Loader<List<Match>> onCreateLoader(int id, Bundle args) {
            // Matches where any followed team plays away ("a") or at home ("h")
            return CursorLoaderBuilder
                    .forUri(Match.Db.CONTENT_URI)
                    .projection(Match.PROJECTION_FIXTURE)
                    .where("a IN (" + mainList.toString().replaceAll("\\[|\\]", "") + ") OR h IN (" + mainList.toString().replaceAll("\\[|\\]", "") + ")")
                    .transformRow(Match.TRANSFORM_CURSOR)
                    .build(getContext());
        }
    
        @Override
        public void onLoadFinished(Loader<List<Match>> loader, List<Match> data) {
            // Passes this callback's own id snapshot, so the grouping uses the same ids as the
            // query that produced the data.
            setupFavouriteMatchView(mainList, data);
        }
    
        @Override
        public void onLoaderReset(Loader<List<Match>> loader) {
        
        }
    }
}
