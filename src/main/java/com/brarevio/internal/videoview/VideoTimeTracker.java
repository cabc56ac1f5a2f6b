package com.brarevio.internal.videoview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.VideoView;

import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class will track video playback time and notify the ad group when time
 * periods should be notified. It is imperative that <code>start</code> is
 * called whenever the ad is in an unpaused state to ensure accuracy.  Also,
 * when the ad has finished it is critical that you call <code>stop</code> to
 * cleanly shutdown the tracker.
 */
public class VideoTimeTracker implements Handler.Callback {
  public static final String TAG = VideoTimeTracker.class.getSimpleName();
  /**
   * Ticks come from the Timer thread, but the VideoView is read on the main looper through this
   * handler.
   */
  public final Handler _handler = new Handler(Looper.getMainLooper(), this);
  public final VideoView _videoView;
  public final Timer _timer;
  public final SpotXAdGroup _adGroup;
  public final SpotXAd _ad;
  public double _lastDuration;

  public TimerTask _task;

  /**
   * Initalizes the tracker.
   *
   * @param videoView The VideoView to use for tracking the playback time.
   * @param adGroup The ad group whose observers receive the time updates.
   * @param ad The current ad being shown in the VideoView; this is passed
   *           to the time update callbacks.
   */
  public VideoTimeTracker(VideoView videoView, SpotXAdGroup adGroup,
      SpotXAd ad) {
    _videoView = videoView;
    _adGroup = adGroup;
    _ad = ad;
    // -1 makes the first reading differ, even a position of 0, so it is always reported.
    _lastDuration = -1;
    // A daemon thread, so it does not keep the process alive.
    _timer = new Timer(TAG, true);
    _task = null;
  }


  /**
   * Starts a timertask used for notifying the ad group.
   */
  public void start() {
    // Prevents repeated start() calls from scheduling a second task.
    if (_task == null) {
      _task = new TimerTask() {
        @Override
        public void run() {
          _handler.sendEmptyMessage(0);
        }
      };

      // The first tick fires immediately, then every 500 ms. At a fixed rate, delayed ticks are
      // run in a burst to catch up.
      _timer.scheduleAtFixedRate(_task, 0, 500l);
    }
  }

  /**
   * Halts the timer. You can start it again using <code>start</code>.
   */
  public void stop() {
    if (_task != null) {
      // Cancelling stops future ticks only. A message already posted may still deliver one more
      // update after stop().
      _task.cancel();
      _task = null;
    }
  }

  @Override
  public boolean handleMessage(Message m) {
    int position = _videoView.getCurrentPosition();
    // Only changed positions are reported, so a paused or stalled video produces no updates.
    if (position != _lastDuration) {
      _adGroup.trigger.onTimeUpdate(_ad, position);
      _lastDuration = position;
    }
    return true;
  }
}
