/*
 * Shows one ranked list of players or teams for a single stat, as one page of the stats pager.
 * newInstance packs the stat, its items and the tap location into arguments. onCreateView reads
 * them and builds the adapter with an id-to-item map, and onActivityCreated then adds the banner
 * strip, attaches the adapter and loads the Player objects that search uses. While resumed, the
 * fragment takes filter queries from the EventBus and hands them to the adapter's Filter, which
 * swaps the adapter's StatData for one holding only matching ids. A row tap opens a player
 * profile, or a team screen for team data with no matching player.
 */
package com.telrozo.core.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.PlayerStatsFilterEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.player.PlayerContainer;
import com.telrozo.core.util.NavigationUtil;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerStatsFragment extends BaseFragmentV4 implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.app_strip)
    public ViewGroup appStrip;

    /**
     * Null when the banner factory returns nothing; the strip container is then hidden.
     */
    public BaseBannerView appStripView;

    /**
     * Built only while null, so a re-created view reuses the adapter and the stat data it was
     * first given.
     */
    public PlayerRecyclerViewAdapter playerAdapter;

    public Context context;

    /**
     * The stat shown, read from the "stats" argument; its item list holds the ranked ids in
     * display order.
     */
    public StatData statData;

    /**
     * Number of ranked ids, set in onCreateView before getPositionType reads it.
     */
    public int size = 0;

    /**
     * Tap location sent with the analytics event when a player profile opens.
     */
    public String fromLocation;

    /**
     * items is cast to Serializable, and createIdArrayMap later casts it back to ArrayList, so
     * callers must pass an ArrayList.
     */
    public static PlayerStatsFragment newInstance(StatData statData, List<StatItem> items, String fromLocation) {
        PlayerStatsFragment instance = new PlayerStatsFragment();
        Bundle args = new Bundle();
        args.putString("from_location",fromLocation);
        args.putSerializable("stats", statData);
        args.putSerializable("stat_items", (Serializable) items);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the parent container, so the fragment must be placed in a
        // container view.
        context = container.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_team_player_stats, container, false);
        ButterKnife.bind(this, v);

        statData = (StatData) getArguments().getSerializable("stats");
        fromLocation = getArguments().getString("from_location");

        size = getSize();

        // Because the adapter is built only the first time, later views keep the stat and item map
        // from that first call.
        if (playerAdapter == null) {
            playerAdapter = new PlayerRecyclerViewAdapter(context, statData, createIdArrayMap());
        }

        // The wrapper gets the stat title and the page position from getPositionType along with
        // the inflated view.
        return UIUtils.inflateCardViewWrapperIfTablet(container, v, statData.getTitle(), getPositionType(), true);
    }

    /**
     * Gives 0 for a missing stat or an empty item list, otherwise the id count; a stat with 25
     * items gives 25.
     */
    public final int getSize() {
        return statData == null || Utils.isEmpty(statData.getItems()) ? 0 : statData.getItems().size();
    }

    /**
     * Needs appStrip, so it must run after ButterKnife.bind. When the factory returns no banner,
     * the strip is hidden instead of leaving an empty slot.
     */
    public final void setupAppStripView() {
        appStripView = BannerViewFactory.create(getLifecycleActivity(), getString(R.string.stats_strip));
        if (appStripView != null) {
            appStrip.setVisibility(View.VISIBLE);
            appStrip.addView(appStripView.getView());
            appStripView.loadAd();
        } else {
            appStrip.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        // A failed registration is printed instead of crashing the resume, for example when the
        // fragment is already registered.
        try{
            super.onResume();
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so filter queries reach the list only while the
        // fragment is visible.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Filter.filter then matches on a worker thread and publishes
     * the result back on the main thread.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onPlayerStatsFilterEvent(final PlayerStatsFilterEvent event){
        playerAdapter.getFilter().filter(event.getQuery());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has bound the views and built playerAdapter, which
        // setupRecyclerView attaches.
        setupAppStripView();
        setupRecyclerView();

    }

    /**
     * Worked examples: with size 10, index 9 gives 1 and index 4 gives 2. Index 0 gives 0 even
     * when size is 1, since that test comes first.
     */
    public final int getPositionType() {
        int index = getArguments().getInt("stats_index");

        // 0: first page, 1: last page, 2: any page in between
        return index == 0 ? 0 :
                index == size - 1 ? 1 :
                        2;
    }

    /**
     * Attaches the layout manager, tap listener, divider and adapter, then fills the adapter's
     * search list.
     */
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        // vertical divider orientation
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setAdapter(playerAdapter);

        // Each id is looked up in the application's player cache. A null result is still added,
        // and the filter skips it.
        if (statData != null && !Utils.isEmpty(statData.getPlayers())) {
            List<Player> players = new ArrayList<>();
            for (Integer id : statData.getPlayers()) {
                Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(id));
                players.add(player);
            }

            playerAdapter.setPlayers(players);
        }
    }

    /**
     * Builds a fresh map from the "stat_items" argument on each call, so rows and team lookups can
     * find an item by ranked id. When ids repeat, the later item wins.
     */
    public final ArrayMap<Integer, StatItem> createIdArrayMap() {
        ArrayList<StatItem> arrayList = (ArrayList<StatItem>) getArguments().getSerializable("stat_items");
        ArrayMap<Integer, StatItem> arrayMap = new ArrayMap<>();
        for (StatItem i : arrayList) {
            arrayMap.put(i.getId(), i);
        }

        return arrayMap;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position indexes the adapter's current, possibly filtered, id list, so the id belongs to
        // the row that was tapped.
        int id = ((PlayerRecyclerViewAdapter) recyclerView.getAdapter()).getId(position);
        boolean isTEAM = ((PlayerRecyclerViewAdapter) recyclerView.getAdapter()).isTeamData(position);

        Player player = getPlayerBytId(id);

        // A player match opens the profile. With no player, team data opens the team screen for
        // the id, and any other tap is ignored.
        if (player == null && !isTEAM)
            return;

        if (player == null)
            NavigationUtil.startTeamActivity(getLifecycleActivity(), String.valueOf(id), "stats");
        else
            startPlayerActivity(player);
    }

    /**
     * A player without a team id takes the team id of the stat item with the same id, so the
     * profile gets a team colour. The map must hold that id. The analytics event is sent after the
     * profile starts.
     */
    public final void startPlayerActivity(Player player) {

        if (TextUtils.isEmpty(player.getTeamId())) {
            int id = Integer.parseInt(player.getId());

            player.setTeamId(String.valueOf(createIdArrayMap().get(id).getTeamId()));
        }

        Intent intent = new Intent(context, SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) player);
        intent.putExtra("team_jumper_text_color", UIUtils.getTeamJumperTextColor(player.getTeamId()));
        getLifecycleActivity().startActivity(intent);

        Bundle extras = new Bundle();
        extras.putString(AnalyticsBuilder.smParam_tap_location_key, fromLocation);
        extras.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, extras);
    }

    /**
     * Prefers the host activity's lookup when it implements PlayerContainer and otherwise uses the
     * application-wide cache. Returns null when the chosen source lacks the id.
     */
    public final Player getPlayerBytId(int id) {
        String sId = String.valueOf(id);
        Player p;
        if (getLifecycleActivity() instanceof PlayerContainer)
            p = ((PlayerContainer)getLifecycleActivity()).getPlayerBytId(sId);
        else
            p = SMApplicationCore.getInstance().getPlayerById(sId);

        return p;
    }

    /**
     * Binds ranked ids from its current StatData to rows, picking team or player layouts. The
     * filter replaces statData, while filteredStatData keeps the StatData given at construction so
     * an empty query restores the full list.
     */
    public class PlayerRecyclerViewAdapter extends RecyclerView.Adapter implements Filterable {

        public StatData statData;
        /**
         * Read from a boolean resource; when true, binding moves the rank into the rank container
         * ahead of the image.
         */
        public boolean isStatsSwap;

        public ArrayMap<Integer, StatItem> statItemsMap;

        /**
         * Players searched by the filter, set by setPlayers. It starts empty, so a query before it
         * is set matches nothing.
         */
        public List<Player> playersList = new ArrayList<>();

        public StatData filteredStatData = new StatData();

        public void setPlayers(List<Player> players) {
            playersList = players;
            notifyDataSetChanged();
        }

        public PlayerRecyclerViewAdapter(Context context, StatData statData, ArrayMap<Integer, StatItem> statItemsMap) {
            this.statData = statData;
            this.filteredStatData = statData;
            this.statItemsMap = statItemsMap;
            isStatsSwap = context.getResources().getBoolean(R.bool.stats_swap_position);

        }

        /**
         * Reads the current, possibly filtered, list, so the same position can map to different
         * ids after a query.
         */
        public Integer getId(int position) {
            return statData.getItems().get(position);
        }

        /**
         * Depends only on the current StatData, so every row gives the same answer.
         */
        public boolean isTeamData(int position) {
            if(statData.isTeamData()){
                return true;
            }
            return false;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The same two flags decide setupTeam or setupPlayer in onBindViewHolder, so the
            // layout and the binding stay matched.
            int resourceId = (statData.isTeams() || statData.isTeamData()) ? R.layout.ranking_item_team : R.layout.ranking_item;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(resourceId, parent, false);
            return new StatsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StatsViewHolder viewHolder = (StatsViewHolder) holder;

            // Three-digit ranks drop from 16 to 12 so they fit; position 99 shows "100" at size
            // 12.
            viewHolder.rank.setTextSize(position + 1 >= 100 ? 12.0f : 16.0f);
            viewHolder.rank.setText("" + (position + 1));

            if (statData.isTeams() || statData.isTeamData()) {
                setupTeam(viewHolder, position);
            } else {
                setupPlayer(viewHolder, position);
            }
        }

        /**
         * Returns early for an unknown team id, leaving the recycled row's old name and values
         * apart from the rank.
         */
        public final void setupTeam(StatsViewHolder viewHolder, int position) {
            Integer key = getId(position);
            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(getId(position)));

            if (team == null)
                return;

            // Clearing the container first lets each rebind add the rank and the image again in
            // that order.
            if (isStatsSwap) {
                viewHolder.teamRankContainer.removeAllViews();
                viewHolder.teamRankContainer.addView(viewHolder.rank);
                viewHolder.teamRankContainer.addView(viewHolder.player);
            }

            // Team rows show the team's medium logo in the image view the player layout uses for
            // photos.
            TeamImageManager2.getInstance().loadMedium(viewHolder.player, Integer.parseInt(team.getId()));
            viewHolder.rank.setText(String.valueOf(position + 1));
            viewHolder.playerName.setText(team.getName());

            // Stat values are read from the item's text map under the stat's key. A missing item
            // leaves a recycled row's previous value.
            StatItem item = statItemsMap.get(key);
            if (item != null) {
                viewHolder.statValue.setText(item.getText().get(statData.getKey()));
            }
        }

        /**
         * An unknown player gets blank names and a hidden image, but the rank and any matching
         * stat values are still shown.
         */
        public final void setupPlayer(StatsViewHolder viewHolder, int position) {
            Integer key = getId(position);
            Player player = getPlayerBytId(getId(position));

            // Put the rank before the player image when positions are swapped
            if (isStatsSwap) {
                viewHolder.playerRankContainer.removeAllViews();
                viewHolder.playerRankContainer.addView(viewHolder.rank);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.rank.getLayoutParams();
                // Centres the rank inside the rank container once it sits before the image.
                params.gravity = Gravity.CENTER;
                viewHolder.rank.setLayoutParams(params);
                viewHolder.playerRankContainer.addView(viewHolder.player);
            }

            viewHolder.teamName.setText(player != null ? getTeamName(player, key) : "");
            viewHolder.playerName.setText(player != null ? player.getFullName() : "");

            if (player != null) {
                // The image is made visible again because a recycled holder may have hidden it for
                // an unknown player.
                if (viewHolder.player.getVisibility() == View.GONE) {
                    viewHolder.player.setVisibility(View.VISIBLE);
                }
                PlayerImageManager.getInstance().loadThumbnail(viewHolder.player, player);
            } else {
                viewHolder.player.setVisibility(View.GONE);
            }

            StatItem item = statItemsMap.get(key);

            if (item != null) {
                viewHolder.statValue.setText(item.getText().get(statData.getKey()));
                // subText under the same key fills the average column.
                viewHolder.aveValue.setText(item.getSubText().get(statData.getKey()));
            }
        }

        /**
         * Uses the player's team id, or when that is empty the team id of the stat item for key,
         * which must then exist. Gives an empty string when the application's team map has no such
         * team.
         */
        public final String getTeamName(Player p, Integer key) {
            String tid = p.getTeamId();
            if (TextUtils.isEmpty(tid))
                tid = String.valueOf(statItemsMap.get(key).getTeamId());

            Team t = SMApplicationCore.getInstance().getTeams().get(tid);

            return t != null ? t.getName() : "";
        }

        @Override
        public int getItemCount() {
            // Follows the current StatData, so the count shrinks after a query and returns when
            // the query is cleared.
            int size = 0;
            if(statData!=null && !Utils.isEmpty(statData.getItems())){
                boolean isTEAM = statData.isTeamData();
                size = statData.getItems().size();
            }
            return size;
        }

        /**
         * An empty query returns the original StatData. Otherwise a player matches when the
         * ASCII-flattened, lower-cased full name or the lower-cased team name contains the
         * lower-cased query. For example, "José Ruiz" flattens to "jose ruiz" and matches "JOSE".
         */
        public Filter filter = new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();

                StatData filtered = new StatData();
                List<Integer> f = new ArrayList<>();

                if (TextUtils.isEmpty(charString)) {
                    filtered = filteredStatData;
                } else {
                    List<Player> filteredList = new ArrayList<>();
                    for (Player p : playersList) {
                        if (p != null) {
                            String name = p.getFullName();
                            String tn = getTeamName(p, Integer.parseInt(p.getId()));

                            if ((!TextUtils.isEmpty(name) && Utils.flattenToASCII(name.toLowerCase()).contains(charString.toLowerCase())) ||
                                    (!TextUtils.isEmpty(tn) && tn.toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(p);
                            }
                        }
                    }

                    for (Player p : filteredList) {
                        f.add(Integer.parseInt(p.getId()));
                    }

                    // Ids keep playersList order, which is the original ranking, and ranks are
                    // recomputed from position. So three matches show as ranks 1 to 3 whatever
                    // their full-list ranks were.
                    filtered = new StatData(filteredStatData.getKey(), filteredStatData.getTitle(), f, false);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                statData = new StatData();
                // statData is replaced on the main thread before the notify, so rows read the new
                // id list.
                statData = (StatData) filterResults.values;
                notifyDataSetChanged();
            }
        };

        @Override
        public Filter getFilter() {
            return filter;
        }

        /**
         * Fields are filled by the generated binding class. Optional views are null in layouts
         * that lack them.
         */
        public class StatsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.team_flag) public ImageView teamFlag;
            @BindView(R.id.player_name) public TextView playerName;
            @BindView(R.id.team_name) public TextView teamName;
            @BindView(R.id.stat_value) public TextView statValue;
            @BindView(R.id.ave_value) public TextView aveValue;
            @BindView(R.id.team_rank_container) public LinearLayout teamRankContainer;
            @BindView(R.id.player_rank_container) public LinearLayout playerRankContainer;
            @BindView(R.id.rank) public TextView rank;
            @BindView(R.id.player_image) public ImageView player;


            public StatsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Turns off predictive item animations. An exception thrown during child layout is printed
     * instead of propagating.
     */
    public class MyLinearLayoutManager extends LinearLayoutManager {
        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
