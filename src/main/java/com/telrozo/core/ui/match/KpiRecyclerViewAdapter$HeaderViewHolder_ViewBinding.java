/*
 * Fills a KPI header holder's team image and team name fields by view id. findRequiredViewAsType
 * fails when either view is missing or has another type. unbind later nulls both fields.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class KpiRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public KpiRecyclerViewAdapter.HeaderViewHolder target;

  public KpiRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      KpiRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.imgTeam = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'imgTeam'", ImageView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team, "field 'txtTeamName'", TextView.class);
  }

  @Override
  public void unbind() {
    KpiRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // Bindings can be released only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTeam = null;
    target.txtTeamName = null;
  }
}
