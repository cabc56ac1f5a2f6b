/*
 * Stand-in for Xiaomi's GetApps install-referrer service (not served), which the served AppsFlyer
 * SDK links to. There is no such store here: the connection always reports it unavailable.
 */
package com.miui.referrer.api;

/**
 * Only onGetAppsReferrerSetupFinished is ever called here, because the client never reports a
 * disconnect.
 */
public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
