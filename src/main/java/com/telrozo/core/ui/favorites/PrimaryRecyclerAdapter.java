/*
 * Lists teams as rows that can be opened or added to the favourite teams. loadData chooses the
 * source. If the favouriting team ids are empty, it uses the primary teams unchanged. Otherwise it
 * resolves each id to a Team and sorts the results by name. selectedTeams is read from
 * SettingsManager. Each add then changes that set, saves the whole set, posts a
 * SelectedTeamsUpdatedEvent and logs an analytics event. Rows reuse FavoritesRecyclerAdapter's
 * view holder and its checked animation.
 */
package com.telrozo.core.ui.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.SelectedTeamsUpdatedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.NavigationUtil;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class PrimaryRecyclerAdapter extends RecyclerView.Adapter<FavoritesRecyclerAdapter.ItemViewHolder> {

    public List<Team> teams;
    /**
     * Assigned only in loadData's favouriting branch; it stays null when the primary teams are
     * shown.
     */
    public List<Integer> prefTeams;

    public Set<String> selectedTeams;

    public PrimaryRecyclerAdapter(Context ctx) {
        loadData(ctx);
    }

    public void loadData(Context ctx) {
        selectedTeams = SettingsManager.getFavoriteTeams(ctx);
        if (Utils.isEmpty(SMApplicationCore.getInstance().getFavouritingTeams())){
            this.teams = SMApplicationCore.getInstance().getPrimaryTeams();
        } else {
            prefTeams = SMApplicationCore.getInstance().getFavouritingTeams();
            teams = new ArrayList<>();
            for (Integer id : prefTeams) {
                // Ids are kept as integers but looked up by their string form.
                Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(id));
                teams.add(team);
            }
            // compareTo is case-sensitive, so names "Zeta", "alpha", "Beta" end up ordered Beta,
            // Zeta, alpha.
            Collections.sort(teams, (lhs, rhs) -> (lhs.getName().compareTo(rhs.getName())));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null team list gives zero rows instead of an exception.
        return teams != null ? teams.size() : 0;
    }

    @Override
    public FavoritesRecyclerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_search_team_item, parent, false);
        FavoritesRecyclerAdapter.ItemViewHolder holder = new FavoritesRecyclerAdapter.ItemViewHolder(view);

        // Team rows have no subtitle.
        holder.subTitle.setVisibility(View.GONE);

        return holder;
    }

    @Override
    public void onBindViewHolder(FavoritesRecyclerAdapter.ItemViewHolder holder, int position) {

        Team team = teams.get(position);
        holder.title.setText(team.getName());

        // Listeners are set again on each bind because holders are recycled; each lambda captures
        // the team for this position.
        holder.btnAdd.setOnClickListener((view) -> addSelectedItem(holder, team));
        holder.itemView.setOnClickListener((view) -> onClickItem(holder, team));
        setupAddButtonState(holder, team.getId());

        // team.getId() must be a numeric string, or parseInt throws NumberFormatException.
        TeamImageManager2.getInstance().loadMedium(holder.image, Integer.parseInt(team.getId()));
    }

    public final void setupAddButtonState(FavoritesRecyclerAdapter.ItemViewHolder holder, String id) {

        // The user's own team counts as selected even when it is absent from selectedTeams.
        boolean myTeam = id.equals(SettingsManager.getMyTeamId(holder.itemView.getContext()));
        boolean isSelected = selectedTeams.contains(id) || myTeam;

        if (!isSelected) {
            holder.imgAdd.setImageResource(R.drawable.plus_animation);
        } else {
            // For a selected row the add button stops taking clicks, and the plus image is hidden
            // below.
            holder.btnAdd.setClickable(false);
        }

        holder.imgAdd.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }

    public final void addSelectedItem(FavoritesRecyclerAdapter.ItemViewHolder holder, Team item) {
        // The animation plays before the selection is stored.
        FavoritesRecyclerAdapter.playCheckedAnimation(holder);

        selectedTeams.add(item.getId());
        // The whole set is saved on every add; because it is a Set, adding the same id twice
        // leaves a single entry.
        SettingsManager.setFavoriteTeams(holder.itemView.getContext(), selectedTeams);

        // Listeners on the default EventBus learn that the favourite teams have changed.
        EventBus.getDefault().post(new SelectedTeamsUpdatedEvent());

        Bundle eventParams = new Bundle();
        eventParams.putString(AnalyticsBuilder.smParam_team_name, item.getName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_favourite, eventParams);
    }

    public final void onClickItem(FavoritesRecyclerAdapter.ItemViewHolder holder, Team item) {
        // Opens the team screen with the team id and the fixed string "favourite".
        NavigationUtil.startTeamActivity(holder.itemView.getContext(), item.getId(), "favourite");
    }
}
