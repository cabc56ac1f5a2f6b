/*
 * Region with id, name and channel type that can be written to and rebuilt from an Android Parcel;
 * its text form is its name.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TVGuideRegion implements Parcelable {

    public String id;
    public String name;
    public String channelType;

    public TVGuideRegion(String name, String id, String channelType) {

        this.name = name;
        this.id = id;
        this.channelType = channelType;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Any code that turns the region into text shows its name.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order name, id, channelType must match the read order in the Parcel constructor
     * below, or the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(channelType);
    }

    private TVGuideRegion(Parcel in) {
        name = in.readString();
        id = in.readString();
        channelType = in.readString();
    }

    /**
     * Static CREATOR that the Parcelable machinery calls to rebuild single regions and arrays of
     * them.
     */
    public static final Parcelable.Creator<TVGuideRegion> CREATOR = new Parcelable.Creator<TVGuideRegion>() {
        @Override
        public TVGuideRegion createFromParcel(Parcel source) {
            return new TVGuideRegion(source);
        }

        @Override
        public TVGuideRegion[] newArray(int size) {
            return new TVGuideRegion[size];
        }
    };

}
