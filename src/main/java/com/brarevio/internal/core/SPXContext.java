/*
 * Declares what SDK components take from their environment instead of creating it themselves.
 * DefaultSPXContext builds one and passes it into each manager's constructor, so all of them share
 * the same settings, pool and managers.
 */
package com.brarevio.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevio.internal.AdvertisingInfo;

import java.util.concurrent.ExecutorService;

/**
 * The SDK's environment: application context, settings, background pool, network and location
 * managers, and the advertising id.
 */
public interface SPXContext {

    Context getAppContext();

    /**
     * Settings of the SDK; every configurable value is read from here with a default.
     */
    SharedPreferences getSettings();

    /**
     * Pool for ad loaders and other background work that is not a network request.
     */
    ExecutorService getBackgroundPool();

    NetworkManager getNetworkManager();

    LocationManager getLocationManager();

    /**
     * Blocks until the advertising id lookup has finished.
     */
    AdvertisingInfo.Info getAdvertisingInfo();
}
