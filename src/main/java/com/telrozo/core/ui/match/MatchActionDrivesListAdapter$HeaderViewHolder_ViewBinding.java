/*
 * Fills a HeaderViewHolder's fields with the views of its header row and clears them again. The
 * constructor finds the top panel as a plain View, and the team image and four text views by their
 * types, and each lookup fails if its view is absent. unbind sets those six fields and the holder
 * reference to null.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchActionDrivesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public MatchActionDrivesListAdapter.HeaderViewHolder target;

  public MatchActionDrivesListAdapter$HeaderViewHolder_ViewBinding(
      MatchActionDrivesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The top panel stays an untyped View because the adapter only sets its background colour.
    target.topPanel = Utils.findRequiredView(source, R.id.top_panel, "field 'topPanel'");
    target.imgTeam = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'imgTeam'", ImageView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team_name, "field 'txtTeamName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.txtSubDetails = Utils.findRequiredViewAsType(source, R.id.txt_sub_details, "field 'txtSubDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchActionDrivesListAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPanel = null;
    target.imgTeam = null;
    target.txtTeamName = null;
    target.txtTitle = null;
    target.txtDetails = null;
    target.txtSubDetails = null;
  }
}
