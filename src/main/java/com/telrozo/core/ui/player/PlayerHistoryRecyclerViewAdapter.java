/*
 * Shows a player's match history in a RecyclerView. The constructor flattens the history lists
 * into items, and getItemViewType tells titles from matches by their Java type. onCreateViewHolder
 * and onBindViewHolder then inflate and fill a header or match row to suit. The items list is
 * filled once at construction, and the adapter never changes it afterwards.
 */
package com.telrozo.core.ui.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.image.TeamImageManager2;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

/**
 * The player's match history as one flat list: each history list's title (a String) followed by
 * its matches (HistoryMatch).
 */
public class PlayerHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only String titles and HistoryMatch rows, because onBindViewHolder casts every
     * non-header item to HistoryMatch.
     */
    public List<Object> items = new ArrayList<>();

    public PlayerHistoryRecyclerViewAdapter(ArrayList<PlayerProfileDataOld.HistoryMatchList> historyMatchLists) {
        // Example: list A with two matches and list B with a null or empty match list give items
        // [A, m1, m2, B]. B still shows its title, just with no rows under it.
        for (PlayerProfileDataOld.HistoryMatchList list : historyMatchLists) {
            items.add(list.getTitle());
            if (list.getMatches() != null) {
                items.addAll(list.getMatches());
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
        // 0 is a list title, 1 a match.
        return getItem(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.player_history_recycler_view_header, parent, false));
        }
        return new MatchViewHolder(inflater.inflate(R.layout.player_history_recycler_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder picks the holder from getItemViewType, so a HeaderViewHolder always
        // sits at a String position and the cast below holds.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtTitle.setText((String) getItem(position));
            return;
        }

        MatchViewHolder matchHolder = (MatchViewHolder) holder;
        PlayerProfileDataOld.HistoryMatch match = (PlayerProfileDataOld.HistoryMatch) getItem(position);
        TeamImageManager2.getInstance().loadSmall(matchHolder.imgTeam, match.getTeamId());
        matchHolder.txtVsMatch.setText(match.getVsMatchString());
        matchHolder.txtScore.setText(match.getScore());
        matchHolder.txtMatchResult.setText(match.getMatchResult());
        // The rating is turned into text with String.valueOf, because setText(int) would treat a
        // bare number as a string resource id.
        matchHolder.txtRating.setText(String.valueOf(match.getRating()));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;

        public HeaderViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgTeam;
        public TextView txtVsMatch;
        public TextView txtScore;
        public TextView txtMatchResult;
        public TextView txtRating;

        public MatchViewHolder(View view) {
            super(view);
            imgTeam = (ImageView) view.findViewById(R.id.img_team);
            txtVsMatch = (TextView) view.findViewById(R.id.txt_vs_match);
            txtScore = (TextView) view.findViewById(R.id.txt_score);
            txtMatchResult = (TextView) view.findViewById(R.id.match_result);
            txtRating = (TextView) view.findViewById(R.id.txt_value);
        }
    }
}
