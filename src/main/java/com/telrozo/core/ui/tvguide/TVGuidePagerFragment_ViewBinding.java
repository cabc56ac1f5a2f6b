/*
 * Fetches the ViewPager with id pager under the given root into TVGuidePagerFragment.pager.
 * unbind() nulls it and the binding's target, and a second unbind() throws IllegalStateException.
 */
package com.telrozo.core.ui.tvguide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds TVGuidePagerFragment's view fields from its layout, and unbind() clears them again.
 */
public class TVGuidePagerFragment_ViewBinding implements Unbinder {
  public TVGuidePagerFragment target;

  @UiThread
  public TVGuidePagerFragment_ViewBinding(TVGuidePagerFragment target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks this id or the view is not a ViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVGuidePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
