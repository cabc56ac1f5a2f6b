/*
 * Shows the live match's lineup statistics list and opens a player's profile when a player row is
 * tapped. The match comes from the hosting activity, which must implement MatchContainer. It is
 * read once when the activity is created and again on every MatchLiveLoadedEvent. updateView
 * builds the RecyclerView when data first arrives and replaces the adapter on later loads. Events
 * only reach the fragment between onResume and onPause, when it is registered on the default
 * EventBus.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchLineUpsStatsListFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public Match match;

    /*
    --------------------------------------------------------------------------------------------
    LIFE CYCLE
    --------------------------------------------------------------------------------------------
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_stats_list, container, false);
        // Binding must happen before updateView, which uses recyclerView.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_lineups_stats_list, 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        match = ((MatchContainer) getActivity()).getMatch();
        // If live data is not loaded yet, the list is built later from onMatchLiveLoadedEvent.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tracks a screen view each time the page becomes visible to the user.
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Players");
        }
    }

    @Override
    public void onResume() {
        // Paired with the unregister in onPause, so loads that finish while paused are not
        // delivered and the list keeps the last delivered data.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /*
    --------------------------------------------------------------------------------------------
    EVENT BUS SUBSCRIPTION
    --------------------------------------------------------------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        // The match is read from the activity again rather than reusing the stored reference.
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    public void updateView() {
        // Builds the list only once, and only when the lineups stats table exists. Later calls
        // swap in a new adapter with the current table and keep the chosen team.
        if (recyclerView.getAdapter() == null && match.getLiveMatch().getLineupsStatsTableMulti() != null) {
            // The card may be absent from the view, so it is null-checked before being shown.
            View card = getView().findViewById(R.id.card_view);
            if (card != null)
                card.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Taps are passed to onItemClick with the adapter position.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
            recyclerView.setAdapter(new MatchLineUpsStatsListAdapter(match));
        } else if (recyclerView.getAdapter() != null && match.getLiveMatch().getLineupsStatsTableMulti() != null) {
            MatchLineUpsStatsListAdapter adapter = new MatchLineUpsStatsListAdapter(match);
            // Carries over the team picked in the old adapter; setupMode also recounts the rows
            // for that team.
            adapter.setupMode(((MatchLineUpsStatsListAdapter) recyclerView.getAdapter()).mode);
            recyclerView.setAdapter(adapter);
        }
    }

    /*
    --------------------------------------------------------------------------------------------
    ITEMS CLICKS
    --------------------------------------------------------------------------------------------
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Position 0 is the team switcher, whose buttons handle their own clicks.
        if (position == 0)
            return;

        // getItem expects an offset that excludes the switcher row.
        Object item = ((MatchLineUpsStatsListAdapter) recyclerView.getAdapter()).getItem(position - 1);
        if (item != null && !(item instanceof LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup)) {
            // Player rows hold the player id. If the cache lacks that player, the extra is null
            // and the analytics event carries no name.
            Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(item));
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
    }
}
