/*
 * Wraps one JSON text for content-provider storage and for passing as a Parcelable; rows are
 * written with the fixed id "1", read back through WRAP_CURSOR or parseCursor, and the parcel
 * carries only the JSON string.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Function;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public class AskTheExpertJson
        implements DbObject, Parcelable {
    public interface Db extends ProviGenBaseContract {
        @Column("TEXT")
        String ID = "id";
        @Column("TEXT")
        String JSON = "json";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/askexpert");
    }

    public String json;

    public AskTheExpertJson() {

    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.JSON, json);
        // The id is the constant "1", not a value held by the object, so every saved instance has
        // the same id.
        values.put(Db.ID, "1");

        return values;
    }

    public static final Function<Cursor, AskTheExpertJson> WRAP_CURSOR = new Function<Cursor, AskTheExpertJson>() {
        @Override
        public AskTheExpertJson apply(Cursor cursor) {
            // An empty cursor gives a new instance whose json is null, rather than returning null.
            return cursor.moveToFirst() ? parseCursor(cursor) : new AskTheExpertJson();
        }
    };

    public static AskTheExpertJson parseCursor(Cursor cursor) {
        AskTheExpertJson teamAlmanacJson = new AskTheExpertJson();
        // Reads the row the cursor is currently on; only the json column is needed.
        teamAlmanacJson.setJson(cursor.getString(cursor.getColumnIndex(Db.JSON)));
        return teamAlmanacJson;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the private Parcel constructor, which reads this one string back.
        dest.writeString(json);
    }

    public static Parcelable.Creator<AskTheExpertJson> CREATOR = new Parcelable.Creator<AskTheExpertJson>() {
        @Override
        public AskTheExpertJson createFromParcel(Parcel in) {
            return new AskTheExpertJson(in);
        }

        @Override
        public AskTheExpertJson[] newArray(int size) {
            return new AskTheExpertJson[size];
        }
    };


    private AskTheExpertJson(Parcel in) {
        this.json = in.readString();
    }

}
