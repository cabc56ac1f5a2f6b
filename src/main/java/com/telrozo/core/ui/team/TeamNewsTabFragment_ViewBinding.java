/*
 * Stores the RecyclerView with id recycler_view from the given root in
 * TeamNewsTabFragment.recyclerView. unbind() clears that field along with the binding's own target
 * reference.
 */
package com.telrozo.core.ui.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds TeamNewsTabFragment's view fields from its layout, and unbind() clears them again.
 */
public class TeamNewsTabFragment_ViewBinding implements Unbinder {
  public TeamNewsTabFragment target;

  @UiThread
  public TeamNewsTabFragment_ViewBinding(TeamNewsTabFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind() target is null, so any further call stops here with
    // IllegalStateException.
    TeamNewsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
