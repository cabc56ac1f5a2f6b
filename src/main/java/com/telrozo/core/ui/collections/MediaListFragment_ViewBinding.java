/*
 * Fills MediaListFragment's rv and toolbar from the fragment's view, using the same ids as the
 * collections grid binding. unbind() nulls both and refuses a second call.
 */
package com.telrozo.core.ui.collections;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds MediaListFragment's view fields from its layout, and unbind() clears them again.
 */
public class MediaListFragment_ViewBinding implements Unbinder {
  public MediaListFragment target;

  @UiThread
  public MediaListFragment_ViewBinding(MediaListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    // This Toolbar is androidx.appcompat's, so a platform android.widget.Toolbar in the layout
    // fails the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolbar = null;
  }
}
