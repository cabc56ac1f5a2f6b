/*
 * Holds one ladder sort section: two titles, a separator index and an ordered list of team ids.
 * The generated mapper fills it from JSON through its setters, and Android passes it between
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle their
 * fields in the same order: title, separatorIndex, then a presence byte followed by the list.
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
public class LadderSortSection implements Parcelable {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "groupTitle")
    public String groupTitle;

    /**
     * JSON key "separator" maps to separatorIndex; when the key is absent, the field keeps its
     * default of 0.
     */
    @Json(name = "separator")
    @JsonField(name = "separator")
    public int separatorIndex;

    /**
     * May be null, and may contain null entries when the JSON array held nulls.
     */
    @Json(name = "teamIDs")
    @JsonField(name = "teamIDs")
    public List<Integer> teamIds;

    public LadderSortSection() {
    }

    public String getTitle() {
        return title;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeparatorIndex() {
        return separatorIndex;
    }

    public void setSeparatorIndex(int separatorIndex) {
        this.separatorIndex = separatorIndex;
    }

    public List<Integer> getTeamIds() {
        return teamIds;
    }

    public void setTeamIds(List<Integer> teamIds) {
        this.teamIds = teamIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.separatorIndex);
        // The flag byte lets the reader restore null as distinct from an empty list: 0 means no
        // list, and 1 means a list follows.
        if (this.teamIds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.teamIds);
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because reading a value out of turn would
     * shift every value after it.
     */
    private LadderSortSection(Parcel in) {
        this.title = in.readString();
        this.separatorIndex = in.readInt();
        if (in.readByte() == 1) {
            this.teamIds = new ArrayList<Integer>();
            // readList appends into the fresh list, using Integer's class loader to unmarshal the
            // boxed values.
            in.readList(this.teamIds, Integer.class.getClassLoader());
        } else {
            this.teamIds = null;
        }
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LadderSortSection> CREATOR = new Parcelable.Creator<LadderSortSection>() {
        @Override
        public LadderSortSection createFromParcel(Parcel source) {
            return new LadderSortSection(source);
        }

        @Override
        public LadderSortSection[] newArray(int size) {
            return new LadderSortSection[size];
        }
    };
}
