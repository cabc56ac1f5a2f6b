/*
 * Holds one scores-widget match and moves it between three forms: JSON through the LoganSquare
 * annotations and its mapper, database rows through getContentValues, and back from rows through
 * parseCursor. The nested Db contract names the columns, and both conversion methods use those
 * constants, so the field-to-column pairing lives in one place. Instances are plain mutable beans
 * with no validation, and any field may be null except the two int team ids.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * One match of the scores widget feed, stored flat in the widgetmatch table. A team id of -1
 * means the team is not known yet; the start time is kept in the timeString column, which the
 * widget sorts by.
 */
@JsonObject
public class WidgetMatch implements DbObject {

    @JsonField(name = "id")
    private String id;
    /**
     * A parsed match keeps this -1 when the JSON lacks homeTeamId, because the mapper calls the
     * setter only for keys that are present.
     */
    @JsonField(name = "homeTeamId")
    private int homeTeamId = -1;
    /**
     * Same -1 default as homeTeamId, kept when awayTeamId is absent.
     */
    @JsonField(name = "awayTeamId")
    private int awayTeamId = -1;
    @JsonField(name = "homeTeamName")
    private String homeTeamName;
    @JsonField(name = "awayTeamName")
    private String awayTeamName;
    /**
     * Scores are kept as text exactly as the feed sends them and are never parsed into numbers
     * here.
     */
    @JsonField(name = "homeScore")
    private String homeScore;
    @JsonField(name = "awayScore")
    private String awayScore;
    @JsonField(name = "quarterString")
    private String quarterString;
    /**
     * The field and column names differ: startTime is read from and written to timeString, both in
     * JSON and in the table.
     */
    @JsonField(name = "timeString")
    private String startTime;
    /**
     * Match state as in the quick scores: "s" scheduled, "l" live, "c" completed.
     */
    @JsonField(name = "state")
    private String state;
    @JsonField(name = "venueName")
    private String venueName;

    /**
     * Builds the row for an insert or update with one entry per Db column. Null strings are put as
     * null, so updating with a partly filled match clears those columns rather than keeping old
     * values. Team ids are boxed ints, so -1 is stored as -1.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.HOME_TEAM_ID, homeTeamId);
        values.put(Db.AWAY_TEAM_ID, awayTeamId);
        values.put(Db.HOME_TEAM_NAME, homeTeamName);
        values.put(Db.AWAY_TEAM_NAME, awayTeamName);
        values.put(Db.HOME_SCORE, homeScore);
        values.put(Db.AWAY_SCORE, awayScore);
        values.put(Db.QUARTER_STRING, quarterString);
        values.put(Db.TIME_STRING, startTime);
        values.put(Db.STATE, state);
        values.put(Db.VENUE_NAME, venueName);
        return values;
    }

    /**
     * Reads the row the cursor is on now; the cursor needs every column of the table.
     */
    public static WidgetMatch parseCursor(Cursor cursor) {
        WidgetMatch match = new WidgetMatch();
        // Columns are looked up by name on every call, so the cursor's column order doesn't
        // matter; the reads mirror getContentValues field for field.
        match.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        match.setHomeTeamId(cursor.getInt(cursor.getColumnIndex(Db.HOME_TEAM_ID)));
        match.setAwayTeamId(cursor.getInt(cursor.getColumnIndex(Db.AWAY_TEAM_ID)));
        match.setHomeTeamName(cursor.getString(cursor.getColumnIndex(Db.HOME_TEAM_NAME)));
        match.setAwayTeamName(cursor.getString(cursor.getColumnIndex(Db.AWAY_TEAM_NAME)));
        match.setHomeScore(cursor.getString(cursor.getColumnIndex(Db.HOME_SCORE)));
        match.setAwayScore(cursor.getString(cursor.getColumnIndex(Db.AWAY_SCORE)));
        match.setQuarterString(cursor.getString(cursor.getColumnIndex(Db.QUARTER_STRING)));
        // The timeString column fills startTime, the inverse of getContentValues.
        match.setStartTime(cursor.getString(cursor.getColumnIndex(Db.TIME_STRING)));
        match.setState(cursor.getString(cursor.getColumnIndex(Db.STATE)));
        match.setVenueName(cursor.getString(cursor.getColumnIndex(Db.VENUE_NAME)));
        return match;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getQuarterString() {
        return quarterString;
    }

    public void setQuarterString(String quarterString) {
        this.quarterString = quarterString;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * Column names for the widgetmatch table.
     */
    public interface Db extends ProviGenBaseContract {

        @Column(Column.Type.TEXT)
        public static final String ID = "id";
        /**
         * INTEGER, holding the int team id including the -1 placeholder.
         */
        @Column(Column.Type.INTEGER)
        public static final String HOME_TEAM_ID = "homeTeamId";
        @Column(Column.Type.INTEGER)
        public static final String AWAY_TEAM_ID = "awayTeamId";
        @Column(Column.Type.TEXT)
        public static final String HOME_TEAM_NAME = "homeTeamName";
        @Column(Column.Type.TEXT)
        public static final String AWAY_TEAM_NAME = "awayTeamName";
        @Column(Column.Type.TEXT)
        public static final String HOME_SCORE = "homeScore";
        @Column(Column.Type.TEXT)
        public static final String AWAY_SCORE = "awayScore";
        @Column(Column.Type.TEXT)
        public static final String QUARTER_STRING = "quarterString";
        /**
         * Holds startTime as sent, so sorting on this column orders by text, not by parsed time.
         */
        @Column(Column.Type.TEXT)
        public static final String TIME_STRING = "timeString";
        @Column(Column.Type.TEXT)
        public static final String STATE = "state";
        @Column(Column.Type.TEXT)
        public static final String VENUE_NAME = "venueName";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/widgetmatch");
    }
}
