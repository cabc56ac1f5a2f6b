/*
 * Turns the parsed line-ups into one flat list of mixed items and renders them with two view
 * types. The constructor lays out the list once. getItemViewType separates section headers
 * (Integer resource ids) from player rows, and onBindViewHolder sends each row to the on-field or
 * substitute binder by its item class. getPlayerName turns player ids into names through the
 * shared players map, which may be null (every name then becomes "-"). match must not be null,
 * since every header loads its team images from it.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

/**
 * Line-ups as a list: a team header, one row per on-field position (home player, position and
 * stat, away player), then a substitutes header and the substitutes side by side. The left side
 * is the parser's home side, which already follows the flip setting.
 */
public class MatchLineUpsPlayersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section titles (String resource ids as Integer), on-field rows and substitute pairs, in
     * display order.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Read on every bind, so entries added after construction show on the next bind.
     */
    public SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players;
    /**
     * Read only by bindHeaderViewHolder, for getH() and getA().
     */
    public Match match;

    public MatchLineUpsPlayersListAdapter(ArrayList<LiveMatchOld.SMLineUpsListOnFieldItem> onFieldItems,
                                          ArrayList<Integer> substitutesAway,
                                          ArrayList<Integer> substitutesHome,
                                          SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players,
                                          Match match) {
        this.players = players;
        this.match = match;

        // The team header is always first, even with no on-field rows or substitutes, so the list
        // never has fewer than one item.
        items.add(R.string.match_title_lineups_list);
        if (onFieldItems != null) {
            items.addAll(onFieldItems);
        }

        // Null substitute lists count as zero, so the substitutes header appears only when at
        // least one side has a substitute.
        int homeCount = substitutesHome == null ? 0 : substitutesHome.size();
        int awayCount = substitutesAway == null ? 0 : substitutesAway.size();
        if (homeCount + awayCount > 0) {
            items.add(R.string.substitutes);
            // The longer side decides the row count; the other side's cell stays empty.
            for (int i = 0; i < Math.max(homeCount, awayCount); i++) {
                // Example: 3 home and 1 away substitutes give the pairs (h0, a0), (h1, null) and
                // (h2, null).
                items.add(new SubstitutePair(i < homeCount ? substitutesHome.get(i) : null,
                        i < awayCount ? substitutesAway.get(i) : null));
            }
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a section header, 1 a player row.
        return getItem(position) instanceof Integer ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every other viewType gets the row layout, which on-field and substitute items share.
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.match_line_ups_players_list_header, parent, false));
        }
        return new RowViewHolder(inflater.inflate(R.layout.match_line_ups_players_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // Headers are told apart by holder class and rows by item class; an item that is neither
        // an Integer nor an on-field item is taken to be a SubstitutePair.
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) holder, (Integer) item);
        } else if (item instanceof LiveMatchOld.SMLineUpsListOnFieldItem) {
            bindOnFieldViewHolder((RowViewHolder) holder, (LiveMatchOld.SMLineUpsListOnFieldItem) item);
        } else {
            bindSubstituteViewHolder((RowViewHolder) holder, (SubstitutePair) item);
        }
    }

    public final void bindHeaderViewHolder(HeaderViewHolder holder, int titleResId) {
        holder.txtTitle.setText(titleResId);
        // Read on every bind, so a change to flip shows on headers once they are bound again; with
        // flip on, the home image slot shows getA()'s team.
        boolean flip = SMApplicationCore.getInstance().isFlipHomeAwayTeams();
        TeamImageManager2.getInstance().loadSmall(holder.imgHome, flip ? match.getA() : match.getH());
        TeamImageManager2.getInstance().loadSmall(holder.imgAway, flip ? match.getH() : match.getA());
    }

    public final void bindOnFieldViewHolder(RowViewHolder holder, LiveMatchOld.SMLineUpsListOnFieldItem item) {
        Context context = holder.itemView.getContext();
        holder.homePlayerName.setText(getPlayerName(context, item.getHomePlayerId()));
        holder.awayPlayerName.setText(getPlayerName(context, item.getAwayPlayerId()));
        holder.txtHome.setText(item.getHomeStatValue());
        holder.txtAway.setText(item.getAwayStatValue());
        holder.txtTitle.setText(item.getStatTitle());
        // Set back to VISIBLE because this holder may last have shown a substitute pair, which
        // hides the label.
        holder.label.setVisibility(View.VISIBLE);
        holder.label.setText(item.getPositionLabel());
        // A row without a position colour keeps the label's layout background.
        if (!TextUtils.isEmpty(item.getPositionColor())) {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
            // IllegalArgumentException for anything else.
            holder.label.setBackgroundColor(Color.parseColor(item.getPositionColor()));
        }
    }

    public final void bindSubstituteViewHolder(RowViewHolder holder, SubstitutePair pair) {
        Context context = holder.itemView.getContext();
        // A missing side shows empty text, not the "-" that getPlayerName would give.
        holder.homePlayerName.setText(pair.homePlayerId == null ? null : getPlayerName(context, pair.homePlayerId));
        holder.awayPlayerName.setText(pair.awayPlayerId == null ? null : getPlayerName(context, pair.awayPlayerId));
        // Every stat text is cleared because the holder may have been showing an on-field row
        // before.
        holder.txtHome.setText(null);
        holder.txtAway.setText(null);
        holder.txtTitle.setText(null);
        // INVISIBLE rather than GONE keeps the label's space in the row, so the layout does not
        // shift between the two row kinds.
        holder.label.setVisibility(View.INVISIBLE);
    }

    /**
     * "number name" through R.string.player_stat_name when the player has a number, else the
     * name alone; "-" for a player missing from the match's players.
     */
    public final String getPlayerName(Context context, int playerId) {
        LiveMatchOld.LiveMatchTeamPlayer player = players == null ? null : players.get(playerId);
        if (player == null) {
            return "-";
        }
        Integer number = player.getNumber();
        // A number of 0 or below counts as no number, the same as null.
        return number != null && number > 0
                ? context.getString(R.string.player_stat_name, number, player.getName())
                : player.getName();
    }

    /**
     * One substitutes row; either id is null when that side has fewer substitutes.
     */
    public static class SubstitutePair {
        public Integer homePlayerId;
        public Integer awayPlayerId;

        public SubstitutePair(Integer homePlayerId, Integer awayPlayerId) {
            this.homePlayerId = homePlayerId;
            this.awayPlayerId = awayPlayerId;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgHome;
        public ImageView imgAway;
        public TextView txtTitle;

        public HeaderViewHolder(View view) {
            super(view);
            imgHome = (ImageView) view.findViewById(R.id.img_home);
            imgAway = (ImageView) view.findViewById(R.id.img_away);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView homePlayerName;
        public TextView awayPlayerName;
        public TextView txtHome;
        public TextView txtAway;
        public TextView txtTitle;
        public TextView label;

        public RowViewHolder(View view) {
            super(view);
            homePlayerName = (TextView) view.findViewById(R.id.home_player_name);
            awayPlayerName = (TextView) view.findViewById(R.id.away_player_name);
            txtHome = (TextView) view.findViewById(R.id.txt_home);
            txtAway = (TextView) view.findViewById(R.id.txt_away);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            label = (TextView) view.findViewById(R.id.label);
        }
    }
}
