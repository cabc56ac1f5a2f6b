/*
 * Groups weather, a line-up field, a player lookup, three feed tables, string-keyed KPI row lists
 * and news items into one object filled by its constructor. The getters hand back the stored
 * references unchanged, except the two weather getters, which derive text and an image from the
 * optional weather object and fall back when it is null. Nothing is checked, so any field is null
 * if the caller passed null.
 */
package com.telrozo.core.data.types;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.util.SMWeatherConditions;

import java.util.ArrayList;
import java.util.HashMap;

public class PreviewMatchOld {
    public LiveMatchOld.LiveMatchWeather weather;
    public LiveMatchOld.LiveMatchLineUpsField lineUpsField;
    /**
     * Player entries keyed by int in a SparseArray, which avoids boxing the keys.
     */
    public SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players;
    public ArrayList<VisualStatStyles.BaseFeedItem> historyTable;
    public ArrayList<VisualStatStyles.BaseFeedItem> previewTable;
    public ArrayList<VisualStatStyles.BaseFeedItem> headToHeadTable;
    /**
     * Each string key maps to its own list of KpiRow entries; getKpiTable returns this same map.
     */
    public HashMap<String, ArrayList<KpiRow>> kpis;
    public ArrayList<NewsDisplayItem> newsItems;

    /**
     * Stores each argument by reference without copying, so later changes a caller makes to the
     * passed lists or maps show through the getters.
     */
    public PreviewMatchOld(LiveMatchOld.LiveMatchWeather weather,
                           LiveMatchOld.LiveMatchLineUpsField lineUpsField,
                           SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players,
                           ArrayList<VisualStatStyles.BaseFeedItem> historyTable,
                           ArrayList<VisualStatStyles.BaseFeedItem> previewTable,
                           ArrayList<VisualStatStyles.BaseFeedItem> headToHeadTable,
                           HashMap<String, ArrayList<KpiRow>> kpis,
                           ArrayList<NewsDisplayItem> newsItems) {
        this.weather = weather;
        this.lineUpsField = lineUpsField;
        this.players = players;
        this.historyTable = historyTable;
        this.previewTable = previewTable;
        this.headToHeadTable = headToHeadTable;
        this.kpis = kpis;
        this.newsItems = newsItems;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getHeadToHeadTable() {
        return headToHeadTable;
    }

    public HashMap<String, ArrayList<KpiRow>> getKpiTable() { return kpis; }

    /**
     * Returns an empty string rather than null when there is no weather object.
     */
    public String getWeatherText() {
        return weather != null ? weather.getText() : "";
    }

    /**
     * Returns null without weather; otherwise the weather's image id is mapped to a Drawable by
     * SMWeatherConditions.
     */
    public Drawable getWeartherDrawable() {
        return weather == null ? null : SMWeatherConditions.getImageForId(weather.getImage());
    }

    public LiveMatchOld.LiveMatchLineUpsField getLineUpsField() {
        return lineUpsField;
    }

    public SparseArray<LiveMatchOld.LiveMatchTeamPlayer> getPlayers() {
        return players;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getHistoryTable() {
        return historyTable;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getPreviewTable() {
        return previewTable;
    }

    public ArrayList<NewsDisplayItem> getNewsItems() {
        return newsItems;
    }
}
