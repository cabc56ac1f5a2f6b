/*
 * Fills WebLinkBottomSheet's two view fields from the sheet's inflated layout and clears them on
 * unbind. The sheet sets its own click handling in onCreateDialog.
 */
package com.telrozo.core.ui.onboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class WebLinkBottomSheet_ViewBinding implements Unbinder {
  public WebLinkBottomSheet target;

  @UiThread
  public WebLinkBottomSheet_ViewBinding(WebLinkBottomSheet target, View source) {
    this.target = target;

    target.txtOpen = Utils.findRequiredView(source, R.id.txt_open, "field 'txtOpen'");
    target.txtCancel = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkBottomSheet target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOpen = null;
    target.txtCancel = null;
  }
}
