/*
 * Converts string lists to JSON array text and back with one shared Moshi adapter; only fromString
 * catches failures, logging them and returning null.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Stores a list of strings (ids) in one text column as a JSON array, e.g. ["12","7"].
 */
public class StringListConverter {

    /**
     * newParameterizedType supplies the List<String> element type that erasure hides; the adapter
     * is built once and both converters reuse it.
     */
    private static final JsonAdapter<List<String>> ADAPTER = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, String.class));

    /**
     * NULL or text that does not parse gives null.
     */
    @TypeConverter
    public static List<String> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return ADAPTER.fromJson(value);
        } catch (IOException e) {
            Timber.e(e, "Can't parse string list");
            return null;
        }
    }

    @TypeConverter
    public static String listToString(List<String> list) {
        // An empty list becomes [] and reads back as an empty list, so NULL and an empty list stay
        // distinct in storage.
        return list == null ? null : ADAPTER.toJson(list);
    }
}
