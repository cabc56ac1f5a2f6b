/*
 * Reading accepts whatever DateUtils.parseStringToDate understands, while writing always produces
 * FORMAT in UTC; both directions work in epoch milliseconds.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.telrozo.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * LoganSquare converter between a feed "datetime" string and epoch milliseconds. Writes UTC
 * ISO 8601 ("2019-10-23T09:30:00.000Z"), which reads back to the same value.
 */
public class DateTimeConverter extends StringBasedTypeConverter<Long> {

    /**
     * 'Z' is a quoted literal, not a zone pattern, so the text is right only because the
     * formatter's zone is set to UTC.
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * A missing or unparseable string gives 0, the value of a news item without a date.
     */
    @Override
    public Long getFromString(String string) {
        Date date = DateUtils.parseStringToDate(string);
        return date != null ? date.getTime() : 0L;
    }

    @Override
    public String convertToString(Long millis) {
        // A fresh formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
