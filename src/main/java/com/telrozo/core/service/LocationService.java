/*
 * An intent service that reads the SIM country code when it handles an intent, and through Play
 * services callbacks asks the fused location provider for a single balanced-power fix. onConnected
 * makes the request. onLocationChanged passes the fix to saveLocation, then cancels updates,
 * disconnects the shared googleApiClient and stops the service.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

public class LocationService extends IntentService implements GoogleApiClient.ConnectionCallbacks,
        LocationListener {

    public GoogleApiClient googleApiClient;

    public LocationService() {
        super(LocationService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getSimCountryIso();
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // Only one update is requested through setNumUpdates(1); the 5 s interval and 1 s
            // fastest interval bound how soon it may come.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(5000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setNumUpdates(1);
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient, locationRequest, this);
        } catch (Exception ex) {
            // On any failure the client is disconnected if it is still connected, so no connection
            // stays open while no update is coming.
            Timber.e(ex, "Can't get location");
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        saveLocation(location);
        // Listener removal goes through googleApiClient, so it is done before the disconnect.
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }

        stopSelf();
    }

    public final void saveLocation(Location location) {
    }
}
