/*
 * Wraps an Audience Network banner ad of fixed 50dp height, created for the banner's placement ID
 * once region restrictions pass. loadAd and destroy call the ad view directly, and resume and
 * pause do nothing.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import nba.live.R;

import timber.log.Timber;

public class FacebookBannerView implements BaseBannerView {
    public AdView adView;
    public SettingsResponse.Banner banner;

    public FacebookBannerView(final Context ctx, SettingsResponse.Banner banner) {
        if (banner == null) return;
        Timber.d("@222@ fb placement id "+banner.getAdsParams().getPlacementId());
        try {
            SettingsResponse.Restrictions restrictionData = banner.getRestrictions();
            if (!Utils.checkIsRegionAllowed(restrictionData.getType(), restrictionData.getRegions(), restrictionData.isDisplayIfRegionUnknown())) {
                return;
            }
            // BANNER_HEIGHT_50 matches the fixed "320x50" that getSize reports, whatever size the
            // settings banner itself carries.
            adView = new AdView(ctx, banner.getAdsParams().getPlacementId(), AdSize.BANNER_HEIGHT_50);
            this.banner = banner;
        } catch (Exception e) {
            Timber.e(e, "Can't load banner data");
        }
    }

    @Override
    public String getSize() {
        return "320x50";
    }

    @Override
    public String getStyle() {
        return banner.getStyle();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    /**
     * Precondition: the constructor created adView, which happens only when the banner is non-null
     * and its region is allowed.
     */
    @Override
    public void destroy() {
        adView.destroy();
    }

    @Override
    public void loadAd() {
        adView.loadAd();
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public int getPlaceholderResource() {
        return R.drawable.ad_placeholder;
    }


}
