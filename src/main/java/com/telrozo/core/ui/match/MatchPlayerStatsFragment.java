/*
 * Shows the live match's per-player stats table in a RecyclerView and lets the user remove, add
 * and reorder its columns in a bottom sheet. updateView() builds the table once the host's match
 * has a lineups stats table, either right after the activity is created or when a
 * MatchLiveLoadedEvent arrives while the fragment is resumed. onItemClick sends a tap on a player
 * row to the player profile and a tap on the footer to the sheet. Column edits arrive as
 * MatchStatsEditEvent, and drags end in clearView(). Both change myColumnsAdapter, recompute the
 * other columns and call saveColumns(), which stores the list and rebuilds the table.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.event.MatchStatsEditEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The live match player stats table. Tapping a player opens the player profile; tapping the
 * footer opens the column settings, where the user's columns (saved in match_player_stats_json)
 * are removed, added and reordered.
 */
public class MatchPlayerStatsFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {

    /**
     * Compared with MatchStatsEditEvent.getAction(), so whoever posts the event must use these
     * values.
     */
    public static final int ACTION_ADD_COLUMN = 401;
    public static final int ACTION_REMOVE_COLUMN = 402;

    /**
     * Found by id in onCreateView. Its current adapter tells updateView() whether the table must
     * be built anew.
     */
    public RecyclerView recyclerView;

    public Match match;
    /**
     * Null until updateView() first finds a stats table. onItemClick and showColumnsSettings use
     * it without a check, and they can only be reached through rows it provides.
     */
    public MatchPlayerStatItemAdapter adapter;

