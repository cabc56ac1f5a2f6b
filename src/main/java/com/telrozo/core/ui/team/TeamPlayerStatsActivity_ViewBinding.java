/*
 * Binds a TeamPlayerStatsActivity's pager and tab layout, either below a given root or, through
 * the one-argument constructor, below the activity's window decor view. unbind() clears both
 * fields and the binding's target, after which another call throws.
 */
package com.telrozo.core.ui.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import nba.live.R;

/**
 * Binds TeamPlayerStatsActivity's view fields from its layout, and unbind() clears them again.
 */
public class TeamPlayerStatsActivity_ViewBinding implements Unbinder {
  public TeamPlayerStatsActivity target;

  @UiThread
  public TeamPlayerStatsActivity_ViewBinding(TeamPlayerStatsActivity target) {
    // The window's decor view reaches every view of the content, so the content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPlayerStatsActivity_ViewBinding(TeamPlayerStatsActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerStatsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
