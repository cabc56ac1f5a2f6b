/*
 * Describes a venue by id, abbreviation, name and location, and moves it between JSON, through
 * LoganSquare, and a content-provider table described by the nested Db contract. toJson and
 * fromJson convert a whole Venue to and from a JSON string. Both log failures and return null
 * instead of throwing, so callers must check for null.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.io.Serializable;

import timber.log.Timber;

@JsonObject
public class Venue implements DbObject, Serializable {
    @JsonField(name = "venueID")
    private String id;
    @JsonField(name = "abbreviation")
    private String abbreviation;
    @JsonField(name = "name")
    private String name;
    @JsonField(name = "location")
    private String location;

    /**
     * Maps each field to its same-named column; null fields are put as null values.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Db.ID, id);
        contentValues.put(Db.ABBREVIATION, abbreviation);
        contentValues.put(Db.NAME, name);
        contentValues.put(Db.LOCATION, location);
        return contentValues;
    }

    /**
     * LoganSquare finds the mapper for Venue and writes every non-null field. An IOException is
     * logged and turned into a null result.
     */
    public String toJson() {
        try {
            return LoganSquare.serialize(this);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize venue");
        }
        return null;
    }

    /**
     * A null or empty string returns null without parsing, and malformed JSON, which Jackson
     * reports as an IOException, is logged and also gives null. A JSON null or other non-object
     * input may also give null.
     */
    public static Venue fromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return LoganSquare.parse(json, Venue.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse venue json");
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * ProviGen builds the venue table from these typed column constants and reaches it at
     * CONTENT_URI.
     */
    public interface Db extends ProviGenBaseContract {

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/venue");

        @Column("TEXT")
        public static final String ID = "id";

        @Column("TEXT")
        public static final String ABBREVIATION = "abbreviation";

        @Column("TEXT")
        public static final String NAME = "name";

        @Column("TEXT")
        public static final String LOCATION = "location";
    }
}
