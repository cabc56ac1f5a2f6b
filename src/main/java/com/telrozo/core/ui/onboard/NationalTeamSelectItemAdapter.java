/*
 * Binds a list of teams to rows whose layout and image size depend on one flag fixed at
 * construction, so every row uses the same layout and the view type is ignored. Each bind loads
 * the team image through TeamImageManager2 by the team id parsed as an int, sets the name, and
 * puts the string id in the row's tag for whoever handles taps. clearData swaps in a fresh empty
 * list instead of clearing the given one.
 */
package com.telrozo.core.ui.onboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

/**
 * Shows the teams of the first onboarding page (favourite teams) as grid cells or list rows. Each
 * row's tag holds the team id.
 */
public class NationalTeamSelectItemAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {

    /**
     * Looks up the flag image and name text once per inflated row, so binding only sets values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgFlag;
        public TextView txtTeamName;

        public ItemViewHolder(View view) {
            super(view);
            imgFlag = view.findViewById(R.id.team_flag);
            txtTeamName = view.findViewById(R.id.team_name);
        }
    }

    /**
     * Replaced by clearData, never changed in place, so the list passed to the constructor stays
     * as the caller left it.
     */
    public List<Team> items;
    /**
     * true inflates grid cells and loads the large image; false inflates list rows and loads the
     * medium image.
     */
    public boolean isGrid;

    public NationalTeamSelectItemAdapter(List<Team> items, boolean isGrid) {
        this.items = items;
        this.isGrid = isGrid;
    }

    /**
     * Empties the list when the page is left. The caller's list is kept as it is, since the caller
     * still reads it.
     */
    public void clearData() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returned as Object to match BaseRecyclerAdapter; callers cast it back to Team.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(isGrid ? R.layout.team_select_grid_item : R.layout.sm_settings_menu_teams_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Team item = items.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (isGrid) {
            // The id is a string; a value that isn't a decimal integer makes parseInt throw
            // NumberFormatException here.
            TeamImageManager2.getInstance().loadLarge(itemHolder.imgFlag, Integer.parseInt(item.getId()));
        } else {
            TeamImageManager2.getInstance().loadMedium(itemHolder.imgFlag, Integer.parseInt(item.getId()));
        }
        itemHolder.txtTeamName.setText(item.getName());
        // The tag is the id string, for example "12", not the Team object.
        holder.itemView.setTag(item.getId());
    }
}
