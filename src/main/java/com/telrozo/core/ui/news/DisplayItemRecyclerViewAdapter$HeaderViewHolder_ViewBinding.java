/*
 * Fills the news header row holder's title and subtitle from the row view when constructed and
 * nulls them in unbind(), which may run only once.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds HeaderViewHolder's view fields from its layout, and unbind() clears them again.
 */
public class DisplayItemRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$HeaderViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Both are required TextViews. A row layout lacking either id fails at construction with
    // IllegalStateException.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields, so repeat calls fail fast.
    this.target = null;

    target.txtTitle = null;
    target.txtSubTitle = null;
  }
}
