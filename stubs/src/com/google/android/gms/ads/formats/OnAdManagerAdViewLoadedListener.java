/*
 * Stand-in for Google Mobile Ads (play-services-ads; not served in the v20+ API the code uses):
 * the AdLoader callback for a loaded Ad Manager banner.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {

    void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView);
}
