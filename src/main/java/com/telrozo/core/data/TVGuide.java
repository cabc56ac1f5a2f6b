/*
 * Keeps TV guide JSON as a single row of a ProviGen content-provider table and parses it into a
 * TVGuideOld through Parser only when getTVGuideOld is first called. WRAP_CURSOR builds an
 * instance from the first row of a query, and getContentValues saves under the fixed id "1".
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class TVGuide implements DbObject {

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://" + "nba.live" + "/tvguide");
    }

    public String json;
    public TVGuideOld tvGuideOld;

    /**
     * An empty cursor gives a TVGuide with null json. The first row is not parsed here.
     */
    public static final Function<Cursor, TVGuide> WRAP_CURSOR = new Function<Cursor, TVGuide>() {
        @Override
        public TVGuide apply(Cursor input) {
            if(input.moveToFirst()) {
                return parseCursor(input);
            } else {
                return new TVGuide();
            }
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Db.JSON, json);
        // The fixed id means each save replaces the one stored guide.
        contentValues.put(Db.ID, "1");
        return contentValues;
    }


    /**
     * Expects the cursor to be on a row already, as WRAP_CURSOR ensures with moveToFirst.
     */
    public static TVGuide parseCursor(Cursor cursor) {
        TVGuide tvGuide= new TVGuide();

        tvGuide.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return tvGuide;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public TVGuideOld getTVGuideOld() {
        // The parsed guide is cached once it is non-null. setJson does not clear it, so later JSON
        // changes are not reflected.
        if(tvGuideOld == null) {
            tvGuideOld = Parser.parseTVGuide(json);
        }
        return tvGuideOld;
    }
}
