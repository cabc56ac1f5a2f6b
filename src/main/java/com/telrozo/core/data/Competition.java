/*
 * A competition that can be stored through the content provider, parsed from JSON and passed
 * between components as a Parcelable or Serializable. Lombok adds getters and setters for every
 * field except a getter for currentRound. The three forms carry different fields: the database row
 * has no rounds, the JSON has no currentRound, and the parcel has all eight fields.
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

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonObject
public class Competition
        implements DbObject, Serializable, Parcelable
{
    public interface Db extends ProviGenBaseContract  {
        @Column("TEXT")
        String ID = "id";
        @Column("TEXT")
        String PLACEHOLDER_TEXT = "placeholderText";
        @Column("TEXT")
        String TWO_LINE_NAME = "twoLineName";
        @Column("TEXT")
        String NAME = "name";
        @Column("TEXT")
        String SHORT_NAME = "shortName";
        @Column("INTEGER")
        String CURRENT_ROUND = "currentRound";
        @Column("TEXT")
        String DISCLOSURE_TEXT = "disclosureText";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/competition");
    }

    @JsonField(name="competitionID")
    private String id;

    @JsonField(name="placeholderText")
    private String placeholderText;

    @JsonField(name="twoLineName")
    private String twoLineName;

    @JsonField(name="name")
    private String name;

    @JsonField(name="shortName")
    private String shortName;

    @JsonField(name="rounds")
    private List<Round> rounds;

    /**
     * Has a setter but no getter; its value leaves the object only through getContentValues and
     * writeToParcel, and it stays 1 unless a setter, cursor or parcel changes it.
     */
    @Getter(AccessLevel.NONE)
    private int currentRound = 1;

    @JsonField(name="disclosureText")
    private String disclosureText;

    public Competition() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order: disclosureText comes before rounds and currentRound is last, so any change must be
     * made in both places.
     */
    public Competition(Parcel in) {
        id = in.readString();
        placeholderText = in.readString();
        twoLineName = in.readString();
        name = in.readString();
        shortName = in.readString();
        disclosureText = in.readString();
        rounds = in.createTypedArrayList( Round.CREATOR);
        currentRound = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( id);
        dest.writeString( placeholderText);
        dest.writeString( twoLineName);
        dest.writeString( name);
        dest.writeString( shortName);
        dest.writeString( disclosureText);
        dest.writeTypedList( rounds);
        dest.writeInt( currentRound);
    }

    /**
     * Sets only id and name; the other fields stay null and currentRound stays 1.
     */
    public static Competition create( String id, String name) {
        Competition competition = new Competition();
        competition.setId(id);
        competition.setName(name);
        return competition;
    }

    @Override
    public ContentValues getContentValues() {
        // rounds is not stored, so a Competition read back by parseCursor has null rounds.
        ContentValues values = new ContentValues();
        values.put(Db.ID, id );
        values.put( Db.PLACEHOLDER_TEXT, placeholderText );
        values.put( Db.TWO_LINE_NAME, twoLineName );
        values.put(Db.NAME, name);
        values.put(Db.SHORT_NAME, shortName);
        values.put( Db.CURRENT_ROUND, currentRound);
        values.put( Db.DISCLOSURE_TEXT, disclosureText);
        return values;
    }

    /**
     * Reads the current row without calling moveToFirst, unlike AskTheExpertJson.WRAP_CURSOR, so
     * the caller must position the cursor.
     */
    public static final Function<Cursor, Competition> TRANSFORM_CURSOR = new Function<Cursor, Competition>() {
        @Override
        public Competition apply(Cursor cursor) { return parseCursor(cursor); }
    };

    public static Competition parseCursor( Cursor cursor) {
        Competition competition = new Competition();
        // All seven columns must be in the cursor's projection, because getColumnIndex returns -1
        // for a missing one.
        competition.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        competition.setName(cursor.getString(cursor.getColumnIndex(Db.NAME)));
        competition.setPlaceholderText(cursor.getString(cursor.getColumnIndex(Db.PLACEHOLDER_TEXT)));
        competition.setTwoLineName(cursor.getString(cursor.getColumnIndex(Db.TWO_LINE_NAME)));
        competition.setShortName(cursor.getString(cursor.getColumnIndex(Db.SHORT_NAME)));
        competition.setCurrentRound( cursor.getInt(cursor.getColumnIndex(Db.CURRENT_ROUND)));
        competition.setDisclosureText(cursor.getString( cursor.getColumnIndex( Db.DISCLOSURE_TEXT)));
        return competition;
    }

    public static Competition createMyTeamCompetition( Team myTeam) {
        Competition competition = new Competition();
        // Uses the fixed id "0" and the team's name, with round 1; a null team throws a
        // NullPointerException.
        competition.setId("0");
        competition.setName( myTeam.getName());
        competition.setCurrentRound( 1);
        return competition;
    }

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Competition> CREATOR = new Parcelable.Creator<Competition>() {
        @Override
        public Competition createFromParcel(Parcel in) {
            return new Competition( in);
        }

        @Override
        public Competition[] newArray(int size) {
            return new Competition[size];
        }
    };

}
