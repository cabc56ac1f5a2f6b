/*
 * Models one feed entry that LoganSquare fills from JSON, that getContentValues turns into a row
 * of a ProviGen content-provider table, that parseCursor or parseCursorFull rebuild from a Cursor
 * row, and that can be flattened into a Parcel. The nested Media, Sharing, Author and
 * OddsMatchSlip objects are spread over prefixed columns of the same row, while banners and poll
 * options are stored as JSON text. The Db column names, the keys written in getContentValues and
 * the keys read by the parse methods must therefore stay in step. Several getters merge paired
 * JSON fields (id or pollId, headline or title, three abstract fields), so the stored row keeps
 * only the merged value. The article body is kept as JSON text and parsed into feed items lazily.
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
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.util.Utils;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * One instance serves JSON, database and parcel form at once. Fields without a JsonField
 * annotation (abstractText, tabType, type, index, teamId, advTag, bodyJson, bodyItems,
 * feedIdentifier) are set by code or read back from the database, never from feed JSON.
 */
@com.bluelinelabs.logansquare.annotation.JsonObject
public class NewsItem implements DbObject, Parcelable, Serializable {

    /**
     * Primary key of the stored row when non-empty. getId and getContentValues fall back to pollId
     * when this is null or empty, so an entry carrying only pollID still gets a key. After a
     * database round trip the merged value sits here and pollId is null.
     */
    @JsonField(name = "contentID")
    private String id;
    @JsonField(name = "pollID")
    private String pollId;
    @JsonField(name = "viewType")
    private String viewType;
    @JsonField(name = "displayType")
    private String displayType;

    /**
     * Preferred over title by getHeadline and getContentValues. With headline empty and title
     * "Final score", both yield "Final score" and the row stores it under HEADLINE, so an item
     * read back has headline set and title null.
     */
    @JsonField(name = "headline")
    private String headline;
    @JsonField(name = "title")
    private String title;
    /**
     * DateTimeConverter turns the JSON value into this long, which is stored and parceled
     * unchanged.
     */
    @JsonField(name = "datetime", typeConverter = DateTimeConverter.class)
    private long dateTime;

    @JsonField(name = "providerID")
    private int providerId;
    @JsonField(name = "leadArticle")
    private boolean leadArticle;
    @JsonField(name = "image")
    private String imageUrl;

    /**
     * Stored as the list's toString text, so ["a", "b"] becomes "[a, b]" and a null list becomes
     * "[]". parseCursor turns that text back into a list through Utils.parseStringAsList.
     */
    @JsonField(name = "teams")
    public List<String> teams;


    /**
     * Second choice for getAbstractText, used only while abstractText is empty; abstractt, filled
     * from the "abstract" key, is the last choice.
     */
    @JsonField(name = "newsAbstract")
    public String newsAbstract;

    @JsonField(name = "abstract")
    public String abstractt;

    /**
     * Never read from JSON. getAbstractText fills it lazily from newsAbstract or abstractt and it
     * is written to ABSTRACT_TEXT, so rows read back carry only this resolved value.
     */
    private String abstractText;

    @JsonField(name = "subHeadline")
    private String subHeadline;
    @JsonField(name = "navTitle")
    private String navTitle;
    @JsonField(name = "link")
    private String link;
    @JsonField(name = "article")
    private String article;
    @JsonField(name = "nativeScrollSpeed")
    private boolean nativeScrollSpeed;
    @JsonField(name = "isYouTube")
    public boolean isYouTube;
    @JsonField(name = "imagePlaceholder")
    private String imagePlaceholder;
    @JsonField(name = "newsSourceImage")
    private String newsSourceImage;

    /**
     * getBrightcoverId falls back to id, not pollId, when this is null or empty.
     */
    @JsonField(name = "brightcoveID")
    private String brightcoverId;
    @JsonField(name = "featuredHeadline")
    private String featuredHeadline;
    @JsonField(name = "featuredColor")
    private String featuredColor;
    @JsonField(name = "featuredImage")
    private String featuredImage;
    @JsonField(name = "tintColor")
    private String tintColor;
    @JsonField(name = "question")
    private String question;


    @JsonField(name = "overrideAdURL")
    private String overrideAdURL;

    /**
     * prerollAd and duration live only in JSON and parcels. No column stores them, so items built
     * by parseCursor have false and 0.
     */
    @JsonField(name = "prerollAd")
    private boolean prerollAd;
    @JsonField(name = "duration")
    private long duration;

    /**
     * Stored as one JSON array in POLL_OPTIONS and parceled as a typed list. A null list leaves
     * that key out of the ContentValues altogether.
     */
    @JsonField(name = "options")
    private List<PollOption> pollOptions;


    @JsonField(name = "media")
    private Media media;
    /**
     * getContentValues filters this list in place down to Android banners before storing it as
     * JSON text in BANNERS.
     */
    @JsonField(name = "adPlacements")
    private List<SettingsResponse.Banner> bannerList;
    /**
     * Spread over the ODDS_* columns. parseOddsMatchSlipCursor rebuilds it only when the stored
     * odds type is non-empty.
     */
    @JsonField(name = "odds")
    private OddsMatchSlip oddsItems;
    /**
     * Stored as AUTHOR_NAME and AUTHOR_IMAGE. parseAuthorCursor rebuilds it only when the name is
     * non-empty, so an author with an image but no name comes back null.
     */
    @JsonField(name = "author")
    private Author author;

    /**
     * Set by code and carried through parcels only. No column stores it, so rows read back have 0.
     */
    private int tabType;
    /**
     * Set by code, then stored in and read back from the TYPE column.
     */
    private int type;
    /**
     * Set by code and stored under the column name "orderIndex".
     */
    private int index;

