/*
 * Shows favourites as one flat list: a team header, team rows, an ad slot, a player header and
 * player rows, or the same without the ad slot when searching. loadData fills the lists from the
 * favourite ids saved in SettingsManager, and updateData fills them by a name filter over all the
 * app's teams and players. getItemViewType, getItem and getItemCount all derive positions from the
 * sizes of teams and players. Team rows can also show a match taken from favTeamIdAndMatch. A long
 * click opens a contextual action mode in which clicks toggle items in toRemove, and confirming
 * removes their ids from settings and posts FavoritesUpdatedEvent.
 */
package com.telrozo.core.ui.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.FavoritesUpdatedEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.NavigationUtil;
import com.telrozo.core.util.PlayerComparator;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.TeamComparator;
import com.telrozo.core.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FavoritesRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * TYPE_TEAM and TYPE_PLAYER also pick the item layout in createItemHolder; the header and ad
     * types get their own holders.
     */
    public static final int TYPE_TEAM = 0;
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_HEADER_PLAYER = 3;
    public static final int TYPE_HEADER_TEAM = 4;
    private static final int TYPE_ADS_VIEW = 5;
    /**
     * True when the list shows search results instead of the saved favourites.
     */
    public boolean searchMode = false;
    /**
     * Rows below the headers, in display order; in saved mode teams also holds my team at index 0
     * and a footer sentinel at the end.
     */
    public List<Player> players;
    public List<Team> teams;
    /**
     * Saved favourite ids, read from settings on every load even in search mode, so search rows
     * can show whether an item is already added.
     */
    public Set<String> selectedTeams;
    public Set<String> selectedPlayers;
    /**
     * Team or Player objects marked in multi-select, matched with contains and remove; cleared
     * when the action mode ends.
     */
    public ArrayList<Object> toRemove = new ArrayList<>();
    /**
     * Set in onCreateActionMode and read by selectItem to show the selection count.
     */
    public ActionMode menuMode;
    /**
     * True while the action mode is open; it shows checkboxes and turns a click into a selection
     * toggle.
     */
    public boolean multiSelect;
    /**
     * Match entries keyed by team id, compared ignoring case; null until setIdAndMatch runs, which
     * setUpFavourites treats as empty.
     */
    public List<FavouriteTeamsData> favTeamIdAndMatch;
    /**
     * Taken from the parent when an item or ad holder is created and used for the banner and the
     * score colours, so it is null before the first such holder.
     */
    public Context context;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        public TextView title;
        @BindView(R.id.txt_sub_title)
        public TextView subTitle;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.btn_add)
        public View btnAdd;
        @BindView(R.id.img_add)
        public ImageView imgAdd;
        @BindView(R.id.check_box)
        public CheckBox checkBox;
        @BindView(R.id.favourite_item)
        @Nullable
        public View favouriteItem;
        @BindView(R.id.favourite_item_container)
        @Nullable
        public RelativeLayout favouriteItemContainer;
        @BindView(R.id.txt_favourite_team_fixture_home)
        @Nullable
        public TextView favouriteTeamNameHome;
        @BindView(R.id.txt_favourite_team_fixture_away)
        @Nullable
        public TextView favouriteTeamNameAway;
        @BindView(R.id.txt_favourite_team_fixture_home_score)
        @Nullable
        public TextView favouriteHomeTeamScore;
        @BindView(R.id.txt_favourite_team_fixture_divider)
        @Nullable
        public TextView favouriteTeamScoreDivider;
        @BindView(R.id.txt_favourite_team_fixture_away_score)
        @Nullable
        public TextView favouriteAwayTeamScore;
        @BindView(R.id.txt_favourite_team_fixture_date)
        @Nullable
        public TextView favouriteTeamMatchDate;
        @BindView(R.id.img_favourite_team_fixture_home)
        @Nullable
        public ImageView favouriteTeamImgHome;
        @BindView(R.id.img_favourite_team_fixture_away)
        @Nullable
        public ImageView favouriteTeamImgAway;
        @BindView(R.id.favourite_invisible_image)
        @Nullable
        public ImageView favInvImage;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_parent)
        @Nullable
        public ViewGroup bannerParent;

        public AdsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        public TextView txtTitle;
        @BindView(R.id.divider_top)
        public View dividerTop;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Defaults to search mode, so both lists start empty until updateData fills them.
     */
    public FavoritesRecyclerAdapter(Context ctx) {
        this(ctx, true);
    }

    /**
     * Rebinds every row, because a new entry can change the match box of any team row.
     */
    public void setIdAndMatch(List<FavouriteTeamsData> favTeamIdAndMatch) {
        this.favTeamIdAndMatch = favTeamIdAndMatch;
        this.notifyDataSetChanged();
    }

    public FavoritesRecyclerAdapter(Context ctx, boolean searchMode) {
        // The lists are created before loadData, which clears and refills them.
        players = new ArrayList<>();
        teams = new ArrayList<>();
        this.searchMode = searchMode;
        loadData(ctx);
    }


    public void loadData(Context ctx) {
        updateTeams(ctx);
        updatePlayers(ctx);
        notifyDataSetChanged();
    }

    /**
     * In search mode only selectedTeams is refreshed and the list stays empty. Otherwise each
     * saved id is resolved through the app core and the list is sorted. My team is then put first
     * and the footer last, so the footer sits at position teams.size(), which getItemViewType maps
     * to the ad slot.
     */
    public void updateTeams(Context ctx) {
        teams.clear();
        selectedTeams = SettingsManager.getFavoriteTeams(ctx);
        if (searchMode) return;
        for (String id : selectedTeams) {
            teams.add(SMApplicationCore.getInstance().getTeamById(id));
        }
        Collections.sort(teams, new TeamComparator());
        attachMyTeamIfAvailable(ctx, teams);
        attachTeamFooter(ctx, teams);
    }

    public List<Team> getTeams() {
        return teams;
    }

    public List<Player> getPlayers() {
        return players;
    }

    /**
     * Same as updateTeams but for players, with no my-team or footer entry.
     */
    public void updatePlayers(Context ctx) {
        players.clear();
        selectedPlayers = SettingsManager.getFavoritePlayers(ctx);
        if (searchMode) return;
        for (String id : selectedPlayers) {
            players.add(SMApplicationCore.getInstance().getPlayerById(id));
        }
        Collections.sort(players, new PlayerComparator());
    }


    /**
     * Runs after sorting so my team stays at index 0; nothing is added when the saved id resolves
     * to no team.
     */
    public final void attachMyTeamIfAvailable(Context ctx, List<Team> teams) {
        String teamID = SettingsManager.getMyTeamId(ctx);
        Team team = SMApplicationCore.getInstance().getTeamById(teamID);
        if (team != null)
            teams.add(0, team);
    }

    /**
     * Adds a sentinel team whose id "footer" onBindViewHolder uses to fill the ad slot. Both
     * branches of the index give the list size, so the sentinel always goes at the end.
     */
    public final void attachTeamFooter(Context ctx, List<Team> teams) {
        Team t = new Team();
        int index = Utils.isEmpty(teams) ? 0 : teams.size();
        t.setId("footer");
        teams.add(index, t);
    }


    /**
     * With n teams (footer included) and m players: 0 is the team header, 1..n are teams, n+1 is
     * the player header, then come the players. Example n=3, m=1: 0 header, 1–2 teams, 3 the
     * footer as ad slot (saved mode only), 4 player header, 5 the player. With no teams, position
     * 0 becomes the player header.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && teams.size() > 0) return TYPE_HEADER_TEAM;
        if (players.size() > 0 && position == (teams.size() + getTeamTitleCount())) return TYPE_HEADER_PLAYER;
        if (position <= teams.size()) {
            // Only the last team position qualifies; in search mode there is no footer, so it
            // stays an ordinary team row.
            if (position == teams.size() && teams.size() > 0 && !searchMode) return TYPE_ADS_VIEW;
            else return TYPE_TEAM;
        }
        return TYPE_PLAYER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header titles differ between search and saved mode, and only the player header shows the
        // top divider.
        switch (viewType) {
            case TYPE_HEADER_TEAM:
                return createHeaderViewHolder(parent, searchMode ? R.string.teams : R.string.my_favorites_teams, false);
            case TYPE_HEADER_PLAYER:
                return createHeaderViewHolder(parent, searchMode ? R.string.players : R.string.saved_players, true);
            case TYPE_ADS_VIEW:
                return createAdViewHolder(parent);
            default:
                return createItemHolder(parent, viewType);
        }
    }

    public final AdsViewHolder createAdViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_item_stub2, parent, false);
        return new AdsViewHolder(adView);
    }

    public final ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_PLAYER ? R.layout.favorites_search_player_item : R.layout.favorites_search_team_item, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Title and divider are set once here, because onBindViewHolder returns early for headers,
     * whose item is null.
     */
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int titleId, boolean showDivider) {
        HeaderViewHolder holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header_xlarge, parent, false));
        holder.txtTitle.setText(titleId);
        holder.dividerTop.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        return holder;
    }

    /**
     * Header rows stop at the null-item check. The footer team fills the ad slot: any old banner
     * is removed before a new one from BannerViewFactory is added and loaded, and the slot is left
     * as inflated when the factory gives null. Other rows reset checkbox state and reattach
     * listeners on every bind, because holders are recycled across items.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int position) {
        final Object item = getItem(position);
        if (item == null) return;
        boolean isTeam = item instanceof Team;
        if (isTeam && ((Team) item).getId().equalsIgnoreCase("footer")) {
            Context context = this.context;
            BaseBannerView bv = BannerViewFactory.create(context, context.getString(R.string.ads_favourites));
            if (bv == null) return;
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            AdsViewHolder aH = (AdsViewHolder) vh;
            aH.bannerParent.removeAllViews();
            aH.bannerParent.setLayoutParams(bannerLayoutParams);
            aH.bannerParent.setBackgroundResource(bv.getPlaceholderResource());
            // Adding and loading the banner is guarded, so a failing ad is only logged and binding
            // goes on.
            try {
                ((AdsViewHolder) vh).bannerParent.addView(bv.getView());
                bv.loadAd();
            } catch (Exception ex) {
                Timber.e("@@ ads loading failed -- " + ex);
            }
        } else {
            ItemViewHolder holder = (ItemViewHolder) vh;
            holder.checkBox.setVisibility(isCheckboxVisible(vh, item) ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(toRemove.contains(item));
            holder.btnAdd.setOnClickListener(v -> addSelectedItem(vh, item));
            if (holder.favouriteItem != null) {
                holder.favouriteItem.setOnClickListener(v -> onClickMatchItem(vh, item));
            }
            holder.itemView.setOnClickListener(v -> onClickItem(vh, item));
            if (item instanceof Player) {
                bindPlayerView((Player) item, holder);
            } else if (isTeam) {
                bindTeamView((Team) item, holder);
            }
            // Search rows get no long click, so multi-select removal is only offered for saved
            // favourites.
            if (searchMode) return;
            // The action mode is started before selectItem, because selectItem writes the count
            // into menuMode's title.
            holder.itemView.setOnLongClickListener(v -> {
                vibrate(v.getContext());
                startActionMode(v.getContext());
                selectItem(vh, item);
                return true;
            });
        }
    }

    /**
     * My team never shows a checkbox, which matches selectItem refusing to mark it.
     */
    public final boolean isCheckboxVisible(RecyclerView.ViewHolder vh, Object item) {
        if (!(item instanceof Team)) return multiSelect;
        else return multiSelect && !isMyTeam(vh.itemView.getContext(), ((Team) item).getId());
    }

    /**
     * Short 50 ms buzz as long-click feedback.
     */
    public final void vibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }

    /**
     * The context must be an AppCompatActivity, as the cast requires.
     */
    public void startActionMode(Context context) {
        ((AppCompatActivity) context).startSupportActionMode(new ActionModeCallback(context));
    }

    public void stopActionMode() {
        if (menuMode != null)
            menuMode.finish();
    }

    /**
     * In multi-select a click toggles the item; otherwise it opens the team or player screen.
     */
    public final void onClickItem(RecyclerView.ViewHolder vh, Object item) {
        if (multiSelect) selectItem(vh, item);
        else
            startActivity(vh.itemView.getContext(), item);
    }

    // Opens the match shown for the clicked team
    public final void onClickMatchItem(RecyclerView.ViewHolder vh, Object item) {
        // Go through the list of teams and respective matches
        for (FavouriteTeamsData aFavTeamIdAndMatch : favTeamIdAndMatch) {
            // Every entry whose id equals the team id, ignoring case, starts a match activity;
            // item must be a Team here.
            if (((Team) item).getId().equalsIgnoreCase(aFavTeamIdAndMatch.getId())) {
                NavigationUtil.startMatchActivity(vh.itemView.getContext(), aFavTeamIdAndMatch.getMatch());
            }
        }
    }

    /**
     * My team is rejected with a toast. Any other item moves in or out of toRemove, the checkbox
     * follows, and the title shows the count, e.g. "2 selected".
     */
    public void selectItem(RecyclerView.ViewHolder vh, Object item) {
        if (item instanceof Team && isMyTeam(vh.itemView.getContext(), ((Team) item).getId())) {
            Toast.makeText(vh.itemView.getContext(), R.string.msg_my_team_in_settings, Toast.LENGTH_SHORT).show();
            return;
        }
        if (toRemove.contains(item)) {
            toRemove.remove(item);
            ((ItemViewHolder) vh).checkBox.setChecked(false);
        } else {
            toRemove.add(item);
            ((ItemViewHolder) vh).checkBox.setChecked(true);
        }
        menuMode.setTitle(toRemove.size() + " selected");
    }

    /**
     * Anything that is not a Player is treated as a Team, and team screens get the source tag
     * "favourite".
     */
    public final void startActivity(Context context, Object item) {
        if (item == null) return;
        if (item instanceof Player) {
            NavigationUtil.startPlayerActivity(context, (Player) item);
        } else {
            NavigationUtil.startTeamActivity(context, ((Team) item).getId(), "favourite");
        }
    }

    /**
     * Plays the add animation, then records the id. For a team the updated set is also saved
     * through SettingsManager and an analytics event with the team name is sent; for a player only
     * selectedPlayers changes here. Always returns false.
     */
    public final boolean addSelectedItem(RecyclerView.ViewHolder vh, Object item) {
        playCheckedAnimation((ItemViewHolder) vh);
        if (item instanceof Player)
            selectedPlayers.add(((Player) item).getId());
        else if (item instanceof Team) {
            selectedTeams.add(((Team) item).getId());
            SettingsManager.setFavoriteTeams(vh.itemView.getContext(), selectedTeams);
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsBuilder.smParam_team_name, ((Team) item).getName());
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_favourite, bundle);
        }
        return false;
    }

    /**
     * imgAdd must hold an Animatable drawable, which setupAddButtonState sets while the item is
     * not yet added. The button loses its background and its clickability, so the same row cannot
     * add the item twice.
     */
    public static void playCheckedAnimation(ItemViewHolder viewHolder) {
        Utils.hideKeyboard(viewHolder.itemView.getContext(), viewHolder.itemView.getWindowToken());
        Animatable anim = (Animatable) viewHolder.imgAdd.getDrawable();
        viewHolder.btnAdd.setClickable(false);
        viewHolder.btnAdd.setBackground(null);
        anim.start();
        Toast.makeText(viewHolder.itemView.getContext(), R.string.item_added, Toast.LENGTH_SHORT).show();
    }

    /**
     * The subtitle is the name of the player's team, and the add button shows as done when the
     * player id is already saved.
     */
    public final void bindPlayerView(Player player, ItemViewHolder holder) {
        holder.title.setText(player.getLongName());
        String teamId = player.getTeamId();
        String teamName = SMApplicationCore.getInstance().getTeamName(teamId);
        holder.subTitle.setText(teamName);
        PlayerImageManager.getInstance().loadThumbnail(holder.image, player);
        setupAddButtonState(holder, selectedPlayers.contains(player.getId()));
    }

    public final void bindTeamView(Team team, ItemViewHolder holder) {
        holder.title.setText(team.getName());
        if (TextUtils.isEmpty(team.getPrimaryCompetitionName()))
            holder.subTitle.setVisibility(View.GONE);
        else
            holder.subTitle.setText(team.getPrimaryCompetitionName());
        // Team ids are parsed as integers here; the footer sentinel never reaches this, because it
        // takes the ad branch.
        TeamImageManager2.getInstance().loadMedium(holder.image, Integer.parseInt(team.getId()));
        // Outside search mode every row is a saved favourite, so the add button always shows as
        // done; in search it shows as done for saved teams and for my team.
        boolean selected = selectedTeams.contains(team.getId()) || (!searchMode) || isMyTeam(holder.itemView.getContext(), team.getId());
        setupAddButtonState(holder, selected);

        setUpFavourites(holder, team);
    }

    /**
     * With entries present, the match box is hidden first and shown only when an entry for this
     * team has a match, so a recycled row does not keep another team's match. Status "s" shows the
     * date, and other statuses show the scores.
     */
    public final void setUpFavourites(ItemViewHolder holder, Team team) {
        if (!Utils.isEmpty(favTeamIdAndMatch)) {
            holder.favouriteItem.setVisibility(View.GONE);
            for (FavouriteTeamsData aFavTeamIdAndMatch : favTeamIdAndMatch) {
                // Match the relevant team to match
                if (team.getId().equalsIgnoreCase(aFavTeamIdAndMatch.getId())) {
                    // Check for null match
                    if (aFavTeamIdAndMatch.getMatch() != null) {
                        holder.favouriteItem.setVisibility(View.VISIBLE);
                        TeamImageManager2.getInstance().loadMedium(holder.favInvImage, Integer.parseInt(team.getId()));

                        // Status "s": show the match date instead of scores
                        if ("s".equalsIgnoreCase(aFavTeamIdAndMatch.getMatch().getMs())) {
                            holder.favouriteTeamMatchDate.setVisibility(View.VISIBLE);
                            holder.favouriteHomeTeamScore.setVisibility(View.GONE);
                            holder.favouriteAwayTeamScore.setVisibility(View.GONE);
                            holder.favouriteTeamScoreDivider.setVisibility(View.GONE);
                            holder.favouriteTeamMatchDate.setText(DateUtils.createStringFromDate(aFavTeamIdAndMatch.getMatch().getDateTime(), "d MMM, hh:mm a"));
                        } else {
                            try {
                                if (context != null) {
                                    // Change container background (live match or other status)
                                    if ("l".equalsIgnoreCase(aFavTeamIdAndMatch.getMatch().getMs())) {
                                        holder.favouriteItemContainer.setBackground(context.getResources().getDrawable(R.drawable.favourite_item_status_live));
                                    } else {
                                        holder.favouriteItemContainer.setBackground(context.getResources().getDrawable(R.drawable.favourite_item_status));
                                    }
                                }

                                // Show scores
                                holder.favouriteHomeTeamScore.setVisibility(View.VISIBLE);
                                holder.favouriteAwayTeamScore.setVisibility(View.VISIBLE);
                                holder.favouriteTeamScoreDivider.setVisibility(View.VISIBLE);
                                holder.favouriteTeamMatchDate.setVisibility(View.GONE);

                                // Set match score
                                holder.favouriteHomeTeamScore.setText(aFavTeamIdAndMatch.getMatch().getHs());
                                holder.favouriteAwayTeamScore.setText(aFavTeamIdAndMatch.getMatch().getAs());

                                // The score strings go through Utils.getStringWithinParentheses
                                // before parsing; a parse failure lands in the catch and is only
                                // logged, leaving the colours as they were.
                                int scoreHome = Integer.parseInt(Utils.getStringWithinParentheses(aFavTeamIdAndMatch.getMatch().getHs()));
                                int scoreAway = Integer.parseInt(Utils.getStringWithinParentheses(aFavTeamIdAndMatch.getMatch().getAs()));
                                int scoreRes = scoreHome - scoreAway;

                                Resources r = context.getResources();
                                // Highlight the higher score; a draw gets no highlight
                                holder.favouriteHomeTeamScore.setTextColor(r.getColor(scoreHome > scoreAway && scoreRes != 0 ? R.color.match_list_score_win_text : R.color.match_list_score_text));
                                holder.favouriteAwayTeamScore.setTextColor(r.getColor(scoreHome > scoreAway || scoreRes == 0 ? R.color.match_list_score_text : R.color.match_list_score_win_text));
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                        }

                        // Set team logos
                        TeamImageManager2.getInstance().loadSmall(holder.favouriteTeamImgHome, aFavTeamIdAndMatch.getMatch().getH());
                        TeamImageManager2.getInstance().loadSmall(holder.favouriteTeamImgAway, aFavTeamIdAndMatch.getMatch().getA());

                        // Set team abbreviations for home & away team
                        if (SMApplicationCore.getInstance().getTeams() != null) {
                            // home team
                            Team teamHome = SMApplicationCore.getInstance().getTeamById(String.valueOf(aFavTeamIdAndMatch.getMatch().getH()));
                            // away team
                            Team teamAway = SMApplicationCore.getInstance().getTeamById(String.valueOf(aFavTeamIdAndMatch.getMatch().getA()));

                            // check for null
                            if (teamHome != null) {
                                // set Text
                                holder.favouriteTeamNameHome.setText(teamHome.getAbbreviation());
                            }
                            // check for null
                            if (teamAway != null) {
                                // set text
                                holder.favouriteTeamNameAway.setText(teamAway.getAbbreviation());
                            }
                        }
                    }
                }
            }
        } else {
            // With no entries, null or empty, the match box is always hidden.
            holder.favouriteItem.setVisibility(View.GONE);
        }
    }

    /**
     * teamId must not be null, since equals is called on it.
     */
    public final boolean isMyTeam(Context context, String teamId) {
        String myTeam = SettingsManager.getMyTeamId(context);
        return teamId.equals(myTeam);
    }

    /**
     * An item not yet added gets the plus_animation drawable that playCheckedAnimation later
     * starts; an added item gets a disabled button and a hidden icon.
     */
    public final void setupAddButtonState(RecyclerView.ViewHolder holder, boolean addSelected) {
        if (!addSelected) {
            ((ItemViewHolder) holder).imgAdd.setImageResource(R.drawable.plus_animation);
        } else {
            ((ItemViewHolder) holder).btnAdd.setClickable(false);
        }
        ((ItemViewHolder) holder).imgAdd.setVisibility(addSelected ? View.GONE : View.VISIBLE);
    }


    /**
     * Inverts getItemViewType: headers give null, team rows map to teams[position-1], and player
     * rows subtract the headers and teams. Example: with 3 teams, position 5 gives
     * players[5-1-3-1] = players[0].
     */
    public Object getItem(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER_TEAM || type == TYPE_HEADER_PLAYER)
            return null;
        else if (position < teams.size() + getTeamTitleCount()) {
            int index = position - 1;
            return teams.get(index);
        } else {
            int index = position - 1 - teams.size() - getTeamTitleCount();
            return players.get(index);
        }
    }

    public final int getPlayerTitleCount() {
        return players.size() > 0 ? 1 : 0;
    }

    public final int getTeamTitleCount() {
        return teams.size() > 0 ? 1 : 0;
    }

    /**
     * One header for each non-empty list, plus every team (footer included) and every player.
     */
    @Override
    public int getItemCount() {
        return teams.size() + players.size() + getTeamTitleCount() + getPlayerTitleCount();
    }

    /**
     * Search entry point: an empty filter leaves both lists empty. Otherwise players (only when
     * player_search_enabled) and teams are matched by case-insensitive substring on full name and
     * team name, then sorted. No my-team or footer entry is added here.
     */
    public void updateData(Context ctx, String filter) {
        teams.clear();
        players.clear();
        if (TextUtils.isEmpty(filter)) {
            notifyDataSetChanged();
            return;
        }
        if (ctx.getResources().getBoolean(R.bool.player_search_enabled)) {
            for (Player p : SMApplicationCore.getInstance().getPlayers().values()) {
                String longname = p.getFullName();
                if (!TextUtils.isEmpty(longname) && longname.toLowerCase().contains(filter.toLowerCase()))
                    players.add(p);
            }
        }
        for (Team t : SMApplicationCore.getInstance().getTeams().values()) {
            if (!TextUtils.isEmpty(t.getName()) && t.getName().toLowerCase().contains(filter.toLowerCase()))
                teams.add(t);
        }
        Collections.sort(teams, new TeamComparator());
        Collections.sort(players, new PlayerComparator());
        notifyDataSetChanged();
    }


    public Set<String> getSelectedPlayers() {
        return selectedPlayers;
    }

    public Set<String> getSelectedTeams() {
        return selectedTeams;
    }

    /**
     * Runs the multi-select removal mode, holding the context only weakly.
     */
    public class ActionModeCallback implements ActionMode.Callback {
        public WeakReference<Context> weakCtx;

        public ActionModeCallback(Context ctx) {
            weakCtx = new WeakReference<>(ctx);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.favorites_actionmode, menu);
            // Rebinding shows checkboxes on every visible row.
            multiSelect = true;
            menuMode = mode;
            notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // If the context is gone, the mode stays open and nothing is removed.
            Context context = weakCtx.get();
            if (context == null) return true;
            // Any menu item confirms the removal; items are not told apart.
            updateItems(context);
            notifyDataSetChanged();
            mode.finish(); // Action picked, so close the CAB
            return true;
        }

        // delete matching items from our preferences
        public final void updateItems(Context context) {
            // The saved sets are read fresh and only the marked ids are removed, so other saved
            // favourites stay.
            Set<String> teams = SettingsManager.getFavoriteTeams(context);
            Set<String> players = SettingsManager.getFavoritePlayers(context);
            for (Object remove : toRemove) {
                if (remove instanceof Player) players.remove(((Player) remove).getId());
                if (remove instanceof Team) teams.remove(((Team) remove).getId());
            }
            SettingsManager.setFavoriteTeams(context, teams);
            SettingsManager.setFavoritePlayers(context, players);
            // Tells other screens that the saved favourites changed.
            EventBus.getDefault().post(new FavoritesUpdatedEvent());
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // However the mode ends, the selection is cleared and both lists are rebuilt from
            // settings, which also rebinds the rows without checkboxes.
            multiSelect = false;
            toRemove.clear();
            loadData(weakCtx.get());
        }
    }
}
