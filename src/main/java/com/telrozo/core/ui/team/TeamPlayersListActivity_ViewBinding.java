/*
 * Binds and releases the three views that TeamPlayersListActivity uses. The constructor finds each
 * view by id in source and assigns it to the matching public field. unbind clears those fields and
 * then this binding's target.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamPlayersListActivity_ViewBinding implements Unbinder {
  public TeamPlayersListActivity target;

  public TeamPlayersListActivity_ViewBinding(TeamPlayersListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.players_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_players_list, "field 'emptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamPlayersListActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgGradient = null;
    target.emptyState = null;
  }
}
