/*
 * Holds one ladder row: a team id, a legend colour, a next-five string and a table of string
 * values, plus a group-title flag and text that the JSON mapper never sets. The mapper fills the
 * JSON fields through the setters. Parcelable support writes and reads all fields in one fixed
 * order.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class LadderRow implements Parcelable {

    public LadderRow() {
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setLegendColor(String legendColor) {
        this.legendColor = legendColor;
    }

    public void setNextFiveHomeAwayValues(String nextFiveHomeAwayValues) {
        this.nextFiveHomeAwayValues = nextFiveHomeAwayValues;
    }

    public void setValues(List<List<String>> values) {
        this.values = values;
    }

    public List<List<String>> getValues() {
        return values;
    }

    public String getLegendColor() {
        return legendColor;
    }

    public String getNextFiveHomeAwayValues() {
        return nextFiveHomeAwayValues;
    }

    @JsonField(name="teamID")
    @Json(name="teamID")
    public int teamId;
    @JsonField(name="legendColor")
    public String legendColor;
    @JsonField(name="nextFiveHomeAwayValues")
    public String nextFiveHomeAwayValues;
    @JsonField(name="values")
    public List<List<String>> values;

    /**
     * Not mapped to or from JSON, but written to and read from a Parcel.
     */
    public boolean isGroupTitle = false;
    public String groupTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: team id, legend colour, group
        // flag, group title, next-five string, values.
        dest.writeInt(this.teamId);
        dest.writeString(this.legendColor);
        dest.writeByte(this.isGroupTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupTitle);
        dest.writeString(this.nextFiveHomeAwayValues);
        dest.writeList(this.values);
    }

    public LadderRow(Parcel in) {
        this.teamId = in.readInt();
        this.legendColor = in.readString();
        this.isGroupTitle = in.readByte() != 0;
        this.groupTitle = in.readString();
        this.nextFiveHomeAwayValues = in.readString();
        // readList fills the list it is given, so an empty ArrayList is created first; the nested
        // string lists are read with the class loader of List.
        this.values = new ArrayList<>();
        in.readList(this.values, List.class.getClassLoader());
    }

    public static final Creator<LadderRow> CREATOR = new Creator<LadderRow>() {
        @Override
        public LadderRow createFromParcel(Parcel source) {
            return new LadderRow(source);
        }

        @Override
        public LadderRow[] newArray(int size) {
            return new LadderRow[size];
        }
    };
}
