package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * A full-screen ad requested when the screen opens and shown on leaving it. Only the network's
 * own ad object is set: the Ad Manager one for Google, the Audience Network one for Facebook.
 */
public interface BaseInterstitialView {

    /**
     * The loaded Ad Manager interstitial, or null.
     */
    AdManagerInterstitialAd getPublisherView();

    /**
     * The Audience Network interstitial, or null.
     */
    com.facebook.ads.InterstitialAd getFBInterstitialView();

    /**
     * Shows the ad if it has loaded; true when it was shown.
     */
    boolean loadAd(Activity activity);
}
