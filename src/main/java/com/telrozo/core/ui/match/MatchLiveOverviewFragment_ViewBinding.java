/*
 * Connects MatchLiveOverviewFragment's view fields to the views in its inflated layout and clears
 * them again. The constructor looks up each required view by id and expected type in the source
 * view and stores it in the target's matching field. unbind nulls every one of those fields and
 * the target reference. A second unbind throws.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchLiveOverviewFragment_ViewBinding implements Unbinder {
  public MatchLiveOverviewFragment target;

  public MatchLiveOverviewFragment_ViewBinding(MatchLiveOverviewFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks a view with that id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.match_overview_container, "field 'layout'", LinearLayout.class);
    target.matchInfoLayout = Utils.findRequiredViewAsType(source, R.id.match_info_item, "field 'matchInfoLayout'", LinearLayout.class);
    target.txtMatchDate = Utils.findRequiredViewAsType(source, R.id.txt_match_date, "field 'txtMatchDate'", TextView.class);
    target.txtMatchTime = Utils.findRequiredViewAsType(source, R.id.txt_match_time, "field 'txtMatchTime'", TextView.class);
    target.txtMatchVenue = Utils.findRequiredViewAsType(source, R.id.txt_match_venue, "field 'txtMatchVenue'", TextView.class);
    target.txtMatchCountry = Utils.findRequiredViewAsType(source, R.id.txt_match_country, "field 'txtMatchCountry'", TextView.class);
    target.txtMatchTemperature = Utils.findRequiredViewAsType(source, R.id.txt_match_temperature, "field 'txtMatchTemperature'", TextView.class);
    target.imgMatchWeather = Utils.findRequiredViewAsType(source, R.id.img_match_weather, "field 'imgMatchWeather'", ImageView.class);
    target.bottomSpaceView = Utils.findRequiredViewAsType(source, R.id.match_overview_bottom, "field 'bottomSpaceView'", Space.class);
  }

  @Override
  public void unbind() {
    MatchLiveOverviewFragment target = this.target;
    // target is cleared on the first unbind, so this check rejects every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated unbind.
    this.target = null;

    target.scrollView = null;
    target.layout = null;
    target.matchInfoLayout = null;
    target.txtMatchDate = null;
    target.txtMatchTime = null;
    target.txtMatchVenue = null;
    target.txtMatchCountry = null;
    target.txtMatchTemperature = null;
    target.imgMatchWeather = null;
    target.bottomSpaceView = null;
  }
}
