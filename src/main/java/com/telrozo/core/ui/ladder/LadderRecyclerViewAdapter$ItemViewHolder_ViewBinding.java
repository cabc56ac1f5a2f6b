/*
 * Wires the six views of a ladder team row into an ItemViewHolder when the holder is built, and
 * releases them on unbind. Five of the lookups are required and throw if the layout lacks the
 * view. The flag image is looked up optionally, so a layout without it leaves imgTeamFlag null.
 * unbind clears its own target reference first, so calling it twice throws.
 */
package com.telrozo.core.ui.ladder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class LadderRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public LadderRecyclerViewAdapter.ItemViewHolder target;

  @UiThread
  public LadderRecyclerViewAdapter$ItemViewHolder_ViewBinding(LadderRecyclerViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.legendaBox = Utils.findRequiredView(source, R.id.ladder_legenda_box, "field 'legendaBox'");
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.ladder_position, "field 'txtNumber'", TextView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team_name, "field 'txtTeamName'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    // Optional lookup: when the row layout has no ladder_flag view, the field is set to null
    // instead of failing.
    target.imgTeamFlag = Utils.findOptionalViewAsType(source, R.id.ladder_flag, "field 'imgTeamFlag'", ImageView.class);
    target.rowContainer = Utils.findRequiredViewAsType(source, R.id.id_ladder_row_text, "field 'rowContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LadderRecyclerViewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legendaBox = null;
    target.txtNumber = null;
    target.txtTeamName = null;
    target.separator = null;
    target.imgTeamFlag = null;
    target.rowContainer = null;
  }
}
