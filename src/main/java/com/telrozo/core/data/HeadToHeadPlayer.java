/*
 * Stores a player head-to-head record as a key string plus raw JSON in a ProviGen-backed content
 * provider table. The nested Db contract supplies the content URI and the two text columns. Rows
 * are read from a Cursor and written back through ContentValues, and the stat tables are parsed
 * from the JSON on demand.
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

public class HeadToHeadPlayer implements DbObject {

    public String playersIds;
    public String json;
    /**
     * This is a parsed cache of json that is never written to the table.
     */
    public ArrayList<VisualStatStyles.BaseFeedItem> statTables;

    public static final Function<Cursor, HeadToHeadPlayer> WRAP_CURSOR = new Function<Cursor, HeadToHeadPlayer>() {
        @Override
        public HeadToHeadPlayer apply(Cursor cursor) {
            // An empty cursor yields a new object with all fields null rather than null.
            // moveToFirst also positions the cursor for parseCursor.
            return cursor.moveToFirst() ? parseCursor(cursor) : new HeadToHeadPlayer();
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Only the two stored columns are written, and statTables is left out.
        values.put(Db.PLAYERS_IDS, playersIds);
        values.put(Db.JSON, json);
        return values;
    }

    /**
     * This reads the row the cursor currently points at, so the caller must have positioned it
     * first.
     */
    public static HeadToHeadPlayer parseCursor(Cursor cursor) {
        HeadToHeadPlayer headToHeadPlayer = new HeadToHeadPlayer();
        headToHeadPlayer.setPlayersIds(cursor.getString(cursor.getColumnIndex(Db.PLAYERS_IDS)));
        headToHeadPlayer.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return headToHeadPlayer;
    }

    public void setPlayersIds(String playersIds) {
        this.playersIds = playersIds;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * The table is parsed on the first call and reused afterwards. Calling setJson later does not
     * refresh an already-filled cache. If the parser returns null, it is tried again on the next
     * call.
     */
    public ArrayList<VisualStatStyles.BaseFeedItem> getStatTables(){
        if (statTables == null) {
            statTables = Parser.parseHeadToHeadTables(json);
        }
        return statTables;
    }

    public interface Db extends ProviGenBaseContract {
        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/headtoheadplayer");

        @Column(Column.Type.TEXT)
        public static final String PLAYERS_IDS = "playersIds";

        @Column(Column.Type.TEXT)
        public static final String JSON = "json";

    }
}
