package com.telrozo.core.ui.ads;

import android.content.Context;
import android.text.TextUtils;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;

import java.util.List;

/**
 * Builds the banner view for a settings banner. The service names the network; for "google" a
 * style makes it the mixed native/banner unit, a "WxH" size an Ad Manager banner and any other size
 * ("small", "large") a native ad; for "facebook" a "WxH" size is a banner and any other a native
 * ad; "app-strip" is the app's own strip. The caller adds the view and then calls loadAd.
 */
public class BannerViewFactory {

    private static final String SERVICE_GOOGLE = "google";
    private static final String SERVICE_FACEBOOK = "facebook";
    private static final String SERVICE_APP_STRIP = "app-strip";

    /**
     * The banner the settings give a screen's view identifier, else its mixed banner. Null when
     * the settings have neither (or are not loaded yet).
     */
    public static BaseBannerView create(Context ctx, String viewIdentifier) {
        SMApplicationCore app = SMApplicationCore.getInstance();
        SettingsResponse.Banner banner = app.getBanner(viewIdentifier);
        if (banner != null) {
            return create(ctx, banner, false);
        }

        if (app.mixedBanners != null && app.mixedBanners.get(viewIdentifier) != null) {
            return orEmpty(ctx, new MixedNativeView(ctx, app.mixedBanners.get(viewIdentifier), false));
        }
        return null;
    }

    public static BaseBannerView create(Context ctx, List<SettingsResponse.Banner> banners) {
        return create(ctx, banners, false);
    }

    /**
     * The first Android banner of a feed item's list whose dispersion range holds this install's
     * dispersion; null when there is none.
     */
    public static BaseBannerView create(Context ctx, List<SettingsResponse.Banner> banners, boolean isFromNewsArticle) {
        if (banners == null) {
            return null;
        }

        int dispersion = SMApplicationCore.getInstance().getDispersion();
        for (SettingsResponse.Banner banner : banners) {
            if ("android".equals(banner.getDevice()) && banner.isDispersionInRange(dispersion)) {
                return create(ctx, banner, isFromNewsArticle);
            }
        }
        return null;
    }

    /**
     * A banner of a service this app does not show, or whose view could not be built (a blocked
     * region, bad parameters), gives an EmptyBannerView.
     */
    public static BaseBannerView create(Context ctx, SettingsResponse.Banner banner, boolean isFromNewsArticle) {
        String service = banner.getService();
        boolean hasDimensions = banner.getSize() != null && banner.getSize().trim().matches("\\d+x\\d+");

        if (SERVICE_GOOGLE.equals(service)) {
            if (!TextUtils.isEmpty(banner.getStyle())) {
                return orEmpty(ctx, new MixedNativeView(ctx, banner, isFromNewsArticle));
            }
            return orEmpty(ctx, hasDimensions ? new DfpBannerView(ctx, banner) : new GoogleNativeView(ctx, banner));
        }
        if (SERVICE_FACEBOOK.equals(service)) {
            return orEmpty(ctx, hasDimensions ? new FacebookBannerView(ctx, banner) : new FacebookNativeView(ctx, banner));
        }
        if (SERVICE_APP_STRIP.equals(service)) {
            return orEmpty(ctx, new AppStripBannerView(ctx, banner));
        }
        return new EmptyBannerView(ctx);
    }

    public static BaseBannerView orEmpty(Context ctx, BaseBannerView bannerView) {
        return bannerView.getView() != null ? bannerView : new EmptyBannerView(ctx);
    }
}
