/*
 * Shows an Audience Network native ad in an inflated layout, choosing between a compact
 * NativeBannerAd with the small layout and a full NativeAd with the standard layout. The
 * constructor fixes that choice in isSmallNativeAd, and the flag decides which of the two ad
 * fields every later call uses; only the chosen one is created. loadAd starts loading the chosen
 * ad with the listener built in the constructor, whose onAdLoaded hands the loaded ad to
 * callOnAdLoaded to fill the layout and register clickable views. Unlike the other banner views,
 * banner is stored before the region check, so getSize still answers when the region blocks the ad
 * and adView stays null.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

public class FacebookNativeView implements BaseBannerView {
    public ViewGroup adView;
    public NativeAd nativeAd;
    public NativeBannerAd nativeBannerAd;
    public NativeAdListener nativeAdListener;
    public SettingsResponse.Banner banner;
    public boolean isSmallNativeAd;
    public AdOptionsView adOptionsView;

    public FacebookNativeView(final Context ctx, SettingsResponse.Banner banner) {
        if(banner == null){
            return;
        }
        try {
            this.banner = banner;

            SettingsResponse.Restrictions restrictionData = banner.getRestrictions();
            if (!Utils.checkIsRegionAllowed(restrictionData.getType(), restrictionData.getRegions(), restrictionData.isDisplayIfRegionUnknown())) {
                return;
            }
            // Matching ignores case, so "Small" or "SMALL" selects the compact ad; a null, empty
            // or any other size gives the full native ad.
            isSmallNativeAd = !TextUtils.isEmpty(banner.getSize()) && banner.getSize().equalsIgnoreCase("small");

            // small native ads use the small layout and a NativeBannerAd
            if(isSmallNativeAd) {
                adView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.sm_facebook_small_native_ad_unit, null);
                nativeBannerAd = new NativeBannerAd(ctx, banner.getAdsParams().getPlacementId());
            }
            else {
                adView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.sm_facebook_native_ad_unit, null);
                nativeAd = new NativeAd(ctx, banner.getAdsParams().getPlacementId());
            }

            setupDebugText(adView);

            nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // For the small ad this callback does nothing beyond the identity check; for
                    // the full ad it calls downloadMedia on this view's own ad.
                    if(isSmallNativeAd) {
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }
                    }else {
                        if (nativeAd != null && nativeAd == ad) {
                            nativeAd.downloadMedia();
                        }
                    }
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Timber.d("@45 fb native ad - error = "+error.getErrorMessage()+" "+error.getErrorCode());
                }

                @Override
                public void onAdLoaded(final Ad ad) {
                    Timber.d("@45 fb native ad - onAdLoaded ");

                    // The identity checks let only the ad object this view created reach the
                    // binding code, and callOnAdLoaded repeats the same check.
                    if(isSmallNativeAd) {
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }
                    }else {
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                    }
                    callOnAdLoaded(ctx, ad, isSmallNativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            };
        } catch (Exception e) {
            Timber.e(e, "@45 fb native ad - Can't load banner data");
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    /**
     * Destroys whichever ad the flag selected; the other field was never created.
     */
    @Override
    public void destroy() {
        (isSmallNativeAd ? nativeBannerAd : nativeAd).destroy();
    }

    @Override
    public void loadAd() {
        // NativeAdBase is the common parent of both ad types, so one call loads either, with the
        // listener passed in through the load config.
        NativeAdBase ad = isSmallNativeAd ? nativeBannerAd : nativeAd;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public int getPlaceholderResource() {
        // Repeats the small-size test on banner instead of reading the flag: small gets the
        // standard placeholder, and every other size, including null or empty, gets the
        // medium-rectangle background.
        return !TextUtils.isEmpty(banner.getSize()) && banner.getSize().equalsIgnoreCase("small") ? R.drawable.ad_placeholder : R.drawable.ads_placeholder_mrec_background;
    }

    @Override
    public String getSize() {
        return banner != null? banner.getSize() : null;
    }

    @Override
    public String getStyle() {
        return banner.getStyle();
    }

    public final void setupDebugText(ViewGroup adView) {
    }


    //FB Native Ad callback
    public void callOnAdLoaded(final Context ctx, final Ad ad, boolean isSmallAd) {

            // Only the ad created in the constructor for this size is bound. Any other ad returns
            // here.
            NativeAdBase boundAd = isSmallAd ? nativeBannerAd : nativeAd;
            if (boundAd == null || ad != boundAd) {
                return;
            }
            // Clears any earlier registration first, so the layout is registered afresh on each
            // load.
            boundAd.unregisterView();

            LinearLayout container = adView.findViewById(R.id.ad_choices_container);
            // The ad choices view is built only on the first load, and later loads keep that first
            // view, which was created for the same ad object.
            if(adOptionsView == null) {
                adOptionsView = new AdOptionsView(ctx, boundAd, null);
                container.removeAllViews();
                container.addView(adOptionsView, 0);
            }

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdLogo = adView.findViewById(R.id.native_ad_logo);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(boundAd.getAdvertiserName());
            nativeAdLogo.setVisibility(View.VISIBLE);
            // The small ad fills the body with its social context, the full ad with its body text.
            nativeAdBody.setText(isSmallAd ? boundAd.getAdSocialContext() : boundAd.getAdBodyText());
            // INVISIBLE keeps the button's space in the layout, and its text is set even when it
            // is hidden.
            nativeAdCallToAction.setVisibility(boundAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(boundAd.getAdCallToAction());

            // Only the title and the call-to-action button are registered as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // The icon is hidden when the ad has none, and nothing here makes it visible again on
            // a later load.
            if (boundAd.getAdIcon() == null) {
                nativeAdIcon.setVisibility(View.GONE);
            }
            if (isSmallAd) {
                // The compact ad registers the icon as its only media view, while the full ad
                // registers the media view and the icon separately.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
            } else {
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
    }

}
