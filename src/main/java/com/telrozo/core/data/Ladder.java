/*
 * Holds one competition's ladder and stores it as a content-provider row. Each list field has a
 * paired raw JSON string. getContentValues and parseCursor carry only competitionId, title and the
 * four strings. Each list getter parses its string on first access when the list is still null,
 * then keeps the result. No code here turns a list back into its string, so a row stores only the
 * strings that were set.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.telrozo.core.data.types.LadderLegend;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;
import com.telrozo.core.util.Utils;
import com.squareup.moshi.Json;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

@JsonObject
public class Ladder implements DbObject {

    @Json(name = "competitionID")
    @JsonField(name = "competitionID")
    public String competitionId;

    @JsonField(name = "title")
    public String title;

    @Json(name = "tabs")
    @JsonField(name = "tabs")
    public List<LadderTab> tabList;
    /**
     * Raw JSON array of tabs, kept in the TABS_JSON column; getTabList parses it while tabList is
     * null.
     */
    public String tabsJson;

    @Json(name = "rows")
    @JsonField(name = "rows")
    public List<LadderRow> rowList;
    /**
     * Stored in the SECTIONS_JSON column, whose name does not match this field.
     */
    public String rowJson;

    @Json(name = "legend")
    @JsonField(name = "legend")
    public List<LadderLegend> legendList;
    public String legendJson;

    @Json(name = "sort")
    @JsonField(name = "sort")
    public List<LadderSort> sortList;
    public String sortJson;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Only the two text fields and the four raw JSON strings go into the row; the parsed lists
        // are never written. A null field is put as a null value.
        values.put(Db.COMPETITION_ID, competitionId);
        values.put(Db.TITLE, title);
        values.put(Db.TABS_JSON, tabsJson);
        values.put(Db.SECTIONS_JSON, rowJson);
        values.put(Db.LEGEND_JSON, legendJson);
        values.put(Db.SORT_JSON, sortJson);
        return values;
    }


    /**
     * Guava Function wrapper around parseCursor, for code that maps cursor rows through Function
     * objects.
     */
    public static final Function<Cursor, Ladder> TRANSFORM_CURSOR = new Function<Cursor, Ladder>() {
        public Ladder apply(Cursor cursor) {
            return parseCursor(cursor);
        }
    };

    /**
     * Reads the row at the cursor's current position, so the caller must already have moved onto a
     * row. All four lists stay null and are filled later by the getters from the strings read
     * here.
     */
    public static Ladder parseCursor(Cursor cursor) {
        Ladder ladderDetails = new Ladder();
        ladderDetails.setCompetitionId(cursor.getString(cursor.getColumnIndex(Db.COMPETITION_ID)));
        ladderDetails.setTitle(cursor.getString(cursor.getColumnIndex(Db.TITLE)));
        ladderDetails.setTabsJson(cursor.getString(cursor.getColumnIndex(Db.TABS_JSON)));
        ladderDetails.setRowJson(cursor.getString(cursor.getColumnIndex(Db.SECTIONS_JSON)));
        ladderDetails.setLegendJson(cursor.getString(cursor.getColumnIndex(Db.LEGEND_JSON)));
        ladderDetails.setSortJson(cursor.getString(cursor.getColumnIndex(Db.SORT_JSON)));
        return ladderDetails;
    }

    public String getCompetitionId() { return competitionId; }

    public void setCompetitionId(String competitionId) { this.competitionId = competitionId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getTabsJson() { return tabsJson; }

    public void setTabsJson(String tabsJson) { this.tabsJson = tabsJson; }

    public String getRowJson() { return rowJson; }

    public void setRowJson(String rowJson) { this.rowJson = rowJson; }

    public String getLegendJson() { return legendJson; }

    public void setLegendJson(String legendJson) { this.legendJson = legendJson; }

    public String getSortJson() { return sortJson; }

    public void setSortJson(String sortJson) { this.sortJson = sortJson; }

    public List<LadderTab> getTabList() {
        try {
            // Parses at most once per successful parse. Once tabList is set, later changes to
            // tabsJson are not picked up. If parsing throws, the error is logged, null is returned
            // and the next call tries again. A null or empty string leaves the list null.
            if(tabList == null && !TextUtils.isEmpty(tabsJson)){
                tabList = LoganSquare.parseList(tabsJson, LadderTab.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse tab list");
        }
        return tabList;
    }

    public List<LadderRow> getRowList() {
        try {
            // Same lazy parse-and-keep pattern as getTabList, fed from rowJson.
            if(rowList == null && !TextUtils.isEmpty(rowJson)){
                rowList = LoganSquare.parseList(rowJson, LadderRow.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse row list");
        }
        return rowList;
    }

    public List<LadderLegend> getLegendList() {
        try {
            if(legendList == null && !TextUtils.isEmpty(legendJson)){
                legendList = LoganSquare.parseList(legendJson, LadderLegend.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse legend list");
        }
        return legendList;
    }

    public List<LadderSort> getSortList() {
        try {
            if(sortList == null && !TextUtils.isEmpty(sortJson)){
                sortList = LoganSquare.parseList(sortJson, LadderSort.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse sort list");
        }
        return sortList;
    }

    public void setTabList(List<LadderTab> tabList) { this.tabList = tabList; }

    public void setRowList(List<LadderRow> rowList) { this.rowList = rowList; }

    public void setLegendList(List<LadderLegend> legendList) { this.legendList = legendList; }

    public void setSortList(List<LadderSort> sortList) { this.sortList = sortList; }



    /**
     * When Utils.isEmpty reports no sorts, null is returned. An index past the end falls back to
     * the first entry: with three sorts, index 5 returns sortList.get(0). The index must not be
     * negative, since get would throw.
     */
    public LadderSort getLadderSortByIndex(int index) {
        List<LadderSort> sortList = getSortList();
        if(Utils.isEmpty(sortList)){
            return null;
        } else if(sortList.size() <= index){
            return sortList.get(0);
        } else{
            return sortList.get(index);
        }
    }


    public interface Db extends ProviGenBaseContract {

        @Column(Column.Type.TEXT)
        public static final String COMPETITION_ID = "competitionId";

        @Column(Column.Type.TEXT)
        public static final String TITLE = "title";

        @Column(Column.Type.TEXT)
        public static final String TABS_JSON = "tabsJson";

        /**
         * Backing column for rowJson, read and written under this name by parseCursor and
         * getContentValues.
         */
        @Column(Column.Type.TEXT)
        public static final String SECTIONS_JSON = "sectionsJson";

        @Column(Column.Type.TEXT)
        public static final String LEGEND_JSON = "legendJson";

        @Column(Column.Type.TEXT)
        public static final String SORT_JSON = "sortJson";


        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/ladder");
    }
}
