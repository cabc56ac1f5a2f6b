/*
 * Sets MatchLineUpsFieldFragment's imgSponsor and fieldLayout fields from the inflated layout by
 * id, and unbind nulls them again. A second unbind throws IllegalStateException, because the
 * target reference is cleared on the first call.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchLineUpsFieldFragment_ViewBinding implements Unbinder {
  public MatchLineUpsFieldFragment target;

  public MatchLineUpsFieldFragment_ViewBinding(MatchLineUpsFieldFragment target, View source) {
    this.target = target;

    target.imgSponsor = Utils.findRequiredViewAsType(source, R.id.lineups_sponsor, "field 'imgSponsor'", ImageView.class);
    target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.field_layout, "field 'fieldLayout'", AbsoluteLayout.class);
  }

  @Override
  public void unbind() {
    MatchLineUpsFieldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSponsor = null;
    target.fieldLayout = null;
  }
}
