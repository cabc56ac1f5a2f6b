/*
 * Shows one ladder tab. newInstance packs the tab, all rows, the legend, the chosen sort and the
 * tab index into the fragment arguments. After the activity is created, setupListAdapter builds a
 * LadderRecyclerViewAdapter from those arguments inside a SuperSLIM LayoutManager, and setupViews
 * hides the host's loading view. On tabs whose rows are clickable, a tapped row opens TeamActivity
 * for its team and logs a team-view event. Becoming visible logs screen views named after the tab
 * title.
 */
package com.telrozo.core.ui.ladder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LadderColumn;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.team.TeamActivity;
import com.telrozo.core.util.Utils;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;

import nba.live.R;

public class LadderFragment extends BaseFragmentV4 implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public static Fragment newInstance(Ladder ladder, int index, int sortIndex) {
        Bundle args = new Bundle();
        // The index must be valid for the tab list, and the tab is stored as a Parcelable. Rows
        // and legend are shared by every tab, while the sort is chosen by sortIndex.
        args.putParcelable("ladder_tab", (Parcelable) ladder.getTabList().get(index));
        args.putParcelableArrayList("ladder_rows", (ArrayList) ladder.getRowList());
        args.putParcelableArrayList("ladder_legend", (ArrayList) ladder.getLegendList());
        args.putParcelable("ladder_sort", ladder.getLadderSortByIndex(sortIndex));
        args.putInt("tab_index", index);

        Fragment fragment = new LadderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ladder2, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
    }

    public final void setupViews() {
        // Setup the views...
        setupListAdapter();

        // Hide the progress bar in the Ladder Activity...
        View progressBar = getLifecycleActivity().findViewById(R.id.loading);
        if (progressBar != null) {
            // The loading view belongs to the host activity, so it is looked up there; it is
            // hidden even when no adapter was set.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass is not called; tracking happens only when the page becomes visible.
        if (!isVisibleToUser) return;

        LadderTab ladderTab = (LadderTab) getArguments().getParcelable("ladder_tab");

        if (ladderTab != null) {
            if (!Utils.isEmpty(ladderTab.getLadderColumn())) {
                // An odds impression is logged only when the tab's first column is an odds key,
                // for example a tab whose first column shows betting odds.
                if (((LadderColumn) ladderTab.getLadderColumn().get(0)).isOddsKey()) {
                    AnalyticsBuilder.trackOddsImpression("Ladder");
                }
            }

            SMApplicationCore.getInstance().trackScreen("Ladder/" + ladderTab.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Ladder/" + ladderTab.getTitle());
            AnalyticsBuilder.trackFBScreenViewEvent("Ladder/" + ladderTab.getTitle());
        }
    }

    public final void setupListAdapter() {
        LadderTab ladderTab = (LadderTab) getArguments().getParcelable("ladder_tab");
        ArrayList ladderRows = getArguments().getParcelableArrayList("ladder_rows");
        LadderSort ladderSort = (LadderSort) getArguments().getParcelable("ladder_sort");
        ArrayList ladderLegend = getArguments().getParcelableArrayList("ladder_legend");
        int tabIndex = getArguments().getInt("tab_index");
        boolean rowClickable = ladderTab.isRowClickable();

        // Without a sort, no layout manager or adapter is set, so the list stays empty.
        if (ladderSort == null) {
            return;
        }

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LayoutManager(getLifecycleActivity()));

        LadderRecyclerViewAdapter adapter = new LadderRecyclerViewAdapter(
                getLifecycleActivity(), ladderTab, ladderSort, ladderRows, ladderLegend, tabIndex, rowClickable);
        recyclerView.setAdapter(adapter);

        // Setup the click listener
        if (rowClickable) {
            // The touch listener is added only for tabs whose rows are clickable, so taps on other
            // tabs do nothing.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        }
    }

    /*
     * Called by RecyclerView item click
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        LadderRecyclerViewAdapter adapter = (LadderRecyclerViewAdapter) recyclerView.getAdapter();
        // The touched position is mapped through the adapter's getItemPosition before lookup, so
        // getItem receives the adapter's own index.
        int itemPosition = adapter.getItemPosition(position);
        LadderRow ladderRow = adapter.getItem(itemPosition);

        startTeamActivity(getLifecycleActivity(), ladderRow);
    }

    public static void startTeamActivity(Context ctx, LadderRow ladderRow) {
        if (ladderRow == null) {
            return;
        }

        Intent intent = new Intent(ctx, TeamActivity.class);

        // The numeric team id is turned into a string for the lookup. An unknown team starts no
        // activity and logs no event.
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(ladderRow.getTeamId()));

        if (team == null) {
            return;
        }

        intent.putExtra("team", (Parcelable) team);

        ctx.startActivity(intent);

        // The analytics event is sent only after TeamActivity was started for a found team, tagged
        // with the "ladder" tap location.
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, "ladder");
        params.putString(AnalyticsBuilder.smParam_name, team.getTwoLineNameInOneLine());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_view, params);
   }
}
