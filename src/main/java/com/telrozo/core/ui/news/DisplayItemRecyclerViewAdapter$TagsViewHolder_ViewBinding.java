/*
 * Finds the tags row holder's container under the row view at construction and clears it in
 * unbind(). unbind() may run only once per binding.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds TagsViewHolder's view fields from its layout, and unbind() clears them again.
 */
public class DisplayItemRecyclerViewAdapter$TagsViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.TagsViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$TagsViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.TagsViewHolder target, View source) {
    this.target = target;

    // Any ViewGroup type is accepted, but the id is required, so a row without it throws at
    // construction.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.TagsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so repeat calls throw.
    this.target = null;

    target.container = null;
  }
}
