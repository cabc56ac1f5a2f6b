/*
 * Gets the device's position once, turns it into a state code stored through SettingsManager when
 * SMApplicationCore.isAustralia() holds, and then starts the consent flow. startLocationServices
 * is the entry point: without both location permissions it asks for them, and
 * onRequestPermissionsResult calls it again once they are granted. With Play services present and
 * a provider on, it reads the last known location. A missing one triggers a single update through
 * the callback built in onCreate; a present one goes through requestNewLocationData. Both paths
 * end in getAddressFromLocation, which geocodes, stores the state and calls getConsent, which may
 * chain into loadForm.
 */
package com.telrozo.core.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.SettingsManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SMLocationActivity extends BaseActivity {
    /**
     * Created in onCreate; startLocationServices and requestNewLocationData use it without a null
     * check, so they must run after onCreate.
     */
    public FusedLocationProviderClient mFusedLocationClient;
    // Variable used to request FusedLocationProviderClient
    // to get updates when there is no last location available.
    public LocationRequest mLocationRequest;

    /**
     * Removes its own registration after the first batch it receives, so each call that registers
     * it yields one batch of locations.
     */
    public LocationCallback callback;
    /**
     * Set in getConsent and read by loadForm's success listener, so loadForm needs an earlier
     * getConsent call.
     */
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A fastest interval of 0 accepts an update as soon as the provider has one; only the
        // first batch is used anyway.
        mLocationRequest.setFastestInterval(0);
        callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Each non-null location in this batch is still geocoded even though updates are
                // removed on the first pass; no later batch arrives.
                for (Location loc : locationResult.getLocations()) {
                    if (loc != null) {
                        getAddressFromLocation(loc);
                    }
                    if (mFusedLocationClient != null)
                        mFusedLocationClient.removeLocationUpdates(callback);
                }
            }
        };
    }

    /**
     * If Play services are missing or both providers are off, nothing happens and the stored state
     * is left unchanged.
     */
    @SuppressLint("MissingPermission")
    public void startLocationServices() {
        if (checkPermissions()) {
            if (checkGooglePlayServicesAvailability() && isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        // A null last location falls back to one fresh high-accuracy update; a
                        // present one goes through requestNewLocationData, which asks for the last
                        // location a second time and geocodes that.
                        Location location = task.getResult();
                        if (location == null) {
                            mFusedLocationClient.requestLocationUpdates(mLocationRequest, callback, null);
                        } else {
                            requestNewLocationData();
                        }
                    }
                });
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * Coarse and fine must both be granted; if either is missing, startLocationServices goes to
     * requestPermissions instead.
     */
    public final boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 999 must match the check in onRequestPermissionsResult, or a grant will not
     * restart location.
     */
    public final void requestPermissions() {
        ActivityCompat.requestPermissions(SMLocationActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, 999);
    }

    /**
     * True when either the GPS or the network provider is on, so a network-only device passes.
     */
    public final boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999) {
            // Location starts only when both permissions are granted, so a partial grant does
            // not trigger another permission request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && checkPermissions()) {
                startLocationServices();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void requestNewLocationData() {

        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            getAddressFromLocation(location);
                        } else {
                            // With no last location, the stored state is cleared to null.
                            SettingsManager.setState(SMLocationActivity.this, null);
                        }
                    }
                });
    }

    /**
     * Asks the Geocoder for at most one address. On an IOException the trace is printed, and
     * neither the state nor consent is touched. When an address comes back, getConsent runs in
     * every country; only the state step depends on isAustralia. Example: admin area "New South
     * Wales" lowercases to "new south wales", maps to "NSW", and is stored as "nsw".
     */
    public final void getAddressFromLocation(Location location) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            Log.d("Orrin", "@5454 Lat -- " + location.getLatitude() + " -- lon -- " + location.getLongitude());
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);

                if (SMApplicationCore.isAustralia()) {
                    // An empty admin area leaves the stored state as it was; a non-empty name with
                    // no match stores null.
                    if (!TextUtils.isEmpty(address.getAdminArea())) {
                        Timber.d("@5454 Admin area -- " + address.getAdminArea().toLowerCase());
                        String state = getAbbreviatedAUState(address.getAdminArea().toLowerCase());
                        SettingsManager.setState(SMLocationActivity.this, state != null ? state.toLowerCase() : null);
                    }
                }
                getConsent();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a lowercased full name. Matching is exact, so any other spelling or extra text
     * returns null. A null argument throws NullPointerException, as any switch on a String does.
     */
    public final String getAbbreviatedAUState(String state) {
        String result = null;
        switch (state) {
            case "australian capital territory":
                result = "ACT";
                break;
            case "new south wales":
                result = "NSW";
                break;
            case "northern territory":
                result = "NT";
                break;
            case "victoria":
                result = "VIC";
                break;
            case "queensland":
                result = "QLD";
                break;
            case "tasmania":
                result = "TA";
                break;
            case "south australia":
                result = "SA";
                break;
            case "western australia":
                result = "WA";
                break;
        }
        return result;
    }

    /**
     * Only ConnectionResult.SUCCESS counts; a service that needs an update or is disabled gives
     * false.
     */
    public boolean checkGooglePlayServicesAvailability() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        return api.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Refreshes consent info with default parameters. loadForm runs only when the update succeeds
     * and a form is available; failures are only logged.
     */
    public final void getConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this,
                params,
                () -> {
                    // The consent information state was updated
                    // You are now ready to check if a form is available.
                    if (consentInformation.isConsentFormAvailable()) {
                        Timber.e("@33 Consent form available.");
                        loadForm();
                    }
                },
                formError -> {
                    // Handle the error.
                    Timber.e("Orrin", "@33 Update Failure- " + formError.getMessage());
                });
    }

    /**
     * Keeps the loaded form in consentForm and shows it only while the status is REQUIRED. The
     * dismiss callback loads again, so the form reappears after each dismissal until the status
     * leaves REQUIRED. A load error ends the cycle with a log line.
     */
    public final void loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(
                            ConsentForm consentForm) {
                        SMLocationActivity.this.consentForm = consentForm;
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    SMLocationActivity.this,
                                    formError -> {
                                        Timber.e("@33 Load Consent form.");
                                loadForm();
                            });
                        }
                    }
                },
                formError -> {
                    Timber.e("@33 error --" + formError.getMessage());
                }
        );
    }

}
