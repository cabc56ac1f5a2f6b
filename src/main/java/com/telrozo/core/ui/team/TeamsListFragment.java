/*
 * Shows a grid of primary teams sorted by name and opens TeamActivity on tap. Team data comes from
 * SMApplicationCore. If it is not loaded yet, a loading view is shown and the fragment waits for a
 * TeamsLoadedEvent on the EventBus to build the adapter. Bus registration is tracked by
 * busRegistered: registered in onActivityCreated, unregistered in onPause, and registered again in
 * onResume only when the flag is false.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamsLoadedEvent;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;

import java.util.ArrayList;
import java.util.Collections;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamsListFragment extends BaseFragmentV4 implements SideMenuFragment, RecyclerItemClickListener.OnItemClickListener  {

    @BindView(R.id.teams_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.loading)
    public View waitingView;

    /**
     * Prevents double registration. onActivityCreated registers and sets it, so the first onResume
     * skips; onPause clears it, and the next onResume registers again.
     */
    public boolean busRegistered;

    public TeamsRecyclerViewAdapter adapter;

    public TeamsListFragment () {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teams_grid, container, false);
        // Runs before binding and casts the host to AppCompatActivity to set the title and
        // standard navigation mode.
        setupActionBarMode();

        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Screen views are tracked only on first creation, not when state is restored.
        if(savedInstanceState == null){
            SMApplicationCore.getInstance().trackScreen("Teams");
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Teams");
        }

        EventBus.getDefault().register(this);
        busRegistered = true;

        // Tablets keep the layout manager defined by the layout; phones get a new two-column grid.
        if (getResources().getBoolean(R.bool.tablet)) {
            setupRecyclerViewTablet();
        } else {
            setupRecyclerViewPhone();
        }

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupRecyclerAdapter();
        ((HomeActivity)getLifecycleActivity()).setupTabLayout(null, false, false);
    }

    public final void setupRecyclerViewPhone() {
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
    }

    public final void setupRecyclerViewTablet() {
        // Expects the layout to have set a GridLayoutManager already, and the cast fails
        // otherwise. Passing the same instance back does not change the layout manager.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (busRegistered == false) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }


    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.teams);
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getLifecycleActivity(), TeamActivity.class);
        // The position indexes the adapter's sorted, filtered list, so it picks the team shown at
        // that cell.
        intent.putExtra("team", (Parcelable) adapter.getItem(position));

        if (getResources().getBoolean(R.bool.tablet)) {
            startActivity(intent);
        } else {
            View imgAvatar = view.findViewById(R.id.img_team);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getLifecycleActivity(), imgAvatar, getString(R.string.team_image_transition));
            ContextCompat.startActivity(getLifecycleActivity(), intent, options.toBundle());
        }
    }

    public final void setupRecyclerAdapter() {
        // Guards calls from the bus event that arrive when no activity is attached or it is
        // finishing.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) return;
        SimpleArrayMap teams = SMApplicationCore.getInstance().getTeams();
        // A null or empty map shows the loading view and leaves any existing adapter in place; the
        // next TeamsLoadedEvent retries.
        if (teams == null || teams.size() == 0) {
            waitingView.setVisibility(View.VISIBLE);
            return;
        }

        adapter = new TeamsRecyclerViewAdapter(getTeams());
        recyclerView.setAdapter(adapter);
        waitingView.setVisibility(View.GONE);
    }

    public final ArrayList<Team> getTeams() {
        ArrayList<Team> teams = new ArrayList<>();
        for (Team team : SMApplicationCore.getInstance().getTeams().values()) {
            // Only teams flagged as primary are listed.
            if (team.isPrimaryTeam()) {
                teams.add(team);
            }
        }

        // Sorted with String.compareTo, which is case-sensitive: "Boston" sorts before "atlanta",
        // because uppercase letters have lower code points.
        Collections.sort(teams, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));

        return teams;
    }

    /**
     * Delivered on the main thread because the handler changes views, and each event replaces the
     * adapter with a freshly sorted list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamsLoadedEvent(final TeamsLoadedEvent event) {
        setupRecyclerAdapter();
    }
}
