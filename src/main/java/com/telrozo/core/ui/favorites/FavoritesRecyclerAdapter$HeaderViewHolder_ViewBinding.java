/*
 * Looks up the header's title text and top divider in the row and stores them on the holder;
 * unbind clears both, and a second call throws because target is already null.
 */
package com.telrozo.core.ui.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class FavoritesRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public FavoritesRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public FavoritesRecyclerAdapter$HeaderViewHolder_ViewBinding(
      FavoritesRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Both views are required: a missing or mistyped view throws, with the field name in the
    // message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesRecyclerAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.dividerTop = null;
  }
}
