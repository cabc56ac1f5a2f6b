/*
 * Binds a TeamAlmanacActivity's pager, tabs, loading view and empty message, either from a given
 * root or from the activity's whole window. unbind() nulls the four fields and marks the binding
 * cleared, after which a second call throws.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import nba.live.R;

/**
 * Binds TeamAlmanacActivity's view fields from its layout, and unbind() clears them again.
 */
public class TeamAlmanacActivity_ViewBinding implements Unbinder {
  public TeamAlmanacActivity target;

  @UiThread
  public TeamAlmanacActivity_ViewBinding(TeamAlmanacActivity target) {
    // Searching from the decor view covers everything set as the activity's content. This form
    // therefore only works after the content view is in place; otherwise the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamAlmanacActivity_ViewBinding(TeamAlmanacActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The field and id names differ here: the view with id loading fills progressView.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressView'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAlmanacActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.progressView = null;
    target.tabs = null;
    target.emptyMessage = null;
  }
}
