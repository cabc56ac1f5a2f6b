/*
 * Keeps the raw stats JSON as a single row of a ProviGen content-provider table and turns it into
 * a StatsOld through Parser only when asked. WRAP_CURSOR builds an instance from a query cursor,
 * and getContentValues writes it back under the fixed id "1". A parcel carries only the JSON
 * string, so the parsed object is rebuilt on first use after it is unparcelled.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Function;
import com.telrozo.core.data.types.StatsOld;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class Stats implements DbObject, Parcelable {

    /**
     * ProviGen reads this contract: each annotated constant is a TEXT column, and CONTENT_URI is
     * the table's address.
     */
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.TEXT)
        String STATS_JSON = "statsJson";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://" + "nba.live" + "/stats");
    }

    public String statsJson;
    public StatsOld statsOld;

    /**
     * Only the first row is read, and it is parsed at once through getStatsOld. An empty cursor
     * gives a Stats with null statsJson that has not been parsed.
     */
    public static final Function<Cursor, Stats> WRAP_CURSOR = new Function<Cursor, Stats>() {
        @Override
        public Stats apply(Cursor input) {
            if(input.moveToFirst()) {
                Stats stats = parseCursor(input);
                stats.getStatsOld();
                return stats;
            } else {
                return new Stats();
            }
        }
    };

    public Stats() {}

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Db.STATS_JSON, statsJson);
        // The id is always "1", so every save targets the same single row.
        contentValues.put(Db.ID, "1");
        return contentValues;
    }


    /**
     * The cursor must already be on a row, as WRAP_CURSOR ensures with moveToFirst.
     */
    public static Stats parseCursor(Cursor cursor) {
        Stats teams = new Stats();

        teams.setStatsJson(cursor.getString(cursor.getColumnIndex(Db.STATS_JSON)));
        return teams;
    }

    public void setStatsJson(String statsJson) {
        this.statsJson = statsJson;
    }

    public StatsOld getStatsOld() {
        // The first result is cached. setStatsJson does not clear it, so changing the JSON after
        // the first call keeps the old parsed value.
        if(statsOld == null) {
            statsOld = Parser.parseStats(statsJson);
        }
        return statsOld;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // statsOld is not written; the receiving side parses statsJson again on its first
        // getStatsOld call.
        dest.writeString(this.statsJson);
    }

    private Stats(Parcel in) {
        this.statsJson = in.readString();
    }

    public static Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
        public Stats createFromParcel(Parcel source) {
            return new Stats(source);
        }

        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };
}
