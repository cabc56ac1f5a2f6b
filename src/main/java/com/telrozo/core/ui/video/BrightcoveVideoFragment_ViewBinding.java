/*
 * Looks up the video fragment's placeholder image, title and date texts, loading spinner, SpotX
 * container, odds container and separator in the inflated layout and assigns them to the
 * fragment's fields; a missing id or a type mismatch fails at bind time. unbind nulls the same
 * fields once.
 */
package com.telrozo.core.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class BrightcoveVideoFragment_ViewBinding implements Unbinder {
  public BrightcoveVideoFragment target;

  public BrightcoveVideoFragment_ViewBinding(BrightcoveVideoFragment target, View source) {
    this.target = target;

    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.video_date, "field 'txtDate'", TextView.class);
    // The spinner and separator are bound as plain View, so no type check applies to them.
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.spotxContainer = Utils.findRequiredViewAsType(source, R.id.spotx_container, "field 'spotxContainer'", FrameLayout.class);
    target.videoOddsContainer = Utils.findRequiredViewAsType(source, R.id.video_odds, "field 'videoOddsContainer'", LinearLayout.class);
    target.separator = Utils.findRequiredView(source, R.id.video_odds_separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    BrightcoveVideoFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideo = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.progressView = null;
    target.spotxContainer = null;
    target.videoOddsContainer = null;
    target.separator = null;
  }
}
