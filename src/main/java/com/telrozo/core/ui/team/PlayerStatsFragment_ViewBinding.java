/*
 * Looks up a PlayerStatsFragment's recycler view and app strip under the given root and stores
 * them in the fragment. unbind() nulls both fields and the binding's own target, so calling it
 * twice throws.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds PlayerStatsFragment's view fields from its layout, and unbind() clears them again.
 */
public class PlayerStatsFragment_ViewBinding implements Unbinder {
  public PlayerStatsFragment target;

  @UiThread
  public PlayerStatsFragment_ViewBinding(PlayerStatsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // appStrip is typed as a ViewGroup, so any layout container with this id satisfies the cast.
    target.appStrip = Utils.findRequiredViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appStrip = null;
  }
}
