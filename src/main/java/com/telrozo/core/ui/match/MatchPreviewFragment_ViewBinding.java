/*
 * Looks up the preview container and its scroll view under the source view when constructed and
 * nulls both in unbind(), which may be called only once.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds MatchPreviewFragment's view fields from its layout, and unbind() clears them again.
 */
public class MatchPreviewFragment_ViewBinding implements Unbinder {
  public MatchPreviewFragment target;

  @UiThread
  public MatchPreviewFragment_ViewBinding(MatchPreviewFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id, or a view that is not a LinearLayout or a
    // NestedScrollView, throws IllegalStateException at construction.
    target.layout = Utils.findRequiredViewAsType(source, R.id.match_preview_container, "field 'layout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws.
    this.target = null;

    target.layout = null;
    target.scrollView = null;
  }
}