    private String teamId;
    private String advTag;
    /**
     * Article body as JSON text. isArticleLoaded tests it, getBodyItems parses it, and among the
     * cursor readers only parseCursorFull restores it.
     */
    private String bodyJson;

    /**
     * Each setSharing* setter creates this object on demand. parseCursor calls all three, so after
     * parseCursor it is non-null even when all three columns are null.
     */
    @JsonField(name = "sharing")
    private Sharing sharing;

    /**
     * Cache of the parsed bodyJson. It is neither parceled nor stored, so an item from a parcel or
     * a cursor parses again on first use.
     */
    private List<BaseFeedItem> bodyItems;

    public interface Db extends ProviGenBaseContract {

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://nba.live/news");

        /**
         * Holds getId's value: id, or pollId when id is empty.
         */
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.TEXT)
        String VIEW_TYPE = "viewType";
        @Column(Column.Type.TEXT)
        String DISPLAY_TYPE = "displayType";

        @Column(Column.Type.TEXT)
        String HEADLINE = "headline";
        @Column(Column.Type.INTEGER)
        String DATETIME = "dateTime";

        @Column(Column.Type.INTEGER)
        String PROVIDER_ID = "providerId";
        @Column(Column.Type.INTEGER)
        String IS_LEAD_ARTICLE = "leadArticle";
        @Column(Column.Type.TEXT)
        String IMAGE_URL = "imageUrl";


        /**
         * Holds the List.toString text of teams, "[]" for null.
         */
        @Column(Column.Type.TEXT)
        String TEAMS = "teams";

        @Column(Column.Type.TEXT)
        String TEAM_ID = "teamId";

        @Column(Column.Type.TEXT)
        String ABSTRACT_TEXT = "abstractText";

        @Column(Column.Type.TEXT)
        String SUBHEADLINE = "subHeadline";
        @Column(Column.Type.TEXT)
        String NAV_TITLE = "navTitle";
        @Column(Column.Type.TEXT)
        String LINK = "link";
        /**
         * Written by getContentValues but read back only by parseCursorFull, not parseCursor.
         */
        @Column(Column.Type.TEXT)
        String ARTICLE = "article";
        @Column(Column.Type.INTEGER)
        String NATIVE_SCROLL_SPEED = "nativeScrollSpeed";
        @Column(Column.Type.INTEGER)
        String IS_YOUTUBE = "isYouTube";

        @Column(Column.Type.INTEGER)
        String TYPE = "type";

        @Column(Column.Type.TEXT)
        String MEDIA_URL = "mediaUrl";

        @Column(Column.Type.TEXT)
        String MEDIA_TYPE = "mediaType";

        @Column(Column.Type.TEXT)
        String MEDIA_WIDTH = "mediaWidth";

        @Column(Column.Type.TEXT)
        String MEDIA_HEIGHT = "mediaHeight";

        @Column(Column.Type.INTEGER)
        String MEDIA_HAS_VIDEO = "mediaHasVideo";

        @Column(Column.Type.TEXT)
        String MEDIA_VIDEO_URL = "mediaVideoUrl";

        @Column(Column.Type.INTEGER)
        String MEDIA_PLAY_INLINE = "mediaPlayInline";

        @Column(Column.Type.TEXT)
        String ADV_TAG = "advTag";

        @Column(Column.Type.TEXT)
        String SHARING_TEXT = "sharingText";

        @Column(Column.Type.TEXT)
        String SHARING_URL = "sharingUrl";

        @Column(Column.Type.TEXT)
        String SHARING_RETWEET_ID = "sharingRetweetId";

        @Column(Column.Type.TEXT)
        String ODDS_TYPE = "oddsType";

        @Column(Column.Type.TEXT)
        String ODDS_MATCH_ID = "oddsMatchID";

        @Column(Column.Type.TEXT)
        String ODDS_COLOR = "oddsColor";

        @Column(Column.Type.TEXT)
        String ODDS_TRACKING = "oddsTracking";

        @Column(Column.Type.TEXT)
        String ODDS_IMAGE = "oddsImage";

        @Column(Column.Type.TEXT)
        String ODDS_DRAW_ODDS_TITLE = "oddsDrawOddsTitle";

        @Column(Column.Type.TEXT)
        String ODDS_DRAW_ODDS = "oddsDrawOdds";

        @Column(Column.Type.TEXT)
        String ODDS_LEFT_ODDS_TITLE = "oddsLeftOddsTitle";

        @Column(Column.Type.TEXT)
        String ODDS_LEFT_ODDS = "oddsLeftOdds";

        @Column(Column.Type.TEXT)
        String ODDS_RIGHT_ODDS_TITLE = "oddsRightOddsTitle";

        @Column(Column.Type.TEXT)
        String ODDS_RIGHT_ODDS = "oddsRightOdds";

        @Column(Column.Type.TEXT)
        String ODDS_IMAGE_URL = "oddsImageUrl";

        @Column(Column.Type.TEXT)
        String ODDS_A_LEFT_ODDS_URL = "oddsALeftOddsUrl";

        @Column(Column.Type.TEXT)
        String ODDS_A_RIGHT_ODDS_URL = "oddsARightOddsUrl";

        @Column(Column.Type.TEXT)
        String ODDS_A_DRAW_ODDS_URL = "oddsADrawOddsUrl";

        @Column(Column.Type.TEXT)
        String AUTHOR_NAME = "authorName";

        @Column(Column.Type.TEXT)
        String AUTHOR_IMAGE = "authorImage";

        @Column(Column.Type.TEXT)
        String OVERRIDE_ADURL = "overrideAdURL";

        /**
         * JSON array text of the banners left after getContentValues drops non-Android ones.
         */
        @Column(Column.Type.TEXT)
        String BANNERS = "banners";

        /**
         * Like ARTICLE, read back only by parseCursorFull.
         */
        @Column(Column.Type.TEXT)
        String BODY_JSON = "bodyJson";


