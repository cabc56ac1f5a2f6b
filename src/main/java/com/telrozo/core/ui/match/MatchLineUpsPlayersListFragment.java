/*
 * Shows the live match lineup as a vertical list backed by a MatchLineUpsPlayersListAdapter, built
 * from the activity's match. The list is built in onActivityCreated when live data is already
 * loaded, or on the first MatchLiveLoadedEvent otherwise. Later events only notify the existing
 * adapter. Events are received only between onResume and onPause.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLineUpsPlayersListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public Match match;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_players_list, container, false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        // The pager position type passed to the tablet wrapper is fixed at 1.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_lineups_list, 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        match = ((MatchContainer) getActivity()).getMatch();

        // Only live data is checked here; a preview-only match shows nothing until a live-loaded
        // event arrives.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {

        if (visible) {
            // The screen is tracked every time the fragment becomes visible.
            SMApplicationCore.getInstance().trackScreen("Live Match/Field/Lineup List");
        }
    }

    @Override
    public void onResume() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        match = ((MatchContainer) getActivity()).getMatch();

        updateView();
    }

    public void updateView() {

        // Once an adapter exists it is never rebuilt; later updates only refresh it.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        // The card view may be absent, so it is null-checked before being shown.
        View cardView = getView().findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }

        // Any exception, e.g. from a null live match, is logged and leaves the list without an
        // adapter, so the next event tries the build again.
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            // Arguments go in order: on-field items, away substitutes, home substitutes, the
            // player map, then the match.
            MatchLineUpsPlayersListAdapter adapter = new MatchLineUpsPlayersListAdapter(
                    match.getLiveMatch().getLineUpsListOnFieldItems(),
                    match.getLiveMatch().getLineUpsListSubstituteAway(),
                    match.getLiveMatch().getLineUpsListSubstituteHome(),
                    match.getLiveMatch().getPlayers(),
                    match);

            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
