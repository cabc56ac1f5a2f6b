/*
 * Maps a weather condition id to a bundled drawable by building a resource name and looking it up
 * by name through the application context.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telrozo.core.SMApplicationCore;

import java.util.Locale;

/**
 * Resolves the weather condition id of a preview feed to a bundled drawable named
 * "weather_&lt;id&gt;", e.g. "partly-cloudy" gives R.drawable.weather_partly_cloudy.
 */
public class SMWeatherConditions {

    /**
     * Returns null for an empty id or when the app bundles no drawable for the condition.
     */
    public static Drawable getImageForId(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }
        Context context = SMApplicationCore.getInstance().getApplicationContext();
        // Resource names allow only lower case letters, digits and underscores.
        String name = "weather_" + imageId.trim().toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_]", "_");
        // 0 means no drawable has that name, e.g. an id the app ships no art for, and the ternary
        // turns that into null instead of loading an invalid id.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
