/*
 * Fills a team row's view holder with its logo image and two name text views from the row layout,
 * and sets them back to null on unbind. The constructor has to run first, and a second unbind call
 * throws because target is already null.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamsRecyclerViewAdapter$TeamsViewHolder_ViewBinding implements Unbinder {
  public TeamsRecyclerViewAdapter.TeamsViewHolder target;

  @UiThread
  public TeamsRecyclerViewAdapter$TeamsViewHolder_ViewBinding(
      TeamsRecyclerViewAdapter.TeamsViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class and throws if the view is missing or has
    // another type, so the row layout must match these three ids and types.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'imageView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'txtName'", TextView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.team_nickname, "field 'txtNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsRecyclerViewAdapter.TeamsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.imageView = null;
    target.txtName = null;
    target.txtNickname = null;
  }
}
