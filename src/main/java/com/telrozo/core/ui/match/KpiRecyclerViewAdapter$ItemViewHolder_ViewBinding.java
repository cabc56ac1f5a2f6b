/*
 * Fills a KPI item holder's number and text fields by view id, failing when either view is missing
 * or has another type. unbind nulls both fields again.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class KpiRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public KpiRecyclerViewAdapter.ItemViewHolder target;

  public KpiRecyclerViewAdapter$ItemViewHolder_ViewBinding(
      KpiRecyclerViewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
  }

  @Override
  public void unbind() {
    KpiRecyclerViewAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.txtText = null;
  }
}
