/*
 * Puts the RecyclerView found at R.id.recycler_view under the source view into the fragment's
 * recyclerView, and clears it in unbind(). A binding serves one view and may be unbound only once.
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
 * Binds MatchLineUpsStatsListFragment's view fields from its layout, and unbind() clears them again.
 */
public class MatchLineUpsStatsListFragment_ViewBinding implements Unbinder {
  public MatchLineUpsStatsListFragment target;

  @UiThread
  public MatchLineUpsStatsListFragment_ViewBinding(MatchLineUpsStatsListFragment target, View source) {
    this.target = target;

    // Fails at construction with IllegalStateException when the layout lacks the id or the view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLineUpsStatsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind() again throws instead of silently passing.
    this.target = null;

    target.recyclerView = null;
  }
}
