/*
 * Stand-in for Xiaomi's GetApps install-referrer service (not served), which the served AppsFlyer
 * SDK links to. No such store runs here: a connection finishes at once with SERVICE_UNAVAILABLE.
 */
package com.miui.referrer.api;

import android.content.Context;

/**
 * The Builder ignores its context, and endConnection does nothing because no service is ever
 * bound.
 */
public class GetAppsReferrerClient {

    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    public boolean isReady() {
        return false;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        return new GetAppsReferrerDetails();
    }

    public static final class Companion {

        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
