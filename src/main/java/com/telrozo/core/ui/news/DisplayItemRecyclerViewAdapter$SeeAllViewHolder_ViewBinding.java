/*
 * Holds the 'see all' row holder's text view, found by txt_see_all under the row view at
 * construction, and clears it in unbind(). unbind() may be called once only.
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
 * Binds SeeAllViewHolder's view fields from its layout, and unbind() clears them again.
 */
public class DisplayItemRecyclerViewAdapter$SeeAllViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.SeeAllViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$SeeAllViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.SeeAllViewHolder target, View source) {
    this.target = target;

    // Required TextView: a missing id throws IllegalStateException at construction.
    target.text = Utils.findRequiredViewAsType(source, R.id.txt_see_all, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.SeeAllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so a second unbind() throws.
    this.target = null;

    target.text = null;
  }
}
