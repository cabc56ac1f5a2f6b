/*
 * Full-screen, title-less activity that plays an interstitial ad group taken from the static ads
 * deque, which is filled before the activity starts. It serves as the controller's view: each ad
 * view shown becomes the content view, and the controller finishes the activity when the group
 * completes. Back presses are ignored, so the ads end only through the controller.
 */
package com.brarevio.v3.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brarevio.v3.SpotXAdGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpotXActivity extends Activity implements InterstitialPresentationController.View {

  public static final String TAG = SpotXActivity.class.getSimpleName();

  /**
   * Hand-off between whoever starts the activity and onCreate; poll takes the oldest group, and an
   * empty deque finishes the activity at once.
   */
  public static final Deque<SpotXAdGroup> ads = new ArrayDeque<SpotXAdGroup>(1);

  public InterstitialPresentationController _controller;

  public SpotXAdView _currentAdView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
                        );

    SpotXAdGroup adGroup = ads.poll();
    if(adGroup == null) {
      finish();
      return;
    }
    _controller = new InterstitialPresentationController(adGroup, this);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume either resumes the current ad or starts the next one.
    _controller.play();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    // A configuration change only redraws the current ad view; the view and its playback are kept.
    if (_currentAdView != null) {
      _currentAdView.invalidate();
    }
  }

  @Override
  public void onBackPressed() {
    // Block back events
  }


  @Override
  public void showAd(SpotXAdView adView) {
    _currentAdView = adView;
    // Replacing the content view detaches the previous ad view, which disposes it.
    setContentView(_currentAdView);
  }

  @Override
  public void removeAd() {
    _currentAdView = null;
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public Context getContext() {
    return this;
  }
}
