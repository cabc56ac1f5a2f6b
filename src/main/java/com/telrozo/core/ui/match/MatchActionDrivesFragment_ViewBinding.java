/*
 * Binds MatchActionDrivesFragment's empty-state views (container, message and image) and its list,
 * and clears all four in unbind(). All four are required, so the layout must hold the empty state
 * and the list together even when only one of them is shown.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds MatchActionDrivesFragment's view fields from its layout, and unbind() clears them again.
 */
public class MatchActionDrivesFragment_ViewBinding implements Unbinder {
  public MatchActionDrivesFragment target;

  @UiThread
  public MatchActionDrivesFragment_ViewBinding(MatchActionDrivesFragment target, View source) {
    this.target = target;

    // emptyContainer must be a LinearLayout or a subclass; the other empty-state views need only
    // be a TextView and an ImageView.
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_match_drives, "field 'emptyContainer'", LinearLayout.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.sm_empty_message, "field 'emptyMessage'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.sm_empty_image, "field 'emptyImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActionDrivesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call throw.
    this.target = null;

    target.emptyContainer = null;
    target.emptyMessage = null;
    target.emptyImageView = null;
    target.recyclerView = null;
  }
}
