/*
 * Shows the player sources chosen for OneStream and opens the picker to change them. The chosen
 * source ids live in SettingsManager, and loadSelectedPlayersList turns them into a database
 * LiveData query whose results feed setupRecyclerView. The stored set is filled in one of two
 * ways: from the team given in the "MyTeam" argument on first creation, or by
 * OneStreamPlayersFragment, which saves a new set and posts OneStreamPlayersSelectedEvent. The
 * list reloads on every resume and on that event, which is only received between onResume and
 * onPause.
 */
package com.telrozo.core.ui.onestream;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.data.OneStreamTeam;
import com.telrozo.core.event.OneStreamPlayersSelectedEvent;
import com.telrozo.core.service.OneStreamSyncService;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneStreamConfigureFragment extends BaseLifecycleFragment {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.recycler_view)
    public RecyclerView rv;

    @BindView(R.id.fab_add)
    public FloatingActionButton fabAdd;

    @BindView(R.id.text)
    public TextView txtHeader;

    @BindView(R.id.section_header)
    public View headerView;

    @BindView(R.id.loading)
    public View progressView;

    @BindView(R.id.empty_view)
    public View emptyView;


    /**
     * Holds the current query for the selected sources so its observers can be removed before a
     * new query replaces it. Otherwise an older query would keep redrawing the list.
     */
    public LiveData<List<OneStreamSource>> sources;

    public static Fragment newInstance(Bundle args) {
        // A Bundle is always set, so getArguments is non-null for fragments made here.
        if(args == null)
            args = new Bundle();

        OneStreamConfigureFragment fragment = new OneStreamConfigureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_stream_configure, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only on first creation, so a restored fragment does not overwrite the saved set
        // with the team's list again.
        if(savedInstanceState == null) {
            loadTeamPlayersIfAvailable();
        }

        // The sync service is started on every activity creation, restored or not.
        startSyncService();

        setupActionBarToolbar();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up any set the picker saved while it was in front.
        EventBus.getDefault().register(this);
        loadSelectedPlayersList();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public final void startSyncService() {
        getLifecycleActivity().startService(new Intent(getLifecycleActivity(), OneStreamSyncService.class));
    }

    public final void setupViews() {
        txtHeader.setText(R.string.one_stream_configure_header);
        fabAdd.setOnClickListener(v -> startPlayerSelectActivity());
    }

    public final void startPlayerSelectActivity() {
        Intent intent = new Intent(getLifecycleActivity(), OneStreamPlayersActivity.class);
        getLifecycleActivity().startActivity(intent);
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
        getLifecycleActivity().setTitle(R.string.one_stream_configure);
    }


    public final void setupRecyclerView(List<OneStreamSource> posts) {
        // An empty result shows the empty view and hides the section header. The progress view
        // shown by loadTeamPlayersIfAvailable is hidden whatever the result.
        emptyView.setVisibility(Utils.isEmpty(posts) ? View.VISIBLE : View.GONE);
        headerView.setVisibility(Utils.isEmpty(posts) ? View.GONE : View.VISIBLE);
        progressView.setVisibility(View.GONE);

        // A null list returns before any adapter is set, so an earlier adapter stays in place.
        if(posts == null)
            return;

        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        rv.setAdapter(new PlayerListRecyclerAdapter(getLifecycleActivity(), posts, false));
    }

    public final String getTeamIdArgument() {
        return getArguments() == null ? null : getArguments().getString("MyTeam");
    }

    public final void loadTeamPlayersIfAvailable() {
        String team_id = getTeamIdArgument();

        if(TextUtils.isEmpty(team_id))
            return;

        progressView.setVisibility(View.VISIBLE);
        // The argument must be a decimal integer; anything else makes Integer.parseInt throw
        // NumberFormatException.
        SMApplicationCore.getInstance().getDatabase().getOneStreamTeamDao().loadTeam(Integer.parseInt(team_id))
                         .observe(this, t -> {
            // A null team leaves the stored selection as it is.
            if(t == null)
                return;

            // The team's source ids replace the stored set as a whole, and the reload then queries
            // exactly those ids.
            SettingsManager.setOneStreamSourceSet(getLifecycleActivity(), new ArraySet<>(t.getSourceIdList()));
            loadSelectedPlayersList();
        });
    }

    public final void loadSelectedPlayersList() {
        // Detaching the previous query first means only the newest query updates the list.
        if(sources != null)
            sources.removeObservers(this);

        sources = SMApplicationCore.getInstance().getDatabase().getOneStreamSourceDao().loadByIds(SettingsManager.getOneStreamSourceSet(getLifecycleActivity()));
        sources.observe(this, this::setupRecyclerView);
    }

    /**
     * Delivered on the main thread because the handler touches LiveData observers and, through
     * them, views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneStreamPlayersSelectedEvent(OneStreamPlayersSelectedEvent event) {
        loadSelectedPlayersList();
    }
}
