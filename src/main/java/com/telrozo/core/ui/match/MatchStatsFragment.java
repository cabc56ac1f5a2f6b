/*
 * Shows the live match statistics as a list of feed items in a RecyclerView. The match comes from
 * the hosting activity, which must implement MatchContainer. The list is built once live data is
 * loaded, either when the activity is created or when a MatchLiveLoadedEvent arrives while the
 * fragment is resumed. Each row is created as a complete view by the shared feed item renderer.
 * The ad row's key is kept so the ad view follows the fragment's resume, pause and destroy.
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

public class MatchStatsFragment extends BaseFragment {

    public Context context;
    public Match match;
    /**
     * Key of the ad item, set when the ad row's view is created; the ad lifecycle calls use it
     * from then on.
     */
    public String adsKey;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The screen is tracked only when the page becomes visible; the super method is not
            // called.
            SMApplicationCore.getInstance().trackScreen("Live Match/Stats");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        View v = inflater.inflate(R.layout.fragment_match_stats, container, false);
        ButterKnife.bind(this, v);
        // Views are bound before the tablet wrapper is added, so the bindings point into the inner
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // On tablets the layout is wrapped in a titled card; on phones it is returned as inflated.
        v = UIUtils.inflateCardViewWrapperIfTablet(container, v, R.string.match_title_stats, 2);
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        match = ((MatchContainer) getActivity()).getMatch();
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void onResume() {
        // Registered only while resumed, so live updates that arrive while the fragment is paused
        // do not reach it.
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
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    public void updateView() {
        // After the first build, a refresh only rebinds the existing rows.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            // The card is made visible once stats are shown; the lookup allows for a layout
            // without it.
            View mainCard = getView().findViewById(R.id.card_view);
            if (mainCard != null) {
                mainCard.setVisibility(View.VISIBLE);
            }

            // Get team colours
            Team teamH = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
            Team teamA = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

            boolean isDarkMode = UIUtils.isNightModeOn(context);
            // Without the home team both colours stay null, and the away colour also needs the
            // home team.
            String leftColor = teamH != null ? isDarkMode ? UIUtils.getAppSpecificColor(context) : teamH.getTeamSecondaryColor() : null;
            String rightColor = teamH != null && teamA != null ? isDarkMode ? UIUtils.getAppSpecificColor(context) : teamA.getTeamSecondaryColor() : null;
            if(isDarkMode && teamH != null){
                // In dark mode the fixed colour literal and the app colour go to the two sides,
                // swapped when home and away are flipped.
                leftColor = context.getResources().getBoolean(R.bool.flip_home_away_teams) ? UIUtils.getAppSpecificColor(context) : "#5E97FF";
                rightColor = context.getResources().getBoolean(R.bool.flip_home_away_teams) ? "#5E97FF" : UIUtils.getAppSpecificColor(context);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new StatsAdapter(leftColor, rightColor));
        }
    }

    public class StatsAdapter extends RecyclerView.Adapter {

        public String leftColor, rightColor;

        public StatsAdapter(String leftColor, String rightColor) {
            this.leftColor = leftColor;
            this.rightColor = rightColor;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return match.getLiveMatch().getStatsTable().get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so onCreateViewHolder receives the position and
            // builds the view for that stat item. A holder is therefore never reused for a
            // different item.
            return position;
        }

        /**
         * Left empty because the whole row is produced in onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            VisualStatStyles.BaseFeedItem item = (VisualStatStyles.BaseFeedItem) getItem(viewType);
            if (item.getType() == FeedItemDisplayFragment.FeedItemType.AD) {
                VisualStatStyles.AdItem adItem = (VisualStatStyles.AdItem) item;
                adsKey = adItem.getAdItemId();
            }

            // viewType == 0 tells the renderer that this is the first row, and the team colours
            // are passed through to it.
            View view = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), parent, item, null, false, SMApplicationCore.getScreenWidth(), true, viewType == 0, leftColor, rightColor, null);

            // When the renderer returns no view, an empty TextView keeps the row count intact.
            if (view == null) {
                TextView tv = new TextView(parent.getContext());
                tv.setDrawingCacheEnabled(true);
                return new ItemViewHolder(tv);
            } else {
                view.setDrawingCacheEnabled(true);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            // There are zero rows until the activity has supplied a match.
            if (match == null) {
                return 0;
            } else {
                return match.getLiveMatch().getStatsTable().size();
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View v) {
                super(v);
            }

        }

    }

}
