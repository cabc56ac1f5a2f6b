/*
 * Stand-in for Google Mobile Ads (play-services-ads; not served in the v20+ API the code uses):
 * an Ad Manager banner view, here a plain FrameLayout. It loads no ad: each load answers its
 * AdListener with a "no fill" LoadAdError on the main looper.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {

    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    /**
     * Dropped here; the real view keeps the id and throws IllegalStateException from loadAd when
     * the id or sizes are unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        LoadAdError.postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
