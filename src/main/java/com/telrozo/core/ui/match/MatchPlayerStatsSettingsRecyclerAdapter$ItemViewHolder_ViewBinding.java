/*
 * Connects the five view fields of the adapter's row holder to views in an inflated row, and later
 * clears them. The constructor fills every field from the given row view. unbind can run only once
 * per binding object.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchPlayerStatsSettingsRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MatchPlayerStatsSettingsRecyclerAdapter.ItemViewHolder target;

  public MatchPlayerStatsSettingsRecyclerAdapter$ItemViewHolder_ViewBinding(
      MatchPlayerStatsSettingsRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the row or the view
    // has another type, and the quoted field name goes into that error. A layout that lacks one of
    // these ids therefore fails when the holder is built.
    target.imgActionIcon = Utils.findRequiredViewAsType(source, R.id.img_action_icon, "field 'imgActionIcon'", ImageView.class);
    target.imgReorder = Utils.findRequiredViewAsType(source, R.id.img_reorder, "field 'imgReorder'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.panelAction = Utils.findRequiredViewAsType(source, R.id.panel_action, "field 'panelAction'", LinearLayout.class);
    target.panelReorder = Utils.findRequiredViewAsType(source, R.id.panel_reorder, "field 'panelReorder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchPlayerStatsSettingsRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.imgActionIcon = null;
    target.imgReorder = null;
    target.txtTitle = null;
    target.panelAction = null;
    target.panelReorder = null;
  }
}
