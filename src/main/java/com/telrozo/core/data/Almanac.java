/*
 * Holds a team's almanac for the content provider: only the team id and the raw JSON text become a
 * database row, while the parsed years are kept in memory alongside them.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;

import com.telrozo.core.data.types.VisualStatStyles;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class Almanac implements DbObject {
		/* stored in the db as raw json text and translated to/from objects locally */

    @Getter
    public static class Year {
        /**
         * Each Year pairs this title with its list of table items; the constructor keeps the given
         * list itself rather than a copy.
         */
        public String      title;
        public ArrayList<VisualStatStyles.BaseFeedItem> tableItems;

        public Year(String title, ArrayList<VisualStatStyles.BaseFeedItem> tableItems) {
            this.title = title;
            this.tableItems = tableItems;
        }
    }

    public interface Db extends ProviGenBaseContract {
        @Column("TEXT")
        String JSON = "json";
        @Column("TEXT")
        String TEAM_ID = "teamId";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/almanac");
    }

    public String teamId;
    public String json;
    public List<Year> yearsList;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.TEAM_ID, teamId);
        values.put(Db.JSON, json);
        return values;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void addYear(Year year) {
        // The list is created on the first addYear, so getYearsList returns null until a year has
        // been added.
        if (yearsList == null) {
            yearsList = new ArrayList<>();
        }
        yearsList.add(year);
    }

    public List<Year> getYearsList() {
        return yearsList;
    }
}
