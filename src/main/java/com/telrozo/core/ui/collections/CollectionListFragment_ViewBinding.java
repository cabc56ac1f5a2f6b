/*
 * Looks up fifteen views in CollectionListFragment's layout, writes them into the fragment's
 * fields and wires the description image to clickDescription(). unbind() reverses both steps.
 * After unbind() every bound field reads null, so the fragment must not use them from then on.
 * Only one unbind() is allowed per binding.
 */
package com.telrozo.core.ui.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nba.live.R;

/**
 * Binds CollectionListFragment's view fields from its layout, and unbind() clears them again.
 * A tap on the description image calls clickDescription(), debounced.
 */
public class CollectionListFragment_ViewBinding implements Unbinder {
  public CollectionListFragment target;

  /**
   * The view carrying the clickDescription click listener, kept so unbind() can remove it.
   */
  public View viewDescription;

  @UiThread
  public CollectionListFragment_ViewBinding(final CollectionListFragment target, View source) {
    this.target = target;

    // One local is reused for the description lookup because that single view serves both a field
    // and a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.recycler_view_media, "field 'rvMedia'", RecyclerView.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.recycler_view_collection, "field 'rvCollection'", RecyclerView.class);
    target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.txtDescriptionHeader = Utils.findRequiredViewAsType(source, R.id.txt_description_header, "field 'txtDescriptionHeader'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    // The description string names both the field and the method, so the error for a missing
    // R.id.description reports both.
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'clickDescription'");
    // castView checks that the view found above is an ImageView, so a different type fails here
    // with IllegalStateException rather than later in the fragment.
    target.description = Utils.castView(view, R.id.description, "field 'description'", ImageView.class);
    viewDescription = view;
    // The listener calls the final target parameter, not this.target, so it would keep reaching
    // the fragment after unbind() nulled the field; unbind() therefore removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDescription();
      }
    });
    target.relatedCollectionSection = Utils.findRequiredView(source, R.id.related_collection_section, "field 'relatedCollectionSection'");
    // findViewById returns the first view with R.id.text under source, so this generic id must
    // stay unique in the layout for the right TextView to be bound.
    target.txtRelatedCollectionTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'txtRelatedCollectionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before any field, so a later unbind() throws instead of clearing
    // again.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.rvMedia = null;
    target.rvCollection = null;
    target.headerView = null;
    target.txtTitle = null;
    target.txtHeaderTitle = null;
    target.txtType = null;
    target.imgHeader = null;
    target.txtDescriptionHeader = null;
    target.txtDescription = null;
    target.description = null;
    target.relatedCollectionSection = null;
    target.txtRelatedCollectionTitle = null;

    // The listener is removed after the target check, so this runs exactly once; afterwards taps
    // on the image do nothing.
    viewDescription.setOnClickListener(null);
    viewDescription = null;
  }
}
