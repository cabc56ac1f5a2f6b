/*
 * Stand-in for Google Mobile Ads (play-services-ads; not served in the v20+ API the code uses):
 * SDK start-up and the process-wide request configuration. There is no ad service to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;

public final class MobileAds {

    private static RequestConfiguration requestConfiguration =
            new RequestConfiguration(Collections.<String>emptyList());

    private MobileAds() {
    }

    /**
     * Does nothing here, while the real call starts the ad SDK.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
