/*
 * Holds one player's identity, shirt number and names, and moves them between three forms: JSON
 * fields bound by LoganSquare annotations, an Android Parcel, and a ProviGen content-provider row
 * described by the nested Db contract. getContentValues writes the row and parseCursor reads it
 * back. TRANSFORM_CURSOR wraps parseCursor as a Guava Function. The two newInstance factories copy
 * live-match player records into this type. Name getters fall back from the explicit name fields
 * to the first entry of the names list, so display text can still be built when only a single
 * combined name is known.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.telrozo.core.data.types.LiveMatchOld;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.StringTokenizer;

import nba.live.R;

import timber.log.Timber;

@JsonObject
public class Player implements DbObject, Serializable, Parcelable {

    @JsonField(name = "playerID")
    private String id;
    @JsonField(name = "positionPrimary")
    private String position;
    @JsonField(name = "playerNumber")
    private int num = -1;

    @JsonField(name = "imageVersion")
    private String imageVersion;
    @JsonField(name = "teamID")
    private String teamId;
    @JsonField(name = "firstName")
    private String firstName;
    @JsonField(name = "lastName")
    private String lastName;
    @JsonField(name = "fullName")
    private String fullName;
    /**
     * Not bound to JSON. It is set from the database row or by the match factories, and
     * getFullName prefers it over every other name.
     */
    private String knownName;
    /**
     * Candidate full names. Only the first entry is ever read, split on whitespace by getFirstName
     * and getLastName when those fields are empty. It is stored in the NAMES column as a
     * LoganSquare JSON array.
     */
    private List<String> names;

    /**
     * Used by parseCursor, the factories and LoganSquare parsing. LoganSquare needs a no-argument
     * constructor.
     */
    public Player() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later value.
     */
    public Player(Parcel in) {
        id = in.readString();
        position = in.readString();
        num = in.readInt();
        imageVersion = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        fullName = in.readString();
        knownName = in.readString();
        names = in.createStringArrayList();
        teamId = in.readString();
    }

    public static final Parcelable.Creator<Player> CREATOR
            = new Parcelable.Creator<Player>() {
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(position);
        parcel.writeInt(num);
        parcel.writeString(imageVersion);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(fullName);
        parcel.writeString(knownName);
        parcel.writeStringList(names);
        parcel.writeString(teamId);
    }


    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.ID, id);
        values.put(Db.P, position);
        values.put(Db.NUM, num);
        values.put(Db.TEAM_ID, teamId);
        values.put(Db.IMAGE_VERSION, imageVersion);
        values.put(Db.FIRST_NAME, firstName);
        values.put(Db.LAST_NAME, lastName);
        values.put(Db.KNOWN_NAME, knownName);
        if (names != null) {
            try {
                values.put(Db.NAMES, LoganSquare.serialize(names));
            } catch (IOException e) {
                Timber.e(e, "Can't serialize");
            }
        }
        return values;
    }

    /**
     * Reads the current row of a cursor the caller has already positioned. Columns are looked up
     * by name, so their order in the query does not matter. A null or empty NAMES value leaves
     * names null, and so does a parse failure, which is only logged.
     */
    public static Player parseCursor(Cursor cursor) {
        Player player = new Player();
        player.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        player.setP(cursor.getString(cursor.getColumnIndex(Db.P)));
        player.setNum(cursor.getInt(cursor.getColumnIndex(Db.NUM)));
        player.setTeamId(cursor.getString(cursor.getColumnIndex(Db.TEAM_ID)));
        player.setImageVersion(cursor.getString(cursor.getColumnIndex(Db.IMAGE_VERSION)));
        player.setFirstName(cursor.getString(cursor.getColumnIndex(Db.FIRST_NAME)));
        player.setLastName(cursor.getString(cursor.getColumnIndex(Db.LAST_NAME)));
        player.setKnownName(cursor.getString(cursor.getColumnIndex(Db.KNOWN_NAME)));
        String playerNames = cursor.getString(cursor.getColumnIndex(Db.NAMES));
        if (!TextUtils.isEmpty(playerNames)) {
            try {
                player.names = LoganSquare.parseList(playerNames, String.class);
            } catch (IOException e) {
                Timber.e(e, "Can't parse player names");
            }
        }
        return player;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP() {
        return position;
    }

    public void setP(String position) {
        this.position = position;
    }

    public int getNum() {
        return num;
    }

    /**
     * Counts both the default -1 and 0 as "no number". getNumber differs: it prints 0 as "0".
     */
    public boolean isNumberEmpty() {
        return num == 0 || num == -1;
    }

    public void setNum(int num) {
        this.num = num;
    }


    /**
     * Formats the number for display. -1 becomes an empty string, and 100 becomes "00" when the
     * player_numbers_00_enabled boolean resource is true. For example, 23 gives "23", and 100
     * gives "100" when that flag is off.
     */
    public String getNumber(Context ctx) {
        if (num == -1) {
            return "";
        }

        if (ctx.getResources().getBoolean(R.bool.player_numbers_00_enabled) && num == 100) {
            return "00";
        }

        return String.valueOf(num);
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    /**
     * When firstName is null or empty, falls back to the first whitespace-separated token of
     * names.get(0); for example, names ["John Smith"] yields "John". A null names list, an empty
     * list or a blank first entry throws inside the try, and the method returns an empty string.
     */
    public String getFirstName() {
        if (TextUtils.isEmpty(firstName))
            try {
                return new StringTokenizer(names.get(0)).nextToken();
            } catch (Exception e) {
                return "";
            }
        else
            return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The fallback takes the second token of names.get(0), or the only token if there is just one.
     * So "John Smith Jr" yields "Smith", not the last token, and "Cher" yields "Cher". Failures
     * return an empty string, as in getFirstName.
     */
    public String getLastName() {
        if (TextUtils.isEmpty(lastName))
            try {
                StringTokenizer st = new StringTokenizer(names.get(0));
                String f = st.nextToken();
                if (st.hasMoreTokens())
                    return st.nextToken();
                else
                    return f;
            } catch (Exception e) {
                return "";
            }
        else
            return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the first non-empty value of knownName, then fullName, then firstName plus a space
     * plus lastName, then names.get(0), and otherwise an empty string. The first-plus-last branch
     * uses the raw fields rather than the fallback getters, and it is chosen whenever lastName is
     * non-empty.
     */
    public String getFullName() {
        if (!TextUtils.isEmpty(knownName)) {
            return knownName;
        } else if (!TextUtils.isEmpty(fullName)) {
            return fullName;
        } else {
            if (!TextUtils.isEmpty(lastName))
                return firstName + " " + lastName;
            else if (names != null)
                return names.get(0);

            return "";
        }
    }

    /**
     * Uses the fallback getters, so it works from the names list alone. For example, "John Smith"
     * gives "J. Smith", and an empty first name gives just the last name.
     */
    public String getShortName() {
        String fn = getFirstName();
        String ln = getLastName();
        if (!TextUtils.isEmpty(fn))
            return fn.charAt(0) + ". " + ln;
        else
            return ln;
    }

    /**
     * Unlike getFullName, uses only the raw firstName and lastName fields, and returns an empty
     * string unless both are non-empty.
     */
    public String getLongName() {
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName))
            return firstName + " " + lastName;
        else
            return "";
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }

    public interface Db extends ProviGenBaseContract {

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/player");

        /**
         * @see com.telrozo.core.data.Player#getId()
         */
        @Column(Column.Type.TEXT)
        String ID = "id";

        /**
         * @see com.telrozo.core.data.Player#getP()
         */
        @Column(Column.Type.TEXT)
        String P = "p";

        /**
         * @see com.telrozo.core.data.Player#getNum()
         */
        @Column(Column.Type.INTEGER)
        String NUM = "num";

        /**
         * @see com.telrozo.core.data.Player#getTeamId()
         */
        @Column(Column.Type.TEXT)
        String TEAM_ID = "teamId";

        @Column(Column.Type.TEXT)
        String IMAGE_VERSION = "imageVersion";

        /**
         * @see Player#getFirstName()
         */
        @Column(Column.Type.TEXT)
        String FIRST_NAME = "firstName";

        @Column(Column.Type.TEXT)
        String LAST_NAME = "lastName";

        @Column(Column.Type.TEXT)
        String KNOWN_NAME = "knownName";

        /**
         * Serialized using LoganSquare
         */
        @Column(Column.Type.TEXT)
        String NAMES = "names";

        @Column(Column.Type.INTEGER)
        String C = "c";
    }

    /**
     * Adapts a query cursor to a single Player. It moves to the first row and parses it, or
     * returns an empty Player (num -1, all strings null) when the cursor has no rows. Any further
     * rows are ignored.
     */
    public static final Function<Cursor, Player> TRANSFORM_CURSOR = new Function<Cursor, Player>() {
        @Override
        public Player apply(Cursor input) {
            if (input.moveToFirst()) {
                return parseCursor(input);
            } else {
                return new Player();
            }
        }
    };

    /**
     * Copies a live-match team player into a Player. The numeric player id becomes its decimal
     * string, and the team id and image version come from the arguments. names and fullName stay
     * null, so the name getters rely on the first, last and known names.
     */
    public static Player newInstance(LiveMatchOld.LiveMatchTeamPlayer matchPlayer, String teamId, String imageVersion) {
        Player player = new Player();
        player.setId(String.valueOf(matchPlayer.getPlayerId()));
        player.setP(matchPlayer.getPosition());
        player.setNum(matchPlayer.getNumber());
        player.setFirstName(matchPlayer.getFirstName());
        player.setLastName(matchPlayer.getLastName());
        player.setTeamId(teamId);
        player.setImageVersion(imageVersion);
        player.setKnownName(matchPlayer.getKnownName());
        return player;
    }

    /**
     * Same mapping for a line-up stats row, except that the team id and image version come from
     * the row itself.
     */
    public static Player newInstance(LiveMatchOld.LiveMatchLineUpsStatsTablePlayer matchPlayer) {
        Player player = new Player();
        player.setId(String.valueOf(matchPlayer.getPlayerId()));
        player.setP(matchPlayer.getPosition());
        player.setNum(matchPlayer.getNum());
        player.setFirstName(matchPlayer.getFirstName());
        player.setLastName(matchPlayer.getLastName());
        player.setTeamId(matchPlayer.getTeamId());
        player.setImageVersion(matchPlayer.getImageVersion());
        player.setKnownName(matchPlayer.getKnownName());
        return player;
    }
}
