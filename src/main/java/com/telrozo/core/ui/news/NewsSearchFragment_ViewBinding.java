/*
 * Binds the search fragment's result list, toolbar, item count text and progress view by id, and
 * unbind() nulls them again. A missing id, or a typed view of the wrong class, makes construction
 * throw; a second unbind() throws too.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds NewsSearchFragment's view fields from its layout, and unbind() clears them again.
 */
public class NewsSearchFragment_ViewBinding implements Unbinder {
  public NewsSearchFragment target;

  @UiThread
  public NewsSearchFragment_ViewBinding(NewsSearchFragment target, View source) {
    this.target = target;

    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'rvSearch'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_items_count, "field 'txtCount'", TextView.class);
    // The progress view comes from the loading id and is bound as a plain View, so any widget
    // class fits.
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearch = null;
    target.toolbar = null;
    target.txtCount = null;
    target.progressView = null;
  }
}
