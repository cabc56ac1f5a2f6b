/*
 * Shows a list of OneStreamSource entries as rows with a picture, team logo, title and
 * description. It also keeps a set of selected ids, seeded from SettingsManager. A row shows
 * either a checkbox that adds or removes its id from that set, or an unfollow label that removes
 * the id, saves the set and posts OneStreamPlayersSelectedEvent. In checkbox mode, a copy of the
 * starting list backs text filtering, and notifyDataSetChanged(String) refills the shown list from
 * that copy. Ids are compared as the string form of getId().
 */
package com.telrozo.core.ui.onestream;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.event.OneStreamPlayersSelectedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.CircleImageTransform;
import com.telrozo.core.util.SettingsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class PlayerListRecyclerAdapter extends RecyclerView.Adapter<PlayerListRecyclerAdapter.PlayerListViewHolder> {

    public static class PlayerListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_player)
        public ImageView imgItem;

        @BindView(R.id.img_team)
        public ImageView imgTeam;

        @BindView(R.id.player_name_number)
        public TextView txtNameNumber;

        @BindView(R.id.txt_team)
        public TextView txtTeam;

        @BindView(R.id.txt_unfollow)
        public TextView txtUnfollow;

        @BindView(R.id.check_box)
        public CheckBox checkBox;

        public PlayerListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Checkbox changes stay in memory only; unFollow saves the whole set, checkbox changes
     * included.
     */
    public Set<String> selectedList;
    /**
     * The shown list is the caller's own list object, and filtering clears and refills it in
     * place.
     */
    public List<OneStreamSource> items;
    public boolean hasCheckbox;
    /**
     * Unfiltered copy taken at construction, only when hasCheckbox is true; otherwise null.
     */
    public List<OneStreamSource> itemsFull;

    public PlayerListRecyclerAdapter(Context ctx, List<OneStreamSource> items) {
        this(ctx, items, true);
    }

    public PlayerListRecyclerAdapter(Context ctx, List<OneStreamSource> items, boolean hasCheckbox) {
        this.items = items;
        // Copies the stored ids into a new ArraySet, so edits here change this set rather than the
        // collection passed in.
        selectedList = new ArraySet<>(SettingsManager.getOneStreamSourceSet(ctx));
        this.hasCheckbox = hasCheckbox;
        if (hasCheckbox) {
            itemsFull = new ArrayList<>(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OneStreamSource getItem(int position) {
        OneStreamSource item = null;
        // A null list, or a position at or past the end, gives null.
        if (items != null && items.size() > position) {
            item = items.get(position);
        }

        return item;
    }

    public final String getPlayerId(int position) {
        OneStreamSource item = getItem(position);
        if (item == null) {
            return null;
        }
        // Example: an id of 23 becomes "23", the form stored in selectedList.
        return String.valueOf(item.getId());
    }

    @Override
    public PlayerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_stream_player_list_item, parent, false);
        PlayerListViewHolder vh = new PlayerListViewHolder(v);

        setupView(vh);

        return vh;
    }

    /**
     * Called once per holder at creation, so the row's mode is fixed for that holder's lifetime.
     */
    public final void setupView(PlayerListViewHolder vh) {

        if (hasCheckbox) {
            vh.checkBox.setVisibility(View.VISIBLE);
        } else {
            vh.txtUnfollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(PlayerListViewHolder holder, int position) {

        final Context context = holder.itemView.getContext();
        OneStreamSource item = getItem(position);

        holder.txtNameNumber.setText(item.getTitle());
        holder.txtTeam.setText(item.getDescription());

        Picasso.get().load(item.getImage())
                .transform(new CircleImageTransform(false))
                .placeholder(R.drawable.placeholder_player_head_to_head_100)
                .into(holder.imgItem);

        TeamImageManager2.getInstance().loadSmall(holder.imgTeam, item.getTeamId());

        // The checked state is set before the listener is attached, and setChecked does not fire
        // click listeners, so rebinding leaves selectedList unchanged.
        holder.checkBox.setChecked(selectedList.contains(getPlayerId(position)));
        holder.checkBox.setOnClickListener(view -> onPlayerSelected(view, position));
        // A tap anywhere on the row is routed through the checkbox, so it toggles the box and runs
        // onPlayerSelected like a direct tap.
        holder.itemView.setOnClickListener(view -> holder.checkBox.performClick());

        holder.txtUnfollow.setOnClickListener(view -> unFollow(context, position));
    }

    public final void unFollow(Context ctx, int position) {

        // Removes the id, then writes the full set, including any unsaved checkbox changes, before
        // posting the event.
        selectedList.remove(getPlayerId(position));
        SettingsManager.setOneStreamSourceSet(ctx, selectedList);

        EventBus.getDefault().post(new OneStreamPlayersSelectedEvent());
    }

    public void onPlayerSelected(View view, int position) {
        // The CheckBox has already toggled when its click listener runs, so isChecked gives the
        // new state.
        boolean playerSelected = ((CheckBox) view).isChecked();

        if (playerSelected) {
            selectedList.add(getPlayerId(position));
        } else {
            selectedList.remove(getPlayerId(position));
        }
    }

    /**
     * Rebuilds items from itemsFull. An empty or null query restores every entry; otherwise only
     * entries whose title contains the query, ignoring case, are kept. For example, "JA" keeps
     * "James" and "Jaylen" and drops any entry with an empty title.
     */
    public void notifyDataSetChanged(String query) {

        items.clear();

        if (TextUtils.isEmpty(query)) {

            items.addAll(itemsFull);
            notifyDataSetChanged();

        } else {

            for (OneStreamSource front : itemsFull) {

                String title = front.getTitle();

                // Both sides are lowercased with the default locale.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains(query.toLowerCase())) {

                    items.add(front);
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live set rather than a copy, so callers see later changes and their own edits
     * affect this adapter.
     */
    public Set<String> getSelectedList() {
        return selectedList;
    }
}
