/*
 * Shows a fixed list of teams as a grid, one cell per team, with the team's name on two lines and
 * its logo. onCreateViewHolder inflates a cell and binds its views through TeamsViewHolder.
 * onBindViewHolder then fills those views, choosing the logo size from the device's tablet flag.
 */
package com.telrozo.core.ui.team;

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
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

public class TeamsRecyclerViewAdapter extends RecyclerView.Adapter {
    public List<Team> teams;

    public TeamsRecyclerViewAdapter(List<Team> teams) {
        // Rejecting null here lets getItemCount and onBindViewHolder call the list without their
        // own null checks.
        if (teams == null) {
            throw new RuntimeException("Teams list can't be null");
        }
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public Team getItem(int pos) {
        // Only positions at or past the end raise this exception. Negative positions go on to the
        // list's own get.
        if (pos >= teams.size()) {
            throw new RuntimeException("Index out of range");
        }
        return teams.get(pos);
    }

    public static class TeamsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_team)
        public ImageView imageView;
        @BindView(R.id.team_name)
        public TextView txtName;
        @BindView(R.id.team_nickname)
        public TextView txtNickname;

        public TeamsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teams_grid_item, parent, false);
        TeamsViewHolder teamsViewHolder = new TeamsViewHolder(v);
        return teamsViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Team team = teams.get(position);
        UIUtils.setupTwoLineTeamName(team, ((TeamsViewHolder) holder).txtName, ((TeamsViewHolder) holder).txtNickname);
        // The tablet boolean resource selects extra-large logos on tablets and large logos
        // elsewhere.
        if (holder.itemView.getContext().getResources().getBoolean(R.bool.tablet)) {
            // The team id is stored as a string and parsed to an int for the image loader, so an
            // id that is not numeric throws NumberFormatException.
            TeamImageManager2.getInstance().loadXLarge(((TeamsViewHolder) holder).imageView, Integer.parseInt(team.getId()));
        } else {
            TeamImageManager2.getInstance().loadLarge(((TeamsViewHolder) holder).imageView, Integer.parseInt(team.getId()));
        }
    }

}
