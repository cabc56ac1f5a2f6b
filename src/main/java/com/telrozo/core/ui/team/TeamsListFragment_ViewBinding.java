/*
 * Looks up the teams list's recycler view and loading view in an inflated layout and stores them
 * on a TeamsListFragment, then clears them when unbind runs. Unbind works only once, because the
 * first call sets target to null and any later call throws IllegalStateException.
 */
package com.telrozo.core.ui.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamsListFragment_ViewBinding implements Unbinder {
  public TeamsListFragment target;

  @UiThread
  public TeamsListFragment_ViewBinding(TeamsListFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the layout has no view with this id, so the layout
    // must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teams_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.waitingView = Utils.findRequiredView(source, R.id.loading, "field 'waitingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.waitingView = null;
  }
}
