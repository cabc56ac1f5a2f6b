/*
 * Drives a player statistics table for one match in a RecyclerView, with a header row holding team
 * filter buttons and one sort button per stat column, one row per player, and a footer.
 * generatePlayerList filters the match's lineup table by the selected side, sorts it with
 * MatchPlayerStatItemComparator on the chosen column and lifts favourite players to the top. The
 * row binders then read playerList, columns and currentSortColumn. Team or sort changes go through
 * notifyDataChanged, which drops the cached columns, rebuilds the list and refreshes the view.
 * getValueIndex turns a displayed column position into an index into each player's full value
 * list.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import nba.live.R;

public class MatchPlayerStatItemAdapter extends RecyclerView.Adapter {

    /**
     * Rows between header and footer; adapter position p shows playerList.get(p - 1).
     */
    public ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> playerList;
    public Match match;
    /**
     * Lazily filled cache of the displayed columns; null makes the next getColumns call reload
     * them from settings.
     */
    public List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns;
    public String homeTeamName;
    public String awayTeamName;
    public int displayTeams = 0; // 0 = all, 1 = home, 2= away
    /**
     * Favourites found during generatePlayerList, kept sorted; the same objects are also placed at
     * the head of playerList.
     */
    public ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> favouritePlayerList = new ArrayList<>();
    /**
     * Counts positions in the displayed columns, not the full column list; getValueIndex
     * translates it before sorting or reading values.
     */
    public int currentSortColumn = 0; // Index of the column the players are sorted by

    public MatchPlayerStatItemAdapter(Match match, String homeTeamName, String awayTeamName) {
        this.match = match;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        // The list starts empty, so getItemCount returns 0 and no header is shown until
        // generatePlayerList has run.
        this.playerList = new ArrayList<>();
    }

    public void setCurrentSortColumn(int value) {
        this.currentSortColumn = value;
    }

    public int getCurrentSortColumn() {
        return currentSortColumn;
    }


    /**
     * Clearing the column cache first makes getValueIndex, called during the rebuild, read the
     * columns afresh from settings.
     */
    public void notifyDataChanged(Context context) {
        columns = null; // To rebuild columns
        generatePlayerList(match, context);
        for (int i = 0; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // With 5 players this gives 7 rows: header at 0, players at 1 to 5, footer at 6. An empty
        // list shows no header or footer at all.
        if (playerList.size() > 0)
            return playerList.size() + 2; // Plus one more row for the header, plus one more for the footer
        return 0;
    }

    public void setTeamMode(int mode) {
        this.displayTeams = mode;
    }


    public int getTeamMode() {
        return displayTeams;
    }

    /**
     * Without lineup stats both lists are emptied, so the table shows nothing.
     */
    public void generatePlayerList(Match match, Context context) {
        if (match == null || match.getLiveMatch() == null || match.getLiveMatch().getLineUpsStatsTable() == null) {
            playerList.clear();
            favouritePlayerList.clear();
            return;
        }

        int teamSide;
        int playerSide;
        ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> list = match.getLiveMatch().getLineUpsStatsTable().getPlayers();
        ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> clonedList = new ArrayList<>();

        // clonedList receives all players in All mode, otherwise only the players of the selected side
        playerList.clear();
        favouritePlayerList.clear();

        // Determine whether to display home team or away team or both
        if (displayTeams == 1) {
            // Home and away modes filter on the match's team ids; the value 0 stands for All and
            // lets every player through.
            teamSide = match.getH();
        } else if (displayTeams == 2)
            teamSide = match.getA();
        else
            teamSide = 0; // Display all

        // Loop through the full live match list and pick the players of the selected side
        for (LiveMatchOld.LiveMatchLineUpsStatsTablePlayer player : list) {
            LiveMatchOld.LiveMatchTeamPlayer p1 = match.getLiveMatch().getPlayerById(player.getPlayerId());

            // A player missing from the lineup gets side 0, the same value as All mode.
            if (p1 != null)
                playerSide = (p1.getTeamId());
            else
                playerSide = 0;

            // Check if the player's side matches the team mode setting
            if ((playerSide == teamSide) || (teamSide == 0)) {
                player.initPlayer(p1);
                clonedList.add(player);
            }
        }

        // Sort the filtered list based on the currentSortColumn
        Collections.sort(clonedList, new MatchPlayerStatItemComparator(getValueIndex(context, currentSortColumn)));
        // The filtered, sorted list replaces playerList, so the favourite extraction below works
        // on it.
        playerList = clonedList;

        // Without saved favourites the sorted list is final and no row is flagged as a favourite
        // here.
        Set players = SettingsManager.getFavoritePlayers(context);
        if (players == null) {
            return;
        }

        // Cycle through fav players and put into favouritePlayerList, but from the playerList so that they are sorted based on the current sort column
        for (String id : (Set<String>) players) {
            // Ids with no app-level player are skipped; a match is found by parsing that player's
            // id as an int and comparing it with the lineup player id.
            Player p = SMApplicationCore.getInstance().getPlayerById(id);
            if (p == null)
                continue;
            for (int j= 0; j < playerList.size();j++) {
                LiveMatchOld.LiveMatchLineUpsStatsTablePlayer similarPlayer = playerList.get(j);
                if (Integer.parseInt(p.getId()) == similarPlayer.getPlayerId()) {
                    favouritePlayerList.add(similarPlayer);
                    playerList.remove(similarPlayer);
                }
            }
        }
        // Favourites are sorted by the same column, then reversed and pushed one by one to the
        // front. Sorted [X, Y, Z] becomes [Z, Y, X]; inserting Z, then Y, then X at index 0 yields
        // X, Y, Z at the top. Z, inserted first with i == 0, is flagged as the last favourite.
        Collections.sort(favouritePlayerList, new MatchPlayerStatItemComparator(getValueIndex(context, currentSortColumn)));
        Collections.reverse(favouritePlayerList);



        // Now insert all the fav items into the start of the playerList ArrayList
        for (int i = 0; i <favouritePlayerList.size(); i++) {
            favouritePlayerList.get(i).setFavorite(true);
            favouritePlayerList.get(i).setLastFavItem((i == 0));
            playerList.add(0, favouritePlayerList.get(i));
        }
    }

    /**
     * Indexes playerList directly, with no header offset, and returns null outside its range.
     */
    public Object getItem(int position) {
        if (position >= 0 && position < playerList.size()) {
            return playerList.get(position);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header, 2 the footer, 1 every player row in between.
        return position == 0 ? 0 : (position == getItemCount() - 1 ? 2 : 1);
    }

    /**
     * Radio ids other than the three team buttons leave the mode unchanged, but the list is still
     * rebuilt.
     */
    public final void selectTeamMode(Context context, int selection) {
        switch (selection) {
            case R.id.rdb_stats_home:
                setTeamMode(1);
                break;
            case R.id.rdb_stats_away:
                setTeamMode(2);
                break;
            case R.id.rdb_stats_all:
                setTeamMode(0);
                break;

        }
        notifyDataChanged(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == 0) ? createHeaderViewHeader(parent) : (viewType == 2) ? createFooterView(parent) : createItemViewHolder(parent);
    }

    public final RecyclerView.ViewHolder createFooterView(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_player_stats_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows get no per-position data here; only player rows are filled from
        // playerList.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
            bindHeaderViewHolder(null);
        } else {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        View itemView = holder.itemView;
        // Giving every row first position 0 puts all rows in a single section for the SuperSLiM
        // layout manager.
        LayoutManager.LayoutParams layoutParams = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        layoutParams.setFirstPosition(0);

        itemView.setLayoutParams(layoutParams);
    }


    /**
     * Loads the saved column choice once, falls back to the match's default columns, and writes
     * the result back to settings so later loads find it.
     */
    public final List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getColumns(Context context) {
        if (columns == null) {
            List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> list = SettingsManager.getMatchPlayerStatColumns(context);
            if (list == null)
                list = getDefaultedColumns();  // Will use the basic columns

            columns = list;
            SettingsManager.setMatchPlayerStatColumns(context, columns);
        }
        return columns;
    }

    /**
     * Keeps, in their original order, the columns of the match's full list that are flagged as
     * default; it reads the match's lineup table directly.
     */
    public final List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getDefaultedColumns() {
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> list = new ArrayList<>();
        for (LiveMatchOld.LiveMatchLineUpsStatsTableColumn c : match.getLiveMatch().getLineUpsStatsTable().getColumnsFull()) {
            if (c.isDefault()) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * With displayed columns [B, D] and full columns [A, B, C, D], i = 1 selects D and returns 3.
     * An index past the displayed columns, or a column not found in the full list, returns 0.
     */
    public final int getValueIndex(Context context, int i) {
        List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> selectedColumns = getColumns(context);
        if (selectedColumns.size() <= i) {
            return 0;
        }

        LiveMatchOld.LiveMatchLineUpsStatsTableColumn selectedColumn = selectedColumns.get(i);
        ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> allColumns = match.getLiveMatch().getLineUpsStatsTable().getColumnsFull();

        for (int j = 0; j < allColumns.size(); j++) {
            if (selectedColumn.equals(allColumns.get(j))) {
                return j;
            }
        }

        return 0;
    }

    /**
     * Builds the header once per holder: one equal-width radio button per displayed column, then
     * the team filter buttons and their listeners.
     */
    public final RecyclerView.ViewHolder createHeaderViewHeader(ViewGroup parent) {
        final Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.match_player_stats_header, parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(v);

        //
        // Stats Columns
        //
        TypedArray viewIds = context.getResources().obtainTypedArray(R.array.radio_group_ids);

        // Button i takes the resource id at position i of radio_group_ids; the click handler maps
        // the id back to i to get the sort column.
        int index = 0;
        for (final LiveMatchOld.LiveMatchLineUpsStatsTableColumn column : getColumns(parent.getContext())) {
            RadioButton button = (RadioButton)
                    LayoutInflater.from(context).inflate(R.layout.sm_live_match_player_stats_radio_button, headerViewHolder.buttons, false);
            button.setText(column.getTitle());
            button.setVisibility(View.VISIBLE);
            headerViewHolder.buttons.addView(button);
            // If the array has no resource at this position the button gets id -1.
            button.setId(viewIds.getResourceId(index, -1));
            ((RadioGroup.LayoutParams) button.getLayoutParams()).width = 0;
            ((RadioGroup.LayoutParams) button.getLayoutParams()).height = (int) (SMApplicationCore.getScreenDensity() * (24.0f));
            // scale radio buttons if screen is large and supports layout-large
            if ((context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                    (context.getResources().getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK)
                            == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                ((RadioGroup.LayoutParams) button.getLayoutParams()).height = (int) (SMApplicationCore.getScreenDensity() * (36.0f));
            }
            ((RadioGroup.LayoutParams) button.getLayoutParams()).weight = 1.0f;

            // Only the button at the current sort column starts checked.
            button.setChecked(index == currentSortColumn);


            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans the id array for the clicked button's id; if none matches, myIndex
                    // stays 0 and sorting falls back to the first column.
                    TypedArray viewIds = context.getResources().obtainTypedArray(R.array.radio_group_ids);
                    int myIndex = 0;

                    for (int i = 0; i < viewIds.length(); i++) {
                        if (v.getId() == viewIds.getResourceId(i, -1)) {
                            myIndex = i;
                        }
                    }

                    setCurrentSortColumn(myIndex);
                    notifyDataChanged(context);
                    viewIds.recycle();
                }
            });

            index++;
        }
        // TypedArray instances must be recycled once read; the click handler obtains and recycles
        // its own copy each time.
        viewIds.recycle();
        headerViewHolder.buttons.setVisibility(View.VISIBLE);

        // When this boolean resource is true the favourite icon column is hidden, here and in each
        // player row.
        boolean hideFavorites = context.getResources().getBoolean(R.bool.player_stats_columns_values);
        if (hideFavorites) {
            headerViewHolder.playerFavHeader.setVisibility(View.GONE);
        }
        // Update the radio button text
        headerViewHolder.rdbTeamAway.setText(awayTeamName);
        headerViewHolder.rdbTeamHome.setText(homeTeamName);
        // Add listener to radio button clicks
        View.OnClickListener clickResponder = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button's id decides the team mode; selectTeamMode then rebuilds the
                // list.
                selectTeamMode(context, v.getId());
            }

        };

        headerViewHolder.rdbTeamAway.setOnClickListener(clickResponder);
        headerViewHolder.rdbTeamHome.setOnClickListener(clickResponder);
        headerViewHolder.rdbTeamAll.setOnClickListener(clickResponder);

        // Update the radio button displays
        headerViewHolder.rdbTeamAway.setChecked(displayTeams == 2);
        // Checked states follow displayTeams when the header holder is created.
        headerViewHolder.rdbTeamHome.setChecked(displayTeams == 1);
        headerViewHolder.rdbTeamAll.setChecked(displayTeams == 0);


        return headerViewHolder;
    }

    /**
     * Adds one weighted TextView per displayed column so the cells line up with the equal-width
     * sort buttons in the header.
     */
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.sm_live_match_player_stats_list_item, parent, false);

        ItemViewHolder itemViewHolder = new ItemViewHolder(v);

        ArrayList<TextView> statViews = new ArrayList<>();
        for (int i = 0; i < getColumns(parent.getContext()).size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            TextView tv = (TextView) layoutInflater.inflate(R.layout.sm_live_match_player_stats_list_item_text_view, itemViewHolder.statsContainer, false);
            itemViewHolder.statsContainer.addView(tv, params);

            statViews.add(tv);
        }

        // statViews keeps the cells in column order, so cell i shows displayed column i when
        // bound.
        itemViewHolder.statViews = statViews;

        return itemViewHolder;
    }

    public final void bindItemViewHolder(ItemViewHolder holder, int position) {

        Context context = holder.playerName.getContext();
        // Take note that our main recyclerview is populated from playerList, the favouritePlayerList is not used for rendering, just here for sorting later on
        LiveMatchOld.LiveMatchLineUpsStatsTablePlayer dic;
        // Position 0 is the header, so player rows start at index 0 of playerList. The rating
        // view's weight below is 1 minus the player's share of the match's top rating: rating 6
        // against a maximum of 8 gives 0.75 and a weight of 0.25.
        dic = playerList.get(position - 1);
        // Rating bar fill relative to the match's maximum rating (0-1 based for weight)
        float ratingShare = (float) dic.getRating() / match.getLiveMatch().getMaximumRating().intValue();
        ((LinearLayout.LayoutParams) holder.viewRaiting.getLayoutParams()).weight = 1.0f - ratingShare;
        // A shirt number above 0 adds it through the player_stat_name format with the known name,
        // or the last name when no known name is set; the name is swapped when home and away are
        // flipped. Without a number the last name is shown alone, and a dash appears when known
        // and first names are both empty.
        if (!TextUtils.isEmpty(dic.getKnownName()))
            holder.playerName.setText(dic.getNum() > 0 ? context.getString(R.string.player_stat_name, dic.getNum(), SMApplicationCore.getInstance().isFlipHomeAwayTeams() ? UIUtils.swapLeftToRight(dic.getKnownName()) : dic.getKnownName()) : dic.getLastName());
        else {
            if (!TextUtils.isEmpty(dic.getFirstName())) {
                holder.playerName.setText(dic.getNum() > 0 ? context.getString(R.string.player_stat_name, dic.getNum(), SMApplicationCore.getInstance().isFlipHomeAwayTeams() ? UIUtils.swapLeftToRight(dic.getLastName()) : dic.getLastName()) : dic.getLastName());
            } else
                holder.playerName.setText("-");
        }
        // The cell at the current sort column gets the highlight color; all others are
        // transparent.
        int index = 0;
        for (TextView tv : holder.statViews) {
            if (index == currentSortColumn) {
                tv.setBackgroundColor(context.getResources().getColor(R.color.player_highlighted_column));
            } else {
                tv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
            // Each cell reads the player's full value list at the position getValueIndex maps its
            // displayed column to.
            tv.setText((CharSequence) dic.getValuesFull().get(getValueIndex(context, index)));
            index++;
        }

        boolean hideFavorites = context.getResources().getBoolean(R.bool.player_stats_columns_values);
        if (hideFavorites) {
            holder.favImgFlag.setVisibility(View.GONE);
        } else {
            holder.favImgFlag.setVisibility(!dic.isFavorite() ? View.INVISIBLE : View.VISIBLE);
        }
        // The team flag loads only when the team id is non-empty; the id is parsed as an int.
        if (!TextUtils.isEmpty(dic.getTeamId())) {
            TeamImageManager2.getInstance().loadSmall(holder.imgFlag, Integer.parseInt(dic.getTeamId()));
        }
        // Use a different bottom divider for the last item to be listed as a fav item
        if (dic.isLastFavItem()) {
            holder.bottomSeparator.setBackgroundColor(context.getResources().getColor(R.color.divider_highlighted));
        } else {
            holder.bottomSeparator.setBackgroundColor(context.getResources().getColor(R.color.divider));
        }


    }

    //
    // Bind to UI
    //

    public final void bindHeaderViewHolder(HeaderViewHolder holder) {


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife fills the annotated views; statViews is set separately by createItemViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.player_favorite_image)
        public ImageView favImgFlag;
        @BindView(R.id.player_stat_item_container)
        public LinearLayout statsContainer;
        @BindView(R.id.player_name)
        public TextView playerName;
        @BindView(R.id.view_raiting)
        public View viewRaiting;
        @BindView(R.id.player_team_flag)
        public ImageView imgFlag;
        @BindView(R.id.bottom_separator)
        public View bottomSeparator;
        public ArrayList<TextView> statViews;

        public ItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the header's team filter buttons, the column radio group and the favourite header
     * icon, all bound by ButterKnife.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rdb_stats_all)
        public RadioButton rdbTeamAll;
        @BindView(R.id.rdb_stats_home)
        public RadioButton rdbTeamHome;
        @BindView(R.id.rdb_stats_away)
        public RadioButton rdbTeamAway;
        @BindView(R.id.players_buttons)
        public RadioGroup buttons;
        @BindView(R.id.player_favorite_image_header)
        public ImageView playerFavHeader;

        public HeaderViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no annotated fields, so binding it sets no views.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }
}
