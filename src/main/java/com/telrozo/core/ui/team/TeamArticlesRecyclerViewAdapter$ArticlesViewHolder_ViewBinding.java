/*
 * Binds and clears the four views of an article row holder. The constructor looks each id up in
 * the source view and stores it on the holder, failing fast if a view is missing or of the wrong
 * type. unbind nulls them again and may run only once; a second call throws IllegalStateException.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamArticlesRecyclerViewAdapter$ArticlesViewHolder_ViewBinding implements Unbinder {
  public TeamArticlesRecyclerViewAdapter.ArticlesViewHolder target;

  public TeamArticlesRecyclerViewAdapter$ArticlesViewHolder_ViewBinding(
      TeamArticlesRecyclerViewAdapter.ArticlesViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.news_article_image, "field 'imageView'", ImageView.class);
    target.imgYoutubePlay = Utils.findRequiredViewAsType(source, R.id.youtube_play_button, "field 'imgYoutubePlay'", ImageView.class);
    target.txtArticleTitle = Utils.findRequiredViewAsType(source, R.id.txt_article_title, "field 'txtArticleTitle'", TextView.class);
    target.txtArticleTime = Utils.findRequiredViewAsType(source, R.id.txt_article_time, "field 'txtArticleTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamArticlesRecyclerViewAdapter.ArticlesViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imgYoutubePlay = null;
    target.txtArticleTitle = null;
    target.txtArticleTime = null;
  }
}
