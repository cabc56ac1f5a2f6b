/*
 * Binds the four child views of a MediaViewHolder by finding each id in the row's root view and
 * casting it to its widget type, then clears those fields on unbind. The constructor fills every
 * field. Unbind works only once, since it sets target to null first and a second call throws
 * IllegalStateException.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MediaRecyclerAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  public MediaRecyclerAdapter.MediaViewHolder target;

  @UiThread
  public MediaRecyclerAdapter$MediaViewHolder_ViewBinding(MediaRecyclerAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing from the layout or has another widget type, and the
    // quoted field name appears in that error.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
    target.txtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'txtLength'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaRecyclerAdapter.MediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.txtItem = null;
    target.txtLength = null;
    target.btnPlay = null;
  }
}
