/*
 * Fills FavoritesSearchFragment's toolbar and search list from its view and nulls them in
 * unbind(). A missing id or a wrong view type stops binding with an IllegalStateException naming
 * the field.
 */
package com.telrozo.core.ui.favorites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds FavoritesSearchFragment's view fields from its layout, and unbind() clears them again.
 */
public class FavoritesSearchFragment_ViewBinding implements Unbinder {
  public FavoritesSearchFragment target;

  @UiThread
  public FavoritesSearchFragment_ViewBinding(FavoritesSearchFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind() into an IllegalStateException before any
    // field is touched.
    this.target = null;

    target.toolbar = null;
    target.rvSearch = null;
  }
}
