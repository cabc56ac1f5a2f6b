/*
 * Finds the guide's sticky-header list in the fragment layout and stores it on TVGuideFragment,
 * then clears it on unbind. Unbind must follow the constructor, and calling it a second time
 * throws because target is already null.
 */
package com.telrozo.core.ui.tvguide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TVGuideFragment_ViewBinding implements Unbinder {
  public TVGuideFragment target;

  @UiThread
  public TVGuideFragment_ViewBinding(TVGuideFragment target, View source) {
    this.target = target;

    // The list must exist under this id with the sticky-header list type, or the lookup throws.
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.list, "field 'stickyList'", StickyListHeadersListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyList = null;
  }
}
