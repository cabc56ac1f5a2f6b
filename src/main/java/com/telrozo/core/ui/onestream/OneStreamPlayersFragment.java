/*
 * Lets the user pick player sources from the full list, filter them with a search box and save the
 * choice. loadSources observes the activity-scoped OneStreamPlayerViewModel, and each non-empty
 * emission rebuilds the adapter through setupRecyclerView. The search listener and the Done button
 * both read that adapter back from the RecyclerView. onDoneClick writes the selection to
 * SettingsManager, posts OneStreamPlayersSelectedEvent for OneStreamConfigureFragment and closes
 * the activity.
 */
package com.telrozo.core.ui.onestream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.event.OneStreamPlayersSelectedEvent;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class OneStreamPlayersFragment extends BaseLifecycleFragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.recycler_view)
    public RecyclerView rv;

    @BindView(R.id.btn_done)
    public Button btnDone;

    public OneStreamPlayerViewModel vModel;
    /**
     * Holds the latest search text, which is null until the user types. Each new adapter receives
     * it so a reload keeps the filter.
     */
    public String searchText;

    public static Fragment newInstance() {
        OneStreamPlayersFragment fragment = new OneStreamPlayersFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_stream_players, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Required for this fragment's onCreateOptionsMenu to be called, where the search box is
        // wired.
        setHasOptionsMenu(true);

        loadSources();

        setupActionBarToolbar();
        setupViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.one_stream_players_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // getActionView can return null, which is why the listener is only set after the check
        // below.
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                // The adapter is only set once sources have loaded.
                PlayerListRecyclerAdapter adapter = (PlayerListRecyclerAdapter) rv.getAdapter();
                if (adapter != null)
                    adapter.notifyDataSetChanged(searchText);

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        };

        if (searchView != null) {
            searchView.setOnQueryTextListener(queryTextListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Initialise the ActionBar Toolbar
     *
     * Set as the Support ActionBar.
     * Enable DisplayHomeAsUp and set the title
     */
    public void setupActionBarToolbar() {
        ((AppCompatActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getLifecycleActivity().setTitle(R.string.select_players);
    }

    public final void loadSources() {
        // Scoped to the activity rather than the fragment, so the same ViewModel and query survive
        // the fragment being recreated within that activity.
        vModel = ViewModelProviders.of(getLifecycleActivity()).get(OneStreamPlayerViewModel.class);
        LiveData<List<OneStreamSource>> sources = vModel.loadSources();
        sources.observe(this, this::setupRecyclerView);
    }

    public final void setupViews() {
        btnDone.setOnClickListener(v -> onDoneClick());
    }

    public final void onDoneClick() {
        PlayerListRecyclerAdapter adapter = (PlayerListRecyclerAdapter) rv.getAdapter();

        // No adapter means no list has loaded yet, so nothing is saved and the screen stays open.
        if(adapter == null)
            return;

        Set<String> selectedList = adapter.getSelectedList();
        // The set is saved before the event is posted, so a subscriber that reloads on the event
        // reads the new set.
        SettingsManager.setOneStreamSourceSet(getLifecycleActivity(), selectedList);

        EventBus.getDefault().post(new OneStreamPlayersSelectedEvent());
        getLifecycleActivity().finish();
    }

    public final void setupRecyclerView(List<OneStreamSource> posts) {
        // An emission that Utils.isEmpty treats as empty keeps the adapter already shown instead
        // of clearing the list.
        if(Utils.isEmpty(posts))
            return;

        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        // A reloaded list keeps the players checked so far and the search in the box.
        PlayerListRecyclerAdapter shown = (PlayerListRecyclerAdapter) rv.getAdapter();
        PlayerListRecyclerAdapter adapter = new PlayerListRecyclerAdapter(getLifecycleActivity(), posts);
        if (shown != null)
            adapter.selectedList = shown.getSelectedList();
        adapter.notifyDataSetChanged(searchText);
        rv.setAdapter(adapter);
    }

}
