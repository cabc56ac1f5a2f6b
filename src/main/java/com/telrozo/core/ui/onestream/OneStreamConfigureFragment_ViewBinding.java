/*
 * Fills OneStreamConfigureFragment's view fields by id from the given root view when constructed,
 * and unbind() sets them all back to null. The binding holds its target until unbind, and a second
 * unbind throws, so each construction pairs with exactly one unbind.
 */
package com.telrozo.core.ui.onestream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nba.live.R;

/**
 * Binds OneStreamConfigureFragment's view fields from its layout, and unbind() clears them again.
 */
public class OneStreamConfigureFragment_ViewBinding implements Unbinder {
  public OneStreamConfigureFragment target;

  @UiThread
  public OneStreamConfigureFragment_ViewBinding(OneStreamConfigureFragment target, View source) {
    // Kept so unbind() knows which fragment's fields to clear; null afterwards marks the binding
    // as already cleared.
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the
    // stated type, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.text, "field 'txtHeader'", TextView.class);
    target.headerView = Utils.findRequiredView(source, R.id.section_header, "field 'headerView'");
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OneStreamConfigureFragment target = this.target;
    // Reached when unbind() runs a second time, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv = null;
    target.fabAdd = null;
    target.txtHeader = null;
    target.headerView = null;
    target.progressView = null;
    target.emptyView = null;
  }
}
