/*
 * RecyclerView adapter that shows teams as a flag and a name, in either a grid cell or a list row
 * layout. Each bound row stores its team id as the view tag, which the team selection sheet reads
 * back on tap.
 */
package com.telrozo.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;

import java.util.List;

import nba.live.R;

public class TeamSelectItemAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_flag)
        public ImageView imgFlag;

        @BindView(R.id.team_name)
        public TextView txtTeamName;

        public ItemViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<Team> items;
    /**
     * Picks both the row layout and the image size.
     */
    public boolean isGrid = false;

    public TeamSelectItemAdapter(List<Team> items, boolean isGrid) {
        this.items = items;
        this.isGrid = isGrid;
    }

    public TeamSelectItemAdapter(List<Team> items) {
        this(items, false);
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isGrid)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.team_select_grid_item, parent, false);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sm_settings_menu_teams_item, parent, false);
        }

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Team item = items.get(position);

        if (isGrid)
        {
            // The team id must be a numeric string, since it is parsed to an int for the image
            // lookup. Grid cells load the large image and list rows the medium one.
            TeamImageManager2.getInstance().loadLarge(((ItemViewHolder) holder).imgFlag, Integer.parseInt(item.getId()));
        }
        else
        {
            TeamImageManager2.getInstance().loadMedium(((ItemViewHolder) holder).imgFlag, Integer.parseInt(item.getId()));
        }
        ((ItemViewHolder) holder).txtTeamName.setText(item.getName());

        // The row's tag holds the team id, which the bottom sheet's click handler reads back.
        holder.itemView.setTag(item.getId());
    }
}
