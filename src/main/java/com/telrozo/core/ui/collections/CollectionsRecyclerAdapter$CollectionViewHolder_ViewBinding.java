/*
 * ButterKnife.bind(this, v) in CollectionsRecyclerAdapter.CollectionViewHolder creates this class,
 * which fills the holder's imgItem and txtItem from the cell view. Unlike the fragment bindings,
 * its unbind() carries no @CallSuper.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class CollectionsRecyclerAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  public CollectionsRecyclerAdapter.CollectionViewHolder target;

  @UiThread
  public CollectionsRecyclerAdapter$CollectionViewHolder_ViewBinding(CollectionsRecyclerAdapter.CollectionViewHolder target,
      View source) {
    this.target = target;

    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    // Both ids must exist in collection_item, the layout the adapter inflates for every cell, or
    // binding throws.
    target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsRecyclerAdapter.CollectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.txtItem = null;
  }
}
