/*
 * Caches one player's profile as raw JSON in the playerprofile provider table, keyed by player id,
 * and turns it into PlayerProfileDataOld only when asked. getContentValues and parseCursor store
 * and restore only the id and the JSON text. WRAP_CURSOR reads the first row of a query.
 * getPlayerProfileData parses the JSON on its first call and reuses the result afterwards.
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

/**
 * Profile is basically some json, this json is in profileJson field
 * It is parsed lazily into PlayerProfileDataOld
 */
public class PlayerProfile implements DbObject {

    public String playerId;
    public String profileJson;
    /**
     * Parsed form of profileJson, filled in by getPlayerProfileData. It has no column and is never
     * stored in the database.
     */
    public PlayerProfileDataOld playerProfileDataOld;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.PLAYER_ID, playerId);
        values.put(Db.PROFILE_JSON, profileJson);
        return values;
    }

    /**
     * Expects the cursor to be positioned on a row already, as WRAP_CURSOR ensures.
     */
    public static PlayerProfile parseCursor(Cursor cursor) {
        PlayerProfile profile = new PlayerProfile();
        profile.setPlayerId(cursor.getString(cursor.getColumnIndex(Db.PLAYER_ID)));
        profile.setProfileJson(cursor.getString(cursor.getColumnIndex(Db.PROFILE_JSON)));
        return profile;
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

    /**
     * Parses once and caches the result. Setting profileJson afterwards does not clear the cache,
     * so a later call still returns data from the earlier JSON. If parsing yields null, the next
     * call tries again.
     */
    public PlayerProfileDataOld getPlayerProfileData() {
        if (playerProfileDataOld == null) {
            playerProfileDataOld = Parser.parsePlayerProfileTabData(profileJson);
        }
        return playerProfileDataOld;
    }

    public interface Db extends ProviGenBaseContract {
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/playerprofile");

        /**
         * @see PlayerProfile#setPlayerId(String)
         */
        @Column(Column.Type.TEXT)
        String PLAYER_ID = "playerId";

        /**
         * @see PlayerProfile#setProfileJson(String)
         */
        @Column(Column.Type.TEXT)
        String PROFILE_JSON = "profileJson";
    }

    /**
     * Returns an empty profile, with null id and null JSON, when the cursor has no rows. Rows
     * after the first are ignored.
     */
    public static final Function<Cursor, PlayerProfile> WRAP_CURSOR = new Function<Cursor, PlayerProfile>() {
        @Override
        public PlayerProfile apply(Cursor c) {
            if (c.moveToFirst()) {
                return parseCursor(c);
            } else {
                return new PlayerProfile();
            }
        }
    };
}
