/*
 * Defers each group event onto a Handler's looper, the main looper by default, and delivers it
 * there through the parent's fan-out to observers. Each event method packs its arguments into a
 * Message whose what code picks the callback: the ad goes in obj, onError wraps the ad and error
 * in a Pair, and onTimeUpdate carries the position in arg1. handleMessage decodes these codes, so
 * the numbers used when sending and the switch cases must stay in step.
 */
package com.brarevio.v3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.List;

/**
 * This is a version of the ad group notifier that posts events to the main
 * thread's handler.  This helps add a necessary amount of safty to the user's
 * code.
 */
public class QueuedAdGroupNotifier
    extends AdGroupNotifier implements Handler.Callback {
  public static final String TAG = QueuedAdGroupNotifier.class.getSimpleName();
  public final Handler _handler;

  public QueuedAdGroupNotifier(List<SpotXAdGroup.Observer> observers) {
    this(observers, Looper.getMainLooper());
  }

  public QueuedAdGroupNotifier(List<SpotXAdGroup.Observer> observers,
      Looper looper) {
    super(observers);
    _handler = new Handler(looper, this);
  }

  @Override
  public void onGroupStart() {
    _handler.sendEmptyMessage(0);
  }

  @Override
  public void onGroupComplete() {
    _handler.sendEmptyMessage(1);
  }

  @Override
  public void onStart(SpotXAd ad) {
    Message m = _handler.obtainMessage(2, ad);
    _handler.sendMessage(m);
  }

  @Override
  public void onComplete(SpotXAd ad) {
    Message m = _handler.obtainMessage(3, ad);
    _handler.sendMessage(m);
  }

  @Override
  public void onSkip(SpotXAd ad) {
    Message m = _handler.obtainMessage(4, ad);
    _handler.sendMessage(m);
  }

  @Override
  public void onClick(SpotXAd ad) {
    Message m = _handler.obtainMessage(6, ad);
    _handler.sendMessage(m);
  }

  @Override
  public void onError(SpotXAd ad, Error error) {
    Message m = _handler.obtainMessage(5, new Pair<SpotXAd, Error>(ad, error));
    _handler.sendMessage(m);
  }

  @Override
  public void onTimeUpdate(SpotXAd ad, int position) {
    // The second int argument is unused; for example, position 1500 travels as arg1 = 1500 and is
    // read back in case 7.
    Message m = _handler.obtainMessage(7, position, 0, ad);
    _handler.sendMessage(m);
  }

  @Override
  public boolean handleMessage(Message m) {
    // Any exception or error thrown by an observer is logged and swallowed, so one failing
    // callback does not propagate out of the looper; returning true marks the message as handled.
    try {
      switch (m.what) {
        case 0:
          super.onGroupStart();
          break;
        case 1:
          super.onGroupComplete();
          break;
        case 2:
          super.onStart((SpotXAd) m.obj);
          break;
        case 3:
          super.onComplete((SpotXAd) m.obj);
          break;
        case 4:
          super.onSkip((SpotXAd) m.obj);
          break;
        case 5:
          @SuppressWarnings("unchecked")
          Pair<SpotXAd, Error> errorData = (Pair<SpotXAd, Error>) m.obj;
          super.onError(errorData.first, errorData.second);
          break;
        case 6:
          super.onClick((SpotXAd) m.obj);
          break;
        case 7:
          super.onTimeUpdate((SpotXAd) m.obj, m.arg1);
          break;
      }
    } catch (Throwable t) {
      Log.e(TAG, "Uncaught exception during ad group notification", t);
    } finally {
      // Drops the reference to the ad or pair once delivery ends, whether or not the callback
      // threw.
      m.obj = null;
    }
    return true;
  }
}
