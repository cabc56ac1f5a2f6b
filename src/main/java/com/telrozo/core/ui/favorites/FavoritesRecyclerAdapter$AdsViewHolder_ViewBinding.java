/*
 * Fills and clears the optional banner container of an AdsViewHolder: the constructor looks it up
 * in the row, and unbind nulls it.
 */
package com.telrozo.core.ui.favorites;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class FavoritesRecyclerAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  public FavoritesRecyclerAdapter.AdsViewHolder target;

  @UiThread
  public FavoritesRecyclerAdapter$AdsViewHolder_ViewBinding(FavoritesRecyclerAdapter.AdsViewHolder target,
      View source) {
    this.target = target;

    // If the layout has no banner_parent, bannerParent stays null instead of throwing.
    target.bannerParent = Utils.findOptionalViewAsType(source, R.id.banner_parent, "field 'bannerParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesRecyclerAdapter.AdsViewHolder target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerParent = null;
  }
}
