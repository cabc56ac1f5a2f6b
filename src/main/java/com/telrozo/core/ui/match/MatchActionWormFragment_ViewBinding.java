/*
 * Binds MatchActionWormFragment's two ViewStubs and its list, and nulls them in unbind(). The
 * stubs themselves are bound, not what they later inflate.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds MatchActionWormFragment's view fields from its layout, and unbind() clears them again.
 */
public class MatchActionWormFragment_ViewBinding implements Unbinder {
  public MatchActionWormFragment target;

  @UiThread
  public MatchActionWormFragment_ViewBinding(MatchActionWormFragment target, View source) {
    this.target = target;

    // A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
    // detached stub. The inflated view must come from inflate()'s return value, and a second
    // inflate() on the same stub throws.
    target.wormMiniViewStub = Utils.findRequiredViewAsType(source, R.id.worm_mini_view, "field 'wormMiniViewStub'", ViewStub.class);
    target.wormMiniViewStub2 = Utils.findRequiredViewAsType(source, R.id.worm_mini_view2, "field 'wormMiniViewStub2'", ViewStub.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActionWormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wormMiniViewStub = null;
    target.wormMiniViewStub2 = null;
    target.recyclerView = null;
  }
}
