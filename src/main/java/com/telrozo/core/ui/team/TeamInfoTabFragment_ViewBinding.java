/*
 * Finds the ListView with id list_view under the given root and stores it as
 * TeamInfoTabFragment.listView. unbind() sets it and the binding's target to null, and throws if
 * called again.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds TeamInfoTabFragment's view fields from its layout, and unbind() clears them again.
 */
public class TeamInfoTabFragment_ViewBinding implements Unbinder {
  public TeamInfoTabFragment target;

  @UiThread
  public TeamInfoTabFragment_ViewBinding(TeamInfoTabFragment target, View source) {
    this.target = target;

    // Throws if no ListView is there, so the layout must contain this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
