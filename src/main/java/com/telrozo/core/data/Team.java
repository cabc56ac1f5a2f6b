/*
 * Holds one team's names, flags, colors and optional player list, and moves that data between
 * three forms: JSON through the LoganSquare annotations, rows of a content-provider table
 * described by the nested Db contract, and Android Parcels. The colors live in a nested TeamColor
 * object. Team's color accessors read and write through it, and getContentValues and parseCursor
 * flatten it into four table columns. Players travel only through JSON and Parcels; the table
 * mapping neither stores nor restores them.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class Team implements DbObject, Parcelable, Serializable {
    /**
     * Reads the row the cursor is already on without moving it, so the caller must position the
     * cursor first, for example inside a moveToNext loop.
     */
    public static final Function<Cursor, Team> TRANSFORM_CURSOR = new Function<Cursor, Team>() {
        @Override
        public Team apply(Cursor c) {
            return parseCursor(c);
        }
    };
    public static final Function<Cursor, Team> TRANSFORM_CURSOR_FULL = new Function<Cursor, Team>() {
        @Override
        public Team apply(Cursor c) {
            return parseCursorFull(c);
        }
    };
    /**
     * Moves to the first row itself. An empty cursor yields a blank Team whose strings are all
     * null rather than null, so callers cannot tell "no row" from an empty team by a null check.
     */
    public static final Function<Cursor, Team> WRAP_CURSOR_FULL = new Function<Cursor, Team>() {
        @Override
        public Team apply(Cursor c) {
            return c.moveToFirst() ? Team.parseCursorFull(c) : new Team();
        }
    };

    /**
     * Kept as text; getIntId converts it on demand.
     */
    @JsonField(name = "teamID")
    private String id;
    @JsonField(name = "nameShort")
    private String abbreviation;
    @JsonField(name = "nameLong")
    private String name;
    @JsonField(name = "nameMedium")
    private String nickName;
    @JsonField(name = "nameTwoLine")
    private String twoLineName;
    @JsonField(name = "primaryCompetitionName")
    private String primaryCompetitionName;
    @JsonField(name = "imageVersion")
    private String imageVersion;
    @JsonField(name = "isPrimaryTeam")
    private boolean isPrimaryTeam;
    @JsonField(name = "useOfficialLogo")
    private boolean useOfficialLogo;

    /**
     * Starts non-null so that the color setters, which write into this object, work on a freshly
     * built Team; parseCursor depends on this. Replacing it with null through setColors makes
     * those setters and getContentValues throw NullPointerException.
     */
    @JsonField(name = "colors")
    private TeamColor colors = new TeamColor();

    /**
     * Null until set from JSON or a Parcel; no table column holds it.
     */
    @JsonField(name = "players")
    private List<Player> players;

    public Team() {

    }

    /**
     * Must read in exactly the order writeToParcel writes: seven strings, two flag bytes, the
     * colors, then a marker byte and the list. Any mismatch shifts every later value.
     */
    private Team(Parcel in) {
        id = in.readString();
        name = in.readString();
        abbreviation = in.readString();
        nickName = in.readString();
        twoLineName = in.readString();
        primaryCompetitionName = in.readString();
        imageVersion = in.readString();
        isPrimaryTeam = in.readByte() != 0;
        useOfficialLogo = in.readByte() != 0;
        colors = in.readParcelable(TeamColor.class.getClassLoader());
        // Marker 1 means a list follows and 0 means players was null, so a null list and an empty
        // list stay distinct after unparcelling.
        if (in.readByte() == 1) {
            players = new ArrayList<Player>();
            in.readList(players, Player.class.getClassLoader());
        } else {
            players = null;
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Db.ID, id);
        contentValues.put(Db.NAME, name);
        contentValues.put(Db.ABBREVIATION, abbreviation);
        contentValues.put(Db.NICKNAME, nickName);
        contentValues.put(Db.TWO_LINE_NAME, twoLineName);
        contentValues.put(Db.JUMPER_TEXT_COLOR_HEX, colors.getJumperTextColor());
        contentValues.put(Db.TEAM_BASE_COLOR, colors.getPrimaryColor());
        contentValues.put(Db.TEAM_SECONDARY_COLOR, colors.getSecondaryColor());
        contentValues.put(Db.TEAM_ICON_COLOR, colors.getIconColor());
        contentValues.put(Db.CAN_BE_MY_TEAM, isPrimaryTeam ? 1 : 0);
        contentValues.put(Db.USE_OFFICIAL_LOGO, useOfficialLogo ? 1 : 0);
        contentValues.put(Db.PRIMARY_COMPETITION_NAME, primaryCompetitionName);
        contentValues.put(Db.IMAGE_VERSION, imageVersion);

        contentValues.put(Db.PRIMARY_COMPETITION_NAME, primaryCompetitionName);
        contentValues.put(Db.IMAGE_VERSION, imageVersion);

        return contentValues;
    }

    /**
     * Looks up every column by name on the current row, so the cursor's projection must include
     * all these columns. The color setters write into the default colors object created with the
     * new Team.
     */
    public static Team parseCursor(Cursor c) {
        Team t = new Team();
        t.setId(c.getString(c.getColumnIndex(Db.ID)));
        t.setName(c.getString(c.getColumnIndex(Db.NAME)));
        t.setAbbreviation(c.getString(c.getColumnIndex(Db.ABBREVIATION)));
        t.setNickName(c.getString(c.getColumnIndex(Db.NICKNAME)));
        t.setTwoLineName(c.getString(c.getColumnIndex(Db.TWO_LINE_NAME)));
        t.setJumperTextColorHex(c.getString(c.getColumnIndex(Db.JUMPER_TEXT_COLOR_HEX)));
        t.setTeamBaseColor(c.getString(c.getColumnIndex(Db.TEAM_BASE_COLOR)));
        // Only a stored value of exactly 1 becomes true; 0 or any other integer reads as false.
        t.setIsPrimaryTeam(c.getInt(c.getColumnIndex(Db.CAN_BE_MY_TEAM)) == 1);
        t.setUseOfficialLogo(c.getInt(c.getColumnIndex(Db.USE_OFFICIAL_LOGO)) == 1);
        t.setTeamSecondaryColor(c.getString(c.getColumnIndex(Db.TEAM_SECONDARY_COLOR)));
        t.setTeamIconColor(c.getString(c.getColumnIndex(Db.TEAM_ICON_COLOR)));
        t.setPrimaryCompetitionName(c.getString(c.getColumnIndex(Db.PRIMARY_COMPETITION_NAME)));
        t.setImageVersion(c.getString(c.getColumnIndex(Db.IMAGE_VERSION)));


        return t;
    }

    public static Team parseCursorFull(Cursor c) {
        // Returns the same Team that parseCursor builds from the current row.
        Team nt = parseCursor(c);
        return nt;
    }

    /**
     * Integer.parseInt throws NumberFormatException when id is null or not a decimal integer in
     * int range; "42" gives 42.
     */
    public int getIntId() {
        return Integer.parseInt(id);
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

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String teamAbbr) {
        this.abbreviation = teamAbbr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTwoLineName() {
        // Falls back to the long name when the two-line name is null or empty, so the getter can
        // return a value that setTwoLineName never stored.
        return TextUtils.isEmpty(twoLineName) ? name : twoLineName;
    }

    public String getTwoLineNameInOneLine() {
        // Replaces each line break with a space, so "Big\nCity" becomes "Big City". Unlike
        // getTwoLineName, an empty value gives "" and does not fall back to the name.
        if (!TextUtils.isEmpty(twoLineName)) {
            return twoLineName.replace("\n", " ");
        }
        return "";
    }

    public void setTwoLineName(String name) {
        this.twoLineName = name;
    }

    /**
     * Returns the same value as getJumperTextColor.
     */
    public String getJumperTextColorHex() {
        return colors.getJumperTextColor();
    }

    public void setJumperTextColorHex(String jumperTextColorHex) {
        colors.setJumperTextColor(jumperTextColorHex);
    }

    public String getTeamBaseColor() {
        return colors.getPrimaryColor();
    }

    public void setTeamBaseColor(String teamBaseColor) {
        colors.setPrimaryColor(teamBaseColor);
    }

    public void setTeamIconColor(String teamIconColor) {
        colors.setIconColor(teamIconColor);
    }

    public final void setTeamSecondaryColor(String teamSecondaryColorHex) {
        colors.setSecondaryColor(teamSecondaryColorHex);
    }

    public String getTeamSecondaryColor() {
        return colors.getSecondaryColor();
    }

    public String getTeamIconColor() {
        return colors.getIconColor();
    }

    public String getJumperTextColor() {
        return colors.getJumperTextColor();
    }

    public boolean isPrimaryTeam() {
        return isPrimaryTeam;
    }

    public void setIsPrimaryTeam(boolean isPrimaryTeam) {
        this.isPrimaryTeam = isPrimaryTeam;
    }

    public boolean isUseOfficialLogo() {
        return useOfficialLogo;
    }

    public void setUseOfficialLogo(boolean useOfficialLogo) {
        this.useOfficialLogo = useOfficialLogo;
    }

    public String getPrimaryCompetitionName() {
        return primaryCompetitionName;
    }

    public void setPrimaryCompetitionName(String primaryCompetitionName) {
        this.primaryCompetitionName = primaryCompetitionName;
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    /**
     * Returns the long name, which may be null.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * The four color strings of a team, nested under "colors" in JSON and spread over separate
     * columns in the team table.
     */
    @JsonObject
    public static class TeamColor implements Parcelable, Serializable {

        @JsonField(name = "primaryColor")
        private String primaryColor;
        @JsonField(name = "secondaryColor")
        private String secondaryColor;
        @JsonField(name = "iconColor")
        private String iconColor;
        @JsonField(name = "jumperTextColor")
        private String jumperTextColor;

        public String getPrimaryColor() {
            return primaryColor;
        }

        public void setPrimaryColor(String primary) {
            this.primaryColor = primary;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public void setSecondaryColor(String secondary) {
            this.secondaryColor = secondary;
        }

        public String getIconColor() {
            return iconColor;
        }

        public void setIconColor(String icon) {
            this.iconColor = icon;
        }

        public String getJumperTextColor() {
            return jumperTextColor;
        }

        public void setJumperTextColor(String jumper) {
            this.jumperTextColor = jumper;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes primary, secondary, icon, then jumper color; the Parcel constructor reads them
         * back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(primaryColor);
            dest.writeString(secondaryColor);
            dest.writeString(iconColor);
            dest.writeString(jumperTextColor);
        }

        public TeamColor() {
        }

        private TeamColor(Parcel in) {
            primaryColor = in.readString();
            secondaryColor = in.readString();
            iconColor = in.readString();
            jumperTextColor = in.readString();
        }


        /**
         * Android finds this static field by reflection when readParcelable rebuilds a TeamColor,
         * so it must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<TeamColor> CREATOR
                = new Parcelable.Creator<TeamColor>() {
            public TeamColor createFromParcel(Parcel in) {
                return new TeamColor(in);
            }

            public TeamColor[] newArray(int size) {
                return new TeamColor[size];
            }
        };
    }

    public interface Db extends ProviGenBaseContract {

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/team");

        @Column("TEXT")
        public static final String ID = "id";

        @Column("TEXT")
        public static final String NAME = "name";

        @Column("TEXT")
        public static final String ABBREVIATION = "abbreviation";

        @Column("TEXT")
        public static final String NICKNAME = "nickName";

        @Column("TEXT")
        public static final String TWO_LINE_NAME = "twoLineName";

        @Column("TEXT")
        public static final String JUMBER_TEXT_SHADOW_COLOR_HEX = "jumperTextShadowColorHex";

        @Column("TEXT")
        public static final String JUMPER_TEXT_COLOR_HEX = "jumperTextColorHex";

        /**
         * Holds TeamColor.primaryColor.
         */
        @Column("TEXT")
        public static final String TEAM_BASE_COLOR = "teamBaseColor";

        @Column("TEXT")
        public static final String HEADER_BAR_HEX = "headerBarHex";

        @Column("TEXT")
        public static final String TEAM_SECONDARY_COLOR = "teamSecondaryColor";

        @Column("TEXT")
        public static final String TEAM_ICON_COLOR = "teamIconColor";

        @Column("TEXT")
        public static final String BACKGROUND_HEX = "backgroundHex";

        @Column("TEXT")
        public static final String ACTION_BAR_HEX = "actionBarHex";

        @Column("INTEGER")
        public static final String JUMPER_NUMBER_IS_CENTERED = "jumperNumberIsCentered";

        @Column("INTEGER")
        public static final String LARGE_JUMPER_NUMBER_IS_CENTERED = "largeJumperNumberIsCentered";

        /**
         * Holds the isPrimaryTeam flag as 1 or 0.
         */
        @Column("INTEGER")
        public static final String CAN_BE_MY_TEAM = "canBeMyTeam";

        @Column("INTEGER")
        public static final String USE_OFFICIAL_LOGO = "useOfficialLogo";

        @Column("INTEGER")
        public static final String SHOWN_IN_TEAM_LIST = "showInTeamsList";

        @Column("TEXT")
        public static final String PRIMARY_COMPETITION_NAME = "primaryCompetitionName";

        @Column("TEXT")
        public static final String IMAGE_VERSION = "imageVersion";

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TeamColor getColors() {
        return colors;
    }

    public void setColors(TeamColor colors) {
        this.colors = colors;
    }

    /**
     * The order here is the wire format that the Parcel constructor mirrors, so a new field must
     * be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(abbreviation);
        dest.writeString(nickName);
        dest.writeString(twoLineName);
        dest.writeString(primaryCompetitionName);
        dest.writeString(imageVersion);
        dest.writeByte((byte) (isPrimaryTeam ? 1 : 0));
        dest.writeByte((byte) (useOfficialLogo ? 1 : 0));
        // writeParcelable records the TeamColor class name before its fields, and readParcelable
        // uses that name to find TeamColor.CREATOR.
        dest.writeParcelable(colors, 0);
        // The marker byte lets the reader tell a null list apart from an empty one.
        if (players == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(players);
        }
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
