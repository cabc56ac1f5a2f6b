/*
 * Standalone favorites screen that lists the user's favorite teams in one RecyclerView and teams
 * to browse in another, both with vertical LinearLayoutManagers. Views are bound in onCreate, but
 * adapters are created lazily in onResume and afterwards refreshed rather than replaced. The
 * activity listens on the default EventBus only between onResume and onPause: it refreshes the
 * favorites list when selected teams change and the browse list when favorites change. Menu items
 * open the search screen or put the favorites adapter into edit (action) mode, which onPause ends.
 * Back and the toolbar up arrow both finish the screen with RESULT_OK and an empty Intent.
 */
package com.telrozo.core.ui.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.event.FavoritesUpdatedEvent;
import com.telrozo.core.event.SelectedTeamsUpdatedEvent;
import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Favorites screen to display:
 * - Current user's team (if user has set one)
 * - A search option to search and favorite a team
 */
public class FavoritesActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.text_title)
    public TextView txtPrimaryTitle;
    @BindView(R.id.recycler_view_favorites)
    public RecyclerView rvFavorites;
    @BindView(R.id.recycler_view_primary_teams)
    public RecyclerView rvPrimary;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        ButterKnife.bind(this);
        setupViews();
        setupRecyclerView(rvFavorites);
        setupRecyclerView(rvPrimary);
        setupActionBarToolbar();
        setupActionBar();
    }

    public final void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.favorites);

        // The up arrow goes through setResult instead of the default navigation, so it returns the
        // same RESULT_OK as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; setResult sets RESULT_OK and finishes the activity
        // itself.
        setResult();
    }

    public void setResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps events limited to the visible
        // screen; EventBus rejects registering the same subscriber twice, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
        loadFavorites();
        loadPrimary();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // onResume always sets the favorites adapter before any pause, so the cast adapter is
        // present when edit mode is stopped here.
        stopEditMode();
    }

    public final void loadFavorites() {
        // The first resume creates the adapter, and later resumes reload data into that same
        // adapter.
        if (rvFavorites.getAdapter() == null) {
            rvFavorites.setAdapter(new FavoritesRecyclerAdapter(this, false));
        } else {
            ((FavoritesRecyclerAdapter) rvFavorites.getAdapter()).loadData(this);
        }
    }

    public final void loadPrimary() {
        // Created only once; later changes to this list arrive through onFavoritesUpdatedEvent.
        if (rvPrimary.getAdapter() == null) {
            rvPrimary.setAdapter(new PrimaryRecyclerAdapter(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fragment_favorites, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_search == item.getItemId()) {
            startSearchActivity();
        }

        if (R.id.action_edit == item.getItemId()) {
            startEditMode();
        }

        // Returns true for every item, including ids neither branch handles, so all of them count
        // as consumed.
        return true;
    }

    public final void setupViews() {
        txtPrimaryTitle.setText(R.string.browse_teams);
    }

    public final void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void startSearchActivity() {
        Intent intent = new Intent(this, FavoritesSearchActivity.class);
        startActivity(intent);
    }

    public final void startEditMode() {
        ((FavoritesRecyclerAdapter) rvFavorites.getAdapter()).startActionMode(this);
    }

    public final void stopEditMode() {
        ((FavoritesRecyclerAdapter) rvFavorites.getAdapter()).stopActionMode();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the adapter can be changed and
     * redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedTeamsUpdatedEvent(SelectedTeamsUpdatedEvent event) {
        // Updates the adapter's teams from the activity and then redraws every row.
        FavoritesRecyclerAdapter adapter = (FavoritesRecyclerAdapter) rvFavorites.getAdapter();
        adapter.updateTeams(this);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesUpdatedEvent(FavoritesUpdatedEvent event) {
        ((PrimaryRecyclerAdapter) rvPrimary.getAdapter()).loadData(this);
    }
}
