/*
 * Assigns PlayerProfileFragment's feed container and scroll view from the root view when
 * constructed. unbind() nulls both fields and the held target, so it may be called only once.
 */
package com.telrozo.core.ui.player;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds PlayerProfileFragment's view fields from its layout, and unbind() clears them again.
 */
public class PlayerProfileFragment_ViewBinding implements Unbinder {
  public PlayerProfileFragment target;

  @UiThread
  public PlayerProfileFragment_ViewBinding(PlayerProfileFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from source or has another view type; the quoted text names
    // the field in the error.
    target.feedContainer = Utils.findRequiredViewAsType(source, R.id.feed_item_container, "field 'feedContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedContainer = null;
    target.scrollView = null;
  }
}
