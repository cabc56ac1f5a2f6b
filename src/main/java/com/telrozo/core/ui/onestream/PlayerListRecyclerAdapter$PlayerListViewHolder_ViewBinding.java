/*
 * Looks up the six row views of a player list item by id in the given root view and stores them in
 * the holder's public fields. Unbind later clears those fields, so the holder no longer references
 * the views.
 */
package com.telrozo.core.ui.onestream;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class PlayerListRecyclerAdapter$PlayerListViewHolder_ViewBinding implements Unbinder {
  public PlayerListRecyclerAdapter.PlayerListViewHolder target;

  public PlayerListRecyclerAdapter$PlayerListViewHolder_ViewBinding(PlayerListRecyclerAdapter.PlayerListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_player, "field 'imgItem'", ImageView.class);
    target.imgTeam = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'imgTeam'", ImageView.class);
    target.txtNameNumber = Utils.findRequiredViewAsType(source, R.id.player_name_number, "field 'txtNameNumber'", TextView.class);
    target.txtTeam = Utils.findRequiredViewAsType(source, R.id.txt_team, "field 'txtTeam'", TextView.class);
    target.txtUnfollow = Utils.findRequiredViewAsType(source, R.id.txt_unfollow, "field 'txtUnfollow'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PlayerListRecyclerAdapter.PlayerListViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call finds it null and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.imgTeam = null;
    target.txtNameNumber = null;
    target.txtTeam = null;
    target.txtUnfollow = null;
    target.checkBox = null;
  }
}
