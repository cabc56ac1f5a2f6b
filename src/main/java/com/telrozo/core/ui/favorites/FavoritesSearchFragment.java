/*
 * Shows a searchable list of teams and players whose rows can be marked as favourites, with the
 * toolbar's SearchView driving the list's contents. Views are bound in onCreateView, and
 * onActivityCreated then records the screen view, turns on the options menu, installs the toolbar
 * and attaches a FavoritesRecyclerAdapter. The adapter held by rvSearch is the shared state. Each
 * change to the query text reloads it with the new text, and onPause copies its selected teams and
 * players into SettingsManager.
 */
package com.telrozo.core.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import nba.live.R;

public class FavoritesSearchFragment extends BaseLifecycleFragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.recycler_view_search)
    public RecyclerView rvSearch;

    /**
     * Stays null until onCreateOptionsMenu runs, which creates a new listener each time the menu
     * is inflated.
     */
    public SearchView.OnQueryTextListener searchTextListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Must run before onActivityCreated, which reads toolbar and rvSearch; until binding they
        // are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SMApplicationCore.getInstance().trackScreen("Favourites");
        SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Favourites");

        // Without this, onCreateOptionsMenu is never called, so no SearchView exists and typing
        // cannot change the list.
        setHasOptionsMenu(true);
        setupActionBarMode();
        setupRecyclerView(rvSearch);
    }

    /**
     * The host activity must be an AppCompatActivity or the casts throw; getSupportActionBar is
     * read only after setSupportActionBar has installed the toolbar.
     */
    public void setupActionBarMode() {
        ((AppCompatActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar().setTitle(R.string.search_team_player);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_favorites_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint(getString(R.string.search_team_player));
        // Requesting focus and de-iconifying open the search field expanded, so the user can type
        // at once.
        searchView.requestFocus();
        searchView.setIconified(false);

        searchTextListener = new TextChangeListener();
        searchView.setOnQueryTextListener(searchTextListener);
    }

    public final void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        FavoritesRecyclerAdapter adapter = new FavoritesRecyclerAdapter(getLifecycleActivity());
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Hides the keyboard as soon as a drag starts, so it does not cover the rows being
                // scrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Utils.hideKeyboard(getLifecycleActivity(), rv.getWindowToken());
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Save off the selected teams and players now.
        FavoritesRecyclerAdapter adapter = (FavoritesRecyclerAdapter) rvSearch.getAdapter();
        SettingsManager.setFavoriteTeams(getLifecycleActivity(), adapter.getSelectedTeams());
        SettingsManager.setFavoritePlayers(getLifecycleActivity(), adapter.getSelectedPlayers());
    }

    public class TextChangeListener implements SearchView.OnQueryTextListener {
        /**
         * Private, so only the enclosing fragment can create it.
         */
        private TextChangeListener() {
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returns false so the SearchView handles submit its own way; the list is already
            // refreshed on every change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            FavoritesRecyclerAdapter adapter = (FavoritesRecyclerAdapter) rvSearch.getAdapter();
            // Runs on every keystroke with the full current text, including an empty string when
            // the field is cleared.
            adapter.updateData(getLifecycleActivity(), s);
            return false;
        }
    }
}
