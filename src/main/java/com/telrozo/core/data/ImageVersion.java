/*
 * Holds only the Db contract. ProviGen builds the table from the annotated constants and serves it
 * at CONTENT_URI, and each constant's string value is the column name to use in queries and
 * ContentValues.
 */
package com.telrozo.core.data;

import android.net.Uri;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Image versions stored in the provider table "imageversions".
 */
public class ImageVersion {

    /**
     * Table contract for image versions: an image type, its URL template and a versions value kept as
     * a JSON string. ProviGen builds the columns from the annotated constants.
     */
    public interface Db extends ProviGenBaseContract {
        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/imageversions");

        @Column(Column.Type.TEXT)
        public static final String IMAGE_TYPE = "imageType";

        @Column(Column.Type.TEXT)
        public static final String URL_TEMPLATE = "urlTemplate";

        /**
         * The JSON is stored as plain TEXT, so the database can't query inside it; readers parse
         * the string themselves.
         */
        @Column(Column.Type.TEXT)
        public static final String VERSIONS_JSON = "versionsJson";
    }
}