    /**
     * Non-null only while the sheet is shown. Its dismiss listener resets it together with both
     * column adapters.
     */
    public BottomSheetDialog settingsDialog;
    public MatchPlayerStatsSettingsRecyclerAdapter myColumnsAdapter;
    public MatchPlayerStatsSettingsRecyclerAdapter otherColumnsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_player_stats, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must be set, or getArguments() is null here. On a tablet the view may be
        // wrapped in a card, which updateView() later makes visible.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.player_stats, getArguments().getInt("pager_position_type"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement MatchContainer and TeamContainer.
        match = ((MatchContainer) getActivity()).getMatch();
        // If the live data is not loaded yet, the table waits for MatchLiveLoadedEvent instead.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Tracked every time the page reports itself visible, so paging away and back tracks
            // it again.
            SMApplicationCore.getInstance().trackScreen("Live Match/Player Stats");
        }
    }

    @Override
    public void onResume() {
        // Registered only between onResume and onPause, so events posted while the fragment is
        // paused are not delivered. The two calls must stay paired, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Dismissing also runs the sheet's dismiss listener, so the column adapters go with the
        // view and later edit events are ignored.
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    /**
     * Builds the table once the live match has a stats table; later calls hand the adapter the
     * current match and rebuild its rows.
     */
    public void updateView() {
        // With no stats table nothing is built, and a tablet card keeps its initial visibility.
        if (match.getLiveMatch().getLineUpsStatsTable() == null) {
            return;
        }

        // True on the first build and after the view is recreated: a new RecyclerView has no
        // adapter, so it no longer matches the kept one and the whole setup runs again.
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            View card = getView().findViewById(R.id.card_view);
            // The card exists only when the tablet wrapper was used.
            if (card != null)
                card.setVisibility(View.VISIBLE);

            Team teamHome = ((TeamContainer) getActivity()).getTeamHome();
            Team teamAway = ((TeamContainer) getActivity()).getTeamAway();
            // A missing team passes a null abbreviation instead of failing.
            adapter = new MatchPlayerStatItemAdapter(match,
                    teamHome != null ? teamHome.getAbbreviation() : null,
                    teamAway != null ? teamAway.getAbbreviation() : null);
            adapter.notifyDataChanged(getActivity());

            recyclerView.setLayoutManager(new LayoutManager(getActivity()));
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
            recyclerView.setAdapter(adapter);
        } else {
            // Same adapter and same view: hand over the current match and reload the rows without
            // new holders.
            adapter.match = match;
            adapter.notifyDataChanged(getActivity());
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Position 0 is the header with its own buttons; the last one is the footer.
        if (position <= 0 || position >= adapter.getItemCount()) {
            return;
        }
        // Example: with 12 items, position 11 is the footer and opens the sheet, while position 4
        // reads adapter item 3.
        if (position == adapter.getItemCount() - 1) {
            showColumnsSettings();
            return;
        }

        // Rows are offset by the header, as in the adapter.
        Object item = adapter.getItem(position - 1);
        // A row with no item is ignored. Any other item must be a stats table player, or the cast
        // fails.
        if (item == null) {
            return;
        }
        int playerId = ((LiveMatchOld.LiveMatchLineUpsStatsTablePlayer) item).getPlayerId();
        // The player may not be found. The profile then still starts, with a null player extra.
        Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId));
        Intent i = new Intent(getActivity().getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        i.putExtra("match_id", match.getId());
        i.putExtra("player", (Parcelable) player);
        getActivity().startActivity(i);

        Bundle eventParam = new Bundle();
        eventParam.putString(AnalyticsBuilder.smParam_tap_location_key, "live match");
        if (player != null) {
            eventParam.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, eventParam);
    }

    /**
     * The settings sheet: the user's columns (remove, or drag to reorder) above the table's
     * other columns (add).
     */
    public final void showColumnsSettings() {
        Context context = getActivity();
        // Copied, so edits in the sheet do not change the list the table adapter returned.
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> myColumns = new ArrayList<>(adapter.getColumns(context));
        myColumnsAdapter = new MatchPlayerStatsSettingsRecyclerAdapter(myColumns, true);
        // The other list is the complement of the first within the table's full columns, so every
        // table column sits in one of the two lists.
        otherColumnsAdapter = new MatchPlayerStatsSettingsRecyclerAdapter(getOtherColumns(myColumns), false);

        View view = LayoutInflater.from(context).inflate(R.layout.match_player_stats_settings, null);
        RecyclerView myColumnsView = (RecyclerView) view.findViewById(R.id.recycler_view_my_columns);
        myColumnsView.setLayoutManager(new LinearLayoutManager(context));
        myColumnsView.setAdapter(myColumnsAdapter);
        new ItemTouchHelper(new ColumnReorderCallback()).attachToRecyclerView(myColumnsView);

        RecyclerView otherColumnsView = (RecyclerView) view.findViewById(R.id.recycler_view_other_columns);
        otherColumnsView.setLayoutManager(new LinearLayoutManager(context));
        otherColumnsView.setAdapter(otherColumnsAdapter);

        settingsDialog = new BottomSheetDialog(context);
        settingsDialog.setContentView(view);
        settingsDialog.setOnDismissListener(dialog -> {
            settingsDialog = null;
            myColumnsAdapter = null;
            otherColumnsAdapter = null;
        });
        settingsDialog.show();
    }

    /**
     * Posted by the settings rows: 402 removes the user's column at the position, 401 adds the
     * other column at the position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchStatsEditEvent(final MatchStatsEditEvent event) {
        // No sheet is open, so the event is dropped.
        if (myColumnsAdapter == null) {
            return;
        }
        Context context = getActivity();
        if (event.getAction() == ACTION_REMOVE_COLUMN) {
            // For a removal the position indexes the user's list; for an addition it indexes the
            // other list.
            myColumnsAdapter.removeItem(context, event.getPosition());
        } else if (event.getAction() == ACTION_ADD_COLUMN) {
            myColumnsAdapter.addItem(context, otherColumnsAdapter.getItem(event.getPosition()));
        }
        // Recomputed after either action. Example: table columns A,B,C,D with mine A,C give others
        // B,D; adding others position 1 (D) leaves others B.
        otherColumnsAdapter.reload(getOtherColumns(myColumnsAdapter.getColumns()));
        // Each edit is saved and shown in the table at once; there is no cancel step.
        saveColumns();
    }

    /**
     * Saves the user's columns and rebuilds the table with them, sorted by the first column.
     */
    public final void saveColumns() {
        Context context = getActivity();
        SettingsManager.setMatchPlayerStatColumns(context, myColumnsAdapter.getColumns());
        // Sorting falls back to the first column, because the column sorted before may have been
        // removed or moved.
        adapter.setCurrentSortColumn(0);
        adapter.notifyDataChanged(context);
        // Header buttons and row cells are made per column when a holder is created, so the
        // holders are made again.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The stats table's columns that are not among the given ones, in table order.
     */
    public final List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getOtherColumns(List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns) {
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> others = new ArrayList<>();
        // Needs a stats table. That holds here, because the footer that opens the sheet exists
        // only after updateView() found one.
        for (LiveMatchOld.LiveMatchLineUpsStatsTableColumn column : match.getLiveMatch().getLineUpsStatsTable().getColumnsFull()) {
            // Membership uses the columns' equals. With an empty list, every table column is
            // returned.
            if (!columns.contains(column)) {
                others.add(column);
            }
        }
        return others;
    }

    /**
     * Drag to reorder the user's columns; the new order is saved when the drag ends.
     */
    public class ColumnReorderCallback extends ItemTouchHelper.SimpleCallback {

        public ColumnReorderCallback() {
            // Dragging up or down only. The swipe directions are 0, so onSwiped is never called.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Swaps the columns in the sheet adapter's own list, which is the list saveColumns()
            // stores.
            Collections.swap(myColumnsAdapter.getColumns(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            myColumnsAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Null when the sheet was dismissed during the drag; then nothing is saved.
            if (myColumnsAdapter != null) {
                // Rows carry their index as the action tag, so they are bound again.
                myColumnsAdapter.notifyDataSetChanged();
                // The order is saved even when the drag ends where it began.
                saveColumns();
            }
        }
    }
}
