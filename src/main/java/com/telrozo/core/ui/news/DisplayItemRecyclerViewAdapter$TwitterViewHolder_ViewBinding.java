/*
 * Fills the view fields of the adapter's Twitter view holder from a row's view tree when
 * constructed, and nulls the same fields in unbind(). Each lookup goes by resource id through
 * ButterKnife's Utils, which throws if the view is missing or, for the typed lookups, has the
 * wrong class; the quoted field name goes into that message. The holder is kept in target until
 * unbind(), which may run only once.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.telrozo.core.versioned.imagemanager.SMImageView;

import nba.live.R;

/**
 * Binds TwitterViewHolder's view fields from its layout, and unbind() clears them again.
 */
public class DisplayItemRecyclerViewAdapter$TwitterViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.TwitterViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$TwitterViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.TwitterViewHolder target, View source) {
    this.target = target;

    target.twitterThumbnailView = Utils.findRequiredViewAsType(source, R.id.twitter_image, "field 'twitterThumbnailView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.twitter_name, "field 'nameView'", TextView.class);
    target.subNameView = Utils.findRequiredViewAsType(source, R.id.twitter_subname, "field 'subNameView'", TextView.class);
    target.headlineView = Utils.findRequiredViewAsType(source, R.id.twitter_text, "field 'headlineView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.twitter_date, "field 'dateView'", TextView.class);
    target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_news_source, "field 'imgSource'", ImageView.class);
    // mediaView, imgPlayButton and divider are bound as plain View, so any widget class with these
    // ids fits.
    target.mediaView = Utils.findRequiredView(source, R.id.media_view, "field 'mediaView'");
    target.mediaImageView = Utils.findRequiredViewAsType(source, R.id.media_image_view, "field 'mediaImageView'", SMImageView.class);
    target.imgPlayButton = Utils.findRequiredView(source, R.id.img_play_button, "field 'imgPlayButton'");
    // The player_view id must be a SimpleExoPlayerView, or the typed lookup throws.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", SimpleExoPlayerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.TwitterViewHolder target = this.target;
    // Clearing target before the fields means a second unbind() finds null and throws; the local
    // copy still reaches the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twitterThumbnailView = null;
    target.nameView = null;
    target.subNameView = null;
    target.headlineView = null;
    target.dateView = null;
    target.imgSource = null;
    target.mediaView = null;
    target.mediaImageView = null;
    target.imgPlayButton = null;
    target.playerView = null;
    target.divider = null;
  }
}
