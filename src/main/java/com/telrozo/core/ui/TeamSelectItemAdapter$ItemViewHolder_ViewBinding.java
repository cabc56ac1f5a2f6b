/*
 * Binds the ItemViewHolder's flag image and team name fields to their views by id when
 * constructed, and clears both fields on unbind; each lookup fails if the view is missing or has
 * another type.
 */
package com.telrozo.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamSelectItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public TeamSelectItemAdapter.ItemViewHolder target;

  @UiThread
  public TeamSelectItemAdapter$ItemViewHolder_ViewBinding(TeamSelectItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.team_flag, "field 'imgFlag'", ImageView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'txtTeamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSelectItemAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlag = null;
    target.txtTeamName = null;
  }
}
