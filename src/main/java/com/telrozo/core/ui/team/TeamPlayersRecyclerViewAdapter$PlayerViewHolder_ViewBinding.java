/*
 * Binds a PlayerViewHolder's fields to views found inside one row view, and clears them again on
 * unbind. The player image, number text and both name views are required, so binding fails if one
 * of them is missing. The number container, number image and position text may be left null when
 * the layout lacks them.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamPlayersRecyclerViewAdapter$PlayerViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  public TeamPlayersRecyclerViewAdapter.PlayerViewHolder target;

  @UiThread
  public TeamPlayersRecyclerViewAdapter$PlayerViewHolder_ViewBinding(
      TeamPlayersRecyclerViewAdapter.PlayerViewHolder target, View source) {
    this.target = target;

    target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.img_player, "field 'imgPlayer'", ImageView.class);
    // Uses plain findViewById, so this field is null when the layout has no such view.
    target.playerNumberContainer = source.findViewById(R.id.player_number_container);
    target.imgPlayerNumber = Utils.findOptionalViewAsType(source, R.id.img_player_number, "field 'imgPlayerNumber'", ImageView.class);
    target.txtPlayerNumber = Utils.findRequiredViewAsType(source, R.id.txt_player_number, "field 'txtPlayerNumber'", TextView.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txt_player_first_name, "field 'txtFirstName'", TextView.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txt_player_last_name, "field 'txtLastName'", TextView.class);
    target.txtPosition = Utils.findOptionalViewAsType(source, R.id.txt_player_position, "field 'txtPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamPlayersRecyclerViewAdapter.PlayerViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlayer = null;
    target.playerNumberContainer = null;
    target.imgPlayerNumber = null;
    target.txtPlayerNumber = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtPosition = null;
  }
}
