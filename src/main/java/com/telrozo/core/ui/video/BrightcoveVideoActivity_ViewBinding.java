/*
 * Binds the video activity's toolbar, vertical pager, bottom message panel and its close button
 * from an inflated view, and reads a page padding dimension; unbind clears the view references
 * once.
 */
package com.telrozo.core.ui.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class BrightcoveVideoActivity_ViewBinding implements Unbinder {
  public BrightcoveVideoActivity target;

  public BrightcoveVideoActivity_ViewBinding(BrightcoveVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    target.bottomMsgPanel = Utils.findRequiredViewAsType(source, R.id.bottom_message_panel, "field 'bottomMsgPanel'", LinearLayout.class);
    target.btnCloseBottomMsg = Utils.findRequiredViewAsType(source, R.id.btn_bottom_msg_close, "field 'btnCloseBottomMsg'", ImageButton.class);
    // Only a pixel size, not a view, so unbind leaves it in place; getDimensionPixelSize converts
    // the dimension to whole pixels for the device density.
    target.pagePadding = source.getContext().getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_small);
  }

  @Override
  public void unbind() {
    BrightcoveVideoActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpager = null;
    target.bottomMsgPanel = null;
    target.btnCloseBottomMsg = null;
  }
}
