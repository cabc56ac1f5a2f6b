/*
 * Shows a list of top performers as cards. onCreateViewHolder inflates a card, its holder finds
 * the views once, and onBindViewHolder fills them for one list entry. The player's photo and names
 * come from the app-wide player lookup by id; the sub text and stat rows come from the performer
 * itself. The list is held as given and may be null, which shows no cards.
 */
package com.telrozo.core.ui.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.image.PlayerImageManager;

import java.util.List;

import nba.live.R;

/**
 * Horizontal cards of the stats centre's top performers: photo, name, sub text and one
 * value/title pair per stat.
 */
public class TopPerformersRecyclerViewAdapter extends RecyclerView.Adapter<TopPerformersRecyclerViewAdapter.PerformerViewHolder> {

    public List<VisualStatStyles.PlayerTopPerformer> performers;

    public TopPerformersRecyclerViewAdapter(List<VisualStatStyles.PlayerTopPerformer> performers) {
        this.performers = performers;
    }

    public Integer getPerformerId(int position) {
        return performers.get(position).getPlayerId();
    }

    @Override
    public int getItemCount() {
        return performers == null ? 0 : performers.size();
    }

    @Override
    public PerformerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to itself.
        return new PerformerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_performers_recycler_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PerformerViewHolder holder, int position) {
        VisualStatStyles.PlayerTopPerformer performer = performers.get(position);
        // The lookup takes a string id, so the performer's numeric id is converted first.
        Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(performer.getPlayerId()));

        // A performer missing from the players list keeps an empty card head.
        if (player != null) {
            PlayerImageManager.getInstance().loadThumbnail(holder.imgPlayer, player);
            holder.txtFirstName.setText(player.getFirstName());
            holder.txtLastName.setText(player.getLastName());
        } else {
            // Holders are reused, so the head is cleared here; otherwise it would keep the
            // previous performer's photo and names.
            holder.imgPlayer.setImageDrawable(null);
            holder.txtFirstName.setText(null);
            holder.txtLastName.setText(null);
        }
        holder.txtSubtext.setText(performer.getSubText());

        // One value/title pair per stat; values may come as numbers or text.
        holder.statsContainer.removeAllViews();
        List<Object> values = performer.getValues();
        List<String> titles = performer.getTitles();
        // Stat rows were already cleared above, so a null values list leaves a recycled card
        // without old rows.
        if (values == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        // Rows follow values, and titles are matched by index: with 3 values and 2 titles, the
        // third row gets no title. A null value prints as the text null.
        for (int i = 0; i < values.size(); i++) {
            // Each row is inflated against the container to get its layout params, then added once
            // filled.
            View stat = inflater.inflate(R.layout.top_performers_recycler_view_stat, holder.statsContainer, false);
            ((TextView) stat.findViewById(R.id.txt_value)).setText(String.valueOf(values.get(i)));
            ((TextView) stat.findViewById(R.id.txt_title)).setText(titles != null && i < titles.size() ? titles.get(i) : null);
            holder.statsContainer.addView(stat);
        }
    }

    public static class PerformerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPlayer;
        public TextView txtFirstName;
        public TextView txtLastName;
        public TextView txtSubtext;
        public LinearLayout statsContainer;

        /**
         * Each view is looked up once per created card, so binding does not search the tree again.
         */
        public PerformerViewHolder(View view) {
            super(view);
            imgPlayer = (ImageView) view.findViewById(R.id.img_player);
            txtFirstName = (TextView) view.findViewById(R.id.txt_player_first_name);
            txtLastName = (TextView) view.findViewById(R.id.txt_player_last_name);
            txtSubtext = (TextView) view.findViewById(R.id.txt_subtext);
            statsContainer = (LinearLayout) view.findViewById(R.id.player_stats_container);
        }
    }
}
