/*
 * Room picks each of the two static methods by its parameter and return types. Failures in either
 * direction are logged through Timber and turned into null, so a bad value never aborts a query or
 * an insert.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.RankingSection;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Stores a list of RankingSection in one text column as the feed's JSON (LoganSquare).
 */
public class RankingSectionConverter {

    /**
     * NULL or text that does not parse gives null.
     */
    @TypeConverter
    public static List<RankingSection> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return LoganSquare.parseList(value, RankingSection.class);
        } catch (IOException e) {
            // Logging and returning null means one corrupt column reads as a missing list while
            // the rest of the row still loads.
            Timber.e(e, "Can't parse ranking sections");
            return null;
        }
    }

    /**
     * A null list, or one that fails to serialize, is stored as NULL.
     */
    @TypeConverter
    public static String collectionItemsToString(List<RankingSection> items) {
        if (items == null) {
            return null;
        }
        try {
            return LoganSquare.serialize(items, RankingSection.class);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize ranking sections");
            return null;
        }
    }
}
