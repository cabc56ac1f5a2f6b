/*
 * Describes one ladder tab: a title, a team style and a list of LadderColumn entries, filled from
 * JSON by the generated mapper and carried as a Parcelable. isRestricted and isRowClickable derive
 * display rules from the columns. A tab is restricted unless at least one column passes
 * Utils.checkIsRegionAllowed, and rows are clickable unless some column is a label. clone relies
 * on Object.clone, so a copy shares the same column list with the original.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.util.Utils;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class LadderTab implements Parcelable, Cloneable {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "teamStyle")
    public String teamStyle;

    @Json(name = "columns")
    @JsonField(name = "columns")
    public List<LadderColumn> ladderColumn;

    /**
     * Example: with three columns where only the second passes the region check, the result is
     * false. The loop keeps checking after a match, but the result does not change.
     */
    public boolean isRestricted() {
        if (Utils.isEmpty(ladderColumn))
            return true;

        // Restricted only when no column is allowed in the current region
        boolean restricted = true;
        for (LadderColumn column : ladderColumn) {
            boolean location = Utils.checkIsRegionAllowed(column.getRestrictions());
            if (location)
                restricted = false;
        }
        return restricted;
    }

    /**
     * A single label column anywhere makes rows non-clickable; for instance, columns [value,
     * label] give false. When Utils.isEmpty reports no columns, the result is true.
     */
    public boolean isRowClickable() {
        if (Utils.isEmpty(ladderColumn))
            return true;

        // The loop variable shadows the field of the same name, so inside the loop it refers to
        // the current element.
        for (LadderColumn ladderColumn : ladderColumn) {
            if (ladderColumn.isLabel()) {
                return false;
            }
        }

        return true;
    }

    public LadderTab() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTeamStyle(String teamStyle) {
        this.teamStyle = teamStyle;
    }

    public List<LadderColumn> getLadderColumn() {
        return ladderColumn;
    }

    public void setLadderColumn(List<LadderColumn> ladderColumn) {
        this.ladderColumn = ladderColumn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTeamStyle() {
        return teamStyle;
    }

    /**
     * Returns the same list reference as getLadderColumn.
     */
    public List<LadderColumn> getLadderColumns() {
        return ladderColumn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.teamStyle);
        // The presence byte separates a null list (0) from a list that follows (1), so the reader
        // can restore null.
        if (this.ladderColumn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.ladderColumn);
        }
    }

    /**
     * Shallow copy: the clone holds the same ladderColumn list object, so adding or removing
     * columns on one shows in the other.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    public LadderTab(Parcel in) {
        this.title = in.readString();
        this.teamStyle = in.readString();
        // Must read in the order writeToParcel wrote: title, teamStyle, flag byte, then the list.
        if (in.readByte() == 1) {
            this.ladderColumn = new ArrayList<LadderColumn>();
            // LadderColumn's class loader is used to resolve element classes while unmarshalling
            // the list.
            in.readList(this.ladderColumn, LadderColumn.class.getClassLoader());
        } else {
            this.ladderColumn = null;
        }
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding tabs from a Parcel.
     */
    public static final Creator<LadderTab> CREATOR = new Creator<LadderTab>() {
        @Override
        public LadderTab createFromParcel(Parcel in) {
            return new LadderTab(in);
        }

        @Override
        public LadderTab[] newArray(int size) {
            return new LadderTab[size];
        }
    };

}
