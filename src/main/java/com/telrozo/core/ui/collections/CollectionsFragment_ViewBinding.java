/*
 * Binds six views from CollectionsFragment's layout into its fields and clears them in unbind().
 * container and appStrip are typed only as ViewGroup, and progressView and emptyView as plain
 * View, so the layout may change those views' concrete classes without breaking the binding.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds CollectionsFragment's view fields from its layout, and unbind() clears them again.
 */
public class CollectionsFragment_ViewBinding implements Unbinder {
  public CollectionsFragment target;

  @UiThread
  public CollectionsFragment_ViewBinding(CollectionsFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyView'");
    // The cast requires R.id.scroll_view to be a NestedScrollView or a subclass; any other type
    // fails when binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.appStrip = Utils.findRequiredViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind() throws rather than quietly
    // repeating.
    this.target = null;

    target.container = null;
    target.emptyImage = null;
    target.progressView = null;
    target.emptyView = null;
    target.scrollView = null;
    target.appStrip = null;
  }
}
