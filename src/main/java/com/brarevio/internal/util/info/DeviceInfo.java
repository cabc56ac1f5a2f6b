package com.brarevio.internal.util.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.brarevio.internal.core.LocationManager;
import com.brarevio.internal.core.SPXContext;

import java.util.Locale;

/**
 * This class provides information about the Device os, manufacturer, model, location etc.
 * It can also give information about the carrier
 */
public final class DeviceInfo {
    public SPXContext _context;
    public LocationManager _locManager;
    public ConnectivityManager _connectivityManager;
    public NetworkInfo _activeNetwork;
    public TelephonyManager _teleManager;

    public DeviceInfo(SPXContext context) {
        _context = context;
        _locManager = context.getLocationManager();
        _teleManager = (TelephonyManager)context.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        _connectivityManager = (ConnectivityManager)context.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A snapshot taken at construction. getConnectionType reports this network, not any that
        // became active later.
        if (checkPermission(Manifest.permission.ACCESS_NETWORK_STATE))
            _activeNetwork = _connectivityManager.getActiveNetworkInfo();
    }

    /**
     * @return Carrier Id
     */
    public String getCarrierId(){
        // Carrier code is the MCC (mobile country code) combined with the MNC (mobile network code).
        String networkOperator = null;
        // With no telephony service, the result is null.
        if(_teleManager != null){
            networkOperator = _teleManager.getNetworkOperator();
            // An empty operator string becomes null, so callers test for only one "unknown" case.
            if(networkOperator == null || networkOperator.isEmpty())
                networkOperator = null;
        }
        return networkOperator ;
    }

    /**
     * @return Connection type
     */
    public int getConnectionType(){
        int ret = ConnectionType.UNKNOWN.getValue();

        // Without ACCESS_NETWORK_STATE granted, or with no active network, the result stays
        // UNKNOWN.
        if(_connectivityManager != null &&
                _activeNetwork != null &&
                    checkPermission(Manifest.permission.ACCESS_NETWORK_STATE)){

            if (_connectivityManager != null) {
                if (_activeNetwork != null) {
                    int type = _activeNetwork.getType();
                    switch(type) {
                        case ConnectivityManager.TYPE_WIFI:
                            ret = ConnectionType.WIFI.getValue();
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            // Mobile networks are classed by generation through their subtype.
                            ret = getConnectionSubType(_activeNetwork.getSubtype());
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            ret = ConnectionType.ETHERNET.getValue();
                            break;
                        default:
                            ret = ConnectionType.UNKNOWN.getValue();
                            break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * @param connSubtype
     * @return Returns Cellular data type (2G,3G,4G)
     */
    public final int getConnectionSubType(int connSubtype){
        // Maps a cellular network subtype to its ConnectionType value
        int ret = ConnectionType.UNKNOWN.getValue();

        // Any subtype not listed below, including newer ones, maps to UNKNOWN.
        switch(connSubtype){
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                ret = ConnectionType.CELLULAR_DATA_2G.getValue();
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                ret = ConnectionType.CELLULAR_DATA_4G.getValue();
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                ret = ConnectionType.CELLULAR_DATA_3G.getValue();
                break;
        }

        return ret;
    }

    /**
     * @return 3 digit country code according to ISO 3166-1 alpha-3
     */
    public String getCountryCode(){
        // Uses the resource configuration locale, not Locale.getDefault(). Gives an empty string
        // when the locale has no country, and throws MissingResourceException when no three-letter
        // code exists.
        return _context.getAppContext().getResources().getConfiguration().locale.getISO3Country();
    }

    /**
     * @return Device's latitude, otherwise returns 0.0
     */
    public double getLatitude(){
        // 0.0 when there is no fix, which can't be told apart from a real position at 0.
        Location loc = _locManager.getCurrentLocation();
        return ((loc != null) ? loc.getLatitude() : 0.0);
    }

    /**
     * @return Device's longitude, otherwise returns 0.0
     */
    public double getLongitude(){
        // Reads the location again, so it may come from a different fix than getLatitude.
        Location loc = _locManager.getCurrentLocation();
        return ((loc != null) ? loc.getLongitude() : 0.0);
    }

    /**
     * @return Device's manufacturer name
     */
    public String getDeviceMake(){
        return android.os.Build.MANUFACTURER;
    }

    /**
     * @return Device's Model name
     */
    public String getDeviceModel(){
        //TODO: Need to format this in the correct way
        return android.os.Build.MODEL;
    }

    /**
     * @return Device's OS Version
     */
    public String getDeviceOsVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * @return Device's language code in lowercase two-letter ISO-639-1 format.
     */
    public String getLanguageCode(){
        //TODO: Need to format this in the correct way
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return Device's width aka number of horizontal pixels
     */
    public int getDeviceWidth(){
        // Display.getSize reports the area usable by the app, which can be smaller than the panel.
        // Width and height swap with rotation.
        Display display = ((WindowManager) _context.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * @return Device's Height aka number of vertical pixels
     */
    public int getDeviceHeight(){
        Display display = ((WindowManager) _context.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    //Utility
    public final boolean checkPermission(String permission){
        // Checks this app's own grant. During an IPC call it also checks the calling process.
        return _context.getAppContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
