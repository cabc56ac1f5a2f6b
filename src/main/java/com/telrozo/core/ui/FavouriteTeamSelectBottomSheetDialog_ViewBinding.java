/*
 * Binds the dialog's selectTeam field to the select_team_view TextView in the given source view,
 * failing if that view is absent, and clears the field again on unbind.
 */
package com.telrozo.core.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class FavouriteTeamSelectBottomSheetDialog_ViewBinding implements Unbinder {

  public FavouriteTeamSelectBottomSheetDialog target;

  public FavouriteTeamSelectBottomSheetDialog_ViewBinding(
      FavouriteTeamSelectBottomSheetDialog target,
      View source) {
    this.target = target;

    target.selectTeam = Utils.findRequiredViewAsType(source,
        R.id.select_team_view, "field 'selectTeam'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteTeamSelectBottomSheetDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.selectTeam = null;
  }
}
