/*
 * Holds one poll answer and moves it in three ways: LoganSquare fills label and count through the
 * annotated public fields, Parcelable copies them between Android components, and Serializable
 * covers Java serialization. getCountString gives the count as text, such as "42" for 42.
 */
package com.telrozo.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * One answer of a news-list poll ("options" of a poll item): its label and its vote count.
 */
@JsonObject
public class PollOption implements Parcelable, Serializable {

    @JsonField(name = "label")
    public String label;
    @JsonField(name = "count")
    public int count;

    /**
     * The JSON mapper creates the instance with this no-argument constructor before filling its
     * fields, so it must stay alongside the Parcel constructor.
     */
    public PollOption() {
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public String getCountString() {
        return String.valueOf(count);
    }

    /* Parcelable stuff */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes label, then count, in the order PollOption(Parcel) reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.count);
    }

    /**
     * Reads label then count, the order in which writeToParcel writes them. Changing one order
     * without the other mixes up the values.
     */
    public PollOption(Parcel in) {
        this.label = in.readString();
        this.count = in.readInt();
    }

    public static final Creator<PollOption> CREATOR = new Creator<PollOption>() {
        @Override
        public PollOption createFromParcel(Parcel source) {
            return new PollOption(source);
        }

        @Override
        public PollOption[] newArray(int size) {
            return new PollOption[size];
        }
    };
}
