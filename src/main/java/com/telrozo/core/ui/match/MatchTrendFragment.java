/*
 * Shows a match's trend rows as a vertical list of feed-item views, some of which may be ads. The
 * host activity supplies the `Match`. The list is built as soon as the live match data is already
 * loaded, or later when a `MatchLiveLoadedEvent` arrives while the fragment is resumed. The first
 * `updateView` call picks the colours and installs the adapter. Later calls only refresh it. The
 * key of the ad created by the adapter drives the ad view's resume, pause and destroy calls in
 * step with the fragment lifecycle.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.AdItem;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the `Match` taken from the host activity and the key of the ad row, which stays null until
 * the adapter creates an ad item's view.
 */
public class MatchTrendFragment extends BaseFragment {
    public Context context;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
 
    public Match match;
    public String adsKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `context` is kept for the colour lookups in `updateView`.
        this.context = container.getContext();
        View view = inflater.inflate(R.layout.fragment_match_stats, container, false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        // On tablets the view may be wrapped in a titled card. `updateView` later makes that card
        // visible.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_trends, 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement `MatchContainer`, otherwise this cast throws.
        match = ((MatchContainer)getActivity()).getMatch();

        // If the live data is not loaded yet, the list stays empty until the loaded event arrives.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Trends");
        }
    }

    @Override
    public void onResume() {
        // Registration here and unregistration in `onPause` limit event delivery to the resumed
        // state.
        EventBus.getDefault().register(this);
        super.onResume();
        FeedItemDisplayFragment.getInstance().resumeAdView(adsKey);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        FeedItemDisplayFragment.getInstance().pauseAdView(adsKey);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        // The match is fetched again because the event itself carries no data that is read here.
        match = ((MatchContainer)getActivity()).getMatch();
        updateView();
    }

    /**
     * Each position gets its own view type, so every row view is built once in
     * `onCreateViewHolder` and binding has nothing left to do.
     */
    public class StatsAdapter extends RecyclerView.Adapter {
        public String leftColor;
        public String rightColor;
        public StatsAdapter(String leftColor, String rightColor) {
            super();
            this.leftColor = leftColor;
            this.rightColor = rightColor;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type hands the row index to `onCreateViewHolder`, for
            // example viewType 3 builds row 3.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null match yields an empty list rather than a failure.
            if (match == null)
                return 0;
            return match.getLiveMatch().getTrendTable().size();
        }

        public Object getItem(int position) {
            return match.getLiveMatch().getTrendTable().get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            VisualStatStyles.BaseFeedItem item = (VisualStatStyles.BaseFeedItem)getItem(viewType);
            // If several ad rows exist, the last one created owns `adsKey`.
            if (item.getType() == FeedItemDisplayFragment.FeedItemType.AD) {
                adsKey = ((VisualStatStyles.AdItem) item).getAdItemId();
            }

            // `viewType == 0` marks the first row. The last argument is "pre match" when `getMs()`
            // equals "s" in any case, and "live match" otherwise.
            v = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), parent, item, null, false,
                    SMApplicationCore.getScreenWidth(), true, viewType == 0, leftColor, rightColor, "s".equalsIgnoreCase(match.getMs()) ? "pre match" : "live match");
            // A blank `TextView` stands in when no view is produced, because the adapter must
            // return a non-null view.
            if (v == null) v = new TextView(parent.getContext());
            v.setDrawingCacheEnabled(true);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }


        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View v) {
                super(v);
            }
        }
    }

    public void updateView() {
        // Once an adapter exists, the colours chosen on the first call are kept and only the data
        // is refreshed.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        View card_view = getView().findViewById(R.id.card_view);
        if (card_view != null) {
            card_view.setVisibility(View.VISIBLE);
        }

        String leftColor = null;
        String rightColor = null;
        Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

        // In night mode, the app colour and a fixed colour fill the left and right sides, swapped
        // when the `flip_home_away_teams` resource is true. In day mode, the teams' secondary
        // colours are used. A side stays null when its team lookup fails.
        if (UIUtils.isNightModeOn(context)) {
            String appSpecificColor = UIUtils.getAppSpecificColor(context);

            leftColor = null;
            rightColor = null;

            if (homeTeam != null) {
                leftColor = context.getResources().getBoolean(R.bool.flip_home_away_teams) ? appSpecificColor : "#5E97FF";
            }
            if (homeTeam != null) {
                rightColor = context.getResources().getBoolean(R.bool.flip_home_away_teams) ? "#5E97FF" : appSpecificColor;
            }
        }
        else {
            leftColor = null;
            rightColor = null;
            if (homeTeam != null)
                leftColor = homeTeam.getTeamSecondaryColor();
            if (homeTeam != null && awayTeam != null)
                rightColor = awayTeam.getTeamSecondaryColor();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        StatsAdapter adapter = new StatsAdapter(leftColor, rightColor);
        recyclerView.setAdapter(adapter);
    }
}
