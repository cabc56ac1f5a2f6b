/*
 * Wraps a Facebook Audience Network interstitial so it can be handled through
 * BaseInterstitialView. The constructor builds the ad and starts loading it at once, but only when
 * the banner config and its params are non-null and its service equals "facebook"; otherwise every
 * field stays null. loadAd does not request an ad. It only shows one that has already finished
 * loading, so callers must construct first and show later.
 */
package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;

import timber.log.Timber;

public class FBInterstitialView implements BaseInterstitialView {

    public InterstitialAd fbInterstitialAd;
    public InterstitialAdListener interstitialAdListener;

    public FBInterstitialView(Context context, SettingsResponse.Banner adsInfo) {
        if (adsInfo != null && adsInfo.getAdsParams() != null && adsInfo.getService().equals("facebook")) {
            fbInterstitialAd = new InterstitialAd(context, adsInfo.getAdsParams().getPlacementId());
            // The listener callbacks only log, except the impression callback, which reports an
            // "Ad Impression Interstitial" event keyed by the ad's placement id.
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Timber.d("@455 fb interstitial displayed -0- ");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Timber.d("@455 fb interstitial dismissed -1-");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Timber.d("@455 fb interstitial onError " + adError.getErrorMessage() + "  -- Placement ID = = " + adsInfo.getAdsParams().getPlacementId());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Timber.d("@455 fb interstitial Load succeess -2-");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    SMApplicationCore.getInstance().trackFBEvent("Ad Impression Interstitial", "UniqueIdentifier", ad.getPlacementId());
                }
            };
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    @Override
    public com.facebook.ads.InterstitialAd getFBInterstitialView() {
        return fbInterstitialAd;
    }

    @Override
    public AdManagerInterstitialAd getPublisherView() {
        // A Facebook wrapper never holds an Ad Manager ad, so this always returns null.
        return null;
    }

    @Override
    public boolean loadAd(Activity activity) {
        // Returns false and shows nothing if the config was not for Facebook (the ad is null) or
        // if loading has not completed. It returns true only after show() has been called.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            return true;
        }
        return false;
    }
}
