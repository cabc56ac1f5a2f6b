package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;

/**
 * Builds the interstitial of a screen ("news-article", "video") from the settings' interstitial
 * banners, by the banner's service. The screens decide when to ask, with the banner's prompt
 * counter and the last shown date.
 */
public class InterstitialViewFactory {

    /**
     * Null when the settings hold no interstitial for the key or name a service without one.
     */
    public static BaseInterstitialView create(Activity activity, String viewIdentifier) {
        SettingsResponse.Banner banner = SMApplicationCore.getInstance().getInterstitialBanners(viewIdentifier);
        if (banner == null) {
            return null;
        }

        if ("google".equals(banner.getService())) {
            return new GoogleInterstitialView(activity, banner);
        }
        if ("facebook".equals(banner.getService())) {
            return new FBInterstitialView(activity, banner);
        }
        return null;
    }
}
