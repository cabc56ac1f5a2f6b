/*
 * Stand-in for Xiaomi's GetApps install-referrer service (not served): the referrer details,
 * empty because no store answers here.
 */
package com.miui.referrer.api;

/**
 * Every getter returns a fixed null or 0, never a store's referrer data.
 */
public class GetAppsReferrerDetails {

    public String getInstallReferrer() {
        return null;
    }

    public String getInstallVersion() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return 0;
    }
}
