/*
 * Shows either a native ad or an Ad Manager medium-rectangle banner in one container, whichever
 * the server returns for the configured ad unit, with layout choices driven by banner style rather
 * than size. The constructor checks region restrictions, inflates the container, sets test devices
 * and custom targeting, and builds an AdLoader with a listener for each ad kind; loadAd then
 * starts a request. Each success listener clears the container and destroys the previously
 * delivered banner before adding its own content, so one ad is shown at a time. isFromNewsArticle
 * changes paddings, a separator and which badge view populateUnifiedNativeAdView shows.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import java.util.Arrays;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

public class MixedNativeView implements BaseBannerView {

    /**
     * Stays null when the constructor receives null; getSize checks for that case.
     */
    public SettingsResponse.Banner banner;

    /**
     * Container returned by getView; null when the banner is null, the region is not allowed, or
     * setup throws before inflation.
     */
    public ViewGroup nativeBannerAdView;

    public AdLoader adLoader;

    public NativeAd nativeAd;

    /**
     * Held only so it can be destroyed when replaced or in destroy; null after a native ad
     * replaces it.
     */
    private AdManagerAdView loadedAdManagerAdView;


    public AdManagerAdRequest.Builder pubBuilder;
    public NativeAdView nativeAdView;
    /**
     * Set once in the constructor and read while populating the native layout.
     */
    public boolean isFromNewsArticle;

    public MixedNativeView(final Context ctx, SettingsResponse.Banner banner, boolean isFromNewsArticle) {

        if (banner == null) {
            return;
        }
        try {
            this.banner = banner;
            this.isFromNewsArticle = isFromNewsArticle;

            SettingsResponse.Restrictions restrictions = banner.getRestrictions();
            // A disallowed region returns before the container and loader are built.
            if (!Utils.checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown())) {
                return;
            }

            nativeBannerAdView = (FrameLayout) LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_ad_container, null);

            pubBuilder = new AdManagerAdRequest.Builder();

            List<String> deviceList = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "EE1D2136DC4A54EC97821998F0ACB98B"); //test device ids
            // Sets the global MobileAds request configuration, so it affects every request in the
            // app, and each construction sets it again.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(deviceList).build());
            // Adds one custom targeting pair with the target as key and the placement as value.
            pubBuilder.addCustomTargeting(banner.getAdsParams().getTarget(), banner.getAdsParams().getPlacement());
            AdLoader.Builder builder1 = new AdLoader.Builder(ctx, banner.getAdsParams().getAdUnitId());

            builder1.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                    // Destroying the earlier native ad keeps one live NativeAd when the loader
                    // delivers again.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;

                    nativeBannerAdView.removeAllViews();
                    // A native ad that replaces an earlier banner releases that banner.
                    destroyLoadedAdManagerAdView();
                    if (!TextUtils.isEmpty(banner.getStyle())) {
                        // Style "news-list-compact" in any case picks the compact layout; empty or
                        // any other style picks the regular one.
                        if (banner.getStyle().equalsIgnoreCase("news-list-compact")) {
                            nativeBannerAdView.addView(LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_small_native_ad_unit, null));
                        } else {
                            nativeBannerAdView.addView(LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_native_ad_unit, null));
                        }
                    } else {
                        nativeBannerAdView.addView(LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_native_ad_unit, null));
                    }

                    // Scans the children for either container id; if neither matches, nativeAdView
                    // keeps its previous value.
                    for (int i = 0; i < nativeBannerAdView.getChildCount(); i++) {
                        int id = nativeBannerAdView.getChildAt(i).getId();
                        if (id == R.id.unified_native_container) {

                            nativeAdView = (NativeAdView) nativeBannerAdView.getChildAt(i);
                        } else if (id == R.id.unified_native_small_container) {
                            nativeAdView = (NativeAdView) nativeBannerAdView.getChildAt(i);
                        }
                    }
                    populateUnifiedNativeAdView(ctx, nativeAd, nativeAdView);
                }
            });
            // Banner path: the server may answer the same request with a medium-rectangle Ad
            // Manager view instead of a native ad.
            builder1.forAdManagerAdView(new OnAdManagerAdViewLoadedListener() {
                @Override
                public void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView) {
                    nativeBannerAdView.removeAllViews();
                    destroyLoadedAdManagerAdView();
                    // Kept so the next load or destroy can release it.
                    loadedAdManagerAdView = adManagerAdView;
                    nativeBannerAdView.addView(adManagerAdView);
                }
            }, AdSize.MEDIUM_RECTANGLE);

            adLoader = builder1.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Failures are only logged; the container keeps whatever it already showed.
                    Timber.e("@68@ Mixed native ad load failed with error code -- " + adError);
                }

            }).build();

        } catch (Exception e) {
            // Any setup exception is logged and swallowed, leaving fields assigned so far in
            // place.
            Timber.e(e, "@68 Mixed ad - Can't load data");
        }

    }

    @Override
    public void destroy() {
        // Releases both kinds of delivered ad; the container and loader remain.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        destroyLoadedAdManagerAdView();
    }

    /**
     * Releases the banner delivered by an earlier load, if any.
     */
    private void destroyLoadedAdManagerAdView() {
        if (loadedAdManagerAdView != null) {
            loadedAdManagerAdView.destroy();
            // Clearing the reference makes repeated calls do nothing.
            loadedAdManagerAdView = null;
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void loadAd() {
        // Each call builds a fresh request from the shared builder; the result arrives in one of
        // the constructor's listeners.
        adLoader.loadAd(pubBuilder.build());
    }

    @Override
    public View getView() {
        return nativeBannerAdView;
    }

    @Override
    public int getPlaceholderResource() {
        // Styles "news-article-regular" and "news-list-regular" map to the medium-rectangle
        // background; any other or empty style maps to ad_placeholder.
        if (!TextUtils.isEmpty(banner.getStyle())) {
            if (banner.getStyle().equalsIgnoreCase("news-article-regular") || banner.getStyle().equalsIgnoreCase("news-list-regular")) {
                return R.drawable.ads_placeholder_mrec_background;
            } else {
                return R.drawable.ad_placeholder;
            }
        } else {
            return R.drawable.ad_placeholder;
        }
    }

    @Override
    public String getSize() {
        return banner != null ? banner.getSize() : null;
    }

    @Override
    public String getStyle() {
        return banner.getStyle();
    }

    /**
     * Applies the news-article spacing if needed, registers each asset view, fills text, icon and
     * rating, adjusts visibility for missing assets, and registers the ad last.
     */
    public final void populateUnifiedNativeAdView(Context ctx, NativeAd nativeAd, NativeAdView adView) {

        // For news articles the sub container loses its padding and the title and body get 16dp
        // side padding; each view is null-checked, so a layout lacking one is skipped.
        if (isFromNewsArticle) {
            LinearLayout subContainer = adView.findViewById(R.id.unified_native_sub_container);
            if (subContainer != null) {
                subContainer.setPadding(0, 0, 0, 0);
            }
            LinearLayout titleContainer = adView.findViewById(R.id.unified_title_container);
            if (titleContainer != null) {
                titleContainer.setPadding(Utils.dpToPx(ctx, 16), 0, Utils.dpToPx(ctx, 16), 0);
            }
            LinearLayout bodyContainer = adView.findViewById(R.id.unified_body_container);
            if (bodyContainer != null) {
                bodyContainer.setPadding(Utils.dpToPx(ctx, 16), 0, Utils.dpToPx(ctx, 16), 0);
            }
            View bottomSeparator = adView.findViewById(R.id.bottom_separator);
            if (bottomSeparator != null) {
                bottomSeparator.setVisibility(View.VISIBLE);
            }
        }

        MediaView view = adView.findViewById(R.id.ad_media);
        // Crop media images to fill the media view
        view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            // Images added to the media view later are center-cropped so they fill it.
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        adView.setMediaView(view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The badge is only made visible when the headline has text; this method never hides it.
        if (nativeAd.getHeadline() == null || TextUtils.isEmpty(nativeAd.getHeadline())) {

        } else {
            // A news article with style "news-article-regular" shows native_ad_badge1; every other
            // case shows native_ad_badge.
            TextView textView = adView.findViewById(isFromNewsArticle && "news-article-regular".equalsIgnoreCase(banner.getStyle()) ? R.id.native_ad_badge1 : R.id.native_ad_badge);
            textView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, while the icon below uses GONE and
            // frees its space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);

            // Without a rating, the compact style lets the headline wrap to two lines.
            if ("news-list-compact".equalsIgnoreCase(banner.getStyle())) {
                ((TextView) adView.getHeadlineView()).setMaxLines(2);
            }


        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getBody() == null) {

            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {

            // Body text is set only when there is no star rating; with the compact style the body
            // stays GONE even then.
            if (nativeAd.getStarRating() == null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                adView.getBodyView().setVisibility("news-list-compact".equalsIgnoreCase(banner.getStyle()) ? View.GONE : View.VISIBLE);
            } else {
            }
        }

        // Called after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
