/*
 * Binds the article screen's toolbar, scroll view, article and text containers, image, headline,
 * date, featured label, author views, loading view and empty view by id into the activity's
 * fields. The one-argument constructor searches the activity's whole window; the two-argument one
 * searches any given view tree. unbind() nulls the same fields and may run only once.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds NewsArticleActivity's view fields from its layout, and unbind() clears them again.
 */
public class NewsArticleActivity_ViewBinding implements Unbinder {
  public NewsArticleActivity target;

  @UiThread
  public NewsArticleActivity_ViewBinding(NewsArticleActivity target) {
    // The window's decor view is the root of everything the activity shows, so every id in its
    // content layout can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsArticleActivity_ViewBinding(NewsArticleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.articleContainer = Utils.findRequiredViewAsType(source, R.id.article_container, "field 'articleContainer'", LinearLayout.class);
    target.imgArticle = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imgArticle'", ImageView.class);
    target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtFeatured = Utils.findRequiredViewAsType(source, R.id.txt_featured, "field 'txtFeatured'", TextView.class);
    target.authorImage = Utils.findRequiredViewAsType(source, R.id.author_image, "field 'authorImage'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    // loading and emptyNewsArticle are plain Views, so any widget with these ids fits; the other
    // fields need the exact class named in their lookup.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.emptyNewsArticle = Utils.findRequiredView(source, R.id.empty_news_article, "field 'emptyNewsArticle'");
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsArticleActivity target = this.target;
    // target is cleared first so a repeated unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.articleContainer = null;
    target.imgArticle = null;
    target.txtHeadline = null;
    target.txtDate = null;
    target.txtFeatured = null;
    target.authorImage = null;
    target.authorName = null;
    target.loading = null;
    target.emptyNewsArticle = null;
    target.textContainer = null;
  }
}
