/*
 * Binds TeamFixtureTabFragment's sticky list from the inflated layout and clears it again. The
 * lookup of R.id.list is required, so a layout without it throws at bind time; unbind may run once
 * only, after which the fragment's list field is null.
 */
package com.telrozo.core.ui.team;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TeamFixtureTabFragment_ViewBinding implements Unbinder {
  public TeamFixtureTabFragment target;

  public TeamFixtureTabFragment_ViewBinding(TeamFixtureTabFragment target, View source) {
    this.target = target;

    target.stickyList = Utils.findRequiredViewAsType(source, R.id.list, "field 'stickyList'", StickyListHeadersListView.class);
  }

  @Override
  public void unbind() {
    TeamFixtureTabFragment target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyList = null;
  }
}
