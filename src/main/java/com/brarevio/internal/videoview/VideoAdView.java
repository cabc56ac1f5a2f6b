/*
 * Hosts a video ad inside an ad view. It creates the video widget, makes it the content view, and
 * hands each playback command (load, play, pause, skip) to a VideoAdViewController, which reads
 * the widget back through getVideoView.
 */
package com.brarevio.internal.videoview;

import android.content.Context;
import android.widget.VideoView;

import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;
import com.brarevio.v3.view.SpotXAdView;

public class VideoAdView extends SpotXAdView implements VideoAdViewController.View {
  public final VideoView _video;
  public final VideoAdViewController _controller;

  public VideoAdView(Context context, SpotXAd ad, SpotXAdGroup group) {
    super(context, ad, group);

    // The widget must be assigned before the controller is built below, because the controller's
    // constructor calls getVideoView to attach its listeners; with the order reversed it would
    // receive null.
    _video = new SPXVideoView(context);
    setContentView(_video);

    // The controller gets this view both as the AdController view and as the source of the
    // VideoView, so the close button and the video are driven from the same object.
    _controller = new VideoAdViewController(ad, group, this);
  }

  @Override
  public void load() {
    _controller.load();
  }

  @Override
  public void play() {
    _controller.play();
  }

  @Override
  public void pause() {
    _controller.pause();
  }

  @Override
  public void skip() {
    _controller.skip();
  }

  @Override
  public void dispose() {
    removeAllViews();
  }

  /** @see com.brarevio.internal.videoview.VideoAdViewController.View#getVideoView */
  @Override
  public VideoView getVideoView() {
    return _video;
  }

  /** @see com.brarevio.internal.videoview.VideoAdViewController.View#setCloseButtonVisible(boolean) */
  @Override
  public void setCloseButtonVisible(boolean visible) {
    showCloseButton(visible);
  }
}
