/*
 * Holds only the Db contract. ProviGen reads its annotations to build the table and serve it at
 * CONTENT_URI, and the constants' string values are the column names used in queries.
 */
package com.telrozo.core.data;

import android.net.Uri;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Feed versions stored in the provider table "feedversion".
 */
public class FeedVersion {

    /**
     * Table contract for feed versions: each row pairs a text feedKey with an integer version.
     * ProviGen builds the columns from the annotated constants.
     */
    public interface Db extends ProviGenBaseContract {
        /**
         * Reads and writes of this table address the app's content provider through this URI.
         */
        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/feedversion");

        @Column(Column.Type.TEXT)
        public static final String FEED_KEY = "feedKey";

        @Column(Column.Type.INTEGER)
        public static final String VERSION = "version";
    }
}
