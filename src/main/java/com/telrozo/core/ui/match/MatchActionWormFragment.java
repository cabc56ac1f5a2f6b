/*
 * Shows a match's play-by-play list under a small timeline view, the worm, that follows the list's
 * scroll position. onCreateView binds the views and prepares the RecyclerView. Once the activity
 * exists, the Match is read from it. updateView builds a fresh adapter and worm whenever live data
 * is present, either at start or on each MatchLiveLoadedEvent received between onResume and
 * onPause. Each scroll then flows through onScroll into onScrollPhone, which moves the worm's
 * indicator or slides the mini worm in and out, based on the first visible row.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchActionWormFragment extends BaseFragment {
    public Match match;

    public MatchActionWormView wormMiniView;
    public MatchActionWormView2 wormMiniView2;
    /**
     * Pixel height of the mini worm; onScrollPhone slides the worm by this distance to move it
     * above its resting position.
     */
    public int miniWormHeight;
    /**
     * Chooses between the two worm views and the two scroll behaviours; it is read from resources
     * in onActivityCreated, and the worm views it selects exist only after updateView has run.
     */
    public boolean isSoccer;
    public boolean isTablet;
    // ***** UI
    @BindView(R.id.worm_mini_view)
    public ViewStub wormMiniViewStub;
    @BindView(R.id.worm_mini_view2)
    public ViewStub wormMiniViewStub2;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public MatchActionWormListAdapter adapter;
    /**
     * Kept so updateView can detach the previous listener before adding a new one; otherwise each
     * refresh would add another listener and onScroll would run several times per scroll.
     */
    private RecyclerView.OnScrollListener scrollListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_match_action_worm, container, false);
        // Binding must come before setupRecyclerView, which uses the bound recyclerView field.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        super.onCreateView(inflater, container, savedInstanceState);
        // The returned root may wrap view; updateView later looks up card_view in it and makes it
        // visible if it exists.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_commentary, 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        miniWormHeight = getResources().getDimensionPixelSize(R.dimen.worm_mini_height);
        isSoccer = getResources().getBoolean(R.bool.is_soccer);
        isTablet = getResources().getBoolean(R.bool.tablet);

        // Relies on the activity implementing MatchContainer to grant access to the Match
        match = ((MatchContainer) getActivity()).getMatch();

        // Covers data loaded before this fragment subscribed; later loads arrive through
        // onMatchLiveLoadedEvent.
        if (match.isLiveMatchLoaded()) {
            updateView(match);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the screen each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Action");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a live-data event posted while paused is not handled;
        // onActivityCreated covers data that was already loaded.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        // Re-reads the Match from the activity rather than from the event, so this path and
        // onActivityCreated both work on the activity's current match.
        match = ((MatchContainer)getActivity()).getMatch();
        updateView(match);
    }


    /**
     * Hook up recycler view
     */
    public final void setupRecyclerView() {
        // Setup recycler view
        final Context context = getActivity();
        LinearLayoutManager linearLayout = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1, R.drawable.divider_shape);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    public final int getRecyclerViewScrollPosition() {
        // save scroll position so we don't lose our place
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returns the first fully visible row, or RecyclerView.NO_POSITION (-1) when no row is
        // fully visible.
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }


    public void updateView(Match match) {
        View cardView = getView().findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }
        String teamHomeShortName = null;
        String teamAwayShortName = null;
        MatchLiveActivity mla = (MatchLiveActivity) getActivity();
        // Nothing is rebuilt until both teams are known, since the adapter needs their
        // abbreviations.
        if (mla.getTeamHome() != null && mla.getTeamAway() != null) {
            teamHomeShortName = mla.getTeamHome().getAbbreviation();
            teamAwayShortName = mla.getTeamAway().getAbbreviation();
            // Captured before the adapter is replaced and reapplied below, so a live refresh keeps
            // the reader's place in the list.
            int scrollPos = getRecyclerViewScrollPosition();

            adapter = new MatchActionWormListAdapter(getActivity(), match, teamHomeShortName, teamAwayShortName);
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(scrollPos, 0);
            recyclerView.setAdapter(adapter);

            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    onScroll();
                }
            };
            recyclerView.addOnScrollListener(scrollListener);

            // Setup worm view (soccer make sure the second worm is inflated)
            if (isSoccer) {
                // A ViewStub has a parent only until it is inflated, so this inflates the worm on
                // the first update and reuses it afterwards.
                if (wormMiniViewStub2.getParent() != null) {
                    wormMiniView2 = (MatchActionWormView2)wormMiniViewStub2.inflate();
                }
                wormMiniView2.setVisibility(View.VISIBLE);
                wormMiniView2.init(this.match);
            } else {
                if (wormMiniViewStub.getParent() != null) {
                    wormMiniView = (MatchActionWormView)wormMiniViewStub.inflate();
                }
                // The non-soccer worm also receives the recycler view, while the soccer worm above
                // is only given the match.
                wormMiniView.setupWormView(this.match,
                        getResources().getDimensionPixelSize(R.dimen.worm_mini_height),
                        MatchActionWormView.getWormWidth(getActivity()), recyclerView);
            }
        }
    }

    public void onScroll() {
        // Despite its name this is the number of attached child views, roughly the visible rows;
        // itemCount is the adapter total including the header.
        int totalItemCount = recyclerView.getChildCount();
        int itemCount = recyclerView.getLayoutManager().getItemCount();
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        onScrollPhone(mLayoutManager.findFirstVisibleItemPosition(), totalItemCount, itemCount);
    }

    public final void onScrollPhone(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isSoccer) {
            // Shifts past the header row at position 0. Example: first visible 3, 5 visible and 10
            // total gives 4 + 5 - 1 = 8, below 10, so 4 is passed; with first visible 5 the sum
            // reaches 10 and -111 is passed instead.
            firstVisibleItem++;
            if (firstVisibleItem + visibleItemCount - 1 >= totalItemCount) {
                firstVisibleItem = -111;
            }
            wormMiniView2.updateIndicatorPosition(firstVisibleItem);

        } else {
            // Example: 20 items, first visible 14 and 5 visible gives 19 >= 19, so row 19, the
            // last, is selected.
            if (firstVisibleItem + visibleItemCount >= (totalItemCount - 1)) {
                // when scrolling to the end, select the last item
                firstVisibleItem = totalItemCount - 1;
            }

            wormMiniView.setListProperties(firstVisibleItem, 0);
            // Position 0 is the header, which in the non-soccer list holds the full worm, so the
            // mini worm is brought in only once no part of the header is visible.
            if (firstVisibleItem > 0) {
                // Jumps the worm up by its own height at once, then slides it down into place over
                // 150 ms.
                wormMiniView.animate().translationY(-miniWormHeight).setDuration(0);
                wormMiniView.animate().setInterpolator(new AccelerateInterpolator()).translationY(0.0f).setDuration(150);
                wormMiniView.setVisibility(View.VISIBLE);
            } else {
                // While the header is visible, slides the mini worm up by its height over 150 ms,
                // away from its resting position.
                wormMiniView.animate().translationY(-miniWormHeight).setDuration(150);
            }
        }
    }
}
