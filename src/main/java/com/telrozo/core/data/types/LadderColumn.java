/*
 * Holds the settings for one ladder column: a title, a column type string, three boolean display
 * flags, a label colour, an Android link and optional restrictions. The LoganSquare mapper fills
 * it through the setters, and some fields also carry Moshi names where the JSON key differs from
 * the field name. As a Parcelable, writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.response.SettingsResponse;
import com.squareup.moshi.Json;

@JsonObject
public class LadderColumn implements Parcelable {

    /**
     * Needed by the JSON mapper, which creates an empty instance and then calls the setters.
     */
    public LadderColumn() { }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public boolean isOddsKey() {
        return isOddsKey;
    }

    public void setIsOddsKey(boolean oddsKey) {
        isOddsKey = oddsKey;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setIsBold(boolean bold) {
        isBold = bold;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public void setIsLabel(boolean label) {
        isLabel = label;
    }

    public String getTitle() {
        return title;
    }

    public String getColumn() {
        return column;
    }

    public String getLabelColour() {
        return labelColour;
    }

    public void setLabelColour(String labelColour) {
        this.labelColour = labelColour;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public SettingsResponse.Restrictions getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(SettingsResponse.Restrictions restrictions) {
        this.restrictions = restrictions;
    }

    @JsonField(name="title")
    public String title;
    @Json(name="columnType")
    @JsonField(name="columnType")
    public String column;
    @JsonField(name="isOddsKey")
    public boolean isOddsKey;
    @JsonField(name="isBold")
    public boolean isBold;
    @JsonField(name="isLabel")
    public boolean isLabel;
    @JsonField(name="labelColor")
    @Json(name="labelColor")
    public String labelColour;
    @Json(name="androidURL")
    @JsonField(name="androidURL")
    public String androidUrl;
    @JsonField(name="restrictions")
    public SettingsResponse.Restrictions restrictions;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.column);
        // Each boolean is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isOddsKey ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLabel ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelColour);
        dest.writeString(this.androidUrl);
        // Written as a Parcelable value, so a null restrictions value can be stored; the
        // constructor reads it back with the Restrictions class loader.
        dest.writeParcelable(this.restrictions, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, column, the three flags, label
     * colour, Android link, restrictions; swapping two reads would shift every later field.
     */
    public LadderColumn(Parcel in) {
        this.title = in.readString();
        this.column = in.readString();
        this.isOddsKey = in.readByte() != 0;
        this.isBold = in.readByte() != 0;
        this.isLabel = in.readByte() != 0;
        this.labelColour = in.readString();
        this.androidUrl = in.readString();
        this.restrictions = in.readParcelable(SettingsResponse.Restrictions.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild single columns and arrays of columns from a Parcel.
     */
    public static final Creator<LadderColumn> CREATOR = new Creator<LadderColumn>() {
        @Override
        public LadderColumn createFromParcel(Parcel source) {
            return new LadderColumn(source);
        }

        @Override
        public LadderColumn[] newArray(int size) {
            return new LadderColumn[size];
        }
    };
}
