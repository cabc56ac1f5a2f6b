/*
 * Stand-in for Google Mobile Ads (play-services-ads; not served in the v20+ API the code uses):
 * an Ad Manager ad request with its custom targeting and publisher-provided id.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdManagerAdRequest {

    private final Map<String, String> customTargeting;
    private final String publisherProvidedId;

    AdManagerAdRequest(Builder builder) {
        this.customTargeting = new HashMap<>(builder.customTargeting);
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    /**
     * True when this device's test id, the upper-case MD5 of its ANDROID_ID, is among the test
     * device ids of the MobileAds request configuration.
     */
    public boolean isTestDevice(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            String deviceId = String.format(Locale.US, "%032X", new BigInteger(1, digest));
            return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(deviceId);
        } catch (Exception e) {
            return false;
        }
    }

    public static class Builder {
        private final Map<String, String> customTargeting = new HashMap<>();
        private String publisherProvidedId;

        public Builder() {
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
