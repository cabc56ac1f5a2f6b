/*
 * Connects the six view fields of a MediaListViewHolder to views found by id in its item view.
 * unbind nulls them all and allows only one call.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MediaListRecyclerAdapter$MediaListViewHolder_ViewBinding implements Unbinder {
  public MediaListRecyclerAdapter.MediaListViewHolder target;

  public MediaListRecyclerAdapter$MediaListViewHolder_ViewBinding(
      MediaListRecyclerAdapter.MediaListViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under this id; the string names the field in
    // the error if it does not.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'txtLength'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_items_count, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaListRecyclerAdapter.MediaListViewHolder target = this.target;
    // A second unbind fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.txtItem = null;
    target.txtDate = null;
    target.txtLength = null;
    target.imgPlay = null;
    target.txtCount = null;
  }
}
