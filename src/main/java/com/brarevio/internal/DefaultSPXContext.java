/*
 * Implements SPXContext by building every dependency once, in a fixed order, in the constructor
 * and returning those same instances from plain getters. The network manager, the location manager
 * and AdvertisingInfo each receive this object while it is still being built, so they can use only
 * the fields assigned before them. Only the advertising info is loaded after construction, on
 * first request and under a lock.
 */
package com.brarevio.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevio.internal.core.LocationManager;
import com.brarevio.internal.core.NetworkManager;
import com.brarevio.internal.core.SPXContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The context SpotX.initialize creates: settings from the SDK's own shared preferences, a cached
 * background pool, and the default network and location managers. The advertising id is looked up
 * on the background pool the first time it is asked for.
 */
public class DefaultSPXContext implements SPXContext {

    private static final String SETTINGS_NAME = "com.brarevio.settings";

    public final Context _appContext;
    public final SharedPreferences _settings;
    public final ExecutorService _backgroundPool;
    public final NetworkManager _networkManager;
    public final LocationManager _locationManager;
    public final AdvertisingInfo _advertisingInfo;

    /**
     * @param context the application context; the location manager registers for updates on the
     *                calling thread's looper, so this runs on the main thread
     */
    public DefaultSPXContext(Context context) {
        _appContext = context;
        // Settings come first: the managers read their configuration in their constructors.
        _settings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        // A cached pool starts threads on demand and reuses idle ones, so submitted work never
        // waits for a fixed number of threads.
        _backgroundPool = Executors.newCachedThreadPool();
        _networkManager = new DefaultNetworkManager(this);
        _locationManager = new DefaultLocationManager(this);
        // Built last, so _advertisingInfo is still null while the two managers above are
        // constructed.
        _advertisingInfo = new AdvertisingInfo(this);
    }

    @Override
    public Context getAppContext() {
        return _appContext;
    }

    @Override
    public SharedPreferences getSettings() {
        return _settings;
    }

    @Override
    public ExecutorService getBackgroundPool() {
        return _backgroundPool;
    }

    @Override
    public NetworkManager getNetworkManager() {
        return _networkManager;
    }

    @Override
    public LocationManager getLocationManager() {
        return _locationManager;
    }

    @Override
    public synchronized AdvertisingInfo.Info getAdvertisingInfo() {
        // The check and the load both run under this object's lock, so two callers never run
        // load() at the same time.
        if (!_advertisingInfo._hasLoaded) {
            _advertisingInfo.load();
        }
        return _advertisingInfo.getInfo();
    }
}
