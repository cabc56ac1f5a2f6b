/*
 * Works like RankingSectionConverter but for StatItem: Room picks each static method by its types,
 * and a LoganSquare failure in either direction is logged and becomes null rather than an
 * exception.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.StatItem;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Stores a list of StatItem in one text column as the feed's JSON (LoganSquare).
 */
public class StatItemConverter {

    /**
     * NULL or text that does not parse gives null.
     */
    @TypeConverter
    public static List<StatItem> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            // parseList expects a JSON array of StatItem objects, which is the shape
            // collectionItemsToString writes.
            return LoganSquare.parseList(value, StatItem.class);
        } catch (IOException e) {
            Timber.e(e, "Can't parse stat items");
            return null;
        }
    }

    /**
     * A null list, or one that fails to serialize, is stored as NULL.
     */
    @TypeConverter
    public static String collectionItemsToString(List<StatItem> items) {
        if (items == null) {
            return null;
        }
        try {
            return LoganSquare.serialize(items, StatItem.class);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize stat items");
            return null;
        }
    }
}
