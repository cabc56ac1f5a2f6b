/*
 * Fills a news row holder's views from its row view at construction and clears all of them in
 * unbind(). The article image, featured label and image, headline and date must exist. The source
 * image, article text, image and divider may be absent, so one holder class can serve row layouts
 * that omit them. unbind() may run only once.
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
 * Binds NewsViewHolder's view fields from its layout, and unbind() clears them again.
 * Fields marked @Nullable in NewsViewHolder may stay null when the layout lacks their id.
 */
public class DisplayItemRecyclerViewAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.NewsViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$NewsViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.NewsViewHolder target, View source) {
    this.target = target;

    target.articleImageView = Utils.findRequiredViewAsType(source, R.id.news_article_image, "field 'articleImageView'", ImageView.class);
    // Optional lookups: these three stay null when the row layout has no such id, so binding code
    // must null-check them.
    target.imgSource = Utils.findOptionalViewAsType(source, R.id.img_news_source, "field 'imgSource'", ImageView.class);
    target.txtArticle = Utils.findOptionalViewAsType(source, R.id.txt_article, "field 'txtArticle'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Required: a missing id or a wrong type throws IllegalStateException at construction.
    target.txtFeatured = Utils.findRequiredViewAsType(source, R.id.txt_featured, "field 'txtFeatured'", TextView.class);
    target.imgFeatured = Utils.findRequiredViewAsType(source, R.id.img_featured, "field 'imgFeatured'", ImageView.class);
    target.headlineView = Utils.findRequiredViewAsType(source, R.id.headline_text, "field 'headlineView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateView'", TextView.class);
    // Plain findViewById with no type check; the field is null when the layout has no divider.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind() throws.
    this.target = null;

    target.articleImageView = null;
    target.imgSource = null;
    target.txtArticle = null;
    target.image = null;
    target.txtFeatured = null;
    target.imgFeatured = null;
    target.headlineView = null;
    target.dateView = null;
    target.divider = null;
  }
}
