/*
 * Binds HeadToHeadPlayerSelectDialogActivity's single ListView and clears it in unbind(). The
 * one-argument constructor looks in the window's decor view, so the content view must already be
 * set.
 */
package com.telrozo.core.ui.headtohead;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds HeadToHeadPlayerSelectDialogActivity's view fields from its layout, and unbind() clears them again.
 */
public class HeadToHeadPlayerSelectDialogActivity_ViewBinding implements Unbinder {
  public HeadToHeadPlayerSelectDialogActivity target;

  @UiThread
  public HeadToHeadPlayerSelectDialogActivity_ViewBinding(HeadToHeadPlayerSelectDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadToHeadPlayerSelectDialogActivity_ViewBinding(HeadToHeadPlayerSelectDialogActivity target, View source) {
    this.target = target;

    // android.widget.ListView is required here, so a RecyclerView under R.id.list_view fails the
    // type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadToHeadPlayerSelectDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field, so a second unbind() throws.
    this.target = null;

    target.listView = null;
  }
}
