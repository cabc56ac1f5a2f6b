/*
 * Stores a player profile like PlayerProfile does, but in the playerprofilelive table and tied to
 * a match as well as a player: each row holds a player id, a match id and the raw profile JSON.
 * getContentValues writes all three, and parseCursor reads them back from the current cursor row.
 * WRAP_CURSOR applies parseCursor to the first row, or returns an empty object when there is none.
 * The parsed PlayerProfileDataOld is built lazily from the JSON by getPlayerProfileData and kept
 * in memory only.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class PlayerProfileLive implements DbObject {

    public String playerId;
    public String matchId;
    public String profileJson;
    /**
     * Cache for getPlayerProfileData. It is never written to or read from the database.
     */
    public PlayerProfileDataOld playerProfileDataOld;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.PLAYER_ID, playerId);
        values.put(Db.MATCH_ID, matchId);
        values.put(Db.PROFILE_JSON, profileJson);
        return values;
    }

    /**
     * Expects the cursor to be positioned on a row already. Columns are looked up by name, so
     * query column order does not matter.
     */
    public static PlayerProfileLive parseCursor(Cursor cursor) {
        PlayerProfileLive profile = new PlayerProfileLive();
        profile.setPlayerId(cursor.getString(cursor.getColumnIndex(Db.PLAYER_ID)));
        profile.setMatchId(cursor.getString(cursor.getColumnIndex(Db.MATCH_ID)));
        profile.setProfileJson(cursor.getString(cursor.getColumnIndex(Db.PROFILE_JSON)));
        return profile;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getProfileJson() {
        return profileJson;
    }

    public void setProfileJson(String profileJson) {
        this.profileJson = profileJson;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * The first call parses profileJson through Parser and stores the result. Later calls return
     * it without reparsing, even after setProfileJson. A null parse result is retried on the next
     * call.
     */
    public PlayerProfileDataOld getPlayerProfileData() {
        if (playerProfileDataOld == null) {
            playerProfileDataOld = Parser.parsePlayerProfileTabData(profileJson);
        }
        return playerProfileDataOld;
    }

    public interface Db extends ProviGenBaseContract {
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/playerprofilelive");

        /**
         * @see com.telrozo.core.data.PlayerProfileLive#getPlayerId()
         */
        @Column(Column.Type.TEXT)
        String PLAYER_ID = "playerId";

        /**
         * @see com.telrozo.core.data.PlayerProfileLive#getProfileJson()
         */
        @Column(Column.Type.TEXT)
        String PROFILE_JSON = "profileJson";

        @Column(Column.Type.TEXT)
        String MATCH_ID = "matchId";
    }

    public static final Function<Cursor, PlayerProfileLive> WRAP_CURSOR = new Function<Cursor, PlayerProfileLive>() {
        @Override
        public PlayerProfileLive apply(Cursor c) {
            if (c.moveToFirst()) {
                return parseCursor(c);
            } else {
                // An empty cursor yields an object whose player id, match id and JSON are all
                // null.
                return new PlayerProfileLive();
            }
        }
    };
}
