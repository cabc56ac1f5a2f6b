/*
 * Loads the stored settings on an AsyncTask. doInBackground reads the settings row through a
 * cursor and parses its JSON. onPostExecute copies the prompts, the favouriting and the ad banner
 * maps into SMApplicationCore on the main thread. mapByIdentifier and groupByIdentifier filter a
 * banner list by the install's dispersion value and index it by view identifier.
 */
package com.telrozo.core.task;

import android.content.Context;
import android.os.AsyncTask;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Reads the settings that the settings sync stored in the provider and puts their in-memory
 * parts in SMApplicationCore: prompts, favouriting and the Android ad banners. Banners are keyed
 * by view identifier and kept only when this install's dispersion falls in their range. While no
 * settings are stored nothing is set, so the banners count as not loaded.
 */
public class SettingsLoadTask extends AsyncTask<Context, Void, SettingsResponse.SettingsFeedContent> {

    @Override
    public SettingsResponse.SettingsFeedContent doInBackground(Context... params) {
        FluentCursor cursor = ProviderAction.query(SettingsJson.Db.CONTENT_URI).perform(params[0].getContentResolver());
        // WRAP_CURSOR turns the cursor into a single SettingsJson, and a null json means the sync
        // has not stored settings yet.
        SettingsJson settingsJson = SettingsJson.WRAP_CURSOR.apply(cursor);
        cursor.close();
        if (settingsJson.getJson() == null) {
            return null;
        }

        return settingsJson.getSettings();
    }

    /**
     * Runs on the main thread, so the values are set where the screens read them.
     */
    @Override
    public void onPostExecute(SettingsResponse.SettingsFeedContent settings) {
        if (settings == null) {
            Timber.d("@@ no settings stored yet");
            return;
        }

        SMApplicationCore app = SMApplicationCore.getInstance();
        app.setPrompts(settings.getPrompts());

        // Same rule as the settings sync: an empty list keeps the previous values.
        if (!Utils.isEmpty(settings.getFavouriting())) {
            // The national teams come only from the first favouriting entry.
            app.setFavouritingNationalTeams(settings.getFavouriting().get(0).getTeams());
            app.setFavouriting(settings.getFavouriting());
        }

        // With no advertising or no wrapper, ads is null. Every banner setter then gets an empty
        // map and the visual stats banner gets null, so earlier banners are cleared.
        SettingsResponse.AdsWrapper ads = settings.getAdvertising() != null ? settings.getAdvertising().getWrapper() : null;
        // Read once, so every banner list is filtered with the same value.
        int dispersion = app.getDispersion();
        app.setInterstitialBanners(mapByIdentifier(ads != null ? ads.getInterstitialList() : null, dispersion));
        app.setMixedBanners(mapByIdentifier(ads != null ? ads.getMixedList() : null, dispersion));
        // Video ads keep every matching banner for an identifier as a list, where the other types
        // keep one.
        app.setVideoBanners(groupByIdentifier(ads != null ? ads.getVideoAdsList() : null, dispersion));
        app.setVisualStatsBanner(ads != null ? ads.getVisualStats() : null);
        // Set last: hasLoadedBanners() reads this one.
        app.setBanners(mapByIdentifier(ads != null ? ads.getBannerList() : null, dispersion));
    }

    /**
     * A null list gives an empty map, never null. A later in-range banner replaces an earlier one
     * with the same view identifier, so with two for "home" only the second is kept.
     */
    public static HashMap<String, SettingsResponse.Banner> mapByIdentifier(List<SettingsResponse.Banner> banners, int dispersion) {
        HashMap<String, SettingsResponse.Banner> result = new HashMap<>();
        if (banners == null) {
            return result;
        }

        for (SettingsResponse.Banner banner : banners) {
            if (banner.isDispersionInRange(dispersion)) {
                result.put(banner.getViewIdentifier(), banner);
            }
        }
        return result;
    }

    public static HashMap<String, List<SettingsResponse.Banner>> groupByIdentifier(List<SettingsResponse.Banner> banners, int dispersion) {
        HashMap<String, List<SettingsResponse.Banner>> result = new HashMap<>();
        if (banners == null) {
            return result;
        }

        for (SettingsResponse.Banner banner : banners) {
            if (banner.isDispersionInRange(dispersion)) {
                // The list is created on the first banner for an identifier, and banners keep
                // their input order within each list.
                List<SettingsResponse.Banner> list = result.get(banner.getViewIdentifier());
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(banner.getViewIdentifier(), list);
                }
                list.add(banner);
            }
        }
        return result;
    }
}
