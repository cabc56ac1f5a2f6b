/*
 * Puts the single LinearLayout with id container, found under the fragment's view root, into
 * TeamAlmanacFragment.container, and unbind() clears it again.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds TeamAlmanacFragment's view fields from its layout, and unbind() clears them again.
 */
public class TeamAlmanacFragment_ViewBinding implements Unbinder {
  public TeamAlmanacFragment target;

  @UiThread
  public TeamAlmanacFragment_ViewBinding(TeamAlmanacFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAlmanacFragment target = this.target;
    // A null target means unbind() already ran; this check turns a repeated call into an exception
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
