/*
 * Looks up R.id.recycler_view under the given source view when constructed and stores it in the
 * fragment's recyclerView. Construct it once the layout exists, and call unbind() once when the
 * view goes away.
 */
package com.telrozo.core.ui.match;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds MatchLineUpsPlayersListFragment's view fields from its layout, and unbind() clears them again.
 */
public class MatchLineUpsPlayersListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A second unbind() finds null and throws.
   */
  public MatchLineUpsPlayersListFragment target;

  @UiThread
  public MatchLineUpsPlayersListFragment_ViewBinding(MatchLineUpsPlayersListFragment target, View source) {
    this.target = target;

    // Required lookup: a missing id, or a view that is not a RecyclerView, throws
    // IllegalStateException naming 'recyclerView'.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLineUpsPlayersListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so the guard above catches any repeat call.
    this.target = null;

    target.recyclerView = null;
  }
}
