/*
 * Looks up the video row's image, featured label, featured icon, headline, date and divider by id
 * and stores them in the adapter's video view holder; unbind() sets the same fields back to null.
 * A missing id, or a view of the wrong class for a typed field, makes construction throw.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds VideoViewHolder's view fields from its layout, and unbind() clears them again.
 */
public class DisplayItemRecyclerViewAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.VideoViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$VideoViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.txtFeatured = Utils.findRequiredViewAsType(source, R.id.txt_featured, "field 'txtFeatured'", TextView.class);
    target.imgFeatured = Utils.findRequiredViewAsType(source, R.id.img_featured, "field 'imgFeatured'", ImageView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.headline_text, "field 'txtHeading'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // The divider is bound as a plain View, so any widget class with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.VideoViewHolder target = this.target;
    // A second unbind() throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideo = null;
    target.txtFeatured = null;
    target.imgFeatured = null;
    target.txtHeading = null;
    target.txtDate = null;
    target.divider = null;
  }
}
