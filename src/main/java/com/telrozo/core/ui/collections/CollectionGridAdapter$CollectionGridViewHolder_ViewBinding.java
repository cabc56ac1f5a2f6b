/*
 * Looks up the holder's image view and two text views in the item view when the binding is
 * constructed, and stores them in the holder's fields. unbind later sets those fields to null so
 * the holder stops referring to the views.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class CollectionGridAdapter$CollectionGridViewHolder_ViewBinding implements Unbinder {
  public CollectionGridAdapter.CollectionGridViewHolder target;

  @UiThread
  public CollectionGridAdapter$CollectionGridViewHolder_ViewBinding(CollectionGridAdapter.CollectionGridViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException naming the field when source has
    // no view with the id or the view is of another type, so a layout without these ids fails here
    // at binding.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionGridAdapter.CollectionGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so a second unbind hits the null check above
    // and throws instead of passing silently.
    this.target = null;

    target.imgItem = null;
    target.txtItem = null;
    target.txtType = null;
  }
}
