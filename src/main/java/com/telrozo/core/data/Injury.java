/*
 * Stores a player's injury entry as three text columns in a ProviGen content provider table, keyed
 * by playerId and holding the values i and d. Two cursor-to-object functions cover the two ways
 * rows are consumed: WRAP_CURSOR reads only the first row of a result, and TRANSFORM_CURSOR reads
 * whatever row is current. getContentValues writes the same three columns back.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class Injury implements DbObject {

    public String playerId;
    public String i;
    public String d;

    public static final Function<Cursor, Injury> WRAP_CURSOR = new Function<Cursor, Injury>() {
        @Override
        public Injury apply(Cursor cursor) {
            // This moves to the first row before reading. An empty cursor gives an Injury whose
            // fields are all null.
            return cursor.moveToFirst() ? parseCursor(cursor) : new Injury();
        }
    };

    /**
     * Unlike WRAP_CURSOR, this never moves the cursor, so it fits per-row conversion while the
     * caller iterates over the result.
     */
    public static final com.google.common.base.Function<Cursor, Injury> TRANSFORM_CURSOR = new com.google.common.base.Function<Cursor, Injury>() {
        @Override
        public Injury apply(Cursor cursor) {
            return parseCursor(cursor);
        }
    };


    @Override
    public ContentValues getContentValues() {
        // Every field maps one-to-one to a column, so a parsed row written back reproduces the
        // same values.
        ContentValues values = new ContentValues();
        values.put(Db.PLAYER_ID, playerId);
        values.put(Db.I, i);
        values.put(Db.D, d);
        return values;
    }


    /**
     * Columns are looked up by name on each call, so the result does not depend on the order of
     * columns in the query projection.
     */
    public static Injury parseCursor(Cursor cursor) {
        Injury injury = new Injury();
        injury.setPlayerId(cursor.getString(cursor.getColumnIndex(Db.PLAYER_ID)));
        injury.setI(cursor.getString(cursor.getColumnIndex(Db.I)));
        injury.setD(cursor.getString(cursor.getColumnIndex(Db.D)));
        return injury;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setD(String d) {
        this.d = d;
    }

    public interface Db extends ProviGenBaseContract {
        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/injury");

        @Column(Column.Type.TEXT)
        public static final String PLAYER_ID = "playerId";

        @Column(Column.Type.TEXT)
        public static final String I = "i";

        @Column(Column.Type.TEXT)
        public static final String D = "d";

    }
}
