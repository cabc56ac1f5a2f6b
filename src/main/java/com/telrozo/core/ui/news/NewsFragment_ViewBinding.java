/*
 * Connects `NewsFragment`'s view fields to views in its layout by id, and clears them again when
 * the bindings are released. Required lookups fail when the id is absent from the layout. Optional
 * ones leave the field null.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Keeps the target only until `unbind`, which marks the binding as released.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or has the wrong type, which stops binding
    // early.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.waitingView = Utils.findRequiredView(source, R.id.loading, "field 'waitingView'");
    // `appStrip`, `imgSocial` and `imgFakeText` are optional and may be null in layouts without
    // them, so users must null-check.
    target.appStrip = Utils.findOptionalViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
    target.emptyTeamView = Utils.findRequiredView(source, R.id.empty_team, "field 'emptyTeamView'");
    target.emptyOneStreamView = Utils.findRequiredView(source, R.id.empty_one_stream, "field 'emptyOneStreamView'");
    target.imgSocial = Utils.findOptionalViewAsType(source, R.id.img_social, "field 'imgSocial'", ImageView.class);
    target.imgFakeText = Utils.findOptionalViewAsType(source, R.id.img_text, "field 'imgFakeText'", ImageView.class);
    target.emptyNoDataMessage = Utils.findRequiredView(source, R.id.empty_message, "field 'emptyNoDataMessage'");
    target.btnSelectTeam = Utils.findRequiredView(source, R.id.btnSelectTeam, "field 'btnSelectTeam'");
    target.animLayout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'animLayout'", AbsoluteLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second `unbind` call fails here instead of clearing fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.waitingView = null;
    target.appStrip = null;
    target.emptyTeamView = null;
    target.emptyOneStreamView = null;
    target.imgSocial = null;
    target.imgFakeText = null;
    target.emptyNoDataMessage = null;
    target.btnSelectTeam = null;
    target.animLayout = null;
  }
}
