/*
 * Keeps the app settings feed as one JSON string, stored in a single row of the settings provider
 * table and passable between components as a Parcel. getContentValues always writes id "1", so
 * each save carries the same id, and WRAP_CURSOR reads the first row back. getSettings parses the
 * string into SettingsFeedContent on every call. hasPushSettings checks that parsed result for
 * onboarding push channels.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Function;
import com.telrozo.core.data.response.SettingsResponse;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;

import timber.log.Timber;

public class SettingsJson implements DbObject, Parcelable {

    public SettingsJson() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsJson> CREATOR
            = new Creator<SettingsJson>() {
        public SettingsJson createFromParcel(Parcel in) {
            return new SettingsJson(in);
        }

        public SettingsJson[] newArray(int size) {
            return new SettingsJson[size];
        }
    };
    public String json;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.JSON, json);
        // Fixed id marking the single settings row. It is a string because the ID column is
        // declared TEXT.
        values.put(Db.ID, "1");
        return values;
    }

    public static SettingsJson parseCursor(Cursor cursor) {
        SettingsJson settingsJson = new SettingsJson();
        settingsJson.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return settingsJson;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Parses afresh on every call, with no caching. Returns null when LoganSquare throws an
     * IOException, which is only logged.
     */
    public SettingsResponse.SettingsFeedContent getSettings() {
        try {
            return LoganSquare.parse(json, SettingsResponse.SettingsFeedContent.class);
        } catch (IOException e) {
            Timber.e(e, "Can't parse settings");
            return null;
        }
    }

    /**
     * False when the settings fail to parse or carry no push channel list. A non-null empty list
     * still counts as true.
     */
    public boolean hasPushSettings() {
        SettingsResponse.SettingsFeedContent settings = getSettings();
        return settings != null && settings.getOnBoardingPushChannels() != null;

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(json);
    }

    /**
     * Reads back the single string that writeToParcel wrote. Parcel data must stay in that same
     * one-field order.
     */
    public SettingsJson(Parcel in) {
        json = in.readString();
    }

    public interface Db extends ProviGenBaseContract {
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/settings");

        @Column(Column.Type.TEXT)
        String JSON = "json";
        @Column(Column.Type.TEXT)
        String ID = "id";
    }

    /**
     * Returns a SettingsJson with null json when the cursor has no rows. Only the first row is
     * read.
     */
    public static final Function<Cursor, SettingsJson> WRAP_CURSOR = new Function<Cursor, SettingsJson>() {
        @Override
        public SettingsJson apply(Cursor c) {
            if (c.moveToFirst()) {
                return parseCursor(c);
            } else {
                return new SettingsJson();
            }
        }
    };

}
