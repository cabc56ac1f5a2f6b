/*
 * Fills four view fields of a StatsCentralFragment from the layout root it is given, and unbind()
 * later sets them back to null. The constructor must run once the fragment's view exists. unbind()
 * may run only once per binding: the first call clears target, and a second one throws.
 */
package com.telrozo.core.ui.stats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds StatsCentralFragment's view fields from its layout, and unbind() clears them again.
 */
public class StatsCentralFragment_ViewBinding implements Unbinder {
  public StatsCentralFragment target;

  @UiThread
  public StatsCentralFragment_ViewBinding(StatsCentralFragment target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not a LinearLayout, and the message names
    // the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.appStrip = Utils.findRequiredViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the binding's own reference can be nulled before
    // the fragment's fields are cleared.
    StatsCentralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.emptyContainer = null;
    target.emptyImage = null;
    target.appStrip = null;
  }
}
