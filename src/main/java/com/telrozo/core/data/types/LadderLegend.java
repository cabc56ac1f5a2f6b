/*
 * Holds one ladder legend entry that LoganSquare fills from JSON and that Android can pass between
 * components as a Parcelable, with both forms carrying just the colour and title strings.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One legend entry under a ladder: a colour (as "#rrggbb") and the text that explains it. Rows
 * name the same colour in their legendColor.
 */
@JsonObject
public class LadderLegend implements Parcelable {

    @JsonField(name = "color")
    public String color;

    @JsonField(name = "title")
    public String title;

    /**
     * The JSON mapper creates instances through this no-argument constructor before setting the
     * fields.
     */
    public LadderLegend() {
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds color then title, and the Parcel constructor reads them in that order;
        // changing one without the other swaps the two values.
        dest.writeString(this.color);
        dest.writeString(this.title);
    }

    public LadderLegend(Parcel in) {
        this.color = in.readString();
        this.title = in.readString();
    }

    public static final Creator<LadderLegend> CREATOR = new Creator<LadderLegend>() {
        @Override
        public LadderLegend createFromParcel(Parcel source) {
            return new LadderLegend(source);
        }

        @Override
        public LadderLegend[] newArray(int size) {
            return new LadderLegend[size];
        }
    };
}
