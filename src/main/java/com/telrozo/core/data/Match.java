/*
 * Models one match that moves three ways: in from JSON through the LoganSquare annotations, into a
 * content provider row through getContentValues, and back out through parseCursor and the Cursor
 * functions. The nested Qs holds the score, status, video and odds values, and the row stores them
 * flat, one column per value. The odds slip is split across its own columns, while the video list,
 * the regions and tipping are stored as JSON text. Reading a row can swap the home and away sides
 * when the application setting asks for it. Live and preview details are kept as JSON strings and
 * parsed on first use.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Function;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.data.types.Tipping;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.Utils;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonObject
public class Match implements DbObject, Serializable {

    /**
     * Lists the columns that parseCursor reads. The live and preview match JSON columns are left
     * out, so a cursor built only from this projection cannot serve parseCursorLive or
     * parseCursorPreview, which look those columns up by name.
     */
    public static final String[] PROJECTION_FIXTURE = {
            Match.Db.ID,
            Match.Db.COMPETITION_ID,
            Match.Db.ROUND_ID,
            Match.Db.H,
            Match.Db.A,
            Match.Db.S,
            Match.Db.DATE,
            Match.Db.V,
            Match.Db.HS,
            Match.Db.AS,
            Match.Db.WT,
            Match.Db.MS,
            Match.Db.CS,
            Match.Db.CSF,
            Match.Db.CC,
            Match.Db.CP,
            Match.Db.TP,
            Match.Db.SIGNIFICANT_SCORES,
            Match.Db.HSSUB,
            Match.Db.ASSUB,
            Match.Db.MARGIN,
            Match.Db.VENUE_JSON,
            Match.Db.VIDEO_JSON,
            Match.Db.LIVE_DATA_ATTACHED,
            Match.Db.PREVIEW_DATA_ATTACHED,
            Match.Db.TIPPING_JSON,
            Match.Db.ODDS_TYPE,
            Match.Db.ODDS_TRACKING,
            Match.Db.ODDS_COLOR,
            Match.Db.ODDS_IMAGE,
            Match.Db.ODDS_RESTRICTIONS_DISPLAY,
            Match.Db.ODDS_RESTRICTIONS_TYPE,
            Match.Db.ODDS_RESTRICTIONS_REGIONS,
            Match.Db.ODDS_DRAW_ODDS_TITLE,
            Match.Db.ODDS_DRAW_ODDS,
            Match.Db.ODDS_LEFT_ODDS_TITLE,
            Match.Db.ODDS_LEFT_ODDS,
            Match.Db.ODDS_RIGHT_ODDS_TITLE,
            Match.Db.ODDS_RIGHT_ODDS,
            Match.Db.ODDS_IMAGE_URL,
            Match.Db.ODDS_A_LEFT_ODDS_URL,
            Match.Db.ODDS_A_RIGHT_ODDS_URL,
            Match.Db.ODDS_A_DRAW_ODDS_URL
    };

    /**
     * Builds a Match from the cursor's current row without moving the cursor, so the caller must
     * position it first.
     */
    public static final Function<Cursor, Match> TRANSFORM_CURSOR = new Function<Cursor, Match>() {
        @Override
        public Match apply(Cursor cursor) {
            return parseCursor(cursor);
        }
    };
    /**
     * Moves to the first row itself. An empty cursor gives a bare Match whose qs is null, and qs
     * getters such as getHs fail on that object.
     */
    public static final Function<Cursor, Match> WRAP_CURSOR_LIVE = new Function<Cursor, Match>() {
        @Override
        public Match apply(Cursor cursor) {
            return cursor.moveToFirst() ? parseCursorLive(cursor) : new Match();
        }
    };

    /**
     * Like TRANSFORM_CURSOR it reads the current row, and it also picks up the preview JSON
     * column.
     */
    public static final Function<Cursor, Match> TRANSFORM_CURSOR_PREVIEW = new Function<Cursor, Match>() {
        @Override
        public Match apply(Cursor cursor) {
            return parseCursorPreview(cursor);
        }
    };

    @JsonField(name = "id")
    private String id;
    /**
     * competitionId, roundId and date have no JSON key. They are filled from the database row or
     * by setters, and the date column is derived from startTime when the row is written.
     */
    private String competitionId;
    private String roundId;
    @JsonField(name = "h")
    private int homeTeamId;
    @JsonField(name = "a")
    private int awayTeamId;
    @JsonField(name = "s")
    private String startTime;
    private String date;
    @JsonField(name = "v")
    private String venueId;
    @JsonField(name = "qs")
    private Qs qs;

    /**
     * venueJson and venue are two forms of the same value. The row gets venue.toJson() when venue
     * is set and venueJson otherwise, and getVenue parses venueJson on demand.
     */
    private String venueJson;
    private Venue venue;
    /**
     * Stored in the row as 1 or 0; when a row is read, only 1 counts as true.
     */
    private boolean liveDataAttached = false;
    private boolean previewDataAttached = false;
    private String liveMatchJson;
    private String previewMatchJson;
    /**
     * Marked transient, so Java serialization leaves these parsed forms out; getLiveMatch and
     * getPreviewMatch rebuild them from the JSON strings.
     */
    public transient LiveMatchOld liveMatchOld;
    public transient PreviewMatchOld previewMatchOld;

    @JsonField(name = "tipping")
    private List<Tipping> tipping;

    /**
     * Has no JSON key and no column, so it is kept in memory only and does not survive a JSON or
     * database round trip.
     */
    private boolean isClicked = false;

    /**
     * Flattens the match and its qs into one row. qs must be non-null, since its fields are read
     * here without a check.
     */
    @Override
    public ContentValues getContentValues() {

        ContentValues values = new ContentValues();

        values.put(Db.ID, id);

        values.put(Db.COMPETITION_ID, competitionId);
        values.put(Db.ROUND_ID, roundId);
        values.put(Db.H, homeTeamId);
        values.put(Db.A, awayTeamId);
        values.put(Db.S, startTime);
        // The DATE column holds startTime rewritten by parseDate, while the S column keeps the
        // full start-time string.
        values.put(Db.DATE, parseDate(startTime));
        values.put(Db.V, venueId);
        // The scores are stored as held here; any home and away swap happens only when parseCursor
        // reads a row back.
        values.put(Db.AS, qs.as);
        values.put(Db.HS, qs.hs);
        values.put(Db.WT, qs.wt);
        values.put(Db.MS, qs.ms);
        values.put(Db.CS, qs.cs);
        values.put(Db.CSF, qs.csf);
        values.put(Db.CC, qs.cc);
        values.put(Db.CP, qs.cp);
        values.put(Db.TP, qs.tp);
        values.put(Db.SIGNIFICANT_SCORES, qs.significantScores);
        values.put(Db.HSSUB, qs.hssub);
        values.put(Db.ASSUB, qs.assub);
        values.put(Db.MARGIN, qs.margin);
        // The parsed videoList is stored when present. Otherwise the raw videoJson string is kept,
        // and only a parcel can fill that string.
        values.put(Db.VIDEO_JSON, qs.videoList != null ? Utils.toJson(qs.videoList, String.class) : qs.videoJson);
        values.put(Db.LIVE_DATA_ATTACHED, liveDataAttached ? 1 : 0);
        values.put(Db.PREVIEW_DATA_ATTACHED, previewDataAttached ? 1 : 0);
        values.put(Db.VENUE_JSON, venue != null ? venue.toJson() : venueJson);
        // The live and preview JSON strings are copied as they are, null included.
        values.put(Db.LIVE_MATCH_JSON, liveMatchJson);
        values.put(Db.PREVIEW_MATCH_JSON, previewMatchJson);

        // With no odds slip, every odds column from type to image URL is written as null. When the
        // row is read back, parseOddsMatchSlipCursor sees the empty type and returns no slip.
        values.put(Db.ODDS_TYPE, qs.oddsItems != null ? qs.oddsItems.getType() : null);
        values.put(Db.ODDS_TRACKING, qs.oddsItems != null ? qs.oddsItems.getTracking() : null);
        values.put(Db.ODDS_COLOR, qs.oddsItems != null ? qs.oddsItems.getColor() : null);
        values.put(Db.ODDS_IMAGE, qs.oddsItems != null ? qs.oddsItems.getImage() : null);

        values.put(Db.ODDS_DRAW_ODDS_TITLE, qs.oddsItems != null ? qs.oddsItems.getDrawOddsTitle() : null);
        values.put(Db.ODDS_DRAW_ODDS, qs.oddsItems != null ? qs.oddsItems.getDrawOdds() : null);

        values.put(Db.ODDS_LEFT_ODDS_TITLE, qs.oddsItems != null ? qs.oddsItems.getLeftOddsTitle() : null);
        values.put(Db.ODDS_LEFT_ODDS, qs.oddsItems != null ? qs.oddsItems.getLeftOdds() : null);

        values.put(Db.ODDS_RIGHT_ODDS_TITLE, qs.oddsItems != null ? qs.oddsItems.getRightOddsTitle() : null);
        values.put(Db.ODDS_RIGHT_ODDS, qs.oddsItems != null ? qs.oddsItems.getRightOdds() : null);

        values.put(Db.ODDS_IMAGE_URL, qs.oddsItems != null ? qs.oddsItems.getImageUrl() : null);

        // The restriction and odds URL columns are put only when a slip exists. For a match
        // without odds those keys are absent, so an update leaves any stored values untouched.
        // getRestrictionRegions() must be non-null whenever oddsItems is set.
        if (qs.oddsItems != null) {
            values.put(Db.ODDS_RESTRICTIONS_DISPLAY, (qs.oddsItems != null && qs.oddsItems.getRestrictionRegions().displayIfRegionUnknown) ? 1 : 0);
            values.put(Db.ODDS_RESTRICTIONS_TYPE, qs.oddsItems != null ? qs.oddsItems.getRestrictionRegions().type : null);
            // If the regions fail to serialize, the exception is printed and the regions column is
            // left out, but the rest of the row is still returned.
            try {
                values.put(Db.ODDS_RESTRICTIONS_REGIONS, LoganSquare.serialize(qs.oddsItems.getRestrictionRegions().regions, String.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the URL object is null, each of the three URL columns is written as null.
            values.put(Db.ODDS_A_LEFT_ODDS_URL, qs.oddsItems.getOddsUrl() != null ? qs.oddsItems.getOddsUrl().getLeftOddsURL() : null);
            values.put(Db.ODDS_A_RIGHT_ODDS_URL, qs.oddsItems.getOddsUrl() != null ? qs.oddsItems.getOddsUrl().getRightOddsURL() : null);
            values.put(Db.ODDS_A_DRAW_ODDS_URL, qs.oddsItems.getOddsUrl() != null ? qs.oddsItems.getOddsUrl().getDrawOddsURL() : null);
        }

        try {
            // The tipping column is put only when the list has entries, so a null or empty list
            // leaves any stored tippingJson in place on update. A serialization error is printed
            // and the column is skipped.
            if (!Utils.isEmpty(tipping)) {
                values.put(Db.TIPPING_JSON, LoganSquare.serialize(tipping, Tipping.class));

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Null or empty input is returned unchanged. Any other text is parsed by DateUtils and
     * formatted as yyyy-MM-dd, so the result depends on DateUtils accepting the stored start-time
     * format.
     */
    public final String parseDate(String date) {

        return TextUtils.isEmpty(date) ? date : DateUtils.createStringFromDate(DateUtils.parseStringToDate(date), "yyyy-MM-dd");
    }

    /**
     * Reads every column by name through getColumnIndex, so the cursor must include each of them;
     * PROJECTION_FIXTURE lists the full set.
     */
    public static Match parseCursor(Cursor cursor) {

        Match match = new Match();

        // When flipped, home and away columns are read swapped
        boolean flipHomeAwayTeams = SMApplicationCore.getInstance().isFlipHomeAwayTeams();

        match.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        match.setCompetitionId(cursor.getString(cursor.getColumnIndex(Db.COMPETITION_ID)));
        match.setRoundId(cursor.getString(cursor.getColumnIndex(Db.ROUND_ID)));
        // The flip affects the team ids, the hs and as scores and, in parseOddsMatchSlipCursor,
        // the odds values and URLs. All other columns are read as stored.
        match.setH(cursor.getInt(cursor.getColumnIndex(flipHomeAwayTeams ? Db.A : Db.H)));
        match.setA(cursor.getInt(cursor.getColumnIndex(flipHomeAwayTeams ? Db.H : Db.A)));
        match.setV(cursor.getString(cursor.getColumnIndex(Db.V)));
        match.setS(cursor.getString(cursor.getColumnIndex(Db.S)));
        match.setDate(cursor.getString(cursor.getColumnIndex(Db.DATE)));
        // setHs runs before every other qs setter because it is the only one that creates qs.
        // setAs and the setters after it write into that object, so moving any of them above this
        // line would throw on a fresh Match.
        match.setHs(cursor.getString(cursor.getColumnIndex(flipHomeAwayTeams ? Db.AS : Db.HS)));
        match.setAs(cursor.getString(cursor.getColumnIndex(flipHomeAwayTeams ? Db.HS : Db.AS)));
        match.setWt(cursor.getString(cursor.getColumnIndex(Db.WT)));
        match.setMs(cursor.getString(cursor.getColumnIndex(Db.MS)));
        match.setCc(cursor.getString(cursor.getColumnIndex(Db.CC)));
        match.setCsf(cursor.getString(cursor.getColumnIndex(Db.CSF)));
        match.setCs(cursor.getString(cursor.getColumnIndex(Db.CS)));
        match.setCp(cursor.getInt(cursor.getColumnIndex(Db.CP)));
        match.setTp(cursor.getInt(cursor.getColumnIndex(Db.TP)));
        match.setSignificantScores(cursor.getInt(cursor.getColumnIndex(Db.SIGNIFICANT_SCORES)));
        match.setHssub(cursor.getString(cursor.getColumnIndex(Db.HSSUB)));
        match.setAssub(cursor.getString(cursor.getColumnIndex(Db.ASSUB)));
        match.setMargin(cursor.getString(cursor.getColumnIndex(Db.MARGIN)));
        // Only a stored 1 counts as true; 0 or any other number reads as false.
        match.setLiveDataAttached(cursor.getInt(cursor.getColumnIndex(Db.LIVE_DATA_ATTACHED)) == 1);
        match.setPreviewDataAttached(cursor.getInt(cursor.getColumnIndex(Db.PREVIEW_DATA_ATTACHED)) == 1);
        // Only venue is set here and venueJson stays null. getContentValues writes venue.toJson()
        // back when venue is non-null.
        match.setVenue(Venue.fromJson(cursor.getString(cursor.getColumnIndex(Db.VENUE_JSON))));

        // The video column holds the list as JSON text, and Utils.fromJson turns it back into a
        // list.
        match.setVideoList(Utils.fromJson(cursor.getString(cursor.getColumnIndex(Db.VIDEO_JSON)), String.class));

        match.setOddsItems(parseOddsMatchSlipCursor(cursor));

        // A null column leaves tipping null. A parse failure is printed and also leaves tipping
        // null.
        String tippingJson = cursor.getString(cursor.getColumnIndex(Db.TIPPING_JSON));
        if (tippingJson != null) {
            try {
                match.setTipping(LoganSquare.parseList(tippingJson, Tipping.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return match;
    }

    /**
     * Rebuilds the odds slip from its flat columns. It returns null when the type column is null
     * or empty, which is how getContentValues records a match without odds.
     */
    public static OddsMatchSlip parseOddsMatchSlipCursor(Cursor cursor) {

        String type = cursor.getString(cursor.getColumnIndex(Db.ODDS_TYPE));
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        boolean flipHomeAwayTeams = SMApplicationCore.getInstance().isFlipHomeAwayTeams();

        OddsMatchSlip oddsMatchSlip = new OddsMatchSlip();
        oddsMatchSlip.setType(type);
        oddsMatchSlip.setColor(cursor.getString(cursor.getColumnIndex(Db.ODDS_COLOR)));
        oddsMatchSlip.setTracking(cursor.getString(cursor.getColumnIndex(Db.ODDS_TRACKING)));
        oddsMatchSlip.setImage(cursor.getString(cursor.getColumnIndex(Db.ODDS_IMAGE)));
        oddsMatchSlip.setDrawOddsTitle(cursor.getString(cursor.getColumnIndex(Db.ODDS_DRAW_ODDS_TITLE)));
        oddsMatchSlip.setDrawOdds(cursor.getString(cursor.getColumnIndex(Db.ODDS_DRAW_ODDS)));
        oddsMatchSlip.setLeftOddsTitle(cursor.getString(cursor.getColumnIndex(Db.ODDS_LEFT_ODDS_TITLE)));
        // Under the flip the left and right odds values swap, and so do the left and right URLs
        // below. The left and right titles are still read from their own columns.
        oddsMatchSlip.setLeftOdds(cursor.getString(cursor.getColumnIndex(flipHomeAwayTeams ? Db.ODDS_RIGHT_ODDS : Db.ODDS_LEFT_ODDS)));
        oddsMatchSlip.setRightOddsTitle(cursor.getString(cursor.getColumnIndex(Db.ODDS_RIGHT_ODDS_TITLE)));
        oddsMatchSlip.setRightOdds(cursor.getString(cursor.getColumnIndex(flipHomeAwayTeams ? Db.ODDS_LEFT_ODDS : Db.ODDS_RIGHT_ODDS)));
        oddsMatchSlip.setImageUrl(cursor.getString(cursor.getColumnIndex(Db.ODDS_IMAGE_URL)));

        // The Restriction and OddsUrl objects are always created, even when their columns are
        // null, so a slip read from the database never has a null restriction or URL object.
        OddsMatchSlip.Restriction restriction = new OddsMatchSlip.Restriction();
        // True only for a stored 1, matching the 1 or 0 written by Match.getContentValues.
        restriction.setDisplayIfRegionUnknown(cursor.getInt(cursor.getColumnIndex(Db.ODDS_RESTRICTIONS_DISPLAY)) == 1);
        restriction.setType(cursor.getString(cursor.getColumnIndex(Db.ODDS_RESTRICTIONS_TYPE)));
        restriction.setRegions(Utils.fromJson(cursor.getString(cursor.getColumnIndex(Db.ODDS_RESTRICTIONS_REGIONS)), String.class));
        oddsMatchSlip.setRestrictionRegions(restriction);

        OddsMatchSlip.OddsUrl oddsUrl = new OddsMatchSlip.OddsUrl();
        oddsUrl.setDrawOddsURL(cursor.getString(cursor.getColumnIndex(Db.ODDS_A_DRAW_ODDS_URL)));
        oddsUrl.setLeftOddsURL(cursor.getString(cursor.getColumnIndex(flipHomeAwayTeams ? Db.ODDS_A_RIGHT_ODDS_URL : Db.ODDS_A_LEFT_ODDS_URL)));
        oddsUrl.setRightOddsURL(cursor.getString(cursor.getColumnIndex(flipHomeAwayTeams ? Db.ODDS_A_LEFT_ODDS_URL : Db.ODDS_A_RIGHT_ODDS_URL)));
        oddsMatchSlip.setOddsUrl(oddsUrl);

        return oddsMatchSlip;
    }

    /**
     * Builds the base match with parseCursor and adds the live JSON string, which getLiveMatch
     * parses later. The cursor must include LIVE_MATCH_JSON.
     */
    public static Match parseCursorLive(Cursor cursor) {

        Match match = parseCursor(cursor);
        match.setLiveMatchJson(cursor.getString(cursor.getColumnIndex(Db.LIVE_MATCH_JSON)));
        match.setLiveDataAttached(cursor.getInt(cursor.getColumnIndex(Db.LIVE_DATA_ATTACHED)) == 1);

        return match;
    }

    /**
     * Works like parseCursorLive but reads PREVIEW_MATCH_JSON, which the cursor must include.
     */
    public static Match parseCursorPreview(Cursor cursor) {

        Match match = parseCursor(cursor);
        match.setPreviewMatchJson(cursor.getString(cursor.getColumnIndex(Db.PREVIEW_MATCH_JSON)));
        match.setPreviewDataAttached(cursor.getInt(cursor.getColumnIndex(Db.PREVIEW_DATA_ATTACHED)) == 1);

        return match;
    }

    public Match() {

    }

    public String getId() {

        return id;
    }

    public void setId(String id) {

        this.id = id;
    }

    public int getH() {

        return homeTeamId;
    }

    public void setH(int h) {

        this.homeTeamId = h;
    }

    public int getA() {

        return awayTeamId;
    }

    public void setA(int a) {

        this.awayTeamId = a;
    }

    public String getS() {

        return startTime;
    }

    public void setS(String s) {

        this.startTime = s;
    }

    public String getV() {

        return venueId;
    }

    public void setV(String v) {

        this.venueId = v;
    }

    /**
     * Requires qs to be non-null. getVideoList and getOddsItems return null instead when qs is
     * missing.
     */
    public String getHs() {

        return qs.hs;
    }

    /**
     * The only setter that creates qs when it is missing; the other qs setters expect it to exist
     * already.
     */
    public void setHs(String hs) {

        if (qs == null) {

            qs = new Match.Qs();
        }

        qs.hs = hs;
    }

    public String getAs() {

        return qs.as;
    }

    /**
     * Writes into qs without creating it, so setHs or setQs must have run first.
     */
    public void setAs(String as) {

        qs.as = as;
    }

    public void setWt(String wt) {

        qs.wt = wt;
    }

    public String getMs() {

        return qs.ms;
    }

    public void setMs(String ms) {

        qs.ms = ms;
    }

    public void setVideoList(List<String> videoList) {

        qs.videoList = videoList;
    }

    /**
     * Returns null when qs is missing instead of throwing.
     */
    public List<String> getVideoList() {

        return qs != null ? qs.videoList : null;
    }

    public void setOddsItems(OddsMatchSlip oddsItems) {

        qs.oddsItems = oddsItems;
    }

    public OddsMatchSlip getOddsItems() {

        return qs != null ? qs.oddsItems : null;
    }

    public String getCs() {

        return qs.cs;
    }

    public void setCs(String cs) {

        qs.cs = cs;
    }

    public String getCsf() {

        return qs.csf;
    }

    public void setCsf(String csf) {

        qs.csf = csf;
    }

    public String getCc() {

        return qs.cc;
    }

    public void setCc(String cc) {

        qs.cc = cc;
    }

    public void setCp(int cp) {

        qs.cp = cp;
    }

    public void setTp(int tp) {

        qs.tp = tp;
    }

    public void setHssub(String hssub) {

        qs.hssub = hssub;
    }

    public void setAssub(String assub) {

        qs.assub = assub;
    }

    public void setMargin(String margin) {

        qs.margin = margin;
    }

    public void setSignificantScores(int significantScores) {

        qs.significantScores = significantScores;
    }

    public String getCompetitionId() {

        return competitionId;
    }

    public void setCompetitionId(String competitionId) {

        this.competitionId = competitionId;
    }

    public void setRoundId(String roundId) {

        this.roundId = roundId;
    }

    /**
     * Returns null for a null start time and for "TBC" in any letter case; any other value goes to
     * DateUtils.parseStringToDate.
     */
    public Date getDateTime() {

        return (startTime != null && !startTime.equalsIgnoreCase("TBC")) ? DateUtils.parseStringToDate(startTime) : null;
    }

    public String getDate() {

        return date;
    }

    public void setDate(String date) {

        this.date = date;
    }

    /**
     * Parses venueJson on the first call and caches the result. Once venue is set, later changes
     * to venueJson are not seen here.
     */
    public Venue getVenue() {

        if (venue == null && !TextUtils.isEmpty(venueJson)) {
            venue = Venue.fromJson(venueJson);
        }

        return venue;
    }

    public void setVenue(Venue venue) {

        this.venue = venue;
    }

    public void setVenueJson(String venueJson) {

        this.venueJson = venueJson;
    }

    public Qs getQs() {

        return qs;
    }

    public void setQs(Qs qs) {

        this.qs = qs;
    }

    public boolean isLiveDataAttached() {

        return liveDataAttached;
    }

    public void setLiveDataAttached(boolean liveDataAttached) {

        this.liveDataAttached = liveDataAttached;
    }

    public boolean isPreviewDataAttached() {

        return previewDataAttached;
    }

    public void setPreviewDataAttached(boolean previewDataAttached) {

        this.previewDataAttached = previewDataAttached;
    }

    public void setLiveMatchJson(String liveMatchJson) {

        this.liveMatchJson = liveMatchJson;
    }

    public void setPreviewMatchJson(String previewMatchJson) {

        this.previewMatchJson = previewMatchJson;
    }

    /**
     * Parses liveMatchJson on first use and caches the result. Calling setLiveMatchJson afterwards
     * does not clear the cached object.
     */
    public LiveMatchOld getLiveMatch() {

        if (liveMatchOld == null) {
            liveMatchOld = Parser.parseLiveMatchOld(liveMatchJson);
        }
        return liveMatchOld;
    }

    /**
     * Parses previewMatchJson on first use and caches the result. Calling setPreviewMatchJson
     * afterwards does not clear the cached object.
     */
    public PreviewMatchOld getPreviewMatch() {

        if (previewMatchOld == null) {
            previewMatchOld = Parser.parsePreviewMatchOld(previewMatchJson);
        }
        return previewMatchOld;
    }

    /**
     * True as soon as the live JSON string is non-null, whatever its content.
     */
    public boolean isLiveMatchLoaded() {

        return liveMatchJson != null;
    }

    /**
     * Needs a non-empty string, while isLiveMatchLoaded checks only for null.
     */
    public boolean isPreviewMatchLoaded() {

        return !TextUtils.isEmpty(previewMatchJson);
    }

    /**
     * True only when qs exists and its ms equals "c", ignoring case.
     */
    public boolean isCompleted() {

        return getQs() != null && "c".equalsIgnoreCase(getQs().ms);
    }

    public List<Tipping> getTipping() {

        return tipping;
    }

    public void setTipping(List<Tipping> tipping) {

        this.tipping = tipping;
    }

    public boolean isClicked() {

        return isClicked;
    }

    public void setClicked(boolean clicked) {

        isClicked = clicked;
    }

    /**
     * Holds the qs values in public fields that the JSON mapper, the parcel code and Match read
     * and write directly. Because it is Parcelable it can be passed in a Parcel without its
     * enclosing Match.
     */
    @JsonObject
    public static class Qs implements Parcelable, Serializable {

        @JsonField(name = "as")
        public String as;
        @JsonField(name = "hs")
        public String hs;
        @JsonField(name = "wt")
        public String wt;
        @JsonField(name = "ms")
        public String ms;
        @JsonField(name = "cs")
        public String cs;
        @JsonField(name = "csf")
        public String csf;
        @JsonField(name = "cc")
        public String cc;
        @JsonField(name = "cp")
        public int cp;
        @JsonField(name = "tp")
        public int tp;
        @JsonField(name = "significantScores")
        public int significantScores;
        @JsonField(name = "hssub")
        public String hssub;
        @JsonField(name = "assub")
        public String assub;
        @JsonField(name = "margin")
        public String margin;
        @JsonField(name = "video")
        public List<String> videoList;
        /**
         * Has no JSON key. It is filled only from a parcel, and both getContentValues methods use
         * it for the video column when videoList is null.
         */
        private String videoJson;
        @JsonField(name = "odds")
        public OddsMatchSlip oddsItems;

        /**
         * Needed for Parcelable; it builds each Qs through the parcel constructor.
         */
        public static final Parcelable.Creator<Qs> CREATOR = new Parcelable.Creator<Qs>() {
            @Override
            public Qs createFromParcel(Parcel in) {

                return new Qs(in);
            }

            @Override
            public Qs[] newArray(int size) {

                return new Qs[size];
            }
        };

        public Qs() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in
         * one method without the other misaligns every value that follows it.
         */
        public Qs(Parcel parcel) {

            as = parcel.readString();
            hs = parcel.readString();
            wt = parcel.readString();
            ms = parcel.readString();
            cs = parcel.readString();
            csf = parcel.readString();
            cc = parcel.readString();
            cp = parcel.readInt();
            tp = parcel.readInt();
            significantScores = parcel.readInt();
            hssub = parcel.readString();
            assub = parcel.readString();
            margin = parcel.readString();
            // createStringArrayList pairs with writeStringList and turns a written null list back
            // into null.
            videoList = parcel.createStringArrayList();
            // The OddsMatchSlip class loader is passed so that the nested Parcelable class can be
            // found.
            oddsItems = parcel.readParcelable(OddsMatchSlip.class.getClassLoader());
            videoJson = parcel.readString();
        }

        @Override
        public int describeContents() {

            return 0;
        }

        /**
         * Writes fields in the order the parcel constructor reads them back, with videoJson last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(as);
            dest.writeString(hs);
            dest.writeString(wt);
            dest.writeString(ms);
            dest.writeString(cs);
            dest.writeString(csf);
            dest.writeString(cc);
            dest.writeInt(cp);
            dest.writeInt(tp);
            dest.writeInt(significantScores);
            dest.writeString(hssub);
            dest.writeString(assub);
            dest.writeString(margin);
            dest.writeStringList(videoList);
            dest.writeParcelable(oddsItems, flags);
            dest.writeString(videoJson);
        }

        /**
         * Builds columns for the qs values alone, without the match id, team, date or venue
         * columns.
         */
        public ContentValues getContentValues() {

            ContentValues cv = new ContentValues();

            cv.put(Db.HS, hs);
            cv.put(Db.AS, as);
            cv.put(Db.WT, wt);
            cv.put(Db.MS, ms);
            cv.put(Db.CS, cs);
            cv.put(Db.CSF, csf);
            cv.put(Db.CP, cp);
            cv.put(Db.TP, tp);
            cv.put(Db.SIGNIFICANT_SCORES, significantScores);
            cv.put(Db.VIDEO_JSON, videoList != null ? Utils.toJson(videoList, String.class) : videoJson);

            // cc, hssub, assub and margin are put only when non-empty, so an update with blank
            // values keeps what the row already holds; Match.getContentValues writes them in every
            // case.
            if (!TextUtils.isEmpty(cc)) {
                cv.put(Db.CC, cc);
            }

            if (!TextUtils.isEmpty(hssub)) {
                cv.put(Db.HSSUB, hssub);
            }

            if (!TextUtils.isEmpty(assub)) {
                cv.put(Db.ASSUB, assub);
            }

            if (!TextUtils.isEmpty(margin)) {
                cv.put(Db.MARGIN, margin);
            }

            cv.put(Db.ODDS_TYPE, oddsItems != null ? oddsItems.getType() : null);
            cv.put(Db.ODDS_TRACKING, oddsItems != null ? oddsItems.getTracking() : null);
            cv.put(Db.ODDS_COLOR, oddsItems != null ? oddsItems.getColor() : null);
            cv.put(Db.ODDS_IMAGE, oddsItems != null ? oddsItems.getImage() : null);
            // Here the display flag is put as a Java boolean, while Match.getContentValues puts 1
            // or 0.
            cv.put(Db.ODDS_RESTRICTIONS_DISPLAY, oddsItems != null ? oddsItems.getRestrictionRegions().displayIfRegionUnknown : false);
            cv.put(Db.ODDS_RESTRICTIONS_TYPE, oddsItems != null ? oddsItems.getRestrictionRegions().type : null);
            cv.put(Db.ODDS_RESTRICTIONS_REGIONS, oddsItems != null ? Utils.toJson(oddsItems.getRestrictionRegions().regions, String.class) : null);
            cv.put(Db.ODDS_DRAW_ODDS_TITLE, oddsItems != null ? oddsItems.getDrawOddsTitle() : null);
            cv.put(Db.ODDS_DRAW_ODDS, oddsItems != null ? oddsItems.getDrawOdds() : null);
            cv.put(Db.ODDS_LEFT_ODDS_TITLE, oddsItems != null ? oddsItems.getLeftOddsTitle() : null);
            cv.put(Db.ODDS_LEFT_ODDS, oddsItems != null ? oddsItems.getLeftOdds() : null);
            cv.put(Db.ODDS_RIGHT_ODDS_TITLE, oddsItems != null ? oddsItems.getRightOddsTitle() : null);
            cv.put(Db.ODDS_RIGHT_ODDS, oddsItems != null ? oddsItems.getRightOdds() : null);
            cv.put(Db.ODDS_IMAGE_URL, oddsItems != null ? oddsItems.getImageUrl() : null);

            // As in Match.getContentValues, the URL columns are left out entirely when there is no
            // odds slip.
            if (oddsItems != null) {
                cv.put(Db.ODDS_A_LEFT_ODDS_URL, oddsItems.getOddsUrl() != null ? oddsItems.getOddsUrl().getLeftOddsURL() : null);
                cv.put(Db.ODDS_A_RIGHT_ODDS_URL, oddsItems.getOddsUrl() != null ? oddsItems.getOddsUrl().getRightOddsURL() : null);
                cv.put(Db.ODDS_A_DRAW_ODDS_URL, oddsItems.getOddsUrl() != null ? oddsItems.getOddsUrl().getDrawOddsURL() : null);
            }

            return cv;
        }
    }

    public interface Db extends ProviGenBaseContract {

        @Column(Column.Type.TEXT)
        public static final String ID = "id";
        @Column(Column.Type.TEXT)
        public static final String COMPETITION_ID = "competitionId";
        @Column(Column.Type.INTEGER)
        public static final String ROUND_ID = "roundId";
        @Column(Column.Type.INTEGER)
        public static final String H = "h";
        @Column(Column.Type.INTEGER)
        public static final String A = "a";
        @Column(Column.Type.TEXT)
        public static final String S = "s";
        @Column(Column.Type.TEXT)
        public static final String DATE = "date";
        @Column(Column.Type.INTEGER)
        public static final String V = "v";
        @Column(Column.Type.TEXT)
        public static final String AS = "aas";
        @Column(Column.Type.TEXT)
        public static final String HS = "hs";
        @Column(Column.Type.TEXT)
        public static final String WT = "wt";
        @Column(Column.Type.TEXT)
        public static final String MS = "ms";
        @Column(Column.Type.TEXT)
        public static final String CS = "cs";
        @Column(Column.Type.TEXT)
        public static final String CSF = "csf";
        @Column(Column.Type.TEXT)
        public static final String CC = "cc";
        @Column(Column.Type.INTEGER)
        public static final String CP = "cp";
        @Column(Column.Type.INTEGER)
        public static final String TP = "tp";
        @Column(Column.Type.INTEGER)
        public static final String SIGNIFICANT_SCORES = "significantScores";
        @Column(Column.Type.TEXT)
        public static final String HSSUB = "hssub";
        @Column(Column.Type.TEXT)
        public static final String ASSUB = "assub";
        @Column(Column.Type.TEXT)
        public static final String MARGIN = "margin";
        /**
         * Both attached flags hold 1 or 0 as integers.
         */
        @Column(Column.Type.INTEGER)
        public static final String LIVE_DATA_ATTACHED = "liveDataAttached";
        @Column(Column.Type.INTEGER)
        public static final String PREVIEW_DATA_ATTACHED = "previewDataAttached";
        /**
         * Columns ending in Json hold JSON text produced by toJson or LoganSquare, and that text
         * is parsed back when a row is read.
         */
        @Column(Column.Type.TEXT)
        public static final String VENUE_JSON = "venueJson";
        @Column(Column.Type.TEXT)
        public static final String VIDEO_JSON = "videoJson";
        @Column(Column.Type.TEXT)
        public static final String LIVE_MATCH_JSON = "liveMatchJson";
        @Column(Column.Type.TEXT)
        public static final String PREVIEW_MATCH_JSON = "previewMatchJson";
        @Column(Column.Type.TEXT)
        public static final String ODDS_TYPE = "oddsType";
        @Column(Column.Type.TEXT)
        public static final String ODDS_TRACKING = "oddsTracking";
        @Column(Column.Type.TEXT)
        public static final String ODDS_COLOR = "oddsColor";
        @Column(Column.Type.TEXT)
        public static final String ODDS_IMAGE = "oddsImage";
        @Column(Column.Type.TEXT)
        public static final String ODDS_RESTRICTIONS_DISPLAY = "oddsRestrictionDisplayIfRegionUnknown";
        @Column(Column.Type.TEXT)
        public static final String ODDS_RESTRICTIONS_TYPE = "oddsRestrictionType";
        @Column(Column.Type.TEXT)
        public static final String ODDS_RESTRICTIONS_REGIONS = "oddsRestrictionRegions";
        @Column(Column.Type.TEXT)
        public static final String ODDS_DRAW_ODDS_TITLE = "oddsDrawOddsTitle";
        @Column(Column.Type.TEXT)
        public static final String ODDS_DRAW_ODDS = "oddsDrawOdds";
        @Column(Column.Type.TEXT)
        public static final String ODDS_LEFT_ODDS_TITLE = "oddsLeftOddsTitle";
        @Column(Column.Type.TEXT)
        public static final String ODDS_LEFT_ODDS = "oddsLeftOdds";
        @Column(Column.Type.TEXT)
        public static final String ODDS_RIGHT_ODDS_TITLE = "oddsRightOddsTitle";
        @Column(Column.Type.TEXT)
        public static final String ODDS_RIGHT_ODDS = "oddsRightOdds";
        @Column(Column.Type.TEXT)
        public static final String ODDS_IMAGE_URL = "oddsImageUrl";
        @Column(Column.Type.TEXT)
        public static final String ODDS_A_LEFT_ODDS_URL = "oddsALeftOddsUrl";
        @Column(Column.Type.TEXT)
        public static final String ODDS_A_RIGHT_ODDS_URL = "oddsARightOddsUrl";
        @Column(Column.Type.TEXT)
        public static final String ODDS_A_DRAW_ODDS_URL = "oddsADrawOddsUrl";
        /**
         * Holds the LoganSquare list form of tipping. It is written only when the list is
         * non-empty, and parseCursor ignores it when null.
         */
        @Column(Column.Type.TEXT)
        public static final String TIPPING_JSON = "tippingJson";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/match");
    }
}
