/*
 * Wires the views of one stats row into the row holder's fields and later clears them. The
 * constructor looks up each view by id in the inflated row. The team_flag, team_name, stat_value,
 * ave_value and both rank-container lookups are optional, so those fields stay null when the row
 * layout has no such view. The player_name, rank and player_image lookups are required. The unbind
 * method nulls every field and works once per binding.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class PlayerStatsFragment$PlayerRecyclerViewAdapter$StatsViewHolder_ViewBinding implements Unbinder {
  public PlayerStatsFragment.PlayerRecyclerViewAdapter.StatsViewHolder target;

  public PlayerStatsFragment$PlayerRecyclerViewAdapter$StatsViewHolder_ViewBinding(PlayerStatsFragment.PlayerRecyclerViewAdapter.StatsViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups give null instead of failing when the layout lacks the id, so the holder's
    // code must check layouts before touching these fields.
    target.teamFlag = Utils.findOptionalViewAsType(source, R.id.team_flag, "field 'teamFlag'", ImageView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerName'", TextView.class);
    target.teamName = Utils.findOptionalViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.statValue = Utils.findOptionalViewAsType(source, R.id.stat_value, "field 'statValue'", TextView.class);
    target.aveValue = Utils.findOptionalViewAsType(source, R.id.ave_value, "field 'aveValue'", TextView.class);
    target.teamRankContainer = Utils.findOptionalViewAsType(source, R.id.team_rank_container, "field 'teamRankContainer'", LinearLayout.class);
    target.playerRankContainer = Utils.findOptionalViewAsType(source, R.id.player_rank_container, "field 'playerRankContainer'", LinearLayout.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'player'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerStatsFragment.PlayerRecyclerViewAdapter.StatsViewHolder target = this.target;
    // Clearing the stored target before nulling the fields makes a second unbind throw rather than
    // quietly repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamFlag = null;
    target.playerName = null;
    target.teamName = null;
    target.statValue = null;
    target.aveValue = null;
    target.teamRankContainer = null;
    target.playerRankContainer = null;
    target.rank = null;
    target.player = null;
  }
}
