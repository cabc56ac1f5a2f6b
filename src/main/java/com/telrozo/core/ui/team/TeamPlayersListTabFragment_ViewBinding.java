/*
 * Binds the recycler_view RecyclerView under the given root to
 * TeamPlayersListTabFragment.recyclerView. unbind() clears it so the fragment holds no view after
 * its view is gone, and a second unbind() throws.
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
 * Binds TeamPlayersListTabFragment's view fields from its layout, and unbind() clears them again.
 */
public class TeamPlayersListTabFragment_ViewBinding implements Unbinder {
  public TeamPlayersListTabFragment target;

  @UiThread
  public TeamPlayersListTabFragment_ViewBinding(TeamPlayersListTabFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw at bind time rather than later on
    // use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayersListTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
