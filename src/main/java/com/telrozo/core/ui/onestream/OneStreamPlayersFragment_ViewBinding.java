/*
 * Sets OneStreamPlayersFragment's toolbar, list and Done button fields from the root view at
 * construction, and nulls them again in unbind(). unbind() may run only once per binding.
 */
package com.telrozo.core.ui.onestream;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds OneStreamPlayersFragment's view fields from its layout, and unbind() clears them again.
 */
public class OneStreamPlayersFragment_ViewBinding implements Unbinder {
  public OneStreamPlayersFragment target;

  @UiThread
  public OneStreamPlayersFragment_ViewBinding(OneStreamPlayersFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source or holds a view of another
    // type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneStreamPlayersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.rv = null;
    target.btnDone = null;
  }
}
