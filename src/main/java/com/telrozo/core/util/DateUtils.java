/*
 * Turns feed date strings into Date values and Dates into display strings, ages, durations and day
 * boundaries. parseStringToDate rewrites the zone suffix into a form SimpleDateFormat reads, then
 * tries FEED_FORMATS in order until one parses strictly. Every method builds its own
 * SimpleDateFormat or Calendar per call, so no formatter object is shared between callers or
 * threads. getPreferenceDate and getNearestDateMatch build on these to compare stored prompt days
 * and match start times with the present.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.telrozo.core.data.Match;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Parsing of the feeds' date strings and formatting of dates for display. Feed times are
 * ISO 8601 ("2019-10-23T09:30:00Z", "2019-10-23T19:30:00+10:00", with or without milliseconds);
 * a time without a zone is taken as UTC and a bare day ("2019-10-23") as that day on the device.
 * Display strings use the device's zone and locale.
 */
public class DateUtils {

    /**
     * Tried in order; the zone, when present, has already been rewritten to "+hhmm".
     */
    private static final String[] FEED_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mmZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Format of the dates kept in the interstitial prompt preferences.
     */
    private static final String PREFERENCE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Returns null for null, empty or unparseable input.
     */
    public static Date parseStringToDate(String dateString) {
        // TextUtils.isEmpty covers both null and "", so neither reaches trim.
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        // Trimming first stops surrounding spaces from hiding a trailing "Z" or offset from the
        // checks below.
        String value = dateString.trim();
        // "Z" and "+10:00" become "+0000" and "+1000", which the Z pattern letter reads.
        if (value.endsWith("Z") || value.endsWith("z")) {
            value = value.substring(0, value.length() - 1) + "+0000";
        } else if (value.matches(".*T.*[+-]\\d{2}:\\d{2}$")) {
            // Cuts out the colon three places from the end: "2019-10-23T19:30:00+10:00" becomes
            // "2019-10-23T19:30:00+1000".
            value = value.substring(0, value.length() - 3) + value.substring(value.length() - 2);
        }
        // Order matters because parse(String) accepts trailing text: "yyyy-MM-dd" would read a
        // full timestamp as midnight and drop the time, and "HH:mm" would drop the seconds, so
        // longer patterns must come first and the bare day last.
        for (String format : FEED_FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            // A bare day is a calendar day of the device; a time without a zone is UTC.
            sdf.setTimeZone(format.contains("H") ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
            // With leniency off, out-of-range fields such as month 13 or hour 25 throw instead of
            // rolling into the next unit, so the loop moves on to the next pattern.
            sdf.setLenient(false);
            try {
                return sdf.parse(value);
            } catch (ParseException ignore) {
                // try the next format
            }
        }
        // Reached only after every pattern has failed; the untrimmed input is what gets logged.
        Timber.w("Can't parse date %s", dateString);
        return null;
    }

    /**
     * Formats in the device's zone and locale; a null date gives "".
     */
    public static String createStringFromDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        // The pattern follows SimpleDateFormat letters; month and day names come out in the device
        // language.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Rewrites a date string from one pattern to another, e.g. "2019-10-23" with "yyyy-MM-dd" and
     * "EEEE, MMM d" gives "Wednesday, Oct 23". Input that does not match is returned unchanged.
     */
    public static String parseDateString(String dateString, String inputFormat, String outputFormat) {
        if (TextUtils.isEmpty(dateString)) {
            return dateString;
        }
        try {
            // Input is read in Locale.US so English month names in the input parse whatever the
            // device language; both formatters use the device zone, so a date-only value keeps its
            // day.
            Date date = new SimpleDateFormat(inputFormat, Locale.US).parse(dateString);
            return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            Timber.w(e, "Can't parse date %s", dateString);
            return dateString;
        }
    }

    /**
     * Short age of an item: "Just now" under a minute, then "5m ago", "3h ago", "2d ago", and from
     * seven days on the date itself ("23 Oct 2019"). A time in the future counts as "Just now".
     */
    public static String getTimeSince(Date date) {
        if (date == null) {
            return "";
        }
        // Each unit below is truncated, not rounded: 90 minutes is 5,400,000 ms, past the hour
        // limit and under a day, so toHours gives "1h ago".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < TimeUnit.MINUTES.toMillis(1)) {
            return "Just now";
        } else if (diff < TimeUnit.HOURS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toMinutes(diff) + "m ago";
        } else if (diff < TimeUnit.DAYS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toHours(diff) + "h ago";
        } else if (diff < TimeUnit.DAYS.toMillis(7)) {
            return TimeUnit.MILLISECONDS.toDays(diff) + "d ago";
        }
        // From exactly seven days on, the age gives way to the date itself.
        return createStringFromDate(date, "d MMM yyyy");
    }

    /**
     * A duration as "m:ss", or "h:mm:ss" from one hour on: 90000 gives "1:30".
     */
    public static String getTimeFromMillis(long millis) {
        // The sub-second remainder is dropped: 1,999 ms gives "0:01".
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        // 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, so the result is "1:02:05".
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * The same day at 00:00:00.000 in the device's zone.
     */
    public static Date getZeroTimeDate(Date date) {
        // Calendar.getInstance uses the device zone, so two results are equal exactly when the
        // Dates fall on the same local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The day an interstitial was last shown, read from the "yyyy-MM-dd" preference: the video
     * one (SettingsManager.getPromptViewDate) when isVideo is set, else the news article one
     * (getNewsPromptViewDate). With no stored or readable date it is the day before currentDate,
     * so currentDate.after(result) holds and the first prompt can show.
     */
    public static Date getPreferenceDate(Context context, Date currentDate, boolean isVideo) {
        // Which preference is read depends only on isVideo; both hold "yyyy-MM-dd" strings.
        String stored = isVideo ? SettingsManager.getPromptViewDate(context) : SettingsManager.getNewsPromptViewDate(context);
        if (!TextUtils.isEmpty(stored)) {
            try {
                // Parsed in the device zone, so the result is local midnight of the stored day,
                // comparable with getZeroTimeDate.
                return new SimpleDateFormat(PREFERENCE_DATE_FORMAT, Locale.US).parse(stored);
            } catch (ParseException e) {
                Timber.w(e, "Can't parse prompt date %s", stored);
            }
        }
        // Fallback for a missing or unreadable value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * The match whose start time is closest to now, before or after; matches without a start
     * time are skipped. Null when no match has one.
     */
    public static Match getNearestDateMatch(List<Match> matches) {
        // Read once so every match is measured against the same instant.
        long now = System.currentTimeMillis();
        Match nearest = null;
        // Starting at Long.MAX_VALUE lets the first dated match win; the strict comparison below
        // keeps the earlier list entry on a tie, e.g. at 12:00 matches at 10:00 and 14:00 are both
        // 2 h away and the first one listed is returned.
        long nearestDistance = Long.MAX_VALUE;
        for (Match match : matches) {
            Date date = match.getDateTime();
            if (date == null) {
                continue;
            }
            // Distance without sign: a match that started 1 h ago is nearer than one starting in 3
            // h.
            long distance = Math.abs(date.getTime() - now);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = match;
            }
        }
        return nearest;
    }
}
