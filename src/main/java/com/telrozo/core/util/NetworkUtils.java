/*
 * Reports whether the device has a usable network by asking ConnectivityManager for its active
 * network.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helpers used by the feed sync services to choose between the remote feed and the
 * bundled copy.
 */
public class NetworkUtils {

    /**
     * True when the active network is connected or connecting. With no connectivity service or no
     * active network it returns false.
     */
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts, so true does not promise a request will get
        // through.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
