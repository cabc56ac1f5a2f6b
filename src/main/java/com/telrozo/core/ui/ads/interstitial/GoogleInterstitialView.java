/*
 * Wraps a Google Ad Manager interstitial behind BaseInterstitialView. Given a banner config whose
 * service is "google", the constructor builds a request with custom targeting and the advertising
 * id, and applies a global test-device configuration. It then starts an asynchronous load, and the
 * callback stores the result in interstitialAd. loadAd shows that ad at most once, so it has an ad
 * to show only after the load callback has fired.
 */
package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;

import java.util.Arrays;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

public class GoogleInterstitialView implements BaseInterstitialView {

    public AdManagerInterstitialAd interstitialAd;
    public String adUnit;

    public GoogleInterstitialView(Context ctx, SettingsResponse.Banner adsInfo) {

        // Any other service, or a missing config or params, leaves adUnit and interstitialAd null,
        // so loadAd returns false.
        if (adsInfo != null && adsInfo.getAdsParams() != null && adsInfo.getService().equals("google")) {
            adUnit = adsInfo.getAdsParams().getAdUnitId();

            try {
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                // The base targeting pair comes straight from the config, with target as the key
                // and placement as the value.
                builder.addCustomTargeting(adsInfo.getAdsParams().getTarget(), adsInfo.getAdsParams().getPlacement());
                builder.setPublisherProvidedId(SMApplicationCore.getInstance().getAdvertisingId());

                // Team targeting is added only when a team name is set. For example, "Los Angeles
                // Lakers" becomes the value "los-angeles-lakers", under a key made of the
                // lowercased sport-name string plus "-team".
                if (!TextUtils.isEmpty(SMApplicationCore.getMyTeamName())) {
                    String dfpTargetingTeamName = SMApplicationCore.getInstance().getResources().getString(R.string.dfp_targeting_sport_name).toLowerCase() + "-team";
                    String targetingTeamValue = SMApplicationCore.getMyTeamName().replaceAll(" ", "-").toLowerCase();
                    builder.addCustomTargeting(dfpTargetingTeamName, targetingTeamValue);
                }

                List<String> testDeviceIds = Arrays.asList("EE1D2136DC4A54EC97821998F0ACB98B");
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                // MobileAds.setRequestConfiguration is process-wide, so this test-device list
                // applies to every later ad request in the app, not only this one.
                MobileAds.setRequestConfiguration(configuration);

                AdManagerAdRequest adRequest = builder.build();
                Log.d("Dorian", "Is test device -- " + adRequest.isTestDevice(ctx));

                // The load is asynchronous: the constructor returns before either callback runs,
                // and interstitialAd stays null until onAdLoaded.
                AdManagerInterstitialAd.load(ctx, adUnit, adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                GoogleInterstitialView.this.interstitialAd = interstitialAd;
                                Timber.e("@221 Ad Loaded successfully");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // This clears the outer field, so after a failed load, loadAd
                                // returns false.
                                interstitialAd = null;
                                Timber.e("@221 Ads Load to failed - error code == " + loadAdError);
                            }
                        });
            } catch (Exception ex) {
                // Exceptions while building or starting the request are only logged, and the
                // wrapper is left with no ad.
                Timber.e("@455 -- Google Interstitial load failed");
            }
        }
    }

    @Override
    public com.facebook.ads.InterstitialAd getFBInterstitialView() {
        return null;
    }

    @Override
    public AdManagerInterstitialAd getPublisherView() {
        return interstitialAd;
    }

    @Override
    public boolean loadAd(Activity activity) {
        // False while the load is pending, after it failed, once the ad has been shown, or if the
        // constructor threw.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
            return true;
        }
        return false;
    }
}
