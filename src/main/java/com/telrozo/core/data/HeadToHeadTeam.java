/*
 * Stores a team head-to-head record as a key string plus raw JSON in a ProviGen content provider
 * table described by the nested Db contract. Rows are read from a Cursor and written back through
 * ContentValues. The stat tables come from parsing the stored JSON the first time they are
 * requested.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.util.ArrayList;

public class HeadToHeadTeam implements DbObject {

    public String teamsIds;
    /**
     * This is derived from json and cached in memory; it is not a table column.
     */
    public ArrayList<VisualStatStyles.BaseFeedItem> statTables;
    public String json;

    public static final Function<Cursor, HeadToHeadTeam> WRAP_CURSOR = new Function<Cursor, HeadToHeadTeam>() {
        @Override
        public HeadToHeadTeam apply(Cursor cursor) {
            // With no rows, this returns an empty instance whose fields are all null instead of
            // null.
            return cursor.moveToFirst() ? parseCursor(cursor) : new HeadToHeadTeam();
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // The value of the teamsIds field is stored under the column name "teamsId" defined in Db.
        values.put(Db.TEAMS_IDS, teamsIds);
        values.put(Db.JSON, json);
        return values;
    }


    /**
     * This reads the cursor's current row without moving the cursor.
     */
    public static HeadToHeadTeam parseCursor(Cursor cursor) {
        HeadToHeadTeam headToHeadTeam = new HeadToHeadTeam();
        headToHeadTeam.setTeamsIds(cursor.getString(cursor.getColumnIndex(Db.TEAMS_IDS)));
        headToHeadTeam.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return headToHeadTeam;
    }

    public void setTeamsIds(String teamsIds) {
        this.teamsIds = teamsIds;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * The parse runs once and is then cached, so a later setJson does not change the returned
     * tables. A null result from the parser is retried on the next call.
     */
    public ArrayList<VisualStatStyles.BaseFeedItem> getStatTables() {
        if (statTables == null) {
            statTables = Parser.parseHeadToHeadTables(json);
        }
        return statTables;
    }

    public interface Db extends ProviGenBaseContract {
        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/headtoheadteam");

        @Column(Column.Type.TEXT)
        public static final String TEAMS_IDS = "teamsId";

        @Column(Column.Type.TEXT)
        public static final String JSON = "json";

    }
}
