/*
 * Keeps one stats JSON document per id in a ProviGen content-provider table. It parses the
 * document into two lists of StatItem only when asked: player stats through getTeamPlayersStats
 * and team stats through getTeamsStats, each shaped by a list of group names passed in.
 * WRAP_CURSOR and parseCursor restore both the JSON and the id from the first row of a query.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Function;
import com.telrozo.core.feed.parser.Parser;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.util.ArrayList;
import java.util.List;

public class StatsFull implements DbObject {

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.TEXT)
        String STATS_JSON = "statsJson";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://" + "nba.live" + "/statsfull");
    }

    public String statsJson;
    /**
     * Unlike the fixed "1" used by Stats, the caller sets this id, and getContentValues stores
     * whatever it holds, null included.
     */
    public String id;

    public ArrayList<StatItem> teamPlayerStats;
    public ArrayList<StatItem> teamsStat;

    /**
     * An empty cursor gives an instance whose JSON and id are both null.
     */
    public static final Function<Cursor, StatsFull> WRAP_CURSOR = new Function<Cursor, StatsFull>() {
        @Override
        public StatsFull apply(Cursor input) {
            if(input.moveToFirst()) {
                return parseCursor(input);
            } else {
                return new StatsFull();
            }
        }
    };

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Db.STATS_JSON, statsJson);
        contentValues.put(Db.ID, id);
        return contentValues;
    }

    /**
     * The group list matters only on the first call, because the result is cached afterwards.
     * Calling first with groups A and then with groups B returns the list built for A.
     */
    public ArrayList<StatItem> getTeamPlayersStats(List<String> playerStatsGroup) {
        if(teamPlayerStats == null) {
            teamPlayerStats = Parser.parseTeamPlayerStats(statsJson, playerStatsGroup);
        }
        return teamPlayerStats;
    }

    /**
     * Cached the same way as player stats, so later teamStatsGroup arguments are ignored once a
     * list exists.
     */
    public ArrayList<StatItem> getTeamsStats(List<String> teamStatsGroup) {
        if(teamsStat == null) {
            teamsStat = Parser.parseTeamStats(statsJson, teamStatsGroup);
        }
        return teamsStat;
    }

    public String getStatsJson() {
        return statsJson;
    }

    public void setStatsJson(String statsJson) {
        this.statsJson = statsJson;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads both columns, so a row saved and read back keeps its id.
     */
    public static StatsFull parseCursor(Cursor cursor) {
        StatsFull statsFull = new StatsFull();
        statsFull.setStatsJson(cursor.getString(cursor.getColumnIndex(Db.STATS_JSON)));
        statsFull.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        return statsFull;
    }
}
