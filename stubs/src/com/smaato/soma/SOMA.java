/*
 * Stand-in for the Smaato SOMA ad SDK (not served): the SDK start-up the app calls. No Smaato
 * ads are requested here, so there is nothing to set up.
 */
package com.smaato.soma;

import android.app.Application;

import com.smaato.soma.internal.requests.settings.UserSettings;

/**
 * init ignores both arguments and returns at once.
 */
public final class SOMA {

    private SOMA() {
    }

    public static void init(Application application, UserSettings userSettings) {
    }
}
