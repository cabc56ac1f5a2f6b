/*
 * Holds one match slip: a numeric match id, display strings such as title, color and image, three
 * odds sides each with a value, title and URL, another set of URLs inside OddsUrl, and a
 * Restriction with a region list. The mapper classes fill it through its setters, keyed by the
 * @JsonField names, so JSON keys such as "android" and "restrictions" differ from the field names.
 * As a Parcelable it is written by writeToParcel and rebuilt by CREATOR through the Parcel
 * constructor, and these two must handle the fields in the same order.
 */
package com.telrozo.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class OddsMatchSlip implements Parcelable, Serializable {

    @JsonField(name = "after")
    private String after;
    @JsonField(name = "title")
    private String title;
    @JsonField(name = "type")
    private String type;
    /**
     * A primitive, so it is 0 until set and is always present in JSON output.
     */
    @JsonField(name = "matchID")
    private long matchID;
    @JsonField(name = "tracking")
    private String tracking;
    @JsonField(name = "color")
    private String color;
    @JsonField(name = "image")
    private String image;
    /**
     * Read from the JSON key "restrictions". Restriction is not Parcelable, so it crosses a Parcel
     * as a Serializable.
     */
    @JsonField(name = "restrictions")
    private Restriction restrictionRegions;
    @JsonField(name = "drawOddsTitle")
    private String drawOddsTitle;
    @JsonField(name = "drawOdds")
    private String drawOdds;
    @JsonField(name = "drawOddsURL")
    private String drawOddsURL;
    @JsonField(name = "rightOdds")
    private String rightOdds;
    @JsonField(name = "rightOddsTitle")
    private String rightOddsTitle;
    @JsonField(name = "rightOddsURL")
    private String rightOddsURL;
    @JsonField(name = "leftOddsTitle")
    private String leftOddsTitle;
    @JsonField(name = "leftOdds")
    private String leftOdds;
    @JsonField(name = "leftOddsURL")
    private String leftOddsURL;
    @JsonField(name = "imageURL")
    private String imageUrl;
    /**
     * Read from the JSON key "android". Unlike the other fields it is public, and it is parcelled
     * through OddsUrl's own writeToParcel.
     */
    @JsonField(name = "android")
    public OddsUrl oddsUrl;


    /**
     * The JSON mapper creates an empty slip with this constructor and then fills it through the
     * setters.
     */
    public OddsMatchSlip(){}

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving one read without the matching write shifts every later value. The
     * class loader lets the nested OddsUrl class be found when the Parcel is read.
     */
    public OddsMatchSlip(Parcel in) {
        after = in.readString();
        title = in.readString();
        type = in.readString();
        matchID = in.readLong();
        tracking = in.readString();
        color = in.readString();
        image = in.readString();
        drawOddsTitle = in.readString();
        drawOdds = in.readString();
        drawOddsURL = in.readString();
        rightOdds = in.readString();
        rightOddsTitle = in.readString();
        rightOddsURL = in.readString();
        leftOddsTitle = in.readString();
        leftOdds = in.readString();
        leftOddsURL = in.readString();
        imageUrl = in.readString();
        oddsUrl = in.readParcelable(OddsUrl.class.getClassLoader());
        restrictionRegions = (Restriction) in.readSerializable();
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMatchID() {
        return matchID;
    }

    public void setMatchID(long matchID) {
        this.matchID = matchID;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Restriction getRestrictionRegions() {
        return restrictionRegions;
    }

    public void setRestrictionRegions(Restriction restrictionRegions) {
        this.restrictionRegions = restrictionRegions;
    }

    public String getDrawOddsTitle() {
        return drawOddsTitle;
    }

    public void setDrawOddsTitle(String drawOddsTitle) {
        this.drawOddsTitle = drawOddsTitle;
    }

    public String getDrawOdds() {
        return drawOdds;
    }

    public void setDrawOdds(String drawOdds) {
        this.drawOdds = drawOdds;
    }

    public String getDrawOddsURL() {
        return drawOddsURL;
    }

    public void setDrawOddsURL(String drawOddsURL) {
        this.drawOddsURL = drawOddsURL;
    }

    public String getRightOdds() {
        return rightOdds;
    }

    public void setRightOdds(String rightOdds) {
        this.rightOdds = rightOdds;
    }

    public String getRightOddsTitle() {
        return rightOddsTitle;
    }

    public void setRightOddsTitle(String rightOddsTitle) {
        this.rightOddsTitle = rightOddsTitle;
    }

    public String getRightOddsURL() {
        return rightOddsURL;
    }

    public void setRightOddsURL(String rightOddsURL) {
        this.rightOddsURL = rightOddsURL;
    }

    public String getLeftOddsTitle() {
        return leftOddsTitle;
    }

    public void setLeftOddsTitle(String leftOddsTitle) {
        this.leftOddsTitle = leftOddsTitle;
    }

    public String getLeftOdds() {
        return leftOdds;
    }

    public void setLeftOdds(String leftOdds) {
        this.leftOdds = leftOdds;
    }

    public String getLeftOddsURL() {
        return leftOddsURL;
    }

    public void setLeftOddsURL(String leftOddsURL) {
        this.leftOddsURL = leftOddsURL;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public OddsUrl getOddsUrl() {
        return oddsUrl;
    }

    public void setOddsUrl(OddsUrl oddsUrl) {
        this.oddsUrl = oddsUrl;
    }


    /**
     * Holds a flag for unknown regions, a list of region strings and a type. It implements only
     * Serializable, so inside a parcelled slip the whole object, list included, goes through Java
     * serialization.
     */
    @JsonObject
    public static class Restriction implements Serializable{
        public boolean isDisplayIfRegionUnknown() {
            return displayIfRegionUnknown;
        }

        public void setDisplayIfRegionUnknown(boolean displayIfRegionUnknown) {
            this.displayIfRegionUnknown = displayIfRegionUnknown;
        }

        public List<String> getRegions() {
            return regions;
        }

        public void setRegions(List<String> regions) {
            this.regions = regions;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @JsonField(name = "displayIfRegionUnknown")
        public boolean displayIfRegionUnknown;

        @JsonField(name = "regions")
        public List<String> regions;

        @JsonField(name = "type")
        public String type;
    }

    /**
     * Holds alternate URLs for the three odds sides, read from the "android" key. It is both
     * Serializable and Parcelable, so it can travel inside the slip either way.
     */
    @JsonObject
    public static class OddsUrl implements Serializable, Parcelable {

        public String getLeftOddsURL() {
            return leftOddsURL;
        }

        public void setLeftOddsURL(String leftOddsURL) {
            this.leftOddsURL = leftOddsURL;
        }

        public String getDrawOddsURL() {
            return drawOddsURL;
        }

        public void setDrawOddsURL(String drawOddsURL) {
            this.drawOddsURL = drawOddsURL;
        }

        public String getRightOddsURL() {
            return rightOddsURL;
        }

        public void setRightOddsURL(String rightOddsURL) {
            this.rightOddsURL = rightOddsURL;
        }


        /**
         * The JSON mapper creates an empty instance with this constructor before calling the
         * setters.
         */
        public OddsUrl(){}

        @JsonField(name = "leftOddsURL")
        public String leftOddsURL;

        @JsonField(name = "drawOddsURL")
        public String drawOddsURL;

        @JsonField(name = "rightOddsURL")
        public String rightOddsURL;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is draw, right, left, which is not the declaration order; the Parcel
            // constructor below reads in this same order.
            dest.writeString(drawOddsURL);
            dest.writeString(rightOddsURL);
            dest.writeString(leftOddsURL);
        }
        /**
         * Android uses CREATOR to rebuild an OddsUrl from a Parcel and to allocate arrays of it.
         */
        public static final Creator<OddsUrl> CREATOR = new Creator<OddsUrl>() {
            @Override
            public OddsUrl createFromParcel(Parcel in) {
                return new OddsUrl(in);
            }

            @Override
            public OddsUrl[] newArray(int size) {
                return new OddsUrl[size];
            }
        };

        public OddsUrl(Parcel in) {
            drawOddsURL = in.readString();
            rightOddsURL = in.readString();
            leftOddsURL = in.readString();
        }
    }

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the Parcel layout that the Parcel constructor reads back. The
     * seventeen strings and the long come first, then oddsUrl through its own writeToParcel, then
     * restrictionRegions as a Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(after);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeLong(matchID);
        dest.writeString(tracking);
        dest.writeString(color);
        dest.writeString(image);
        dest.writeString(drawOddsTitle);
        dest.writeString(drawOdds);
        dest.writeString(drawOddsURL);
        dest.writeString(rightOdds);
        dest.writeString(rightOddsTitle);
        dest.writeString(rightOddsURL);
        dest.writeString(leftOddsTitle);
        dest.writeString(leftOdds);
        dest.writeString(leftOddsURL);
        dest.writeString(imageUrl);
        dest.writeParcelable(oddsUrl, flags);
        dest.writeSerializable(restrictionRegions);
    }

    /**
     * Android uses CREATOR to rebuild a slip from a Parcel through the Parcel constructor.
     */
    public static final Creator<OddsMatchSlip> CREATOR = new Creator<OddsMatchSlip>() {
        @Override
        public OddsMatchSlip createFromParcel(Parcel in) {
            return new OddsMatchSlip(in);
        }

        @Override
        public OddsMatchSlip[] newArray(int size) {
            return new OddsMatchSlip[size];
        }
    };
}
