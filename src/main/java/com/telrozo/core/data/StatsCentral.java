/*
 * Keeps the raw stats-central JSON as a single row of a ProviGen content-provider table and parses
 * it into a list of VisualStatStyles feed items only when getSections is first called. WRAP_CURSOR
 * reads the first row of a query, and getContentValues saves under the fixed id "1" so each save
 * replaces the same row. Parcelable support passes only the JSON string, so sections are rebuilt
 * after unparcelling.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Function;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.util.List;

public class StatsCentral implements DbObject, Parcelable {

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.TEXT)
        String STATS_JSON = "statsJson";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://" + "nba.live" + "/statscentral");
    }

    public String statsJson;

    /**
     * An empty cursor gives an instance with null statsJson. Unlike Stats, nothing is parsed here;
     * parsing waits for getSections.
     */
    public static final Function<Cursor, StatsCentral> WRAP_CURSOR = new Function<Cursor, StatsCentral>() {
        @Override
        public StatsCentral apply(Cursor input) {
            if(input.moveToFirst()) {
                return parseCursor(input);
            } else {
                return new StatsCentral();
            }
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Db.STATS_JSON, statsJson);
        // The fixed id keeps this table to one row.
        contentValues.put(Db.ID, "1");
        return contentValues;
    }

    public String getStatsJson() {
        return statsJson;
    }

    public void setStatsJson(String statsJson) {
        this.statsJson = statsJson;
    }

    /**
     * Expects the cursor to be on a row already, as WRAP_CURSOR ensures with moveToFirst.
     */
    public static StatsCentral parseCursor(Cursor cursor) {
        StatsCentral statsCentral = new StatsCentral();
        statsCentral.setStatsJson(cursor.getString(cursor.getColumnIndex(Db.STATS_JSON)));
        return statsCentral;
    }

    /**
     * Cache for getSections; null means not parsed yet.
     */
    public List<VisualStatStyles.BaseFeedItem> sections;

    public List<VisualStatStyles.BaseFeedItem> getSections() {
        // A non-null result is kept even if setStatsJson is called later. A null result is not
        // kept, so the next call parses again.
        if(sections == null) {
            sections = Parser.parseStatsCentralJson(statsJson);
        }
        return sections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON is written; sections are left for the receiver to parse again.
        dest.writeString(this.statsJson);
    }

    public StatsCentral() {}
    /**
     * Reads exactly the one string that writeToParcel writes, in the same order.
     */
    public StatsCentral(Parcel in) {
        this.statsJson = in.readString();
    }

    public static final Parcelable.Creator<StatsCentral> CREATOR = new Parcelable.Creator<StatsCentral>() {
        @Override
        public StatsCentral createFromParcel(Parcel source) {
            return new StatsCentral(source);
        }

        @Override
        public StatsCentral[] newArray(int size) {
            return new StatsCentral[size];
        }
    };
}
