package com.brarevio.internal.controllers;

import com.brarevio.internal.util.SPXLog;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base controller that registers itself as a group observer. It shows the close button either
 * after the skip time or when the max-duration countdown runs out.
 */
public abstract class AdController implements SpotXAdGroup.Observer {

    public static final String TAG = "AdController";
    public SpotXAd _ad;
    public SpotXAdGroup _adGroup;
    public View _view;

    public SpotXAd.Friend _friend = SpotXAd.friend(this);

    public Timer _timer; // Timer for the max ad duration
    public int _skippableTime = -1; // Millis after which the close button shows; negative disables it
    public boolean _timerActive = false; // Whether the max duration countdown is running
    public int _timerSeconds = 0; // When we reach zero, the close button is shown

    /**
     * View that can show or hide the ad's close button
     */

    public interface View {
        void setCloseButtonVisible(boolean visibility);
    }

    /**
     * @param adGroup the container for this add
     * @param ad      the wrapper for this ad
     */
    public AdController(SpotXAd ad, SpotXAdGroup adGroup, View view) {
        _ad = ad;
        _adGroup = adGroup;
        _view = view;

        // See if we have a custom skip time value
        String _skippableTimeSetting = adGroup.getContext().getSettings().getString("skippableTime", Integer.toString(_skippableTime));
        try {
            // The setting is in seconds and stored as millis. The default "-1" becomes -1000,
            // which is still negative and so disabled; a non-numeric value leaves -1.
            _skippableTime = Integer.parseInt(_skippableTimeSetting) * 1000;
        } catch (Exception e) {
            SPXLog.w(TAG, "AdController::Exception::" + e.getMessage());
        }

        _adGroup.registerObserver(this);

        // Spin up a timer to handle max ad duration
        initTimer();
    }

    /**
     * Initializes the ad timer
     */
    public final void initTimer() {
        // The max ad timer is 1.75 times the duration of the ad.

        // Cast down since Java will auto promote our time to a double if the duration is in millis or not
        _timerSeconds = (int) Math.ceil(_ad.duration * 1.75);

        // Ticks once a second on the Timer's own thread, counting down only while _timerActive, so
        // pausing freezes it. Duration 10 gives ceil(17.5) = 18 ticks.
        _timer = new Timer();
        _timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                if (_timerActive) {
                    _timerSeconds--;
                    if (_timerSeconds <= 0) {
                        // Cancelling from inside the task stops further ticks. The view callback
                        // then runs on the timer thread.
                        destroyTimer();
                        _view.setCloseButtonVisible(true);
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Destroys the timer
     */
    public final void destroyTimer() {
        // After this, startTimer only flips the flag; no timer exists until initTimer runs again.
        _timerActive = false;
        if (_timer != null) {
            _timer.cancel();
            _timer = null;
        }
    }

    /**
     * Starts the Ad's Timeout Timer
     */
    public final void startTimer() {
        _timerActive = true;
    }

    /**
     * Pauses the Ad's Timeout Timer
     */
    public final void pauseTimer() {
        _timerActive = false;
    }

    /**
     * Player Control
     */
    public void load() {

    }

    public void play() {
        startTimer();
    }

    public void pause() {
        pauseTimer();
    }

    public void skip() {

    }

    /**
     * Group Event Propagation
     */
    @Override
    public void onGroupStart() {
    }

    @Override
    public void onStart(SpotXAd ad) {
        _view.setCloseButtonVisible(false);
        startTimer();
    }

    @Override
    public void onComplete(SpotXAd ad) {
        destroyTimer();
    }

    @Override
    public void onSkip(SpotXAd ad) {
        destroyTimer();
    }

    @Override
    public void onError(SpotXAd ad, Error error) {
        destroyTimer();
    }

    @Override
    public void onGroupComplete() {

    }

    @Override
    public void onTimeUpdate(SpotXAd ad, int millis) {
        // Fires on every update past the skip time. For example, skippableTime 5000 shows the
        // button from 5000 ms onward.
        if (_skippableTime >= 0 && millis >= _skippableTime) {
            _view.setCloseButtonVisible(true);
        }
    }

    @Override
    public void onClick(SpotXAd ad) {

    }
}
