/*
 * Tracks the device's location by registering itself with the Android location service when a
 * location permission is granted. The constructor reads the update interval and distance from
 * settings and picks a provider from the granted permission. It then seeds _location with the last
 * known fix and requests updates. onLocationChanged then overwrites _location, which
 * getCurrentLocation() returns. With no permission or no service, _location stays null; if a call
 * below throws, it stays null or holds only the seed fix.
 */
package com.brarevio.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.brarevio.internal.core.LocationManager;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;

public class DefaultLocationManager implements LocationManager, LocationListener
{
    public final String TAG = DefaultLocationManager.class.getSimpleName();

    public SPXContext _ctx;
	public Location _location;

	public DefaultLocationManager(SPXContext context)
	{
        _ctx = context;
		// Defaults are 35000 ms between updates and 100 metres of movement, unless settings hold
		// other values under these keys.
		Long minTime = _ctx.getSettings().getLong("dlm.min_update_time", 35000L);
		float minDistance = _ctx.getSettings().getFloat("dlm.min_update_distance", 100f);
        String networkProvider = null;
		_location = null;

        // Coarse permission is checked first and selects the network provider; fine permission is
        // checked only when coarse is missing, and it selects the passive provider.
        if(checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            networkProvider = android.location.LocationManager.NETWORK_PROVIDER;
        }
        else if(checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION))
        {
            networkProvider = android.location.LocationManager.PASSIVE_PROVIDER;
        }

        if(networkProvider != null)
        {
            android.location.LocationManager lm = (android.location.LocationManager) _ctx.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            if(lm != null)
            {
                // Either call can throw if the provider is unavailable or refuses; the exception
                // is only logged, and the object still returns whatever _location holds.
                try {
                    _location = lm.getLastKnownLocation(networkProvider);
                    // Registers this object as the listener, so new fixes arrive through
                    // onLocationChanged.
                    lm.requestLocationUpdates(networkProvider, minTime, minDistance, this);
                } catch (Exception e) {
                    SPXLog.w(TAG, "Location not enabled.");
                }
            }
        }
        else
        {
            SPXLog.w(TAG, "Location permission not granted.");
        }
	}

    @Override
    public Location getCurrentLocation() {
        return _location;
    }

    public final boolean checkPermissions(String permission)
    {
        // checkCallingOrSelfPermission accepts a grant held either by this process or by a calling
        // process.
        return _ctx.getAppContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Replaces the seed fix; the three callbacks below are required by LocationListener and do
        // nothing.
        _location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onProviderDisabled(String provider) { }
}
