package com.brarevio.internal.core;

import android.location.Location;

/**
 * Source of the device location sent with ad requests.
 */
public interface LocationManager {

    /**
     * @return the latest known location, or null when there is none
     */
    Location getCurrentLocation();
}
