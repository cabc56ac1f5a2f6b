/*
 * Orders lineup players by one entry of their full value list, largest value first, with empty
 * values placed after filled ones. A decimal point in either value makes both parse as doubles.
 * Otherwise slashes are stripped when the left value holds one, or percent signs when it does not,
 * and the rest parses as integers.
 */
package com.telrozo.core.ui.match;

import android.text.TextUtils;

import com.telrozo.core.data.types.LiveMatchOld;

import java.util.Comparator;

public class MatchPlayerStatItemComparator implements Comparator<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> {

    /**
     * Index into getValuesFull, as produced by the adapter's getValueIndex.
     */
    public int comparableColumnIndex = 0;

    public MatchPlayerStatItemComparator(int columnIndex) {
        super();
        this.comparableColumnIndex = columnIndex;
    }

    @Override
    public int compare(LiveMatchOld.LiveMatchLineUpsStatsTablePlayer lhs, LiveMatchOld.LiveMatchLineUpsStatsTablePlayer rhs) {
        String s1 = (String) lhs.getValuesFull().get(comparableColumnIndex);
        String s2 = (String) rhs.getValuesFull().get(comparableColumnIndex);
        // A "." in either value selects the decimal format for both values.
        if (s1.contains(".") || s2.contains(".")) {
            // decimal comparison
            if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
                return 0;
            } else if (TextUtils.isEmpty(s1) && s2.length() > 0) {
                // An empty left value sorts after a filled right one; the next branch mirrors
                // this.
                return 1;
            } else if (s1.length() > 0 && TextUtils.isEmpty(s2)) {
                return -1;
            } else {
                double v1 = Double.parseDouble(s1);
                double v2 = Double.parseDouble(s2);
                // Returning -1 for the larger value gives descending order: 7.5 comes before 6.0.
                if (v1 > v2) {
                    return -1;
                }
                else if (v1 < v2) {
                    return 1;
                }
                else return 0;
            }
        } else {
            // Slashes are simply removed, so "3/5" is compared as 35 and "10/12" as 1012.
            if (s1.contains("/")) {
                s1 = s1.replace("/", "");
                s2 = s2.replace("/", "");
            } else {
                // "45%" becomes 45; values without slash or percent pass through unchanged.
                s1 = s1.replace("%", "");
                s2 = s2.replace("%", "");
            }

            if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
                return 0;
            } else if (TextUtils.isEmpty(s1) && s2.length() > 0) {
                return 1;
            } else if (s1.length() > 0 && TextUtils.isEmpty(s2)) {
                return -1;
            } else {
                // Integer.parseInt throws NumberFormatException on any text still left that is not
                // a number.
                int v1 = Integer.parseInt(s1);
                int v2 = Integer.parseInt(s2);
                if (v1 > v2)
                    return -1;
                else if (v1 < v2)
                    return 1;
                else return 0;
            }
        }
    }
}
