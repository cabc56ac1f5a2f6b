/*
 * Drives playback of one VAST ad in a VideoView and turns media player callbacks into ad group
 * events. The constructor picks the MP4 media file, registers itself as the player's prepared,
 * completion and error listener, and sets up a time tracker and a beacon observer on the group.
 * load must run before play so the video path is set. Play resumes from the saved position and
 * starts the tracker, pause saves the position and stops it, and the first time update that
 * arrives while the video is playing fires onStart once.
 */
package com.brarevio.internal.videoview;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.brarevio.internal.beacons.BeaconDumper;
import com.brarevio.internal.controllers.AdController;
import com.brarevio.internal.util.Analytics;
import com.brarevio.internal.vast.Ad;
import com.brarevio.internal.vast.MediaFile;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VideoAdViewController extends AdController
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener {
  public static final String TAG = VideoAdViewController.class.getSimpleName();

  public interface View extends AdController.View {
    public VideoView getVideoView();
  }

  public final View _videoAdView;
  public final Ad _vast;
  public boolean _adStarted;
  public MediaFile _mediaFile;
  public int _lastPosition = 0;
  public VideoTimeTracker _timeTracker;

  public final SpotXAd.Friend friend = SpotXAd.friend(this);

  public VideoAdViewController(SpotXAd ad, SpotXAdGroup group, View view) {
    super(ad, group, view);

    _videoAdView = view;
    _vast = friend.getVastAd(ad);
    _adStarted = false;
    // Must run before the beacon observer is created below, which reads _mediaFile.url.
    _mediaFile = chooseMediaFile();

    VideoView videoView = view.getVideoView();

    // These three listeners route player events back into onPrepared, onCompletion and onError
    // below.
    videoView.setOnPreparedListener(this);
    videoView.setOnCompletionListener(this);
    videoView.setOnErrorListener(this);

    // initialize the timetracker with the ad information
    _timeTracker = new VideoTimeTracker(videoView, _adGroup, _ad);

    // initialize the beacon service
    _adGroup.registerObserver(new BeaconDumper(
        group.getContext(), _ad, _mediaFile.url));
  }

  /**
   * Selects the media file by the MIME type key "video/mp4", so the ad is played only through its
   * MP4 entry.
   */
  public final MediaFile chooseMediaFile() {
    // We require MP4s
    return _vast.getCreative().mediaFiles.get("video/mp4");
  }

  /**
   * @see com.brarevio.internal.controllers.AdController#load
   */
  @Override
  public void load() {
    super.load();
    // Only sets the source; playback does not begin until play calls start.
    _videoAdView.getVideoView().setVideoPath(_mediaFile.url);
  }

  /**
   * @see com.brarevio.internal.controllers.AdController#play
   */
  @Override
  public void play() {
    super.play();

    VideoView videoView = _videoAdView.getVideoView();
    // The isPlaying guard makes repeated play calls harmless: a second call neither seeks back nor
    // starts the tracker again.
    if (!videoView.isPlaying()) {
      // Resumes where pause left off; _lastPosition starts at 0, so the first play begins at the
      // start of the video.
      videoView.seekTo(_lastPosition);
      videoView.start();
      _timeTracker.start();
    }
  }

  /**
   * @see com.brarevio.internal.controllers.AdController#pause
   */
  @Override
  public void pause() {
    super.pause();

    VideoView videoView = _videoAdView.getVideoView();
    if (videoView.isPlaying()) {
      // Saved before pausing so the next play can seek back to it; for example, pausing at 4200 ms
      // makes the next play seek to 4200.
      _lastPosition = videoView.getCurrentPosition();
      videoView.pause();
      _timeTracker.stop();
    }
  }

  /**
   * @see com.brarevio.internal.controllers.AdController#skip
   */
  @Override
  public void skip() {
    super.skip();

    // Stops the player, then tells the group the ad was skipped, and halts the tracker so no more
    // time updates are posted.
    _videoAdView.getVideoView().stopPlayback();
    _adGroup.trigger.onSkip(_ad);
    _timeTracker.stop();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Clears the info listener on the finished player before reporting completion and stopping the
    // tracker.
    mp.setOnInfoListener(null);
    _adGroup.trigger.onComplete(_ad);
    _timeTracker.stop();
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // disconnect from the error
    mp.setOnErrorListener(null);

    // Builds the message from the player's two codes; for example, what=1 and extra=-5 give
    // "Error: 1--5". Locale.ENGLISH keeps the digits in ASCII.
    Error error = new Error(String.format(Locale.ENGLISH, "Error: %d-%d", what,
        extra));
    _adGroup.trigger.onError(_ad, error);
    _timeTracker.stop();

    // Track the error
    Map<String, String> properties = new HashMap<String, String>();
    // The error is sent to analytics under the keys dimension10 (this class's name) and dimension9
    // (the formatted message).
    properties.put("dimension10", TAG);
    properties.put("dimension9", error.getLocalizedMessage());
    Analytics.track(_adGroup.getContext(), "error", properties);

    // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
    // completion listener.
    return true;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // Detaches itself after the first prepare; no other work is done here.
    mp.setOnPreparedListener(null);
  }

  @Override
  public void onTimeUpdate(SpotXAd ad, int position) {
    super.onTimeUpdate(ad, position);

    // Negative positions and updates while the video is paused or stopped are ignored, and
    // _adStarted makes onStart fire only once per controller, even after pause and resume.
    if (position >= 0 && _videoAdView.getVideoView().isPlaying()) {
      if (!_adStarted) {
        _adStarted = true;
        _adGroup.trigger.onStart(ad);
      }
    }
  }

  /**
   * This and the remaining observer callbacks only defer to AdController.
   */
  @Override
  public void onGroupStart() {
    super.onGroupStart();
  }

  @Override
  public void onStart(SpotXAd ad) {
    super.onStart(ad);
  }

  @Override
  public void onComplete(SpotXAd ad) {
    super.onComplete(ad);
  }

  @Override
  public void onSkip(SpotXAd ad) {
    super.onSkip(ad);
  }

  @Override
  public void onError(SpotXAd ad, Error error) {
    super.onError(ad, error);
  }

  @Override
  public void onGroupComplete() {
    super.onGroupComplete();
  }

  @Override
  public void onClick(SpotXAd ad) {
    super.onClick(ad);
  }
}