        @Column(Column.Type.TEXT)
        String NEWS_SOURCE_IMAGE = "newsSourceImage";

        @Column(Column.Type.TEXT)
        String IMAGE_PLACEHOLDER = "imagePlaceholder";

        @Column(Column.Type.TEXT)
        String BRIGHTCOVER_ID = "brightcoveId";

        /**
         * Holds the index field under the name "orderIndex".
         */
        @Column(Column.Type.INTEGER)
        String INDEX = "orderIndex";

        @Column(Column.Type.INTEGER)
        String FEATURED_HEADLINE = "featuredHeadline";

        @Column(Column.Type.INTEGER)
        String FEATURED_COLOR = "featuredColor";

        @Column(Column.Type.INTEGER)
        String FEATURED_IMAGE = "featuredImage";

        @Column(Column.Type.TEXT)
        String TINT_COLOR = "tintColor";

        @Column(Column.Type.TEXT)
        String QUESTION = "question";

        /**
         * JSON array text of pollOptions. It stays absent from the values when the list is null.
         */
        @Column(Column.Type.TEXT)
        String POLL_OPTIONS = "pollOptions";

    }

    /**
     * All fields start at Java defaults. parseCursor and WRAP_CURSOR_FULL start from this
     * constructor.
     */
    public NewsItem() {

    }

    public NewsItem(String viewType) {
        this.viewType = viewType;
    }

    /**
     * viewType comes first, then id. pollId stays null, so getId returns this id as given.
     */
    public NewsItem(String viewType, String id) {
        this.id = id;
        this.viewType = viewType;
    }

    /**
     * Builds one row from the current fields. The merged getters decide the ID, HEADLINE and
     * ABSTRACT_TEXT values. Calling this also caches abstractText and removes non-Android banners
     * from bannerList. A null nested object writes null into each of its columns, except the three
     * odds URL columns, which are left out entirely when oddsItems is null.
     */
    @Override
    public ContentValues getContentValues() {
        final ContentValues cv = new ContentValues();
        cv.put(Db.ID, !TextUtils.isEmpty(id) ? id : pollId);
        cv.put(Db.VIEW_TYPE, viewType);
        cv.put(Db.DISPLAY_TYPE, displayType);

        cv.put(Db.HEADLINE, !TextUtils.isEmpty(headline) ? headline : title);
        cv.put(Db.DATETIME, dateTime);

        cv.put(Db.PROVIDER_ID, providerId);
        // Booleans go in as 1 or 0, matching the == 1 checks in parseCursor.
        cv.put(Db.IS_LEAD_ARTICLE, leadArticle ? 1 : 0);
        cv.put(Db.IMAGE_URL, imageUrl);

        cv.put(Db.SHARING_TEXT, getSharingText());
        cv.put(Db.SHARING_URL, getSharingUrl());
        cv.put(Db.SHARING_RETWEET_ID, getSharingRetweetId());

        cv.put(Db.TEAMS, teams != null ? teams.toString() : "[]");
        // Goes through getAbstractText rather than the field, so this call can assign abstractText
        // as a side effect.
        cv.put(Db.ABSTRACT_TEXT, getAbstractText());
        cv.put(Db.SUBHEADLINE, subHeadline);
        cv.put(Db.NAV_TITLE, navTitle);
        cv.put(Db.LINK, link);
        cv.put(Db.ARTICLE, article);
        cv.put(Db.NATIVE_SCROLL_SPEED, nativeScrollSpeed ? 1 : 0);
        cv.put(Db.IS_YOUTUBE, isYouTube ? 1 : 0);
        cv.put(Db.TEAM_ID, teamId);
        cv.put(Db.TYPE, type);
        // Each media column is written even when media is null, so writing this row over an
        // existing one replaces old media values with null.
        cv.put(Db.MEDIA_URL, media != null ? media.getUrl() : null);
        cv.put(Db.MEDIA_TYPE, media != null ? media.getType() : null);
        cv.put(Db.MEDIA_WIDTH, media != null ? media.getWidth() : null);
        cv.put(Db.MEDIA_HEIGHT, media != null ? media.getHeight() : null);
        cv.put(Db.MEDIA_HAS_VIDEO, media != null ? media.isHasVideo() : null);
        cv.put(Db.MEDIA_PLAY_INLINE, media != null ? media.isPlayInline() : null);
        cv.put(Db.MEDIA_VIDEO_URL, media != null ? media.getVideoUrl() : null);
        cv.put(Db.ODDS_TYPE, oddsItems != null ? oddsItems.getType() : null);
        cv.put(Db.ODDS_MATCH_ID, oddsItems != null ? oddsItems.getMatchID() : null);
        cv.put(Db.ODDS_COLOR, oddsItems != null ? oddsItems.getColor() : null);
        cv.put(Db.ODDS_TRACKING, oddsItems != null ? oddsItems.getTracking() : null);

        cv.put(Db.ODDS_IMAGE, oddsItems != null ? oddsItems.getImage() : null);
        cv.put(Db.ODDS_DRAW_ODDS_TITLE, oddsItems != null ? oddsItems.getDrawOddsTitle() : null);
        cv.put(Db.ODDS_DRAW_ODDS, oddsItems != null ? oddsItems.getDrawOdds() : null);
        cv.put(Db.ODDS_LEFT_ODDS_TITLE, oddsItems != null ? oddsItems.getLeftOddsTitle() : null);
        cv.put(Db.ODDS_LEFT_ODDS, oddsItems != null ? oddsItems.getLeftOdds() : null);
        cv.put(Db.ODDS_RIGHT_ODDS_TITLE, oddsItems != null ? oddsItems.getRightOddsTitle() : null);
        cv.put(Db.ODDS_RIGHT_ODDS, oddsItems != null ? oddsItems.getRightOdds() : null);
        cv.put(Db.ODDS_IMAGE_URL, oddsItems != null ? oddsItems.getImageUrl() : null);
        // When oddsItems exists but has no OddsUrl, the three columns get explicit nulls instead.
        if (oddsItems != null) {
            cv.put(Db.ODDS_A_LEFT_ODDS_URL, oddsItems.getOddsUrl() != null ? oddsItems.getOddsUrl().getLeftOddsURL() : null);
            cv.put(Db.ODDS_A_RIGHT_ODDS_URL, oddsItems.getOddsUrl() != null ? oddsItems.getOddsUrl().getRightOddsURL() : null);
            cv.put(Db.ODDS_A_DRAW_ODDS_URL, oddsItems.getOddsUrl() != null ? oddsItems.getOddsUrl().getDrawOddsURL() : null);
        }
        cv.put(Db.AUTHOR_NAME, author != null ? author.getName() : null);
        cv.put(Db.AUTHOR_IMAGE, author != null ? author.getImage() : null);
        cv.put(Db.OVERRIDE_ADURL, overrideAdURL);
        cv.put(Db.IMAGE_PLACEHOLDER, imagePlaceholder);

        cv.put(Db.ADV_TAG, advTag);
        cv.put(Db.NEWS_SOURCE_IMAGE, newsSourceImage);
        cv.put(Db.BODY_JSON, bodyJson);
        cv.put(Db.BRIGHTCOVER_ID, brightcoverId);
        cv.put(Db.INDEX, index);

        cv.put(Db.FEATURED_HEADLINE, featuredHeadline);
        cv.put(Db.FEATURED_COLOR, featuredColor);
        cv.put(Db.FEATURED_IMAGE, featuredImage);

        cv.put(Db.TINT_COLOR, tintColor);
        cv.put(Db.QUESTION, question);
        // Banners and poll options share one try. A serialization failure on the banners also
        // skips POLL_OPTIONS, and the row is still returned with those keys missing after the
        // failure is logged.
        try {
            if (bannerList != null) {
                List<SettingsResponse.Banner> toRemove = new ArrayList<>();
                for (SettingsResponse.Banner banner : bannerList) {
                    // Removes every banner whose device is not "android", a null device included,
                    // from this item's own list, so after this call getBannerList and hasValidAd
                    // see only Android banners.
                    if (!"android".equals(banner.getDevice())) toRemove.add(banner);
                }
                bannerList.removeAll(toRemove);
                cv.put(Db.BANNERS, LoganSquare.serialize(bannerList, SettingsResponse.Banner.class));
            }

            if (pollOptions != null) {
                cv.put(Db.POLL_OPTIONS, LoganSquare.serialize(pollOptions, PollOption.class));
            }
        } catch (Exception e) {
            Timber.e(e, "Can't serialize banners list/poll options");
        }

        return cv;
    }

    /**
     * Reads the current row without moving the cursor, so the caller must position it first.
     * getColumnIndex returns -1 for a column absent from the projection, so the query must return
     * every column read here. ARTICLE and BODY_JSON are not read; parseCursorFull adds them.
     */
    public static NewsItem parseCursor(Cursor cursor) {
        final NewsItem item = new NewsItem();
        item.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        item.setViewType(cursor.getString(cursor.getColumnIndex(Db.VIEW_TYPE)));
        item.setDisplayType(cursor.getString(cursor.getColumnIndex(Db.DISPLAY_TYPE)));

        item.setHeadline(cursor.getString(cursor.getColumnIndex(Db.HEADLINE)));
        item.setDateTime(cursor.getLong(cursor.getColumnIndex(Db.DATETIME)));
        item.setProviderId(cursor.getInt(cursor.getColumnIndex(Db.PROVIDER_ID)));
        // Only a stored 1 gives true; any other value gives false.
        item.setLeadArticle(cursor.getInt(cursor.getColumnIndex(Db.IS_LEAD_ARTICLE)) == 1);
        item.setImageUrl(cursor.getString(cursor.getColumnIndex(Db.IMAGE_URL)));

        // Each of these setters creates the Sharing object if needed, so the item always has one
        // after this method.
        item.setSharingText(cursor.getString(cursor.getColumnIndex(Db.SHARING_TEXT)));
        item.setSharingUrl(cursor.getString(cursor.getColumnIndex(Db.SHARING_URL)));
        item.setSharingRetweetId(cursor.getString(cursor.getColumnIndex(Db.SHARING_RETWEET_ID)));

        // Undoes the toString text written by getContentValues; the exact list produced depends on
        // Utils.parseStringAsList.
        item.setTeams(Utils.parseStringAsList(cursor.getString(cursor.getColumnIndex(Db.TEAMS))));
        item.setAbstractText(cursor.getString(cursor.getColumnIndex(Db.ABSTRACT_TEXT)));
        item.setSubHeadline(cursor.getString(cursor.getColumnIndex(Db.SUBHEADLINE)));
        item.setNavTitle(cursor.getString(cursor.getColumnIndex(Db.NAV_TITLE)));
        item.setLink(cursor.getString(cursor.getColumnIndex(Db.LINK)));
        item.setNativeScrollSpeed(cursor.getInt(cursor.getColumnIndex(Db.NATIVE_SCROLL_SPEED)) == 1);
        item.setYouTube(cursor.getInt(cursor.getColumnIndex(Db.IS_YOUTUBE)) == 1);
        item.setTeamId(cursor.getString(cursor.getColumnIndex(Db.TEAM_ID)));
        item.setType(cursor.getInt(cursor.getColumnIndex(Db.TYPE)));
        // Each nested parser returns null when its key column is empty: Media without a url, odds
        // without a type, or an author without a name is not rebuilt.
        item.setMedia(parseMediaCursor(cursor));
        item.setOddsItems(NewsItem.parseOddsMatchSlipCursor(cursor));
        item.setAuthor(NewsItem.parseAuthorCursor(cursor));
        item.setOverrideAdURL(cursor.getString(cursor.getColumnIndex(Db.OVERRIDE_ADURL)));
        item.setImagePlaceholder(cursor.getString(cursor.getColumnIndex(Db.IMAGE_PLACEHOLDER)));

        item.setAdvTag(cursor.getString(cursor.getColumnIndex(Db.ADV_TAG)));
        item.setNewsSourceImage(cursor.getString(cursor.getColumnIndex(Db.NEWS_SOURCE_IMAGE)));
        item.setBrightcoverId(cursor.getString(cursor.getColumnIndex(Db.BRIGHTCOVER_ID)));
        item.setIndex(cursor.getInt(cursor.getColumnIndex(Db.INDEX)));

        item.setFeaturedColor(cursor.getString(cursor.getColumnIndex(Db.FEATURED_COLOR)));
        item.setFeaturedHeadline(cursor.getString(cursor.getColumnIndex(Db.FEATURED_HEADLINE)));
        item.setFeaturedImage(cursor.getString(cursor.getColumnIndex(Db.FEATURED_IMAGE)));
        item.setTintColor(cursor.getString(cursor.getColumnIndex(Db.TINT_COLOR)));

        item.setQuestion(cursor.getString(cursor.getColumnIndex(Db.QUESTION)));

        // A parse failure in the banner text also skips poll options. The failure is logged at
        // debug level and the item is returned without them.
        try {
            final String banners = cursor.getString(cursor.getColumnIndex(Db.BANNERS));
            if (banners != null) {
                item.setBannerList(LoganSquare.parseList(banners, SettingsResponse.Banner.class));
            }

            final String pollOptions = cursor.getString(cursor.getColumnIndex(Db.POLL_OPTIONS));
            if (pollOptions != null) {
                item.setPollOptions(LoganSquare.parseList(pollOptions, PollOption.class));
            }
        } catch (Exception e) {
            Timber.d(e, "Can't parse banner list/pollOptions");
        }
        return item;
    }

    /**
     * Example: AUTHOR_NAME "" with AUTHOR_IMAGE set gives null, while a non-empty name gives an
     * Author with the image column copied as is, null included.
     */
    public static NewsItem.Author parseAuthorCursor(Cursor cursor) {
        final String name = cursor.getString(cursor.getColumnIndex(Db.AUTHOR_NAME));
        if (TextUtils.isEmpty(name)) return null;
        final Author author = new Author();
        author.setName(name);
        author.setImage(cursor.getString(cursor.getColumnIndex(Db.AUTHOR_IMAGE)));
        return author;
    }

    /**
     * Returns null when MEDIA_URL is null or empty, even if the other media columns hold values.
     * The boolean flags are true only for a stored 1.
     */
    public static NewsItem.Media parseMediaCursor(Cursor cursor) {
        final String url = cursor.getString(cursor.getColumnIndex(Db.MEDIA_URL));
        if (TextUtils.isEmpty(url)) return null;

        final Media media = new Media();
        media.setUrl(url);
        media.setType(cursor.getString(cursor.getColumnIndex(Db.MEDIA_TYPE)));
        media.setHasVideo(cursor.getInt(cursor.getColumnIndex(Db.MEDIA_HAS_VIDEO)) == 1);
        media.setPlayInline(cursor.getInt(cursor.getColumnIndex(Db.MEDIA_PLAY_INLINE)) == 1);
        media.setWidth(cursor.getInt(cursor.getColumnIndex(Db.MEDIA_WIDTH)));
        media.setHeight(cursor.getInt(cursor.getColumnIndex(Db.MEDIA_HEIGHT)));
        media.setVideoUrl(cursor.getString(cursor.getColumnIndex(Db.MEDIA_VIDEO_URL)));
        return media;
    }

    /**
     * Returns null when ODDS_TYPE is null or empty. Otherwise an OddsUrl is always attached, even
     * when all three URL columns are null.
     */
    public static OddsMatchSlip parseOddsMatchSlipCursor(Cursor cursor) {
        final String type = cursor.getString(cursor.getColumnIndex(Db.ODDS_TYPE));
        if (TextUtils.isEmpty(type)) return null;
        final OddsMatchSlip oddsItems = new OddsMatchSlip();
        oddsItems.setType(type);
        oddsItems.setMatchID(cursor.getLong(cursor.getColumnIndex(Db.ODDS_MATCH_ID)));
        oddsItems.setColor(cursor.getString(cursor.getColumnIndex(Db.ODDS_COLOR)));
        oddsItems.setTracking(cursor.getString(cursor.getColumnIndex(Db.ODDS_TRACKING)));
        oddsItems.setImage(cursor.getString(cursor.getColumnIndex(Db.ODDS_IMAGE)));
        oddsItems.setDrawOddsTitle(cursor.getString(cursor.getColumnIndex(Db.ODDS_DRAW_ODDS_TITLE)));
        oddsItems.setDrawOdds(cursor.getString(cursor.getColumnIndex(Db.ODDS_DRAW_ODDS)));
        oddsItems.setLeftOddsTitle(cursor.getString(cursor.getColumnIndex(Db.ODDS_LEFT_ODDS_TITLE)));
        oddsItems.setLeftOdds(cursor.getString(cursor.getColumnIndex(Db.ODDS_LEFT_ODDS)));
        oddsItems.setRightOddsTitle(cursor.getString(cursor.getColumnIndex(Db.ODDS_RIGHT_ODDS_TITLE)));
        oddsItems.setRightOdds(cursor.getString(cursor.getColumnIndex(Db.ODDS_RIGHT_ODDS)));
        oddsItems.setImageUrl(cursor.getString(cursor.getColumnIndex(Db.ODDS_IMAGE_URL)));
        // A new OddsMatchSlip has no OddsUrl; the three per-platform URLs go into a new one.
        oddsItems.setOddsUrl(new OddsMatchSlip.OddsUrl());
        oddsItems.getOddsUrl().setLeftOddsURL(cursor.getString(cursor.getColumnIndex(Db.ODDS_A_LEFT_ODDS_URL)));
        oddsItems.getOddsUrl().setRightOddsURL(cursor.getString(cursor.getColumnIndex(Db.ODDS_A_RIGHT_ODDS_URL)));
        oddsItems.getOddsUrl().setDrawOddsURL(cursor.getString(cursor.getColumnIndex(Db.ODDS_A_DRAW_ODDS_URL)));

        return oddsItems;
    }


    /**
     * Adds the ARTICLE and BODY_JSON columns to parseCursor's result. bodyItems stays null until
     * the first getBodyItems or parseBodyItems call.
     */
    public static NewsItem parseCursorFull(Cursor cursor) {
        final NewsItem item = parseCursor(cursor);
        item.setArticle(cursor.getString(cursor.getColumnIndex(Db.ARTICLE)));
        item.setBodyJson(cursor.getString(cursor.getColumnIndex(Db.BODY_JSON)));
        return item;
    }

    /**
     * Parses bodyJson unconditionally and replaces any cached list. setBodyJson does not clear the
     * cache, so call this after changing the body.
     */
    public void parseBodyItems() {
        bodyItems = Parser.parseArticleBody(bodyJson);
    }

    /**
     * Parses only while the cache is null. If Parser.parseArticleBody returns null, the next call
     * parses again.
     */
    public List<BaseFeedItem> getBodyItems() {
        if (bodyItems == null) {
            bodyItems = Parser.parseArticleBody(bodyJson);
        }
        return bodyItems;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the live list itself, which getContentValues edits in place.
     */
    public List<SettingsResponse.Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<SettingsResponse.Banner> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Filled from JSON only. It is neither stored in a column nor parceled, so items rebuilt from
     * a cursor or a parcel have it null and report isRestricted false.
     */
    @JsonField(name = "restrictions")
    private Restriction restrictions;

    public Restriction getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(Restriction restrictions) {
        this.restrictions = restrictions;
    }

    /**
     * A missing Restriction means not restricted. Otherwise the result is the negation of
     * Restriction.isAllow.
     */
    public boolean isRestricted() {
        return restrictions != null && !restrictions.isAllow();
    }

    public Sharing getSharing() {
        return sharing;
    }

    public void setSharing(Sharing sharing) {
        this.sharing = sharing;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public OddsMatchSlip getOddsItems() {
        return oddsItems;
    }

    public void setOddsItems(OddsMatchSlip oddsItems) {
        this.oddsItems = oddsItems;
    }

    public void setBodyJson(String bodyJson) {
        this.bodyJson = bodyJson;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: id "" with pollId "p1" returns "p1", and both
     * empty returns whatever pollId holds.
     */
    public String getId() {
        return !TextUtils.isEmpty(id) ? id : pollId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /**
     * The same fallback as getContentValues, so the shown headline matches the stored one.
     */
    public String getHeadline() {
        return !TextUtils.isEmpty(headline) ? headline : title;
    }

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public boolean isLeadArticle() {
        return leadArticle;
    }

    public void setLeadArticle(boolean leadArticle) {
        this.leadArticle = leadArticle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns null without creating a Sharing object; only the setters create one.
     */
    public String getSharingText() {
        return sharing != null ? sharing.text : null;
    }

    public void setSharingText(String sharingText) {
        // Creates the Sharing object lazily so this field can be set before any sharing data
        // exists.
        if (sharing == null) sharing = new Sharing();
        this.sharing.text = sharingText;
    }

    public String getSharingUrl() {
        return sharing != null ? sharing.url : null;
    }

    public void setSharingUrl(String sharingUrl) {
        if (sharing == null) sharing = new Sharing();
        this.sharing.url = sharingUrl;
    }

    public String getSharingRetweetId() {
        return sharing != null ? sharing.retweetId : null;
    }

    public void setSharingRetweetId(String sharingRetweetId) {
        if (sharing == null) sharing = new Sharing();
        this.sharing.retweetId = sharingRetweetId;

    }

    public List<String> getTeams() {
        return teams;
    }

    public void setTeams(List<String> teams) {
        this.teams = teams;
    }

    /**
     * Resolves once and caches. The first call with abstractText empty copies newsAbstract when
     * non-empty, else abstractt. Example: abstractText null, newsAbstract "" and abstractt "Recap"
     * give "Recap", and later calls return the cached "Recap" even if abstractt changes. While all
     * three are empty the lookup repeats on each call.
     */
    public String getAbstractText() {
        if (TextUtils.isEmpty(abstractText)) {
            abstractText = !TextUtils.isEmpty(newsAbstract) ? newsAbstract : abstractt;
        }
        return abstractText;
    }

    /**
     * True when there is no image URL but the team list is one that Utils.isEmpty reports as
     * non-empty.
     */
    public boolean isTeamPlaceholder() {
        return TextUtils.isEmpty(getImageUrl()) && !Utils.isEmpty(getTeams());
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getSubHeadline() {
        return subHeadline;
    }

    public void setSubHeadline(String subHeadline) {
        this.subHeadline = subHeadline;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public boolean isNativeScrollSpeed() {
        return nativeScrollSpeed;
    }

    public void setNativeScrollSpeed(boolean nativeScrollSpeed) {
        this.nativeScrollSpeed = nativeScrollSpeed;
    }

    public boolean isYouTube() {
        return isYouTube;
    }

    public void setYouTube(boolean youTube) {
        isYouTube = youTube;
    }


    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * False when media is null; otherwise media's hasVideo flag.
     */
    public boolean hasMediaVideo() {
        return media == null ? false : media.isHasVideo();
    }

    public String getImagePlaceholder() {
        return imagePlaceholder;
    }

    public String getNewsSourceImage() {
        return newsSourceImage;
    }

    public void setNewsSourceImage(String newsSourceImage) {
        this.newsSourceImage = newsSourceImage;
    }

    public void setImagePlaceholder(String imagePlaceholder) {
        this.imagePlaceholder = imagePlaceholder;
    }

    /**
     * Example: brightcoverId null and id "123" give "123". A pollId is never used here.
     */
    public String getBrightcoverId() {
        return !TextUtils.isEmpty(brightcoverId) ? brightcoverId : id;
    }

    public void setBrightcoverId(String brightcoverId) {
        this.brightcoverId = brightcoverId;
    }

    public String getBodyJson() {
        return bodyJson;
    }


    public String getAdvTag() {
        return advTag;
    }

    public void setAdvTag(String advTag) {
        this.advTag = advTag;
    }

    /**
     * Tests the raw bodyJson text, not bodyItems or the article field, so an item read by plain
     * parseCursor reports false.
     */
    public boolean isArticleLoaded() {
        return !TextUtils.isEmpty(bodyJson);
    }


    public String getFeaturedHeadline() {
        return featuredHeadline;
    }

    public void setFeaturedHeadline(String featuredHeadline) {
        this.featuredHeadline = featuredHeadline;
    }

    public String getFeaturedColor() {
        return featuredColor;
    }

    public void setFeaturedColor(String featuredColor) {
        this.featuredColor = featuredColor;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getTintColor() {
        return tintColor;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }


    public String getOverrideAdURL() {
        return overrideAdURL;
    }

    public void setOverrideAdURL(String overrideAdURL) {
        this.overrideAdURL = overrideAdURL;
    }

    public List<PollOption> getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(List<PollOption> pollOptions) {
        this.pollOptions = pollOptions;
    }

    /**
     * Neither a JSON field nor a column, so it is carried only through parcels.
     */
    private String feedIdentifier;

    public String getFeedIdentifier() {
        return feedIdentifier;
    }

    public void setFeedIdentifier(String feedIdentifier) {
        this.feedIdentifier = feedIdentifier;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public boolean isPrerollAd() {
        return prerollAd;
    }

    public void setPrerollAd(boolean prerollAd) {
        this.prerollAd = prerollAd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Maps a cursor that is already on a row; it does not move the cursor, which suits per-row
     * mapping of a query result.
     */
    public static final Function<Cursor, NewsItem> TRANSFORM_CURSOR = new Function<Cursor, NewsItem>() {
        @Override
        public NewsItem apply(Cursor cursor) {
            return NewsItem.parseCursor(cursor);
        }
    };

    /**
     * Moves to the first row and parses it with the article body. An empty cursor gives a blank
     * NewsItem rather than null, whose isArticleLoaded is false.
     */
    public static final Function<Cursor, NewsItem> WRAP_CURSOR_FULL = new Function<Cursor, NewsItem>() {
        @Override
        public NewsItem apply(Cursor cursor) {
            return cursor.moveToFirst() ? NewsItem.parseCursorFull(cursor) : new NewsItem();
        }
    };

    /**
     * Its Parcel order is url, type, width, height, hasVideo byte, videoUrl, playInline byte. The
     * Parcel constructor must read in exactly that order.
     */
    @com.bluelinelabs.logansquare.annotation.JsonObject
    public static class Media implements Parcelable {


        public static final Creator<Media> CREATOR = new Creator<Media>() {
            @Override
            public Media createFromParcel(Parcel source) {
                return new Media(source);
            }

            @Override
            public Media[] newArray(int size) {
                return new Media[size];
            }
        };

        @JsonField(name = "url")
        public String url;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "hasVideo")
        public boolean hasVideo;
        @JsonField(name = "videoURL")
        public String videoUrl;
        @JsonField(name = "playInline")
        public boolean playInline;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isPlayInline() {
            return playInline;
        }

        public void setPlayInline(boolean playInline) {
            this.playInline = playInline;
        }

        /**
         * Width over height in double arithmetic, for example 1280 and 720 give about 1.778. A
         * height of 0 does not throw: it gives Infinity for a positive width and NaN when the
         * width is also 0.
         */
        public double getRatio() {
            Timber.d("");
            return (double) width / (double) height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.type);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeByte(this.hasVideo ? (byte) 1 : (byte) 0);
            dest.writeString(this.videoUrl);
            dest.writeByte(this.playInline ? (byte) 1 : (byte) 0);
        }

        public Media() {
        }

        /**
         * Mirrors writeToParcel field by field; bytes other than 0 read back as true.
         */
        public Media(Parcel in) {
            this.url = in.readString();
            this.type = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.hasVideo = in.readByte() != 0;
            this.videoUrl = in.readString();
            this.playInline = in.readByte() != 0;
        }
    }

    /**
     * Neither Parcelable nor stored in a column, so only JSON fills it.
     */
    @com.bluelinelabs.logansquare.annotation.JsonObject
    public static class Restriction implements Serializable {

        @JsonField(name = "regions")
        public List<String> regions;
        @JsonField(name = "type")
        public String type;

        /**
         * The answer rests entirely on Utils.checkIsRegionAllowed applied to this type and region
         * list; isRestricted negates it.
         */
        public boolean isAllow() {
            return Utils.checkIsRegionAllowed(type, regions, true);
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
    }

    /**
     * NewsItem reads and writes these public fields directly rather than through the accessors, so
     * logic added to the accessors is bypassed there.
     */
    @com.bluelinelabs.logansquare.annotation.JsonObject
    public static class Sharing implements Serializable, Parcelable {

        @JsonField(name = "text")
        public String text;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "retweetID")
        public String retweetId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRetweetId() {
            return retweetId;
        }

        public void setRetweetId(String retweetId) {
            this.retweetId = retweetId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(text);
            parcel.writeString(url);
            parcel.writeString(retweetId);
        }

        public static final Creator<Sharing> CREATOR = new Creator<Sharing>() {
            @Override
            public Sharing createFromParcel(Parcel in) {
                return new Sharing(in);
            }

            @Override
            public Sharing[] newArray(int size) {
                return new Sharing[size];
            }
        };

        /**
         * Reads text, url and retweetId in the order writeToParcel writes them.
         */
        public Sharing(Parcel in) {
            text = in.readString();
            url = in.readString();
            retweetId = in.readString();
        }

        public Sharing() {
        }

    }

    /**
     * parseAuthorCursor rebuilds it only when the stored name is non-empty.
     */
    @JsonObject
    public static class Author implements Parcelable, Serializable {

        @JsonField(name = "name")
        public String name;
        @JsonField(name = "image")
        public String image;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


        public Author() {
        }

        /* Parcelable stuff */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name then image; the Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.image);
        }


        public Author(Parcel in) {
            this.name = in.readString();
            this.image = in.readString();
        }

        public static final Creator<Author> CREATOR = new Creator<Author>() {
            @Override
            public Author createFromParcel(Parcel source) {
                return new Author(source);
            }

            @Override
            public Author[] newArray(int size) {
                return new Author[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors exactly, so a new field
     * must go at the same position in both. restrictions and bodyItems are not written.
     * writeParcelable also records each nested object's class, and null nested objects or lists
     * are written so that the matching reads return null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pollId);
        dest.writeString(this.viewType);
        dest.writeString(this.displayType);
        dest.writeString(this.headline);
        dest.writeString(this.title);
        dest.writeLong(this.dateTime);
        dest.writeInt(this.providerId);
        dest.writeByte(this.leadArticle ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeStringList(this.teams);
        dest.writeString(this.abstractText);
        dest.writeString(this.newsAbstract);
        dest.writeString(this.abstractt);
        dest.writeString(this.subHeadline);
        dest.writeString(this.navTitle);
        dest.writeString(this.link);
        dest.writeString(this.article);
        dest.writeByte(this.nativeScrollSpeed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isYouTube ? (byte) 1 : (byte) 0);
        dest.writeString(this.imagePlaceholder);
        dest.writeString(this.newsSourceImage);
        dest.writeString(this.brightcoverId);
        dest.writeString(this.featuredHeadline);
        dest.writeString(this.featuredColor);
        dest.writeString(this.featuredImage);
        dest.writeString(this.tintColor);
        dest.writeString(this.question);
        dest.writeString(this.overrideAdURL);
        dest.writeByte(this.prerollAd ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        // pollOptions and bannerList are typed lists, read back by createTypedArrayList with the
        // element type's CREATOR.
        dest.writeTypedList(this.pollOptions);
        dest.writeParcelable(this.media, flags);
        dest.writeTypedList(this.bannerList);
        dest.writeParcelable(this.oddsItems, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeInt(this.tabType);
        dest.writeInt(this.type);
        dest.writeInt(this.index);
        dest.writeString(this.teamId);
        dest.writeString(this.advTag);
        dest.writeString(this.bodyJson);
        dest.writeString(this.feedIdentifier);
        dest.writeParcelable(this.sharing, flags);
    }

    /**
     * Reads in the order writeToParcel writes. A mismatch would shift every later value onto the
     * wrong field. Each readParcelable gets the nested class's class loader so it can resolve that
     * class. Fields the writer omits keep their defaults.
     */
    public NewsItem(Parcel in) {
        this.id = in.readString();
        this.pollId = in.readString();
        this.viewType = in.readString();
        this.displayType = in.readString();
        this.headline = in.readString();
        this.title = in.readString();
        this.dateTime = in.readLong();
        this.providerId = in.readInt();
        this.leadArticle = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.teams = in.createStringArrayList();
        this.abstractText = in.readString();
        this.newsAbstract = in.readString();
        this.abstractt = in.readString();
        this.subHeadline = in.readString();
        this.navTitle = in.readString();
        this.link = in.readString();
        this.article = in.readString();
        this.nativeScrollSpeed = in.readByte() != 0;
        this.isYouTube = in.readByte() != 0;
        this.imagePlaceholder = in.readString();
        this.newsSourceImage = in.readString();
        this.brightcoverId = in.readString();
        this.featuredHeadline = in.readString();
        this.featuredColor = in.readString();
        this.featuredImage = in.readString();
        this.tintColor = in.readString();
        this.question = in.readString();
        this.overrideAdURL = in.readString();
        this.prerollAd = in.readByte() != 0;
        this.duration = in.readLong();
        // Rebuilds each element through PollOption.CREATOR, pairing with writeTypedList in
        // writeToParcel.
        this.pollOptions = in.createTypedArrayList(PollOption.CREATOR);
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.bannerList = in.createTypedArrayList(SettingsResponse.Banner.CREATOR);
        this.oddsItems = in.readParcelable(OddsMatchSlip.class.getClassLoader());
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.tabType = in.readInt();
        this.type = in.readInt();
        this.index = in.readInt();
        this.teamId = in.readString();
        this.advTag = in.readString();
        this.bodyJson = in.readString();
        this.feedIdentifier = in.readString();
        this.sharing = in.readParcelable(Sharing.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when it rebuilds a NewsItem from a Parcel.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel source) {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    /**
     * True when at least one banner targets "android"; a null or empty list gives false. A banner
     * with a null device does not count as targeting "android".
     */
    public boolean hasValidAd() {
        if (Utils.isEmpty(bannerList)) return false;
        for (SettingsResponse.Banner banner : bannerList) {
            if ("android".equals(banner.getDevice())) {
                return true;
            }
        }
        return false;
    }
}
