/*
 * ButterKnife view binding for HeadToHeadFragment. The constructor looks up each view by id inside
 * the inflated source view and stores it into the fragment's public fields, so those fields are
 * usable right after binding. The required lookups throw when a view is absent, and the typed ones
 * also fail when the view has a different class. unbind can run once: it clears the stored target
 * and sets every bound field back to null so the fragment no longer holds the view hierarchy.
 */
package com.telrozo.core.ui.headtohead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class HeadToHeadFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as already cleared.
   */
  public HeadToHeadFragment target;

  public HeadToHeadFragment_ViewBinding(HeadToHeadFragment target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the view is missing or of
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");
    target.headerTop = Utils.findRequiredView(source, R.id.header_top, "field 'headerTop'");
    target.headerDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'headerDivider'");
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_header_home, "field 'imgHome'", ImageView.class);
    target.imgAway = Utils.findRequiredViewAsType(source, R.id.img_header_away, "field 'imgAway'", ImageView.class);
    target.txtHomeTop = Utils.findRequiredViewAsType(source, R.id.txt_home_top, "field 'txtHomeTop'", TextView.class);
    target.txtHomeBottom = Utils.findRequiredViewAsType(source, R.id.txt_home_bottom, "field 'txtHomeBottom'", TextView.class);
    target.txtAwayTop = Utils.findRequiredViewAsType(source, R.id.txt_away_top, "field 'txtAwayTop'", TextView.class);
    target.txtAwayBottom = Utils.findRequiredViewAsType(source, R.id.txt_away_bottom, "field 'txtAwayBottom'", TextView.class);
    target.txtEmptyLine1 = Utils.findRequiredViewAsType(source, R.id.txt_head_to_head_empty_line1, "field 'txtEmptyLine1'", TextView.class);
    target.txtEmptyLine2 = Utils.findRequiredViewAsType(source, R.id.txt_head_to_head_empty_line2, "field 'txtEmptyLine2'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
  }

  @Override
  public void unbind() {
    HeadToHeadFragment target = this.target;
    // A second unbind reaches here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding keeps no reference to the fragment once unbinding starts.
    this.target = null;

    target.recyclerView = null;
    target.headerView = null;
    target.headerTop = null;
    target.headerDivider = null;
    target.imgHome = null;
    target.imgAway = null;
    target.txtHomeTop = null;
    target.txtHomeBottom = null;
    target.txtAwayTop = null;
    target.txtAwayBottom = null;
    target.txtEmptyLine1 = null;
    target.txtEmptyLine2 = null;
    target.emptyView = null;
    target.progressView = null;
  }
}
