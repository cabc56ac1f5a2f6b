/*
 * Stand-in for Google Mobile Ads (play-services-ads; not served in the v20+ API the code uses):
 * why an ad request failed. This stand-in loads no ad, so every request ends in NO_FILL.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError {

    static final int ERROR_CODE_NO_FILL = 3;
    static final String DOMAIN = "com.google.android.gms.ads";

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * The answer to every request: no ad service is reached here, so there is no ad to fill it.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }

    /**
     * Runs a load result on the main looper, after the call that asked for it has returned, as
     * an ad service answers.
     */
    public static void postToMain(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
