/*
 * Binds TeamStatsFragment's view fields to views in an inflated layout and later clears them. The
 * constructor looks up each id in source and assigns it to the matching field, with a type check
 * for the typed fields. unbind nulls the same fields once.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamStatsFragment_ViewBinding implements Unbinder {
  public TeamStatsFragment target;

  public TeamStatsFragment_ViewBinding(TeamStatsFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error message if the view is missing or has the
    // wrong type.
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", NestedScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.playersStatsLink = Utils.findRequiredView(source, R.id.players_stats_link, "field 'playersStatsLink'");
    target.playersHeader = Utils.findRequiredView(source, R.id.players_header, "field 'playersHeader'");
    target.playersStatsContainer = Utils.findRequiredView(source, R.id.player_stats_container, "field 'playersStatsContainer'");
    target.topPlayersHeader = Utils.findRequiredView(source, R.id.header, "field 'topPlayersHeader'");
    target.topThreePlayersView = Utils.findRequiredView(source, R.id.top_three_players, "field 'topThreePlayersView'");
    target.statsHeader = Utils.findRequiredView(source, R.id.stats_header, "field 'statsHeader'");
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_players_stats, "field 'emptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamStatsFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topContainer = null;
    target.container = null;
    target.playersStatsLink = null;
    target.playersHeader = null;
    target.playersStatsContainer = null;
    target.topPlayersHeader = null;
    target.topThreePlayersView = null;
    target.statsHeader = null;
    target.emptyState = null;
  }
}
