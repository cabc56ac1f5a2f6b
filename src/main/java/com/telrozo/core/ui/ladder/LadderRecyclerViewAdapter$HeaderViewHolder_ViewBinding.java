/*
 * Binds the two views a ladder header row uses onto a HeaderViewHolder, and releases them. The
 * constructor looks up both views in the inflated layout and fails if either is missing. unbind
 * nulls both fields.
 */
package com.telrozo.core.ui.ladder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class LadderRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public LadderRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public LadderRecyclerViewAdapter$HeaderViewHolder_ViewBinding(LadderRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.id_ladder_header_layouts, "field 'container'", ViewGroup.class);
    target.groupHeader = Utils.findRequiredView(source, R.id.group_header, "field 'groupHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LadderRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so a second unbind call hits
    // the guard above and throws.
    this.target = null;

    target.container = null;
    target.groupHeader = null;
  }
}
