/*
 * Builds a Google native ad inside a container frame for a settings-supplied banner and exposes it
 * through the BaseBannerView contract. The constructor checks the banner's region restrictions,
 * inflates the container, prepares a request builder that carries the advertising id, and
 * configures an AdLoader. Nothing is requested until loadAd is called. When an ad arrives, the
 * load listener replaces any previous ad, inflates a small or regular unit layout chosen by banner
 * size, finds the NativeAdView among the container's children and passes it to
 * populateUnifiedNativeAdView.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import nba.live.R;

import timber.log.Timber;

public class GoogleNativeView implements BaseBannerView {

    /**
     * Stays null when the constructor receives null; getSize checks for that case.
     */
    public SettingsResponse.Banner banner;

    /**
     * Container returned by getView; it stays null when the banner is null, its region is not
     * allowed, or setup throws before inflation.
     */
    public ViewGroup nativeBannerAdView;
    public AdLoader adLoader;
    public NativeAd nativeAd;
    public AdManagerAdRequest.Builder pubBuilder;

    public NativeAdView unifiedAdView;

    public GoogleNativeView(final Context ctx, SettingsResponse.Banner banner) {

        // With a null banner every field keeps its default, so neither the view nor the loader is
        // built.
        if (banner == null) {
            return;
        }
        try {
            this.banner = banner;

            SettingsResponse.Restrictions restrictions = banner.getRestrictions();
            // If Utils reports the region as not allowed, the constructor returns before inflating
            // or building the loader.
            if (!Utils.checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown())) {
                return;
            }

            // Inflated without a parent, so the caller of getView attaches it.
            nativeBannerAdView = (FrameLayout) LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_ad_container, null);

            pubBuilder = new AdManagerAdRequest.Builder();
            // Every request built from this builder carries the app's advertising id as the
            // publisher-provided id.
            pubBuilder.setPublisherProvidedId(SMApplicationCore.getInstance().getAdvertisingId());


            AdLoader.Builder builder1 = new AdLoader.Builder(ctx, banner.getAdsParams().getAdUnitId());

            builder1.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                    // Destroying the previous ad before replacing it keeps one live NativeAd per
                    // view when the loader delivers again.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }

                    nativeAd = unifiedNativeAd;

                    // Clearing first means the container holds exactly one unit layout after this
                    // callback.
                    nativeBannerAdView.removeAllViews();
                    // Size "small" in any case picks the compact layout; an empty size or any
                    // other value, e.g. "medium", picks the regular one.
                    if (!TextUtils.isEmpty(banner.getSize())) {
                        if (banner.getSize().equalsIgnoreCase("small")) {
                            nativeBannerAdView.addView(LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_small_native_ad_unit, null));
                        } else {
                            nativeBannerAdView.addView(LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_native_ad_unit, null));
                        }
                    } else {
                        nativeBannerAdView.addView(LayoutInflater.from(ctx).inflate(R.layout.sm_mixed_native_ad_unit, null));
                    }

                    // Scans the children for either container id; if neither matches,
                    // unifiedAdView keeps whatever value it had before.
                    for (int i = 0; i < nativeBannerAdView.getChildCount(); i++) {
                        int id = nativeBannerAdView.getChildAt(i).getId();
                        if (id == R.id.unified_native_container) {

                            unifiedAdView = (NativeAdView) nativeBannerAdView.getChildAt(i);

                        } else if (id == R.id.unified_native_small_container) {

                            unifiedAdView = (NativeAdView) nativeBannerAdView.getChildAt(i);
                        }
                    }
                    populateUnifiedNativeAdView(ctx, nativeAd, unifiedAdView);
                }
            });

            adLoader = builder1.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // Failures are only logged; the container keeps whatever it already showed.
                    Timber.e("@68@ google-native ad load failed with error code -- " + errorCode);
                }

            }).build();

        } catch (Exception e) {

            // Any exception during setup, e.g. a missing restrictions object, is logged and
            // swallowed, leaving fields assigned so far in place.
            Timber.e(e, "@68 google-native ad - Can't load data");
        }
    }

    @Override
    public void destroy() {
        // Releases only the native ad; the container and loader remain.
        if (nativeAd != null) {
            nativeAd.destroy();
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
        // Each call builds a fresh request from the shared builder; the result arrives
        // asynchronously in the constructor's listeners.
        adLoader.loadAd(pubBuilder.build());
    }

    @Override
    public View getView() {
        return nativeBannerAdView;
    }

    @Override
    public int getPlaceholderResource() {

        // Mirrors the layout rule: "small" maps to ad_placeholder, any other or empty size to the
        // medium-rectangle background.
        if (!TextUtils.isEmpty(banner.getSize())) {
            if (banner.getSize().equalsIgnoreCase("small")) {
                return R.drawable.ad_placeholder;
            } else {
                return R.drawable.ads_placeholder_mrec_background;
            }
        } else {
            return R.drawable.ads_placeholder_mrec_background;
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
     * Registers each asset view with the NativeAdView, fills text, icon and rating, adjusts
     * visibility for missing assets, and registers the ad itself last.
     */
    public final void populateUnifiedNativeAdView(Context ctx, NativeAd nativeAd, NativeAdView adView) {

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
            TextView textView;
            textView = adView.findViewById(R.id.native_ad_badge);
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
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);

            // Without a rating, the small layout lets the headline wrap to two lines.
            if ("small".equalsIgnoreCase(banner.getSize())) {
                ((TextView) adView.getHeadlineView()).setMaxLines(2);
            }

        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getBody() == null) {

            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {

            // Body text is set only when there is no star rating; in the small size the body stays
            // GONE even then.
            if (nativeAd.getStarRating() == null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                adView.getBodyView().setVisibility("small".equalsIgnoreCase(banner.getSize()) ? View.GONE : View.VISIBLE);
            } else {
            }
        }

        // Called after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

}
