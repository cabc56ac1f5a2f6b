/*
 * Holds one round of a competition and moves it between four forms: JSON through LoganSquare, a
 * Parcel, a content-provider row through ContentValues and a Cursor, and Java serialization. Each
 * form carries a different set of fields. JSON holds id, name and matches; the Parcel holds id,
 * name, competitionId and type; the database row holds id, name and competitionId. A round rebuilt
 * from a Parcel therefore has null matches.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.List;

/**
 * One round of a competition: a fixture page. Feed rounds are standard rounds that carry their
 * matches; date rounds are built by the fixture screen from match dates, with the date as id and
 * name. Rounds sort by name.
 */
@JsonObject
public class Round implements DbObject, Parcelable, Serializable, Comparable<Round> {

    /**
     * Page kinds. Fragments store the ordinal, so the order must stay.
     */
    public enum Type {
        standart,
        date
    }

    /**
     * Maps the row the cursor is on now. The caller moves the cursor.
     */
    public static final Function<Cursor, Round> TRANSFORM_CURSOR = new Function<Cursor, Round>() {
        @Override
        public Round apply(Cursor cursor) {
            return parseCursor(cursor);
        }
    };

    @JsonField(name = "roundID")
    private String id;
    @JsonField(name = "name")
    private String name;
    /**
     * Matches come only from the feed. They are stored in the match table, not with the round.
     */
    @JsonField(name = "matches")
    private List<Match> matches;
    /**
     * Not in the feed; set from the parent competition before storing.
     */
    private String competitionId;
    /**
     * New rounds and rounds read from the database start as standart. Only setType or the Parcel
     * constructor produces a date round.
     */
    private Type type = Type.standart;

    public Round() {
    }

    public Round(Parcel in) {
        id = in.readString();
        name = in.readString();
        competitionId = in.readString();
        // Fields are read in the order writeToParcel writes them, and type is rebuilt from its
        // ordinal, so 1 restores date.
        type = Type.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(competitionId);
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Round> CREATOR = new Parcelable.Creator<Round>() {
        @Override
        public Round createFromParcel(Parcel in) {
            return new Round(in);
        }

        @Override
        public Round[] newArray(int size) {
            return new Round[size];
        }
    };

    @Override
    public ContentValues getContentValues() {
        // Keys come from Db, so the column names written here match the ones parseCursor reads.
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.NAME, name);
        values.put(Db.COMPETITION_ID, competitionId);
        return values;
    }

    /**
     * Stored rounds are standard rounds.
     */
    public static Round parseCursor(Cursor cursor) {
        Round round = new Round();
        // getColumnIndex looks each column up by name, so the query must select all three columns,
        // though in any order.
        round.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        round.setName(cursor.getString(cursor.getColumnIndex(Db.NAME)));
        round.setCompetitionId(cursor.getString(cursor.getColumnIndex(Db.COMPETITION_ID)));
        return round;
    }

    @Override
    public int compareTo(Round another) {
        // Names compare as plain case-sensitive strings, so "Round 10" sorts before "Round 2".
        // This round's name must not be null.
        return name.compareTo(another.name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Column names for the round table.
     */
    public interface Db extends ProviGenBaseContract {

        @Column(Column.Type.TEXT)
        public static final String ID = "id";
        @Column(Column.Type.TEXT)
        public static final String NAME = "name";
        @Column(Column.Type.TEXT)
        public static final String COMPETITION_ID = "competitionId";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/round");
    }
}
