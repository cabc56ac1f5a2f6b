/*
 * Builds Android views for feed and news-article items described by server data: a string id from
 * the feed is looked up in feedItemIdMapping to get a FeedItemType, feedItemTypeIntMapping turns
 * that type into an integer index for list adapters, and getViewForFeedItem switches on the item's
 * type to one create method that inflates or reuses a layout and binds the item's fields. Callers
 * reach the code through the shared INSTANCE, whose fields keep the ad views it created (keyed by
 * ad tag or ad unit id) and the latest autoplay video view, so the host must call the matching
 * pause, resume and destroy methods from its own lifecycle. Static fields such as context and the
 * bar width limits are rewritten by getViewForFeedItem and read afterwards by helpers like
 * getColor and createBarGraph2View, so those helpers depend on an earlier dispatch call. Items
 * that should not show come back as null, as the unchanged convertView, or as an empty stub
 * layout, depending on the branch.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BaseVideoView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.NewsItemBody;
import com.telrozo.core.data.types.NewsItemBody.BrightcoveVideo;
import com.telrozo.core.data.types.NewsItemBody.Excerpt;
import com.telrozo.core.data.types.NewsItemBody.Poll;
import com.telrozo.core.data.types.NewsItemBody.Text;
import com.telrozo.core.data.types.NewsItemBody.Video;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.AdItem;
import com.telrozo.core.data.types.VisualStatStyles.Audio;
import com.telrozo.core.data.types.VisualStatStyles.BarGraph2;
import com.telrozo.core.data.types.VisualStatStyles.BarGraph5;
import com.telrozo.core.data.types.VisualStatStyles.BarGraphSplit;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.data.types.VisualStatStyles.DetailedBarGraph;
import com.telrozo.core.data.types.VisualStatStyles.Draftstars;
import com.telrozo.core.data.types.VisualStatStyles.DraftstarsPlayer;
import com.telrozo.core.data.types.VisualStatStyles.Dugout;
import com.telrozo.core.data.types.VisualStatStyles.EventList;
import com.telrozo.core.data.types.VisualStatStyles.EventListItem;
import com.telrozo.core.data.types.VisualStatStyles.ExternalLink;
import com.telrozo.core.data.types.VisualStatStyles.Form;
import com.telrozo.core.data.types.VisualStatStyles.Gauge;
import com.telrozo.core.data.types.VisualStatStyles.Graph;
import com.telrozo.core.data.types.VisualStatStyles.Graphs3;
import com.telrozo.core.data.types.VisualStatStyles.GridNumber1;
import com.telrozo.core.data.types.VisualStatStyles.GridNumber2;
import com.telrozo.core.data.types.VisualStatStyles.GridNumber3;
import com.telrozo.core.data.types.VisualStatStyles.KeyNumber;
import com.telrozo.core.data.types.VisualStatStyles.LeftRightText;
import com.telrozo.core.data.types.VisualStatStyles.LineGraph;
import com.telrozo.core.data.types.VisualStatStyles.MatchMap;
import com.telrozo.core.data.types.VisualStatStyles.MatchResult;
import com.telrozo.core.data.types.VisualStatStyles.MatchResult2;
import com.telrozo.core.data.types.VisualStatStyles.Odds;
import com.telrozo.core.data.types.VisualStatStyles.OddsMatch;
import com.telrozo.core.data.types.VisualStatStyles.OddsMatchSlip;
import com.telrozo.core.data.types.VisualStatStyles.PastMatchItem;
import com.telrozo.core.data.types.VisualStatStyles.PastMatches;
import com.telrozo.core.data.types.VisualStatStyles.PlayerMap;
import com.telrozo.core.data.types.VisualStatStyles.PlayerStat;
import com.telrozo.core.data.types.VisualStatStyles.Quadrant;
import com.telrozo.core.data.types.VisualStatStyles.QuadrantGraph;
import com.telrozo.core.data.types.VisualStatStyles.RadialGraph1;
import com.telrozo.core.data.types.VisualStatStyles.RadialGraph2;
import com.telrozo.core.data.types.VisualStatStyles.RadialMulti;
import com.telrozo.core.data.types.VisualStatStyles.SectionHeader;
import com.telrozo.core.data.types.VisualStatStyles.SectionTable3;
import com.telrozo.core.data.types.VisualStatStyles.SeriesObject;
import com.telrozo.core.data.types.VisualStatStyles.ShotChart;
import com.telrozo.core.data.types.VisualStatStyles.Split2x1;
import com.telrozo.core.data.types.VisualStatStyles.Streak;
import com.telrozo.core.data.types.VisualStatStyles.SubValue;
import com.telrozo.core.data.types.VisualStatStyles.TableHeader;
import com.telrozo.core.data.types.VisualStatStyles.TableRow;
import com.telrozo.core.data.types.VisualStatStyles.TextBlock;
import com.telrozo.core.data.types.VisualStatStyles.TrendGraph2;
import com.telrozo.core.data.types.VisualStatStyles.TrendPeriod;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.poll.NewsArticlePollPostSyncService;
import com.telrozo.core.ui.adapter.NewsArticlesOddsMatchSlipsRecyclerViewAdapter;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.match.MatchContainer;
import com.telrozo.core.ui.news.NewsArticleActivity;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.ui.video.BrightcoveVideoUtil;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.MarkDownParse;
import com.telrozo.core.util.NavigationUtil;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nba.live.R;

import timber.log.Timber;

/**
 * A plain class with no superclass and no lifecycle callbacks of its own; rendering goes through
 * INSTANCE, so its instance fields (ad views, video view, banner, news-article flag) are shared by
 * every caller of getInstance().
 */
public class FeedItemDisplayFragment {

    /**
     * Built eagerly when the class loads, before the static block below fills the type maps; that
     * order is harmless because construction only initialises instance fields.
     */
    public static final FeedItemDisplayFragment INSTANCE = new FeedItemDisplayFragment();

    /**
     * Rewritten with the Context of each getViewForFeedItem call and read later by getColor, by
     * the trend graph's period background and by the dispatcher's fallback stub, so those see
     * whichever Context was passed most recently.
     */
    public static Context context;

    /**
     * Kinds of item the dispatcher knows. Declaration order plays no part in indexing, which comes
     * only from feedItemTypeIntMapping. Constants with no case in getViewForFeedItem, such as
     * WAGON_WHEEL, STANDARD or HEAD, are handed to the application's feed item module through the
     * default branch.
     */
    public enum FeedItemType {
        HEAD,
        SECTION_HEADER,
        PLAYER,
        EXTERNAL_LINK,
        BAR_GRAPH_2,
        TEXT_BLOCK,
        ODDS_MATCH,
        SEPERATOR,
        PADDING,
        BOTTOM_LINE,
        STREAK,
        LEFT_RIGHT_TEXT,
        RIGHT_RIGHT_TEXT,
        SPLIT_2X1,
        RADIAL_GRAPH_1,
        AD,
        TABLE_HEADER,
        TABLE_ROW,
        SECTION_TABLE_3,
        QUADRANT_GRAPH,
        SHOT_CHART,
        PLAYER_MAP,
        BAR_GRAPH_DETAIL,
        SPLIT_2X1_PADDING,
        LINE_GRAPH,
        NUMBER_GRID_3,
        TREND_GRAPH_2,
        BAR_GRAPH_5,
        RADIAL_GRAPH_2,
        EVENT_LIST,
        PAST_MATCHES,
        KEY_NUMBER,
        LINE,
        NUMBER_GRID_1,
        NUMBER_GRID_2,
        FORM,
        BAR_GRAPH_SPLIT,
        GAUGE,
        RADIAL_MULTI,
        GRAPHS_3,
        MATCH_RESULT2,
        MATCH_RESULT,
        TEXT,
        VIDEO,
        POLL,
        EXCERPT,
        MATCH_MAP,
        TOP_PERFORMERS,
        TOP_PLAYERS,
        TOP_BROWSE,
        VIDEO_BRIGHTCOVE,
        WAGON_WHEEL,
        PITCH_MAP,
        ODDS_MATCH_SLIP,
        DRAFTSTARS,
        ODDS_PLAYER,
        DRAFTSTARS_PLAYER,
        AUDIO,
        BOWNLING_BAR_CHART,
        NUMBER_GRID_2_CONDENSED,
        STANDARD,
        AD_BANNER,
        AD_MIXED,
        DUGOUT,
    }

    /**
     * Six fixed tag strings, filled at the end of the static block; being a HashSet, contains()
     * matches whole strings exactly and case-sensitively.
     */
    public static final Set<String> ADS_TAGS;
    /**
     * Width limit in pixels for the two-sided bar graph: 40% of the screen width minus one,
     * recomputed on each dispatch. With a 1080-pixel screen, 0.4 × 1080 = 432, so the limit is
     * 431.
     */
    public static int statBarWidthMax = 0;
    /**
     * Same rule at 30% of the screen width: a 1080-pixel screen gives 324 − 1 = 323.
     */
    public static int statBarSmallWidthMax = 0;
    /**
     * Lower end of the bar scale in createBarGraph2View; nothing in this class assigns it, so
     * within this class a bar's width is simply value × statBarWidthMax.
     */
    public static int statBarWidthMin = 0;
    /**
     * Type-to-index table filled by the static block; indexes run 0 to 57 and then 60 to 64, so 58
     * and 59 are left free and HEAD has no entry.
     */
    public static HashMap<FeedItemType, Integer> feedItemTypeIntMapping = new HashMap<>();
    /**
     * One more than the highest mapped index, set once the static block below fills the map.
     */
    private static final int FALLBACK_ITEM_TYPE_INDEX;
    /**
     * Player from the most recent autoplay Brightcove item; each such item overwrites it, so the
     * pause, resume and destroy methods below reach only the newest player.
     */
    public BaseVideoView baseVideoView;
    /**
     * Video banner chosen during autoplay setup: the last entry whose type equals NON-PREMIUM,
     * ignoring case, in the video banner list. When the list has no such entry, the value from an
     * earlier call, or null, is passed on.
     */
    public SettingsResponse.Banner banner;
    /**
     * Feed id strings to types; keys are case-sensitive, and an id with no entry makes
     * getFeedItemType return null.
     */
    public static HashMap<String, FeedItemType> feedItemIdMapping = new HashMap<>();

    /**
     * Passed to BannerViewFactory when ad views are built and checked when a Brightcove thumbnail
     * is tapped; because INSTANCE is shared, the value stays as last set until the setter is
     * called again.
     */
    public boolean isFromNewsArticle = false;
    /**
     * Live ad views by key: createAdView stores under the item's ad tag, createLegacyAdView under
     * the settings ad unit id. Only the legacy path destroys an existing view with the same key
     * before storing; createAdView just replaces the mapping.
     */
    public HashMap<String, View> adViewHashMap = new HashMap<>();

    static {
        // These numbers are what getItemTypeIndex returns; each must stay distinct and below
        // getNumberOfFeedItemTypes(), which is derived from the largest one once the last put has
        // run.
        feedItemTypeIntMapping.put(FeedItemType.SECTION_HEADER, 0);
        feedItemTypeIntMapping.put(FeedItemType.PLAYER, 1);
        feedItemTypeIntMapping.put(FeedItemType.EXTERNAL_LINK, 2);
        feedItemTypeIntMapping.put(FeedItemType.BAR_GRAPH_2, 3);
        feedItemTypeIntMapping.put(FeedItemType.TEXT_BLOCK, 4);
        feedItemTypeIntMapping.put(FeedItemType.ODDS_MATCH, 5);
        feedItemTypeIntMapping.put(FeedItemType.SEPERATOR, 6);
        feedItemTypeIntMapping.put(FeedItemType.PADDING, 7);
        feedItemTypeIntMapping.put(FeedItemType.BOTTOM_LINE, 8);
        feedItemTypeIntMapping.put(FeedItemType.STREAK, 9);
        feedItemTypeIntMapping.put(FeedItemType.LEFT_RIGHT_TEXT, 10);
        feedItemTypeIntMapping.put(FeedItemType.SPLIT_2X1, 11);
        feedItemTypeIntMapping.put(FeedItemType.RADIAL_GRAPH_1, 12);
        feedItemTypeIntMapping.put(FeedItemType.AD, 13);
        feedItemTypeIntMapping.put(FeedItemType.TABLE_HEADER, 14);
        feedItemTypeIntMapping.put(FeedItemType.TABLE_ROW, 15);
        feedItemTypeIntMapping.put(FeedItemType.SECTION_TABLE_3, 16);
        feedItemTypeIntMapping.put(FeedItemType.QUADRANT_GRAPH, 17);
        feedItemTypeIntMapping.put(FeedItemType.SHOT_CHART, 18);
        feedItemTypeIntMapping.put(FeedItemType.PLAYER_MAP, 19);
        feedItemTypeIntMapping.put(FeedItemType.BAR_GRAPH_DETAIL, 20);
        feedItemTypeIntMapping.put(FeedItemType.SPLIT_2X1_PADDING, 21);
        feedItemTypeIntMapping.put(FeedItemType.LINE_GRAPH, 22);
        feedItemTypeIntMapping.put(FeedItemType.NUMBER_GRID_3, 23);
        feedItemTypeIntMapping.put(FeedItemType.TREND_GRAPH_2, 24);
        feedItemTypeIntMapping.put(FeedItemType.BAR_GRAPH_5, 25);
        feedItemTypeIntMapping.put(FeedItemType.RADIAL_GRAPH_2, 26);
        feedItemTypeIntMapping.put(FeedItemType.EVENT_LIST, 27);
        feedItemTypeIntMapping.put(FeedItemType.PAST_MATCHES, 28);
        feedItemTypeIntMapping.put(FeedItemType.KEY_NUMBER, 29);
        feedItemTypeIntMapping.put(FeedItemType.LINE, 30);
        feedItemTypeIntMapping.put(FeedItemType.NUMBER_GRID_1, 31);
        feedItemTypeIntMapping.put(FeedItemType.NUMBER_GRID_2, 32);
        feedItemTypeIntMapping.put(FeedItemType.FORM, 33);
        feedItemTypeIntMapping.put(FeedItemType.BAR_GRAPH_SPLIT, 34);
        feedItemTypeIntMapping.put(FeedItemType.GAUGE, 35);
        feedItemTypeIntMapping.put(FeedItemType.RADIAL_MULTI, 36);
        feedItemTypeIntMapping.put(FeedItemType.GRAPHS_3, 37);
        feedItemTypeIntMapping.put(FeedItemType.MATCH_RESULT2, 38);
        feedItemTypeIntMapping.put(FeedItemType.MATCH_RESULT, 39);
        feedItemTypeIntMapping.put(FeedItemType.TEXT, 40);
        feedItemTypeIntMapping.put(FeedItemType.VIDEO, 41);
        feedItemTypeIntMapping.put(FeedItemType.POLL, 42);
        feedItemTypeIntMapping.put(FeedItemType.EXCERPT, 43);
        feedItemTypeIntMapping.put(FeedItemType.MATCH_MAP, 44);
        feedItemTypeIntMapping.put(FeedItemType.TOP_PERFORMERS, 45);
        feedItemTypeIntMapping.put(FeedItemType.TOP_PLAYERS, 46);
        feedItemTypeIntMapping.put(FeedItemType.TOP_BROWSE, 47);
        feedItemTypeIntMapping.put(FeedItemType.VIDEO_BRIGHTCOVE, 48);
        feedItemTypeIntMapping.put(FeedItemType.ODDS_MATCH_SLIP, 49);
        feedItemTypeIntMapping.put(FeedItemType.DRAFTSTARS, 50);
        feedItemTypeIntMapping.put(FeedItemType.ODDS_PLAYER, 51);
        feedItemTypeIntMapping.put(FeedItemType.DRAFTSTARS_PLAYER, 52);
        feedItemTypeIntMapping.put(FeedItemType.WAGON_WHEEL, 53);
        feedItemTypeIntMapping.put(FeedItemType.PITCH_MAP, 54);
        feedItemTypeIntMapping.put(FeedItemType.AUDIO, 55);
        feedItemTypeIntMapping.put(FeedItemType.BOWNLING_BAR_CHART, 56);
        feedItemTypeIntMapping.put(FeedItemType.NUMBER_GRID_2_CONDENSED, 57);
        feedItemTypeIntMapping.put(FeedItemType.RIGHT_RIGHT_TEXT, 60);
        feedItemTypeIntMapping.put(FeedItemType.STANDARD, 61);
        feedItemTypeIntMapping.put(FeedItemType.AD_BANNER, 62);
        feedItemTypeIntMapping.put(FeedItemType.AD_MIXED, 63);
        feedItemTypeIntMapping.put(FeedItemType.DUGOUT, 64);
        // Has to follow every put: with the largest index 64 the fallback becomes 65 and
        // getNumberOfFeedItemTypes() reports 66, while a type mapped after this point would not
        // raise either value.
        FALLBACK_ITEM_TYPE_INDEX = Collections.max(feedItemTypeIntMapping.values()) + 1;

        // Keys are the ids that arrive in feed data, matched exactly; for example "3sectionTable"
        // yields SECTION_TABLE_3. "bottomLine" and "line" map to different types, which the
        // dispatcher renders with the same layout.
        feedItemIdMapping.put("sectionHeader", FeedItemType.SECTION_HEADER);
        feedItemIdMapping.put("player", FeedItemType.PLAYER);
        feedItemIdMapping.put("externalLink", FeedItemType.EXTERNAL_LINK);
        feedItemIdMapping.put("barGraph2", FeedItemType.BAR_GRAPH_2);
        feedItemIdMapping.put("textBlock", FeedItemType.TEXT_BLOCK);
        feedItemIdMapping.put("oddsMatch", FeedItemType.ODDS_MATCH);
        feedItemIdMapping.put("separator", FeedItemType.SEPERATOR);
        feedItemIdMapping.put("padding", FeedItemType.PADDING);
        feedItemIdMapping.put("bottomLine", FeedItemType.BOTTOM_LINE);
        feedItemIdMapping.put("line", FeedItemType.LINE);
        feedItemIdMapping.put("streak", FeedItemType.STREAK);
        feedItemIdMapping.put("leftRightText", FeedItemType.LEFT_RIGHT_TEXT);
        feedItemIdMapping.put("split2x1", FeedItemType.SPLIT_2X1);
        feedItemIdMapping.put("radialGraph1", FeedItemType.RADIAL_GRAPH_1);
        feedItemIdMapping.put("ad", FeedItemType.AD);
        feedItemIdMapping.put("tableHeader", FeedItemType.TABLE_HEADER);
        feedItemIdMapping.put("tableRow", FeedItemType.TABLE_ROW);
        feedItemIdMapping.put("3sectionTable", FeedItemType.SECTION_TABLE_3);
        feedItemIdMapping.put("quadrantGraph", FeedItemType.QUADRANT_GRAPH);
        feedItemIdMapping.put("shotChart", FeedItemType.SHOT_CHART);
        feedItemIdMapping.put("playerMap", FeedItemType.PLAYER_MAP);
        feedItemIdMapping.put("barGraphDetail", FeedItemType.BAR_GRAPH_DETAIL);
        feedItemIdMapping.put("split2x1Padding", FeedItemType.SPLIT_2X1_PADDING);
        feedItemIdMapping.put("lineGraph", FeedItemType.LINE_GRAPH);
        feedItemIdMapping.put("3numberGrid", FeedItemType.NUMBER_GRID_3);
        feedItemIdMapping.put("trendGraph2", FeedItemType.TREND_GRAPH_2);
        feedItemIdMapping.put("barGraph5", FeedItemType.BAR_GRAPH_5);
        feedItemIdMapping.put("radialGraph2", FeedItemType.RADIAL_GRAPH_2);
        feedItemIdMapping.put("eventList", FeedItemType.EVENT_LIST);
        feedItemIdMapping.put("pastMatches", FeedItemType.PAST_MATCHES);
        feedItemIdMapping.put("keyNumber", FeedItemType.KEY_NUMBER);
        feedItemIdMapping.put("1numberGrid", FeedItemType.NUMBER_GRID_1);
        feedItemIdMapping.put("2numberGrid", FeedItemType.NUMBER_GRID_2);
        feedItemIdMapping.put("form", FeedItemType.FORM);
        feedItemIdMapping.put("barGraphSplit", FeedItemType.BAR_GRAPH_SPLIT);
        feedItemIdMapping.put("gauge", FeedItemType.GAUGE);
        feedItemIdMapping.put("radialMulti", FeedItemType.RADIAL_MULTI);
        feedItemIdMapping.put("3graphs", FeedItemType.GRAPHS_3);
        feedItemIdMapping.put("matchResult2", FeedItemType.MATCH_RESULT2);
        feedItemIdMapping.put("matchResult", FeedItemType.MATCH_RESULT);
        feedItemIdMapping.put("text", FeedItemType.TEXT);
        feedItemIdMapping.put("video", FeedItemType.VIDEO);
        feedItemIdMapping.put("poll", FeedItemType.POLL);
        feedItemIdMapping.put("excerpt", FeedItemType.EXCERPT);
        feedItemIdMapping.put("matchMap", FeedItemType.MATCH_MAP);
        feedItemIdMapping.put("topPerformers", FeedItemType.TOP_PERFORMERS);
        feedItemIdMapping.put("players", FeedItemType.TOP_PLAYERS);
        feedItemIdMapping.put("browse", FeedItemType.TOP_BROWSE);
        feedItemIdMapping.put("brightcove-video", FeedItemType.VIDEO_BRIGHTCOVE);
        feedItemIdMapping.put("cricketWagonWheel", FeedItemType.WAGON_WHEEL);
        feedItemIdMapping.put("cricketPitchMap", FeedItemType.PITCH_MAP);
        feedItemIdMapping.put("oddsMatchSlip", FeedItemType.ODDS_MATCH_SLIP);
        feedItemIdMapping.put("draftstarsCompetition", FeedItemType.DRAFTSTARS);
        feedItemIdMapping.put("oddsPlayer", FeedItemType.ODDS_PLAYER);
        feedItemIdMapping.put("draftstarsPlayer", FeedItemType.DRAFTSTARS_PLAYER);
        feedItemIdMapping.put("audio", FeedItemType.AUDIO);
        feedItemIdMapping.put("bowlingBarChart", FeedItemType.BOWNLING_BAR_CHART);
        feedItemIdMapping.put("2numberGridCondensed", FeedItemType.NUMBER_GRID_2_CONDENSED);
        feedItemIdMapping.put("rightRightText", FeedItemType.RIGHT_RIGHT_TEXT);
        feedItemIdMapping.put("standard", FeedItemType.STANDARD);
        feedItemIdMapping.put("ad-banner", FeedItemType.AD_BANNER);
        feedItemIdMapping.put("ad-mixed", FeedItemType.AD_MIXED);
        feedItemIdMapping.put("dugout", FeedItemType.DUGOUT);

        // Copied from a fixed list into a HashSet, so a repeated tag would collapse into one entry
        // and lookups do not depend on list order.
        ADS_TAGS = new HashSet<>(Arrays.asList(
                "news-article",
                "news-article-podcast",
                "news-article-sportsbet",
                "news-article-subway",
                "news-article-tips",
                "news-article-worldcup"));
    }

    /**
     * Tears down every tracked ad: Ad Manager views are destroyed, each view of any kind is
     * detached from its parent, then the map is emptied. An exception, for example from a view
     * with no parent, jumps to the catch, which logs it and skips the remaining entries and the
     * clear.
     */
    public void clearAdViews() {
        try {
            for (View view : adViewHashMap.values()) {
                if (view instanceof AdManagerAdView) {
                    ((AdManagerAdView) view).destroy();
                }
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Runs only after every entry has been torn down, so the map never drops a view that
            // was not processed.
            adViewHashMap.clear();
        } catch (Exception e) {
            Timber.e(e, "Can't clean admob shit");
        }
    }

    /**
     * Returns the eagerly built shared instance; no lazy creation or locking is involved.
     */
    public static FeedItemDisplayFragment getInstance() {
        return INSTANCE;
    }

    /**
     * A setter despite its name. Call it before building ads, since createAdView reads the flag at
     * build time; the Brightcove thumbnail listener reads it at tap time instead.
     */
    public void isFromNewsArticle(boolean fromNewsArticle) {
        this.isFromNewsArticle = fromNewsArticle;
    }

    /**
     * Unknown keys and stored views that are not AdManagerAdView are ignored.
     */
    public void resumeAdView(String adsKey) {
        View view = adViewHashMap.get(adsKey);
        if(view == null){
            return;
        }

        if (view instanceof AdManagerAdView) {
            ((AdManagerAdView) view).resume();
        }
    }


    /**
     * Mirror of resumeAdView: only an AdManagerAdView stored under the key is paused.
     */
    public void pauseAdView(String adsKey) {
        View view = adViewHashMap.get(adsKey);
        if(view == null){
            return;
        }
        if (view instanceof AdManagerAdView) {
            ((AdManagerAdView) view).pause();
        }
    }

    /**
     * Destroy admob view
     */
    public void destroyAdView(String adsKey) {
        View view = adViewHashMap.get(adsKey);
        if(view == null){
            return;
        }
        // The entry leaves the map first, so even if the teardown below throws, later lookups by
        // this key no longer find the view.
        adViewHashMap.remove(adsKey);
        // Only Ad Manager views get the SDK teardown; every view, of either kind, is then detached
        // from its parent, and that step throws if the view has no parent.
        if (view instanceof AdManagerAdView) {
            ((AdManagerAdView) view).removeAllViews();
            ((AdManagerAdView) view).setAdListener(null);
            ((AdManagerAdView) view).destroy();
        }
        ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Stops and clears the player but leaves the field pointing at it, so the same view stays the
     * target of the pause and resume methods.
     */
    public void destroyBaseVideoView(){
        if(baseVideoView != null) {
            baseVideoView.stopPlayback();
            baseVideoView.clear();
        }
    }

    /**
     * start() runs only when the player is not already playing, so a view that is playing is left
     * alone.
     */
    public void resumeBaseVideoView(){
        if(baseVideoView != null) {
            if (!baseVideoView.isPlaying()) {
                baseVideoView.start();
            }
        }
    }
    /**
     * Pauses unconditionally whenever a player is stored.
     */
    public void pauseBaseVideoView(){
        if(baseVideoView != null) {
            baseVideoView.pause();
        }
    }

    /**
     * Exact, case-sensitive lookup; returns null for an unknown id, and for a null id, since
     * HashMap accepts null keys.
     */
    public static FeedItemType getFeedItemType(String feedItemTypeId) {
        return feedItemIdMapping.get(feedItemTypeId);

    }

    /**
     * Maps one result letter, upper or lower case, to its drawable: W win, L loss, D draw, B bye.
     * Any other character returns null, and callers pass that to setImageDrawable, which leaves
     * the ImageView empty.
     */
    public static Drawable streakImageForCharacter(Context ctx, char gameState) {

        switch (gameState) {
            case 'W':
            case 'w':
                return ctx.getResources().getDrawable(R.drawable.win);
            case 'L':
            case 'l':
                return ctx.getResources().getDrawable(R.drawable.loss);
            case 'D':
            case 'd':
                return ctx.getResources().getDrawable(R.drawable.draw);
            case 'B':
            case 'b':
                return ctx.getResources().getDrawable(R.drawable.bye);
        }

        return null;

    }

    /**
     * Types with no entry in the index map, such as HEAD, get one more than the highest mapped
     * index as their index.
     */
    public int getItemTypeIndex(FeedItemType feedItemType) {

        Integer itemType = feedItemTypeIntMapping.get(feedItemType);

        // With the current table, DUGOUT gives 64 and an unmapped type such as HEAD gives 65.
        if (itemType == null) {
            return FALLBACK_ITEM_TYPE_INDEX;
        }

        return itemType;
    }


    /**
     * A null item lands on the fallback index; so does a null type, because HashMap.get(null)
     * finds nothing in this map.
     */
    public int getItemTypeIndex(VisualStatStyles.BaseFeedItem feedItem) {

        if (feedItem == null) {
            return FALLBACK_ITEM_TYPE_INDEX;
        }

        return getItemTypeIndex(feedItem.getType());
    }

    /**
     * One more than the fallback index, so every index is below the count.
     */
    public int getNumberOfFeedItemTypes() {
        // With the current table this is 65 + 1 = 66.
        return FALLBACK_ITEM_TYPE_INDEX + 1;
    }


    /**
     * Entry point for the horizontal odds slip carousel in news articles. It refreshes both bar
     * width limits like the main dispatcher but leaves the static context as it was, then
     * delegates the building to createNewsOddsMatchSlipListView.
     */
    public View getViewForNewsArticleOddsMatchFeedItem(final Context ctx,
                                                       ViewGroup parent,
                                                       List<VisualStatStyles.OddsMatchSlip> oddsRowList,
                                                       View convertView,
                                                       int containerWidth,
                                                       List<Match> matchesData,
                                                       ArrayMap<String, Team> teams) {

        // Example: a 720-pixel screen gives 288 − 1 = 287 for the large limit and 216 − 1 = 215
        // for the small one.
        double maxWidth = 0.4 * ((double) SMApplicationCore.getScreenWidth());
        statBarWidthMax = ((int) maxWidth) - 1;

        double maxSmallWidth = 0.3 * ((double) SMApplicationCore.getScreenWidth());
        statBarSmallWidthMax = ((int) maxSmallWidth) - 1;

        return createNewsOddsMatchSlipListView(ctx, parent, oddsRowList, convertView, matchesData, teams);
    }


    /**
     * Convenience overload: records ctx, then dispatches with null team colours and a null screen
     * name, so colour-aware views fall back to theme colours, or, where they need hex strings,
     * throw inside the dispatcher and come back as the empty stub.
     */
    public View getViewForFeedItem(final Context ctx, ViewGroup parent, VisualStatStyles.BaseFeedItem feedItem, View convertView, boolean isLiveMatch, int containerWidth, boolean isLineSeparatorCentered, boolean isFirst) {
        context = ctx;
        return getViewForFeedItem(ctx, parent, feedItem, convertView, isLiveMatch, containerWidth, isLineSeparatorCentered, isFirst, null, null, null);
    }

    /**
     * Main dispatcher. It records ctx in the static field and recomputes the bar limits before
     * anything else, then switches on feedItem.getType() and casts the item to the class the
     * matching create method expects. A mismatched cast, a null type (a switch on null throws) or
     * any other exception from a builder ends in the catch, which returns an empty stub.
     */
    public View getViewForFeedItem(final Context ctx, ViewGroup parent, VisualStatStyles.BaseFeedItem feedItem, View convertView, boolean isLiveMatch, int containerWidth, boolean isLineSeparatorCentered, boolean isFirst, String homeColourHex, String awayColourHex, String screenName) {

        context = ctx;
        double maxWidth = 0.4 * ((double) SMApplicationCore.getScreenWidth());
        statBarWidthMax = ((int) maxWidth) - 1;

        double maxSmallWidth = 0.3 * ((double) SMApplicationCore.getScreenWidth());
        statBarSmallWidthMax = ((int) maxSmallWidth) - 1;

        // These checks come after the static updates, so a call with a null ctx has already set
        // the static context to null by the time it returns null.
        if (feedItem == null) {
            return null;
        }

        if (ctx == null)
            return null;

        // Everything from the type lookup down to each builder runs inside this try, including the
        // Color.parseColor calls on colour strings from the server.
        try {
            FeedItemType itemType = feedItem.getType();

            switch (itemType) {
                case QUADRANT_GRAPH:
                    return createQuadrantGraphView(ctx, parent, (VisualStatStyles.QuadrantGraph) feedItem, homeColourHex);
                case SPLIT_2X1_PADDING:
                    return createSplit2X1PaddingView(ctx, parent);

                case BAR_GRAPH_DETAIL:
                    return createBarGraphDetailView(ctx, parent, (VisualStatStyles.DetailedBarGraph) feedItem, convertView, homeColourHex);

                case PLAYER_MAP:
                    return createPlayerMapView(ctx, parent, (VisualStatStyles.PlayerMap) feedItem);

                case SHOT_CHART:
                    return createShotChartView(ctx, parent, (VisualStatStyles.ShotChart) feedItem);

                case SECTION_TABLE_3:
                    return createSectionTable3View(ctx, parent, (VisualStatStyles.SectionTable3) feedItem);

                case TABLE_HEADER:
                    return createTableHeaderView(ctx, parent, (VisualStatStyles.TableHeader) feedItem);

                case KEY_NUMBER:
                    return createKeyNumberView(ctx, parent, (VisualStatStyles.KeyNumber) feedItem);

                case TABLE_ROW:
                    return createTableRowView(ctx, parent, (VisualStatStyles.TableRow) feedItem);

                case PAST_MATCHES:
                    return createPastMatchesView(ctx, parent, (VisualStatStyles.PastMatches) feedItem, convertView);

                case SECTION_HEADER:
                    // Odds headers are hidden outside Australia, pitch map headers are always hidden
                    if (!SMApplicationCore.isAustralia() && ((VisualStatStyles.SectionHeader) feedItem).getTitle().toLowerCase().contains("odds")
                            || ((VisualStatStyles.SectionHeader) feedItem).getTitle().toLowerCase().contains("pitch map")) {
                        // Leaving the switch this way returns convertView unchanged, which may be
                        // null.
                        break;
                    }
                    return createSectionHeaderView(ctx, parent, (VisualStatStyles.SectionHeader) feedItem, convertView, isFirst);

                case PLAYER:
                    return createPlayerView(ctx, parent, (VisualStatStyles.PlayerStat) feedItem, convertView, screenName);

                case EXTERNAL_LINK:
                    return createExternalLinkView(ctx, parent, (VisualStatStyles.ExternalLink) feedItem, convertView);

                case BAR_GRAPH_2:
                    return createBarGraph2View(ctx, parent, (VisualStatStyles.BarGraph2) feedItem, convertView, homeColourHex, awayColourHex);

                case BAR_GRAPH_SPLIT:
                    return createBarGraphSplitView(ctx, parent, (VisualStatStyles.BarGraphSplit) feedItem, convertView, homeColourHex, awayColourHex);

                case TEXT_BLOCK:
                    return createTextBlockView(ctx, parent, (VisualStatStyles.TextBlock) feedItem, convertView);

                // Odds views are built only when isAustralia() is true; otherwise the break hands
                // back convertView.
                case ODDS_MATCH:
                    if(SMApplicationCore.isAustralia()) {
                        return createOddsMatchView(ctx, parent, (VisualStatStyles.OddsMatch) feedItem, convertView);
                    }
                    break;

                // The slip is built with isLiveMatch set to false, so its live header row stays
                // hidden on this path.
                case ODDS_MATCH_SLIP:
                    if(SMApplicationCore.isAustralia()) {
                        return createOddsMatchSlipView(ctx, parent, (VisualStatStyles.OddsMatchSlip) feedItem, false, convertView);
                    }
                    break;

                case DRAFTSTARS:
                    return createDraftstarsView(ctx, parent, (VisualStatStyles.Draftstars) feedItem, convertView);

                case DRAFTSTARS_PLAYER:
                    return createDraftstarsPlayerView(ctx, parent, (VisualStatStyles.DraftstarsPlayer) feedItem, convertView);

                case ODDS_PLAYER:
                    if(SMApplicationCore.isAustralia()) {
                        return createOddsView(ctx, parent, (VisualStatStyles.Odds) feedItem, convertView);
                    }
                    break;

                case SEPERATOR:
                    return createSeparatorView(ctx, parent, convertView);

                case PADDING:
                    return createPaddingView(ctx, parent, convertView);

                // Both ids are drawn with the same bottom line layout.
                case BOTTOM_LINE:
                case LINE:
                    return createBottomLineView(ctx, parent, convertView);

                case STREAK:
                    return createStreakView(ctx, parent, feedItem, convertView);

                case FORM:
                    return createFormView(ctx, parent, feedItem, convertView);

                case LEFT_RIGHT_TEXT:
                    return createLeftRightTextView(ctx, parent, (VisualStatStyles.LeftRightText) feedItem, convertView);

                case EVENT_LIST:
                    return createEventListView(ctx, parent, (VisualStatStyles.EventList) feedItem, convertView);

                // The split builds its two halves by calling this dispatcher again;
                // createSplit2X1View decides which colours each half gets.
                case SPLIT_2X1:
                    return createSplit2X1View(ctx, parent, (VisualStatStyles.Split2x1) feedItem, convertView, containerWidth, isFirst, homeColourHex, awayColourHex);

                case RADIAL_GRAPH_2:
                    return createRadialGraph2View(ctx, parent, (VisualStatStyles.RadialGraph2) feedItem, convertView, homeColourHex);

                case RADIAL_GRAPH_1:
                    return createRadialGraph1View(ctx, parent, (VisualStatStyles.RadialGraph1) feedItem, convertView);

                case RADIAL_MULTI:
                    return createRadialMultiView(ctx, parent, (VisualStatStyles.RadialMulti) feedItem, convertView, homeColourHex);

                case NUMBER_GRID_1:
                    return createNumberGrid1View(ctx, parent, (VisualStatStyles.GridNumber1) feedItem, convertView);

                case NUMBER_GRID_2:
                    return createNumberGrid2View(ctx, parent, (VisualStatStyles.GridNumber2) feedItem, convertView);

                case NUMBER_GRID_3:
                    return createNumberGrid3View(ctx, parent, (VisualStatStyles.GridNumber3) feedItem, convertView);

                case LINE_GRAPH:
                    return createLineGraphView(ctx, parent, (VisualStatStyles.LineGraph) feedItem, convertView, containerWidth);

                case BAR_GRAPH_5:
                    return createBarGraph5View(ctx, parent, (VisualStatStyles.BarGraph5) feedItem, convertView);

                case TREND_GRAPH_2:
                    return createTrendGraph2(ctx, parent, feedItem, convertView, homeColourHex, awayColourHex);

                case GAUGE:
                    return createGaugeView(ctx, parent, (VisualStatStyles.Gauge) feedItem, convertView, homeColourHex);

                case GRAPHS_3:
                    return createGraphs3View(ctx, parent, (VisualStatStyles.Graphs3) feedItem, convertView, homeColourHex);

                case MATCH_RESULT2:
                    return createMatchResult2(ctx, parent, (VisualStatStyles.MatchResult2) feedItem, convertView, screenName);

                case MATCH_RESULT:
                    return createMatchResult(ctx, parent, (VisualStatStyles.MatchResult) feedItem, convertView, screenName);

                // Plain AD items depend on the ads_enabled resource flag; AD_BANNER and AD_MIXED
                // below are built without that check.
                case AD:
                    if (ctx.getResources().getBoolean(R.bool.ads_enabled)) {
                        return createAdView(ctx, parent, (VisualStatStyles.AdItem) feedItem);
                    }
                    break;

                case AD_BANNER:
                case AD_MIXED:
                    return createAdView(ctx, parent, (VisualStatStyles.AdItem) feedItem);

                case TEXT:
                    return createTextView(ctx, parent, (NewsItemBody.Text) feedItem);

                case EXCERPT:
                    return createExcerptView(ctx, parent, (NewsItemBody.Excerpt) feedItem);

                case VIDEO:
                    return createVideoView(ctx, parent, (NewsItemBody.Video) feedItem);

                case VIDEO_BRIGHTCOVE:
                    return createBrightcoveVideoView(ctx, parent, (NewsItemBody.BrightcoveVideo) feedItem);

                case POLL:
                    return createPollView(ctx, parent, (NewsItemBody.Poll) feedItem);

                case MATCH_MAP:
                    return createMatchMapView(ctx, parent, (VisualStatStyles.MatchMap) feedItem);

                case NUMBER_GRID_2_CONDENSED:
                    return createNumberGrid2CondensedView(ctx, parent, (VisualStatStyles.GridNumber2) feedItem, convertView);

                case AUDIO:
                    return createAudioView(ctx, parent, (VisualStatStyles.Audio) feedItem);

                case DUGOUT:
                    return createDugoutView(ctx, parent, (VisualStatStyles.Dugout) feedItem);

                // Types with no case here are delegated to the application's feed item module,
                // which builds the view for them.
                default:
                    return SMApplicationCore.getInstance().getFeedItemModule().createView(ctx, parent, feedItem);
            }
        } catch (Exception e) {
            Timber.e(e, "Can't create feed item view");
            return View.inflate(context, R.layout.empty_stub, null);
        }

        // Reached only through a break: hidden section headers, the three odds types outside
        // Australia, and AD items while ads are turned off.
        return convertView;
    }

    /**
     * Builds a horizontal RecyclerView of odds slips with a row of dot indicators, one per match.
     * It returns null when there are no matches and attaches the adapter only when the slip list
     * is non-empty.
     */
    public final View createNewsOddsMatchSlipListView(Context ctx, ViewGroup parent, List<VisualStatStyles.OddsMatchSlip> feedItem, View convertView, List<Match> matchesData, ArrayMap<String, Team> teams) {

        if (Utils.isEmpty(matchesData)) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_news_article_odds_match_slip_container, parent, false);
        }

        RecyclerView recyclerView = convertView.findViewById(R.id.news_article_odds_match_slip_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        final LinearLayout dotsLayout = convertView.findViewById(R.id.image_dots_view);
        final int dotsCount;
        final TextView[] mDotsText;

        // Dots appear only for two or more matches; each is a bold 45sp "." TextView, and the
        // first starts highlighted because the list starts at position 0. A single match hides the
        // dot row.
        if (matchesData.size() > 1) {
            dotsCount = matchesData.size();
            mDotsText = new TextView[dotsCount];

            for (int i = 0; i < dotsCount; i++) {
                mDotsText[i] = new TextView(ctx);
                mDotsText[i].setText(".");
                mDotsText[i].setTextSize(45);
                mDotsText[i].setTypeface(null, Typeface.BOLD);
                mDotsText[i].setTextColor(Color.GRAY);

                dotsLayout.addView(mDotsText[i]);
            }

            mDotsText[0].setTextColor(ctx.getResources().getColor(R.color.main_background_reverse));

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling settles, the dot at the first visible position gets the
                    // highlight colour and every other dot turns grey. With 3 matches and item 1
                    // leading, the dots read grey, highlighted, grey; a position of -1 or one
                    // beyond the last dot leaves them all grey.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

                        for (int i = 0; i < dotsCount; i++) {

                            if (position != i) {
                                mDotsText[i].setTextColor(Color.GRAY);
                            } else {
                                mDotsText[position].setTextColor(ctx.getResources().getColor(R.color.main_background_reverse));
                            }
                        }
                    }
                }
            });
        } else {
            dotsLayout.setVisibility(View.GONE);
        }

        // The adapter receives the slips and the team map, and setMatchesData supplies the matches
        // once the adapter is attached.
        if (!Utils.isEmpty(feedItem)) {
            NewsArticlesOddsMatchSlipsRecyclerViewAdapter newsArticlesOddsMatchSlipAdaptor = new NewsArticlesOddsMatchSlipsRecyclerViewAdapter(ctx, feedItem, teams);
            recyclerView.setAdapter(newsArticlesOddsMatchSlipAdaptor);
            newsArticlesOddsMatchSlipAdaptor.setMatchesData(matchesData);
        }

        return convertView;
    }
    /**
     * Podcast-style card with title, artist and cover image. The play button only carries the
     * Audio item as its tag; no click listener is attached here.
     */
    public final View createAudioView(Context ctx, ViewGroup parent, VisualStatStyles.Audio feedItem) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.podcast_news_article, parent, false);

        TextView title = viewGroup.findViewById(R.id.txt_title);
        title.setText(feedItem.getTitle());

        TextView artist = viewGroup.findViewById(R.id.txt_artist);
        artist.setText(feedItem.getArtist());

        ImageView logo = viewGroup.findViewById(R.id.img_logo);
        Picasso.get().load(feedItem.getImage()).into(logo);

        View button = viewGroup.findViewById(R.id.btn_play);
        button.setTag(feedItem);

        return viewGroup;
    }

    /**
     * Loads an embedded player page in a WebView. The URL is the dugout_url_string resource
     * followed by the item's embed hash and device=android, with the advertising id appended as
     * device_id only when one is available.
     */
    public final View createDugoutView(Context ctx, ViewGroup parent, VisualStatStyles.Dugout feedItem) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.dugout_view, parent, false);
        WebView webView = viewGroup.findViewById(R.id.webview);

        // Below Android M the WebView keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setVisibility(View.VISIBLE);
        }
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        webView.setOnLongClickListener(v -> true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        // Media in the page may start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // Navigations from the page go through SMWebViewClient, which tries to open them in
        // another app rather than inside this WebView.
        webView.setWebViewClient(new SMWebViewClient(ctx));
        String advertisingId = SMApplicationCore.getInstance().getAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            webView.loadUrl(ctx.getResources().getString(R.string.dugout_url_string) + "?embedHash=" + feedItem.getEmbedHash() + "&device=android" + "&device_id=" + advertisingId);
        } else {
            webView.loadUrl(ctx.getResources().getString(R.string.dugout_url_string) + "?embedHash=" + feedItem.getEmbedHash() + "&device=android");
        }

        return viewGroup;
    }

    /**
     * Draws a result history as three stacked rows for win, lose and deuce. For every character
     * one cell is added to each row but only the matching row's cell is coloured, so the three
     * rows stay aligned column by column.
     */
    public final View createMatchMapView(Context ctx, ViewGroup parent, VisualStatStyles.MatchMap feedItem) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_match_map, parent, false);

        TextView title = viewGroup.findViewById(R.id.txt_title);
        title.setText(feedItem.getTitle());

        TextView startLabel = viewGroup.findViewById(R.id.txt_start_label);
        startLabel.setText(feedItem.getStartLabel());

        TextView endLabel = viewGroup.findViewById(R.id.txt_end_label);
        endLabel.setText(feedItem.getEndLabel());

        LinearLayout win = viewGroup.findViewById(R.id.container_win);
        LinearLayout lose = viewGroup.findViewById(R.id.container_lose);
        LinearLayout deuce = viewGroup.findViewById(R.id.container_deuce);

        // Upper-casing lets lowercase letters count; a null list throws here and ends in the
        // dispatcher's catch.
        String list = feedItem.getList().toUpperCase();

        // Example "WLX": column 1 colours the win cell, column 2 the lose cell, and column 3, an
        // unknown letter, colours the deuce cell light grey.
        for (char c : list.toCharArray()) {
            View viewWin = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_match_map_item, viewGroup, false);
            View viewLose = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_match_map_item, viewGroup, false);
            View viewDeuce = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_match_map_item, viewGroup, false);

            switch (c) {
                case 'W':
                    viewWin.setBackgroundColor(ContextCompat.getColor(ctx, R.color.win));
                    win.addView(viewWin);
                    lose.addView(viewLose);
                    deuce.addView(viewDeuce);
                    break;

                case 'L':
                    viewLose.setBackgroundColor(ContextCompat.getColor(ctx, R.color.lose));
                    lose.addView(viewLose);
                    win.addView(viewWin);
                    deuce.addView(viewDeuce);
                    break;

                case 'D':
                default:
                    // 'D' gets the deuce colour; every other character shares this branch but uses
                    // light_gray.
                    viewDeuce.setBackgroundColor(ContextCompat.getColor(ctx, c == 'D' ? R.color.deuce : R.color.light_gray));
                    deuce.addView(viewDeuce);
                    lose.addView(viewLose);
                    win.addView(viewWin);
                    break;
            }
        }

        return viewGroup;
    }

    /**
     * Builds a fan poll: a title tinted with the poll colour, an optional sponsor image, the total
     * vote count and one row per option. Tapping a row records a single vote per poll id in
     * SettingsManager, raises that option's count locally, starts the sync service and redraws
     * every row against the new total.
     */
    public final View createPollView(final Context ctx, ViewGroup parent, final NewsItemBody.Poll feedItem) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.sm_feed_item_poll, parent, false);

        TextView title = view.findViewById(R.id.txt_title);
        title.setText(feedItem.getTitle());
        // getTintColor() must be a string parseColor accepts; otherwise the exception reaches the
        // dispatcher's catch.
        title.setBackgroundColor(Color.parseColor(feedItem.getTintColor()));

        TextView question = view.findViewById(R.id.txt_question);
        question.setText(feedItem.getQuestion());

        // The sponsor image is requested at 225x75, and nothing is loaded when the versioned URL
        // comes back empty.
        String url = ImageUtils.createVersionedImageUrl(ctx, feedItem.getSponsorImage(), "225x75");

        if (!TextUtils.isEmpty(url)) {
            ImageView imgSponsor = view.findViewById(R.id.img_sponsor);
            Picasso.get().load(url).into(imgSponsor);
        }

        // Counts are summed as a float so setupPollView can divide without integer truncation; the
        // label shows the sum cast back to int.
        float pollAllCount = 0;
        for (NewsItemBody.Poll.Option option : feedItem.getOptions()) {
            pollAllCount += option.getCount();
        }


        TextView votes = view.findViewById(R.id.txt_votes_count);
        votes.setText(ctx.getString(R.string.poll_votes, String.valueOf((int) pollAllCount)));


        // Captured for the click listener, which after a vote shows and divides by this total plus
        // one.
        final float finalPollAllCount = pollAllCount;
        final ViewGroup container = view.findViewById(R.id.polls_container);
        for (int i = 0; i < feedItem.getOptions().size(); i++) {
            setupPollView(i, feedItem, container, pollAllCount);
        }

        // Every option row forwards its tap here: the row copies its index into this container's
        // tag and calls performClick, so v.getTag() below is the tapped option's index.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> pollIds = SettingsManager.getPollIds(ctx);
                if (Utils.isEmpty(pollIds)) {
                    pollIds = new ArrayList<>();
                }
                // One vote per poll: the poll id list in SettingsManager is checked first, and
                // taps on a poll already in it change nothing.
                if (!pollIds.contains(feedItem.getPollId())) {

                    // The stored option index is cleared before the rows are redrawn, so rows
                    // drawn before the chosen one cannot match an index saved by an earlier vote;
                    // it is set again when the loop reaches the chosen row.
                    SettingsManager.setPollItem(ctx, "");
                    pollIds.add(feedItem.getPollId());
                    // Saved before the rows are rebuilt, because setupPollView tints bars and sets
                    // left weights only for poll ids already in this list.
                    SettingsManager.setPollIds(ctx, pollIds);

                    TextView votes = view.findViewById(R.id.txt_votes_count);
                    // Example: 4 earlier votes show as 5 after this tap.
                    votes.setText(ctx.getString(R.string.poll_votes, String.valueOf((int) finalPollAllCount + 1)));

                    // Old rows are removed and rebuilt rather than updated in place, so new
                    // weights and the highlight come from fresh rows.
                    container.removeAllViews();

                    for (int i = 0; i < feedItem.getOptions().size(); i++) {
                        if (i == (int) v.getTag()) {

                            List<NewsItemBody.Poll.Option> options = feedItem.getOptions();
                            NewsItemBody.Poll.Option option = feedItem.getOptions().get(i);
                            // Example: counts 3 and 1 with option 1 tapped become 3 and 2; the
                            // rows then use total 5, giving weights 0.6 and 0.4.
                            option.setCount(option.getCount() + 1);
                            options.set(i, option);
                            feedItem.setOptions(options);
                            SettingsManager.setPollItem(ctx, String.valueOf(v.getTag()));
                            // The sync service receives the poll id and the chosen option's own
                            // id, not its row index.
                            postPollItemResult(ctx, feedItem.getPollId(), feedItem.getOptions().get(i).getId());
                        }
                        setupPollView(i, feedItem, container, finalPollAllCount + 1);
                    }
                }

            }
        });

        return view;
    }

    /**
     * Hands the vote to NewsArticlePollPostSyncService through an Intent carrying "poll_id" and
     * "poll_option_id" extras, started from ctx.
     */
    public final void postPollItemResult(Context ctx, String pollId, int pollOptionId) {
        Intent intent = new Intent(ctx, NewsArticlePollPostSyncService.class);
        intent.putExtra("poll_id", pollId);
        intent.putExtra("poll_option_id", pollOptionId);
        ctx.startService(intent);
    }

    /**
     * Inflates one option row and appends it to the container. The right text takes the option's
     * share of the total as its weight; once the poll has been voted on, the left bar takes the
     * rest and is tinted, and the row the user chose gets a tinted border.
     */
    public final void setupPollView(int position, NewsItemBody.Poll feedItem, ViewGroup container, float pollAllCount) {

        View lineView = LayoutInflater.from(container.getContext()).inflate(R.layout.poll_line_view, container, false);
        // The tag is the row's position; the row's click copies it to the parent and clicks the
        // parent, so the container's listener alone decides what a vote does.
        lineView.setTag(position);
        lineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) v.getParent()).setTag(v.getTag());
                ((View) v.getParent()).performClick();
            }
        });

        // Share of the total, with a zero total giving 0 so nothing divides by zero. Example: a
        // count of 2 out of 5 gives 0.4.
        float progressWeight = pollAllCount > 0 ? (float) feedItem.getOptions().get(position).getCount() / (float) pollAllCount : 0f;

        List<String> pollIds = SettingsManager.getPollIds(container.getContext());
        // Before a vote the bars stay untinted and the left weight keeps its layout value; only
        // the right weight below is set.
        if (!Utils.isEmpty(pollIds) && pollIds.contains(feedItem.getPollId())) {
            View left = lineView.findViewById(R.id.left_value_line);
            // Inserting "50" after "#" turns a six-digit colour #RRGGBB into the eight-digit ARGB
            // form with alpha 0x50, a translucent version of the tint; the tint must have six
            // digits for the result to parse.
            left.setBackgroundColor(Color.parseColor(feedItem.getTintColor().replace("#", "#50")));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) left.getLayoutParams();
            // Example: a share of 0.4 gives the left bar weight 0.6.
            params.weight = 1 - progressWeight;

            String pollItem = SettingsManager.getPollItem(container.getContext());
            // The stored value is the chosen row index as text and is compared with this row's
            // tag; the matching row gets a 3-pixel border in the tint colour, drawn on the
            // background as a GradientDrawable.
            if (!TextUtils.isEmpty(pollItem) && pollItem.equalsIgnoreCase(String.valueOf(lineView.getTag()))) {
                View pollContainer = lineView.findViewById(R.id.poll_container);
                pollContainer.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.news_article_fan_poll_bg));
                ((GradientDrawable) pollContainer.getBackground()).setStroke(3, Color.parseColor(feedItem.getTintColor()));
            }
        }

        TextView txtLeftValue = lineView.findViewById(R.id.txt_left_value);
        txtLeftValue.setText(feedItem.getOptions().get(position).getLabel());

        TextView txtRightValue = lineView.findViewById(R.id.txt_right_value);
        txtRightValue.setText(feedItem.getOptions().get(position).getCountString());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtRightValue.getLayoutParams();
        // This weight is set for every row, whether or not the poll has been voted on.
        params.weight = progressWeight;

        container.addView(lineView);
    }

    /**
     * Builds a tappable video thumbnail. A restriction applies only when both a type and a region
     * list are present: an allow list hides the item unless the app locale is listed, and a deny
     * list hides it when the locale is listed. Hidden items return null.
     */
    public final View createVideoView(final Context ctx, ViewGroup parent, final NewsItemBody.Video feedItem) {
        String restrictionType = feedItem.getRestrictionType();
        List<String> regions = feedItem.getRestrictionRegions();

        if (!TextUtils.isEmpty(restrictionType) && !Utils.isEmpty(regions)) {
            String appRegion = SMApplicationCore.getInstance().getLocale();

            if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_ALLOW)) {
                if (!regions.contains(appRegion)) {
                    return null;
                }
            } else if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_DENY)) {
                if (regions.contains(appRegion)) {
                    return null;
                }
            }
        }

        View view = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_video, parent, false);

        TextView tagLineText = view.findViewById(R.id.txt_tag);
        tagLineText.setText(feedItem.getTagLine());

        ImageView videoImage = view.findViewById(R.id.img_video);
        // The image is requested from its URL template at 800x360; any failure while building that
        // request falls back to the placeholder.
        try {
            if (!TextUtils.isEmpty(feedItem.getImageUrl())) {
                Picasso.get().load(ImageUtils.createUrlByTemplate(feedItem.getImageUrl(), "800x360"))
                        .placeholder(R.drawable.news_article_placeholder_bak)
                        .into(videoImage);
            } else {
                //no image url, using default place holder
                videoImage.setImageResource(R.drawable.news_article_placeholder_bak);
            }
        } catch (Exception e) {
            //for any exception load default place holder
            videoImage.setImageResource(R.drawable.news_article_placeholder_bak);
        }

        // The tap hands the video URL to whichever app handles ACTION_VIEW for it.
        view.findViewById(R.id.selectable_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedItem.getVideoUrl()));
                ctx.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Applies the same region rules as createVideoView. Autoplay items get an inline player that
     * is stored in baseVideoView and set up with the chosen banner; other items get a thumbnail
     * that opens BrightcoveVideoActivity.
     */
    public final View createBrightcoveVideoView(final Context ctx, ViewGroup parent, final NewsItemBody.BrightcoveVideo feedItem) {
        String restrictionType = feedItem.getRestrictionType();
        List<String> regions = feedItem.getRestrictionRegions();
        View view = null;

        if (!TextUtils.isEmpty(restrictionType) && !Utils.isEmpty(regions)) {
            String appRegion = SMApplicationCore.getInstance().getLocale();

            if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_ALLOW)) {
                if (!regions.contains(appRegion)) {
                    return null;
                }
            } else if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_DENY)) {
                if (regions.contains(appRegion)) {
                    return null;
                }
            }
        }

        if (feedItem.isAutoplay()) {
            // The loop keeps the last NON-PREMIUM banner, so with two such entries the second
            // wins; with none, banner keeps its earlier value.
            List<SettingsResponse.Banner> list = SMApplicationCore.getInstance().getVideoBanners("video");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equalsIgnoreCase("NON-PREMIUM")) {
                    banner = list.get(i);
                }
            }

            view = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_brightcove_video, parent, false);
            // Storing the player here is what lets the pause, resume and destroy methods reach it
            // later; it replaces any player stored by an earlier autoplay item.
            baseVideoView = view.findViewById(R.id.brightcove_video_view);
            View loadingLayout = view.findViewById(R.id.loading);
            ImageButton videoVolume = view.findViewById(R.id.video_volume);
            ImageView videoPlay = view.findViewById(R.id.video_play_button);
            TextView VideoTitle = view.findViewById(R.id.video_title);
            VideoTitle.setText(feedItem.getTagLine());
            ImageView videoImage = view.findViewById(R.id.img_video);
            Picasso.get().load(feedItem.getImage())
                    .placeholder(R.drawable.news_article_placeholder_bak)
                    .into(videoImage);
            BrightcoveVideoUtil.initViews(ctx, videoVolume, videoImage, loadingLayout, videoPlay);
            BrightcoveVideoUtil.setupVideoView(ctx, view, baseVideoView, feedItem, banner);

        } else {
            // Thumbnail that opens the Brightcove video activity
            view = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_video, parent, false);

            TextView tagLineText = view.findViewById(R.id.txt_tag);
            tagLineText.setText(feedItem.getTagLine());

            ImageView videoImage = view.findViewById(R.id.img_video);
            Picasso.get().load(feedItem.getImage())
                    .placeholder(R.drawable.news_article_placeholder_bak)
                    .into(videoImage);

            // The lambda reads isFromNewsArticle when tapped, not when built, so the analytics
            // event follows the flag's value at tap time.
            view.findViewById(R.id.selectable_item).setOnClickListener(view1 -> {
                BrightcoveVideoActivity.startVideoActivity(ctx, feedItem.asNewsItem(), false);

                // Only news-article taps are reported, with the video id, the fixed tap location
                // "news article" and the tag line as title.
                if (isFromNewsArticle) {
                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_video_id, feedItem.asNewsItem().getId());
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, "news article");
                    params.putString(AnalyticsBuilder.smParam_title_key, feedItem.getTagLine());
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, params);
                }


            });

        }
        return view;
    }

    /**
     * Shows the excerpt text as given, with no markdown or HTML handling.
     */
    public final View createExcerptView(Context ctx, ViewGroup parent, NewsItemBody.Excerpt feedItem) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_excerpt, parent, false);

        TextView excerpt = view.findViewById(R.id.txt_excerpt);
        excerpt.setText(feedItem.getValue());
        return view;
    }

    /**
     * Picks the news article text layout when ctx is a NewsArticleActivity and the generic one
     * otherwise; both layouts need a TextView as their root, as the cast requires.
     */
    public final View createTextView(Context ctx, ViewGroup parent, NewsItemBody.Text feedItem) {
        int resource = ctx instanceof NewsArticleActivity ? R.layout.news_article_item_text_block : R.layout.sm_feed_item_text;
        TextView textBody = (TextView) LayoutInflater.from(ctx).inflate(resource, parent, false);
        // Markdown is converted to HTML and then to styled text, after which Linkify marks web
        // addresses, emails, phone numbers and map addresses found in it.
        textBody.setText(Html.fromHtml(MarkDownParse.formatAsHTML((feedItem).getValue())));
        Linkify.addLinks(textBody, Linkify.ALL);
        return textBody;
    }

    /**
     * Binds a finished match: subtext, the score as "left - right", team abbreviations and medium
     * flags. Tapping opens the match screen built from the item's ids and date, provided a match
     * id is present.
     */
    public final View createMatchResult(final Context ctx, ViewGroup parent, final VisualStatStyles.MatchResult feedItem, View convertView, String screenName) {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_match_result, parent, false);
        }

        // Binding errors are logged and the partly bound view is still returned.
        try {
            TextView subText = convertView.findViewById(R.id.txt_subtext);
            subText.setText(feedItem.getSubText());

            TextView scoreText = convertView.findViewById(R.id.txt_score);
            // Example: scores 2 and 1 show as "2 - 1".
            scoreText.setText(feedItem.getLeftScore() + " - " + feedItem.getRightScore());

            Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(feedItem.getLeftTeamID()));
            Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(feedItem.getRightTeamID()));

            // A team not found by id leaves its label with its previous text, from the layout or
            // from an earlier item when the view is reused.
            if (homeTeam != null) {
                TextView leftTeamName = convertView.findViewById(R.id.txt_left_team);
                leftTeamName.setText(homeTeam.getAbbreviation());
            }
            if (awayTeam != null) {
                TextView rightTeamName = convertView.findViewById(R.id.txt_right_team);
                rightTeamName.setText(awayTeam.getAbbreviation());
            }

            ImageView leftFlag = convertView.findViewById(R.id.img_left_flag);
            TeamImageManager2.getInstance().loadMedium(leftFlag, feedItem.getLeftTeamID());

            ImageView rightFlag = convertView.findViewById(R.id.img_right_flag);
            TeamImageManager2.getInstance().loadMedium(rightFlag, feedItem.getRightTeamID());


            // The listener builds a minimal Match holding only the id, query settings, team ids
            // and dates, which is all NavigationUtil receives here.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(feedItem.getMatchId())) {
                        Match match = new Match();
                        Match.Qs qs = new Match.Qs();

                        qs.ms = "c";
                        match.setId(feedItem.getMatchId());
                        match.setQs(qs);
                        match.setH(feedItem.getLeftTeamID());
                        match.setA(feedItem.getRightTeamID());
                        match.setDate(feedItem.getDate());

                        // The item's date string is parsed and rewritten as yyyy-MM-dd for the
                        // match's s field.
                        match.setS(DateUtils.createStringFromDate(DateUtils.parseStringToDate(feedItem.getDate()), "yyyy-MM-dd"));
                        NavigationUtil.startMatchActivityWithId(ctx, match, true, screenName);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e(e, "");
        }

        return convertView;
    }

    /**
     * Like createMatchResult but shows match name, venue, separate score fields, full team names
     * and small flags; its tap builds the Match and opens it without checking the match id first.
     */
    public final View createMatchResult2(Context ctx, ViewGroup parent, final VisualStatStyles.MatchResult2 feedItem, View convertView, String screenName) {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_match_result2, parent, false);
        }


        TextView matchName = convertView.findViewById(R.id.txt_match_name);
        matchName.setText(feedItem.getMatchName());

        TextView venue = convertView.findViewById(R.id.txt_venue);
        venue.setText(feedItem.getVenue());

        TextView leftScore = convertView.findViewById(R.id.txt_left_score);
        leftScore.setText(feedItem.getLeftScore());

        TextView rightScore = convertView.findViewById(R.id.txt_right_score);
        rightScore.setText(feedItem.getRightScore());

        Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(feedItem.getLeftTeamID()));
        Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(feedItem.getRightTeamID()));

        if (homeTeam != null) {
            TextView leftTeamName = convertView.findViewById(R.id.txt_left_team);
            leftTeamName.setText(homeTeam.getName());
        }
        if (awayTeam != null) {
            TextView rightTeamName = convertView.findViewById(R.id.txt_right_team);
            rightTeamName.setText(awayTeam.getName());
        }

        ImageView leftFlag = convertView.findViewById(R.id.img_left_team);
        TeamImageManager2.getInstance().loadSmall(leftFlag, feedItem.getLeftTeamID());

        ImageView rightFlag = convertView.findViewById(R.id.img_right_team);
        TeamImageManager2.getInstance().loadSmall(rightFlag, feedItem.getRightTeamID());


        // Same minimal Match construction and date formatting as createMatchResult.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Match match = new Match();
                Match.Qs qs = new Match.Qs();

                qs.ms = "c";
                match.setId(feedItem.getMatchId());
                match.setQs(qs);
                match.setH(feedItem.getLeftTeamID());
                match.setA(feedItem.getRightTeamID());
                match.setDate(feedItem.getDate());

                match.setS(DateUtils.createStringFromDate(DateUtils.parseStringToDate(feedItem.getDate()), "yyyy-MM-dd"));
                NavigationUtil.startMatchActivityWithId(ctx, match, true, screenName);
            }
        });

        return convertView;
    }

    /**
     * Three graphs in one card: the first as a radial view, the other two as horizontal split bars
     * drawn by setupGraph3LineItems.
     */
    public final View createGraphs3View(Context ctx, ViewGroup parent, VisualStatStyles.Graphs3 feedItem, View convertView, String homeColourHex) {


        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_graphs_3, parent, false);
        }

        // The title is only ever made visible here; an empty title leaves its visibility as it
        // was.
        if(!TextUtils.isEmpty(feedItem.getTitle())) {
            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(feedItem.getTitle());
            textView.setVisibility(View.VISIBLE);
        }

        TextView label1 = convertView.findViewById(R.id.label1);
        label1.setText(feedItem.getGraph1().getLabel());

        LinearLayout radialGraphContainer = convertView.findViewById(R.id.radial_graph_container);
        // The container is emptied first so a reused view holds a single radial graph.
        radialGraphContainer.removeAllViews();
        RadialView radialView = new RadialView(ctx, feedItem.getGraph1().getValueText(), feedItem.getGraph1().getValue(), homeColourHex);
        radialGraphContainer.addView(radialView);

        View graphLayout1 = convertView.findViewById(R.id.graph_line_item1);
        View graphLayout2 = convertView.findViewById(R.id.graph_line_item2);
        setupGraph3LineItems(graphLayout1, feedItem.getGraph2(), homeColourHex);
        setupGraph3LineItems(graphLayout2, feedItem.getGraph3(), homeColourHex);

        return convertView;
    }

    /**
     * Fills one split bar row from a Graph whose value is a fraction between 0 and 1.
     */
    public final void setupGraph3LineItems(View graphLayout, VisualStatStyles.Graph graph, String homeColourHex) {
        float value = graph.getValue().floatValue();

        TextView title = graphLayout.findViewById(R.id.title);
        title.setText(graph.getLabel());

        TextView value_left = graphLayout.findViewById(R.id.txt_subtext_left);
        value_left.setText(graph.getValueText());

        TextView value_right = graphLayout.findViewById(R.id.txt_subtext_right);
        // Right text is the value as a rounded percentage: 0.456 gives 45.6, shown as 46.
        value_right.setText(String.valueOf(Math.round(value * 100)));

        LinearLayout barDark = graphLayout.findViewById(R.id.bar_line_dark);
        LinearLayout.LayoutParams paramsDark = (LinearLayout.LayoutParams) barDark.getLayoutParams();
        // Dark and light parts split the bar by weight: a value of 0.25 gives dark 0.75 and light
        // 0.25. The dark part takes the home colour when one is given.
        paramsDark.weight = 1 - value;

        if (!TextUtils.isEmpty(homeColourHex)) {
            barDark.setBackgroundColor(Color.parseColor(homeColourHex));
        }

        LinearLayout barLight = graphLayout.findViewById(R.id.bar_line_light);
        LinearLayout.LayoutParams paramsLight = (LinearLayout.LayoutParams) barLight.getLayoutParams();
        paramsLight.weight = value;
    }


    /**
     * Draws a multi-segment radial chart and a legend with one row per sub value.
     */
    public final View createRadialMultiView(Context ctx, ViewGroup parent, VisualStatStyles.RadialMulti feedItem, View convertView, String homeColourHex) {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_radial_multi, parent, false);
        }

        TextView title = convertView.findViewById(R.id.title);
        title.setText(feedItem.getTitle());

        LinearLayout radialMultiContainer = convertView.findViewById(R.id.radial_multi_container);
        radialMultiContainer.removeAllViews();
        RadialMultiView radialMultiView = new RadialMultiView(ctx, feedItem, homeColourHex);
        radialMultiContainer.addView(radialMultiView);

        LinearLayout radialMultiDescriptionContainer = convertView.findViewById(R.id.radial_multi_description_container);
        radialMultiDescriptionContainer.removeAllViews();

        for (int i = 0; i < feedItem.getSubValues().size(); i++) {
            // Legend rows are inflated without a parent, so their root layout attributes are not
            // applied and the container's defaults are used.
            View view = View.inflate(ctx, R.layout.radial_multi_description_container, null);
            CircleView circleView = view.findViewById(R.id.circle_view);
            // Uses the chart's own colour function with the row index, so legend circle i matches
            // chart segment i.
            circleView.setCircleColor(RadialMultiView.createColor(ctx, homeColourHex, i));

            String titleString = feedItem.getSubValues().get(i).getTitle();

            if (!TextUtils.isEmpty(titleString)) {
                TextView subTitle = view.findViewById(R.id.title);
                subTitle.setText(titleString);
                subTitle.setVisibility(View.VISIBLE);
            }

            TextView subValue = view.findViewById(R.id.value);
            subValue.setText(feedItem.getSubValues().get(i).getLabel());
            radialMultiDescriptionContainer.addView(view);
        }

        return convertView;
    }

    /**
     * Gauge card: optional title, value text, optional sub value, and a GaugeView drawn from the
     * numeric value in the home colour.
     */
    public final View createGaugeView(Context ctx, ViewGroup parent, VisualStatStyles.Gauge feedItem, View convertView, String homeColourHex) {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_gauge, parent, false);
        }

        if(!TextUtils.isEmpty(feedItem.getTitle())) {
            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(feedItem.getTitle());
            textView.setVisibility(View.VISIBLE);
        }

        TextView labelValue = convertView.findViewById(R.id.value);
        labelValue.setText(feedItem.getValueText());

        if (!TextUtils.isEmpty(feedItem.getSubValueText())) {
            TextView subValue = convertView.findViewById(R.id.sub_value);
            subValue.setText(feedItem.getSubValueText());
            subValue.setVisibility(View.VISIBLE);
        }

        LinearLayout gaugeContainer = convertView.findViewById(R.id.gauge_container);
        gaugeContainer.removeAllViews();
        // The container is cleared first so a reused view shows a single gauge.
        GaugeView gaugeView = new GaugeView(ctx, feedItem.getValue().doubleValue(), homeColourHex);
        gaugeContainer.addView(gaugeView);


        return convertView;
    }


    /**
     * Two labelled values with one bar whose width and anchored side come from the chart split.
     */
    public final View createBarGraph5View(Context ctx, ViewGroup parent, VisualStatStyles.BarGraph5 feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_bar_graph_5, parent, false);
        }

        // A null or empty title hides the title view.
        if (feedItem.getTitle() != null && !feedItem.getTitle().equalsIgnoreCase("")) {
            ((TextView) convertView.findViewById(R.id.title)).setText(feedItem.getTitle());
        } else {
            convertView.findViewById(R.id.title).setVisibility(View.GONE);
        }

        ((TextView) convertView.findViewById(R.id.title0)).setText(feedItem.getLeftChartTextLabel());
        ((TextView) convertView.findViewById(R.id.title1)).setText(feedItem.getRightChartTextLabel());

        ((TextView) convertView.findViewById(R.id.value0)).setText(feedItem.getLeftChartTextValue());
        ((TextView) convertView.findViewById(R.id.value1)).setText(feedItem.getRightChartTextValue());

        RelativeLayout winningBar = convertView.findViewById(R.id.id_winning_bar);
        double graphValue = feedItem.getChartSplit();

        // When isLeft() is false the split is mirrored, so 0.3 becomes 0.7.
        if (!feedItem.isLeft()) {
            graphValue = 1 - graphValue;
        }

        // Either branch gives the bar max(value, 1 − value) × 140 dp, anchored left when the value
        // is below 0.5 and right otherwise. Example at density 2: 0.3 gives 2 × 140 × 0.7 = 196 px
        // anchored left, and 0.7 gives the same width anchored right.
        if (graphValue < 0.5) {
            ((RelativeLayout.LayoutParams) winningBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            winningBar.getLayoutParams().width = (int) (SMApplicationCore.getScreenDensity() * 140 * (1 - graphValue));
        } else {
            ((RelativeLayout.LayoutParams) winningBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            winningBar.getLayoutParams().width = (int) (SMApplicationCore.getScreenDensity() * 140 * graphValue);
        }

        return convertView;
    }

    /**
     * Sizes a LineGraphView from the container width and adds a legend below it.
     */
    public final View createLineGraphView(Context ctx, ViewGroup parent, VisualStatStyles.LineGraph feedItem, View convertView, int containerWidth) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_line_graph, parent, false);
        }

        LineGraphView lineGraphView = (LineGraphView) convertView.findViewById(R.id.line_id);
        lineGraphView.setGraphItem(feedItem);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineGraphView.getLayoutParams();
        // Height is width × heightRatio × 0.6: a 1000-pixel container with ratio 0.5 gives a
        // 300-pixel graph.
        params.height = (int) ((double) containerWidth * (double) feedItem.getHeightRatio() * 0.60);
        params.width = containerWidth;

        lineGraphView.setLayoutParams(params);
        lineGraphView.setWidth(params.width);
        // The graph view receives its size directly as well as through its layout params.
        lineGraphView.setHeight(params.height);

        LinearLayout seriesContainer = convertView.findViewById(R.id.series_container);

        // Each legend row holds two series
        boolean firstRun = true;
        TextView label = null;
        View colourView = null;

        for (VisualStatStyles.SeriesObject seriesObject : feedItem.getSeries()) {
            if (firstRun) {
                View view = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_line_graph_series_item, seriesContainer, false);
                ((TextView) view.findViewById(R.id.label)).setText(seriesObject.getSeriesLabel());

                view.findViewById(R.id.colour).setBackgroundColor(Color.parseColor(seriesObject.getColor()));
                label = view.findViewById(R.id.label2);
                colourView = view.findViewById(R.id.colour2);
                // Each new legend row is inserted at the top, so with four series the row holding
                // series 3 and 4 appears above the row holding series 1 and 2.
                seriesContainer.addView(view, 0);
                firstRun = false;

            } else {
                // Fills the second slot of the row made on the previous pass; with an odd series
                // count the last row's second slot keeps its layout defaults.
                label.setText(seriesObject.getSeriesLabel());
                colourView.setBackgroundColor(Color.parseColor(seriesObject.getColor()));
                firstRun = true;
            }
        }

        return convertView;
    }

    /**
     * One number cell: label and value coloured through getColor, plus a sub value shown only when
     * non-empty.
     */
    public final View createNumberGrid1View(Context ctx, ViewGroup parent, VisualStatStyles.GridNumber1 feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_1_number_grid, parent, false);
        }

        TextView label0 = convertView.findViewById(R.id.title0);
        TextView value0 = convertView.findViewById(R.id.value0);

        label0.setText(feedItem.getSection0().getLabel());
        // getColor maps colour names such as "black" or "gray" and reads night mode from the
        // static context set by the dispatcher.
        label0.setTextColor(getColor(feedItem.getSection0().getLabelColor()));

        value0.setText(feedItem.getSection0().getValue());
        value0.setTextColor(getColor(feedItem.getSection0().getValueColor()));

        String subValue = feedItem.getSection0().getSubValue();
        if (!TextUtils.isEmpty(subValue)) {
            TextView value2 = convertView.findViewById(R.id.sub_value);
            value2.setText(subValue);
            value2.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Same binding as createNumberGrid2View; only the inflated layout differs.
     */
    public final View createNumberGrid2CondensedView(Context ctx, ViewGroup parent, VisualStatStyles.GridNumber2 feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_2_number_grid_condensed, parent, false);
        }

        return setupNumberGrid2View(convertView, feedItem);
    }

    public final View createNumberGrid2View(Context ctx, ViewGroup parent, VisualStatStyles.GridNumber2 feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_2_number_grid, parent, false);
        }

        return setupNumberGrid2View(convertView, feedItem);
    }

    /**
     * Binds two label and value cells and their optional sub values into a view inflated from
     * either two-cell layout.
     */
    public final View setupNumberGrid2View(View view, VisualStatStyles.GridNumber2 feedItem) {
        TextView label0 = view.findViewById(R.id.title0);

        TextView label1 = view.findViewById(R.id.title1);

        TextView value0 = view.findViewById(R.id.value0);

        TextView value1 = view.findViewById(R.id.value1);

        ImageView countryImage = view.findViewById(R.id.country_image);


        label0.setText(feedItem.getSection0().getLabel());
        label0.setTextColor(getColor(feedItem.getSection0().getLabelColor()));

        value0.setText(feedItem.getSection0().getValue());
        value0.setTextColor(getColor(feedItem.getSection0().getValueColor()));

        label1.setText(feedItem.getSection1().getLabel());
        label1.setTextColor(getColor(feedItem.getSection1().getLabelColor()));

        value1.setText(feedItem.getSection1().getValue());
        value1.setTextColor(getColor(feedItem.getSection1().getValueColor()));

        String subValue0 = feedItem.getSection0().getSubValue();

        String subValue1 = feedItem.getSection1().getSubValue();

        String imageUrl = feedItem.getSection1().getValueImage();
        if (!TextUtils.isEmpty(subValue0)) {
            TextView value2 = view.findViewById(R.id.sub_value0);
            value2.setText(subValue0);
            value2.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(subValue1)) {
            TextView value2 = view.findViewById(R.id.sub_value1);
            value2.setText(subValue1);
            value2.setVisibility(View.VISIBLE);
        }

        // The second value is replaced by an image only when it has an image URL and its text is
        // empty; the flag is then loaded at 72x72 with a flag placeholder while loading and on
        // error.
        if (!TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(feedItem.getSection1().getValue())) {
            countryImage.setVisibility(View.VISIBLE);
            value1.setVisibility(View.GONE);

            imageUrl = ImageUtils.createVersionedImageUrl(view.getContext(), imageUrl, "72x72");

            Picasso.get().load(imageUrl).placeholder(R.drawable.placeholder_team_flag_m)
                    .error(R.drawable.placeholder_team_flag_m).into(countryImage);
        }
        return view;
    }

    /**
     * Three label and value pairs; no colours or sub values are applied here.
     */
    public final View createNumberGrid3View(Context ctx, ViewGroup parent, VisualStatStyles.GridNumber3 feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_3_number_grid, parent, false);
        }

        TextView label0 = convertView.findViewById(R.id.title0);
        TextView label1 = convertView.findViewById(R.id.title1);
        TextView label2 = convertView.findViewById(R.id.title2);

        TextView value0 = convertView.findViewById(R.id.value0);
        TextView value1 = convertView.findViewById(R.id.value1);
        TextView value2 = convertView.findViewById(R.id.value2);

        label0.setText(feedItem.getSection0().getLabel());
        value0.setText(feedItem.getSection0().getValue());

        label1.setText(feedItem.getSection1().getLabel());
        value1.setText(feedItem.getSection1().getValue());

        label2.setText(feedItem.getSection2().getLabel());
        value2.setText(feedItem.getSection2().getValue());

        return convertView;
    }

    /**
     * Draws a two-slice pie from a fraction, plus labels and coloured values.
     */
    public final View createRadialGraph1View(Context ctx, ViewGroup parent, VisualStatStyles.RadialGraph1 feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_radial_graph, parent, false);
        }

        // The fraction becomes two percentages and then two angles: 0.25 gives 25 and 75, which
        // calculateData turns into 90 and 270 degrees.
        float[] vals = new float[2];
        vals[0] = (float) ((feedItem.getValue()) * 100.0);
        vals[1] = (float) (100.0 - (feedItem.getValue()) * 100.0);

        LinearLayout radialGraphContainer = convertView.findViewById(R.id.radial_graph_container);
        float[] angles = calculateData(vals);
        radialGraphContainer.removeAllViews();

        // The pie is 80 dp wide inside an 85 dp tall slot.
        int pixelForMyGraph = UIUtils.getPixelsForDip(ctx, 80.0f);
        int pixelForContainer = UIUtils.getPixelsForDip(ctx, 85.0f);
        MyGraphView2 graphView2 = new MyGraphView2(ctx, angles, pixelForMyGraph);
        radialGraphContainer.addView(graphView2, new LinearLayout.LayoutParams(pixelForMyGraph, pixelForContainer));

        if (!TextUtils.isEmpty(feedItem.getTitle())) {
            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(feedItem.getTitle());
            textView.setVisibility(View.VISIBLE);
        }
        TextView goals = convertView.findViewById(R.id.goals);
        goals.setText(feedItem.getGraphText());

        TextView leftLabel = convertView.findViewById(R.id.leftLabel);
        leftLabel.setText(feedItem.getLabelOne());

        TextView rightLabel = convertView.findViewById(R.id.rightLabel);
        rightLabel.setText(feedItem.getLabelTwo());

        TextView leftValue = convertView.findViewById(R.id.leftValue);
        leftValue.setText(feedItem.getValueOne());
        leftValue.setTextColor(getColor(feedItem.getColorOne()));

        TextView rightValue = convertView.findViewById(R.id.rightValue);
        rightValue.setText(feedItem.getValueTwo());
        rightValue.setTextColor(getColor(feedItem.getColorTwo()));

        return convertView;
    }


    /**
     * Radial graph card with its value text in the home colour; the title is shown or hidden
     * explicitly, so a reused view gets the right state either way.
     */
    public final View createRadialGraph2View(Context ctx, ViewGroup parent, VisualStatStyles.RadialGraph2 feedItem, View convertView, String homeColourHex) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_radil_graph_2, parent, false);
        }

        double graphValue = feedItem.getGraphValue().doubleValue();
        double leftAngle = feedItem.getGraphValue().doubleValue();

        LinearLayout radialGraphContainer = convertView.findViewById(R.id.radial_graph_container);
        radialGraphContainer.removeAllViews();
        RadialView radialView = new RadialView(ctx, feedItem.getGraphText(), feedItem.getGraphValue(), homeColourHex);
        radialGraphContainer.addView(radialView);


        TextView title = convertView.findViewById(R.id.title);
        if (feedItem.getTitle() != null && !feedItem.getTitle().equalsIgnoreCase("")) {
            title.setVisibility(View.VISIBLE);
            title.setText(feedItem.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Places two items side by side, each rendered through the dispatcher.
     */
    public final View createSplit2X1View(Context ctx, ViewGroup parent, VisualStatStyles.Split2x1 feedItem, View convertView, int containerWidth, boolean isFirst, String homeColourHex, String awayColourHex) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_split2x1, parent, false);
        }

        // A null convertView forces fresh child views; the left half gets the home colour and the
        // right half the away colour for both colour parameters, and neither gets a screen name.
        View leftView = getViewForFeedItem(ctx, parent, feedItem.getLeftItem(), null, false, containerWidth, false, isFirst, homeColourHex, homeColourHex, null);
        View rightView = getViewForFeedItem(ctx, parent, feedItem.getRightItem(), null, false, containerWidth, false, isFirst, awayColourHex, awayColourHex, null);

        TextView title = convertView.findViewById(R.id.split_title);
        if (!TextUtils.isEmpty(feedItem.getTitle())) {
            title.setText(feedItem.getTitle());
            title.setVisibility(View.VISIBLE);
        }

        LinearLayout container = convertView.findViewById(R.id.split_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;

        // A half that renders to null, such as a hidden odds item, is skipped and only the other
        // half is added. Both halves share one weight-1 params object.
        if (leftView != null) {
            container.addView(leftView, params);
        }

        if (rightView != null) {
            container.addView(rightView, params);
        }

        return convertView;
    }

    /**
     * Fills up to eight fixed event slots from the list and hides the slots left over.
     */
    public final View createEventListView(Context ctx, ViewGroup parent, VisualStatStyles.EventList feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_event_list, parent, false);
        }

        int[] textIds = {R.id.text_id0, R.id.text_id1, R.id.text_id2, R.id.text_id3, R.id.text_id4, R.id.text_id5, R.id.text_id6, R.id.text_id7};

        int[] eventIds = {R.id.event_id0, R.id.event_id1, R.id.event_id2, R.id.event_id3, R.id.event_id4, R.id.event_id5, R.id.event_id6, R.id.event_id7};

        int i = 0;
        // A ninth item indexes past the id arrays and throws, which the dispatcher turns into the
        // empty stub.
        for (VisualStatStyles.EventListItem eventListItem : feedItem.getEventList()) {
            int teamId = eventListItem.getTeamId();
            TextView eventText = convertView.findViewById(eventIds[i]);
            TextView subText = convertView.findViewById(textIds[i]);

            Bitmap teamLogo = TeamImageManager2.getInstance().loadBitmapMedium(ctx, teamId);

            // The logo sits above the text; setCompoundDrawables needs explicit bounds, here the
            // bitmap's own size. Without a logo any drawable from an earlier binding is cleared.
            if (teamLogo != null) {
                Drawable d = new BitmapDrawable(teamLogo);
                d.setBounds(0, 0, teamLogo.getWidth(), teamLogo.getHeight());
                eventText.setCompoundDrawables(null, d, null, null);
            } else {
                eventText.setCompoundDrawables(null, null, null, null);
            }

            // The event view receives the item's sub text and the other view its main text, both
            // converted from markdown.
            eventText.setText(Html.fromHtml(MarkDownParse.formatAsHTML(eventListItem.getSubText())));
            subText.setText(Html.fromHtml(MarkDownParse.formatAsHTML(eventListItem.getText())));
            i++;
        }

        // Example: five events fill slots 0 to 4 and hide slots 5, 6 and 7.
        if (i < 8) {
            while (i < 8) {
                TextView eventText = convertView.findViewById(eventIds[i]);
                TextView subText = convertView.findViewById(textIds[i]);
                eventText.setVisibility(View.GONE);
                subText.setVisibility(View.GONE);
                i++;
            }
        }


        return convertView;
    }

    /**
     * Title with left and right text, each shortened to fit.
     */
    public final View createLeftRightTextView(Context ctx, ViewGroup parent, VisualStatStyles.LeftRightText feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_left_right_text, parent, false);
        }

        convertView.setBackgroundColor(ctx.getResources().getColor(R.color.main_background));

        String leftText = feedItem.getLeft();

        // Strings over 25 characters keep their first 22 plus "...", 25 in total, so a
        // 30-character name becomes 22 characters and the ellipsis. Null becomes an empty string.
        if (leftText != null && leftText.length() > 25)
            leftText = leftText.substring(0, 22) + "...";
        if (leftText == null)
            leftText = "";

        String rightText = feedItem.getRight();

        if (rightText != null && rightText.length() > 25)
            rightText = rightText.substring(0, 22) + "...";
        if (rightText == null)
            rightText = "";




        TextView leftTextView = convertView.findViewById(R.id.id_home_value);
        leftTextView.setText(leftText);

        TextView rightTextView = convertView.findViewById(R.id.id_away_value);
        rightTextView.setText(rightText);

        TextView heading = convertView.findViewById(R.id.id_heading);
        heading.setText(feedItem.getTitle());

        return convertView;
    }


    /**
     * Inflates a fresh empty split cell on every call; there is no convertView to reuse.
     */
    public final View createSplit2X1PaddingView(Context ctx, ViewGroup parent) throws Exception {

        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_split2x1_empty, parent, false);
        return convertView;
    }

    /**
     * The bottom line, padding and separator builders bind nothing; they only inflate their layout
     * when there is no view to reuse.
     */
    public final View createBottomLineView(Context ctx, ViewGroup parent, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_bottom_line, parent, false);
        }
        return convertView;
    }

    public final View createPaddingView(Context ctx, ViewGroup parent, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_padding, parent, false);
        }
        return convertView;
    }

    public final View createSeparatorView(Context ctx, ViewGroup parent, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_seperator, parent, false);
        }
        return convertView;
    }

    /**
     * Static odds button with a description and an optional banner image. When the region rules
     * hide it, convertView is returned as it came, which may be null.
     */
    public static View createOddsView(final Context ctx, ViewGroup parent, final VisualStatStyles.Odds feedItem, View convertView) {
        String restrictionType = feedItem.getRestrictionType();
        List<String> regions = feedItem.getRestrictionRegions();

        // Same allow and deny rule as the video builders, with the app locale as the region.
        if (!TextUtils.isEmpty(restrictionType) && !Utils.isEmpty(regions)) {
            String appRegion = SMApplicationCore.getInstance().getLocale();

            if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_ALLOW)) {
                if (!regions.contains(appRegion))
                    return convertView;
            } else if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_DENY)) {
                if (regions.contains(appRegion))
                    return convertView;
            }
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_odds_player, parent, false);
        }


        TextView oddsValueTextView = convertView.findViewById(R.id.txt_odds);
        TextView oddsDescriptionTextView = convertView.findViewById(R.id.txt_description);

        oddsValueTextView.setText(feedItem.getOddsValue());
        oddsValueTextView.setTag(feedItem.getUrl());

        // A bad colour string is logged and the button keeps its layout background.
        try {
            oddsValueTextView.setBackgroundColor(Color.parseColor(feedItem.getColor()));
        } catch (Exception e) {
            Timber.e(e);
        }

        oddsDescriptionTextView.setText(feedItem.getOddsDescription());

        // The button's tag holds the URL, and the tap opens it with ACTION_VIEW.
        oddsValueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ctx.startActivity(i);
            }
        });

        // The image is requested at 300x90; nothing loads when the versioned URL is empty.
        String imageUrl = ImageUtils.createVersionedImageUrl(convertView.getContext(), feedItem.getImage(), "300x90");
        if(!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).into(((ImageView) convertView.findViewById(R.id.image)));
        }

        return convertView;
    }

    /**
     * Two number cells plus a text line and a play button that opens the item URL.
     */
    public final View createDraftstarsPlayerView(final Context ctx, ViewGroup parent, VisualStatStyles.DraftstarsPlayer feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_draftstars_player, parent, false);
        }

        TextView textTextView = convertView.findViewById(R.id.txt_text);
        TextView playTextView = convertView.findViewById(R.id.txt_play);

        textTextView.setText(feedItem.getText());
        playTextView.setTag(feedItem.getUrl());

        playTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ctx.startActivity(i);
            }
        });

        TextView title0 = convertView.findViewById(R.id.title0);
        TextView title1 = convertView.findViewById(R.id.title1);

        TextView value0 = convertView.findViewById(R.id.value0);
        TextView value1 = convertView.findViewById(R.id.value1);

        title0.setText(feedItem.getSection0().getLabel());
        title0.setTextColor(getColor(feedItem.getSection0().getLabelColor()));
        value0.setText(feedItem.getSection0().getValue());
        value0.setTextColor(getColor(feedItem.getSection0().getValueColor()));

        title1.setText(feedItem.getSection1().getLabel());
        title1.setTextColor(getColor(feedItem.getSection1().getLabelColor()));
        value1.setText(feedItem.getSection1().getValue());
        value1.setTextColor(getColor(feedItem.getSection1().getValueColor()));

        String subValue0 = feedItem.getSection0().getSubValue();
        String subValue1 = feedItem.getSection1().getSubValue();

        if (!TextUtils.isEmpty(subValue0)) {
            TextView value2 = convertView.findViewById(R.id.sub_value0);
            value2.setText(subValue0);
            value2.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(subValue1)) {
            TextView value2 = convertView.findViewById(R.id.sub_value1);
            value2.setText(subValue1);
            value2.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Competition card; subtitle and date are hidden when empty, and the play button opens the
     * item URL.
     */
    public final View createDraftstarsView(final Context ctx, ViewGroup parent, VisualStatStyles.Draftstars feedItem, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_draftstars, parent, false);
        }
        TextView titleTextView = convertView.findViewById(R.id.txt_title);
        TextView subtitleTextView = convertView.findViewById(R.id.txt_subtitle);
        TextView dateTextView = convertView.findViewById(R.id.txt_date);
        TextView playTextView = convertView.findViewById(R.id.txt_play);

        titleTextView.setText(feedItem.getTitle());
        if (TextUtils.isEmpty(feedItem.getSubtitle())) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            subtitleTextView.setText(feedItem.getSubtitle());
        }

        if (TextUtils.isEmpty(feedItem.getDate())) {
            dateTextView.setVisibility(View.GONE);
        } else {
            dateTextView.setText(feedItem.getDate());
        }

        playTextView.setTag(feedItem.getUrl());


        playTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ctx.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Static odds slip with home, away and optional draw buttons, their titles, an optional banner
     * image, a title and a live header. Region rules can return convertView unchanged.
     */
    public static View createOddsMatchSlipView(final Context ctx, ViewGroup parent, final VisualStatStyles.OddsMatchSlip feedItem, boolean isLiveMatch, View convertView) throws Exception {
        String restrictionType = feedItem.getRestrictionType();
        List<String> regions = feedItem.getRestrictionRegions();

        if (!TextUtils.isEmpty(restrictionType) && !Utils.isEmpty(regions)) {
            String appRegion = SMApplicationCore.getInstance().getLocale();

            if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_ALLOW)) {
                if (!regions.contains(appRegion))
                    return convertView;
            } else if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_DENY)) {
                if (regions.contains(appRegion))
                    return convertView;
            }
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_odds_match_slip, parent, false);
        }

        // Parsed outside any local try, so a bad colour string throws out of the method and the
        // dispatcher returns its stub.
        int oddsBackgroundColor = Color.parseColor(feedItem.getColor());

        // Home and away buttons show whenever their text is non-null, even when empty; the draw
        // button below needs non-empty text.
        if (feedItem.getLeftOdds() != null) {
            TextView textView = convertView.findViewById(R.id.home_odds);
            textView.setText(feedItem.getLeftOdds());
            textView.setTag(feedItem.getLeftOddsURL());
            textView.setBackgroundColor(oddsBackgroundColor);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    // A button with no URL does nothing when tapped.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.home_odds)).setVisibility(View.INVISIBLE);
        }

        if (feedItem.getRightOdds() != null) {
            TextView textView = convertView.findViewById(R.id.away_odds);
            textView.setBackgroundColor(oddsBackgroundColor);
            textView.setText(feedItem.getRightOdds());
            textView.setTag(feedItem.getRightOddsURL());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.away_odds)).setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(feedItem.getDrawOdds())) {
            TextView textView = convertView.findViewById(R.id.draw_odds);
            textView.setText(feedItem.getDrawOdds());
            textView.setBackgroundColor(oddsBackgroundColor);
            textView.setTag(feedItem.getDrawOddsURL());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As the home and away buttons do, the draw button skips an empty URL.
                    String url = (String) v.getTag();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.draw_odds)).setVisibility(View.INVISIBLE);
        }


        // Titles carry the same URLs as tags but get no click listener here.
        if (feedItem.getLeftOddsTitle() != null) {
            TextView textView = convertView.findViewById(R.id.home_odds_title);
            textView.setText(feedItem.getLeftOddsTitle());
            textView.setTag(feedItem.getLeftOddsURL());
        } else {
            ((TextView) convertView.findViewById(R.id.home_odds_title)).setVisibility(View.INVISIBLE);
        }

        if (feedItem.getRightOddsTitle() != null) {
            TextView textView = convertView.findViewById(R.id.away_odds_title);
            textView.setText(feedItem.getRightOddsTitle());
            textView.setTag(feedItem.getRightOddsURL());
        } else {
            ((TextView) convertView.findViewById(R.id.away_odds_title)).setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(feedItem.getDrawOddsTitle())) {
            TextView textView = convertView.findViewById(R.id.draw_odds_title);
            textView.setText(feedItem.getDrawOddsTitle());
            textView.setTag(feedItem.getDrawOddsURL());
        } else {
            ((TextView) convertView.findViewById(R.id.draw_odds_title)).setVisibility(View.INVISIBLE);
        }

        if (feedItem.getImage() != null) {
            // Uses ad_image2 when a draw title exists and ad_image otherwise.
            ImageView imageView = convertView.findViewById(!TextUtils.isEmpty(feedItem.getDrawOddsTitle()) ? R.id.ad_image2 : R.id.ad_image);
            imageView.setVisibility(View.VISIBLE);
            String url = ImageUtils.createVersionedImageUrl(imageView.getContext(), feedItem.getImage(), "300x90");

            if (!TextUtils.isEmpty(url)) {
                // If loading fails, a bundled fallback banner is shown.
                Picasso.get().load(url).error(R.drawable.sportsbet_ad_version3_300_90).into(imageView);
            }

            imageView.setVisibility(View.VISIBLE);
            // The URL opened on tap is getImageUrl(), a different field from getImage(), which
            // supplies the picture. When there is no image only ad_image is hidden.
            imageView.setTag(feedItem.getImageUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });

        } else {
            ((ImageView) convertView.findViewById(R.id.ad_image)).setVisibility(View.INVISIBLE);
        }


        if (feedItem.getTitle() != null) {
            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(feedItem.getTitle());
            textView.setVisibility(View.VISIBLE);
        } else {
            ((TextView) convertView.findViewById(R.id.title)).setVisibility(View.INVISIBLE);
        }


        // The header row shows only for live matches with a non-empty title.
        if (!TextUtils.isEmpty(feedItem.getTitle()) && isLiveMatch) {
            LinearLayout layout = convertView.findViewById(R.id.header_title);
            TextView textView = convertView.findViewById(R.id.text);
            layout.setVisibility(View.VISIBLE);
            textView.setText(feedItem.getTitle());
        } else {
            ((LinearLayout) convertView.findViewById(R.id.header_title)).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Odds layout where every button and title uses the single item URL. Region rules work as in
     * createOddsView and can return convertView unchanged.
     */
    public final View createOddsMatchView(final Context ctx, ViewGroup parent, final VisualStatStyles.OddsMatch feedItem, View convertView) throws Exception {
        String restrictionType = feedItem.getRestrictionType();
        List<String> regions = feedItem.getRestrictionRegions();

        if (!TextUtils.isEmpty(restrictionType) && !Utils.isEmpty(regions)) {
            String appRegion = SMApplicationCore.getInstance().getLocale();

            if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_ALLOW)) {
                if (!regions.contains(appRegion))
                    return convertView;
            } else if (restrictionType.equals(VisualStatStyles.OddsMatch.RESTRICTION_DENY)) {
                if (regions.contains(appRegion))
                    return convertView;
            }
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_odds_match, parent, false);
        }

        if (feedItem.getHomeOdds() != null) {
            TextView textView = convertView.findViewById(R.id.home_odds);
            textView.setText(feedItem.getHomeOdds());
            textView.setTag(feedItem.getUrl());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.home_odds)).setVisibility(View.INVISIBLE);
        }

        if (feedItem.getAwayOdds() != null) {
            TextView textView = convertView.findViewById(R.id.away_odds);
            textView.setText(feedItem.getAwayOdds());
            textView.setTag(feedItem.getUrl());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.away_odds)).setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(feedItem.getDrawOdds())) {
            TextView textView = convertView.findViewById(R.id.draw_odds);
            textView.setText(feedItem.getDrawOdds());
            textView.setTag(feedItem.getUrl());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(i);
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.draw_odds)).setVisibility(View.INVISIBLE);
        }


        if (feedItem.getHomeOddsTitle() != null) {
            TextView textView = convertView.findViewById(R.id.home_odds_title);
            textView.setText(feedItem.getHomeOddsTitle());
            textView.setTag(feedItem.getUrl());
        } else {
            ((TextView) convertView.findViewById(R.id.home_odds_title)).setVisibility(View.INVISIBLE);
        }

        if (feedItem.getAwayOddsTitle() != null) {
            TextView textView = convertView.findViewById(R.id.away_odds_title);
            textView.setText(feedItem.getAwayOddsTitle());
            textView.setTag(feedItem.getUrl());
        } else {
            ((TextView) convertView.findViewById(R.id.away_odds_title)).setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(feedItem.getDrawOddsTitle())) {
            TextView textView = convertView.findViewById(R.id.draw_odds_title);
            textView.setText(feedItem.getDrawOddsTitle());
            textView.setTag(feedItem.getUrl());
        } else {
            ((TextView) convertView.findViewById(R.id.draw_odds_title)).setVisibility(View.INVISIBLE);
        }

        // Only visibility depends on the logo id; no image is loaded here.
        if (feedItem.getLogoImageID() != null) {
            ((ImageView) convertView.findViewById(R.id.ad_image)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) convertView.findViewById(R.id.ad_image)).setVisibility(View.INVISIBLE);
        }


        if (feedItem.getTitle() != null) {
            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(feedItem.getTitle());
            textView.setVisibility(View.VISIBLE);
        } else {
            ((TextView) convertView.findViewById(R.id.title)).setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Text block with an optional heading and a body.
     */
    public final View createTextBlockView(Context ctx, ViewGroup parent, VisualStatStyles.TextBlock feedItem, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_text_block, parent, false);
        }

        // Bodies longer than 1024 characters are shown as raw text without markdown conversion,
        // shorter ones go through markdown to HTML; a 1500-character body therefore appears
        // unformatted. If conversion throws, the raw text is used.
        try {
            if (!TextUtils.isEmpty(feedItem.getHeading())) {
                TextView headingTextView = convertView.findViewById(R.id.txt_heading);
                headingTextView.setVisibility(View.VISIBLE);
                headingTextView.setText(feedItem.getHeading());
            }

            ((TextView) convertView.findViewById(R.id.id_preview)).setText(feedItem.getText().length() > 1024 ? feedItem.getText() : Html.fromHtml(MarkDownParse.formatAsHTML(feedItem.getText())));
        } catch (Exception e) {
            Timber.e(e, "");
            ((TextView) convertView.findViewById(R.id.id_preview)).setText(feedItem.getText());
        }

        return convertView;
    }

    /**
     * Two labelled halves of one bar, each half's weight derived from its value, optionally in
     * team colours.
     */
    public final View createBarGraphSplitView(Context ctx, ViewGroup parent, VisualStatStyles.BarGraphSplit feedItem, View convertView, String homeColourHex, String awayColourHex) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_bar_graph_split, parent, false);
        }

        TextView title = convertView.findViewById(R.id.txt_title);
        title.setText(feedItem.getTitle());

        TextView leftMeterTextLabel = convertView.findViewById(R.id.txt_left);
        TextView rightMeterTextLabel = convertView.findViewById(R.id.txt_right);

        leftMeterTextLabel.setText(feedItem.getLeftChartTextValue());
        rightMeterTextLabel.setText(feedItem.getRightChartTextValue());

        if (!TextUtils.isEmpty(homeColourHex)) {
            leftMeterTextLabel.setBackgroundColor(Color.parseColor(homeColourHex));
        }

        if (!TextUtils.isEmpty(awayColourHex)) {
            rightMeterTextLabel.setBackgroundColor(Color.parseColor(awayColourHex));
        }

        float leftValue = feedItem.getLeftChartValue().floatValue();
        float rightValue = feedItem.getRightChartValue().floatValue();

        // A value of exactly 1 is replaced by one minus the other side. Example: left 1 and right
        // 0.3 give left 0.7 and weights 0.3 and 0.7; with both at 1, left becomes 0 and right
        // stays 1, giving weights 1 and 0.
        if (leftValue == 1) {
            leftValue = 1 - rightValue;
        }

        if (rightValue == 1) {
            rightValue = 1 - leftValue;
        }

        // Weights are written into the existing params objects.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftMeterTextLabel.getLayoutParams();
        params.weight = 1 - leftValue;

        params = (LinearLayout.LayoutParams) rightMeterTextLabel.getLayoutParams();
        params.weight = 1 - rightValue;

        return convertView;
    }

    /**
     * Two-sided bar comparison: each bar's width scales with its value between statBarWidthMin and
     * statBarWidthMax.
     */
    public final View createBarGraph2View(Context ctx, ViewGroup parent, VisualStatStyles.BarGraph2 feedItem, View convertView, String homeColourHex, String awayColourHex) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_bar_graph_2, parent, false);

            // The grey backgrounds get the full width only when freshly inflated; a reused view
            // keeps the width set at that time.
            convertView.findViewById(R.id.stat_background_left).getLayoutParams().width = statBarWidthMax;
            convertView.findViewById(R.id.stat_background_right).getLayoutParams().width = statBarWidthMax;
        }

        double leftFormValue = feedItem.getLeftChartValue();
        double rightFormValue = feedItem.getRightChartValue();

        // Width is min + value × (max − min); with min 0 and max 431, a value of 0.5 gives 215.
        // statBarWidthMax must have been set by a dispatch call first, or the bars are 0 wide.
        int scaleHomeStatWidth = (int) (statBarWidthMin + (leftFormValue * (double) (statBarWidthMax - statBarWidthMin)));
        int scaleAwayStatWidth = (int) (statBarWidthMin + (rightFormValue * (double) (statBarWidthMax - statBarWidthMin)));

        View awayStatBar = convertView.findViewById(R.id.id_away_stat_bar);
        View homeStatBar = convertView.findViewById(R.id.id_home_stat_bar);
        RelativeLayout.LayoutParams homeStatParms = (RelativeLayout.LayoutParams) homeStatBar.getLayoutParams();
        RelativeLayout.LayoutParams awayStatParms = (RelativeLayout.LayoutParams) awayStatBar.getLayoutParams();
        homeStatParms.width = scaleHomeStatWidth;
        awayStatParms.width = scaleAwayStatWidth;
        homeStatBar.setLayoutParams(homeStatParms);
        awayStatBar.setLayoutParams(awayStatParms);
        // Team colours are used only when both hex strings are given; otherwise the longer bar is
        // dark, the shorter light, and equal bars are both dark.
        if (homeColourHex != null && awayColourHex != null) {
            homeStatBar.setBackgroundColor(Color.parseColor(homeColourHex));
            awayStatBar.setBackgroundColor(Color.parseColor(awayColourHex));
        } else {
            // if away stat > home stat, home bar lighter
            if (scaleAwayStatWidth > scaleHomeStatWidth) {
                homeStatBar.setBackgroundColor(ctx.getResources().getColor(R.color.bar_graph_line_light));
                awayStatBar.setBackgroundColor(ctx.getResources().getColor(R.color.bar_graph_line_dark));
            } else if (scaleAwayStatWidth < scaleHomeStatWidth) //is away stat < home stat, home bar dark
            {
                homeStatBar.setBackgroundColor(ctx.getResources().getColor(R.color.bar_graph_line_dark));
                awayStatBar.setBackgroundColor(ctx.getResources().getColor(R.color.bar_graph_line_light));
            } else {
                homeStatBar.setBackgroundColor(ctx.getResources().getColor(R.color.bar_graph_line_dark));
                awayStatBar.setBackgroundColor(ctx.getResources().getColor(R.color.bar_graph_line_dark));
            }
        }
        TextView heading = convertView.findViewById(R.id.id_stat_heading);
        heading.setText(feedItem.getTitle());

        TextView leftTextView = convertView.findViewById(R.id.id_home_value);
        leftTextView.setText(feedItem.getLeftChartTextValue());

        TextView rightTextView = convertView.findViewById(R.id.id_away_value);
        rightTextView.setText(feedItem.getRightChartTextValue());

        // The sub text row appears when the left sub text is non-empty, and the right sub text is
        // shown alongside it even if empty.
        if (!TextUtils.isEmpty(feedItem.getLeftChartSubTextValue())) {
            convertView.findViewById(R.id.subtext_panel).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.txt_subtext_left)).setText(feedItem.getLeftChartSubTextValue());
            ((TextView) convertView.findViewById(R.id.txt_subtext_right)).setText(feedItem.getRightChartSubTextValue());
        }

        return convertView;
    }

    /**
     * Card with title and message; tapping opens the item URL held in the view's tag.
     */
    public final View createExternalLinkView(final Context ctx, ViewGroup parent, final VisualStatStyles.ExternalLink feedItem, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_external_link, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.id_title);
        textView.setText(feedItem.getTitle());

        textView = convertView.findViewById(R.id.id_message);
        textView.setText(feedItem.getMessage());

        convertView.setTag(feedItem.getUrl());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(tag));

                ctx.startActivity(i);
            }
        });

        return convertView;
    }

    /**
     * Player row with name, stat text and thumbnail; tapping opens the app's player profile screen
     * and logs an event. An unknown player id yields the empty stub.
     */
    public final View createPlayerView(final Context ctx, ViewGroup parent, final VisualStatStyles.PlayerStat feedItem, View convertView, String screenName) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_player, parent, false);
        }

        // The target screen class comes from the app module, so this builder names no activity
        // itself.
        Intent startIntent = new Intent(ctx, SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());

        String playerName = null;
        final int playerId = feedItem.getPlayerId();

        // Inside a match screen the player is attached, and for live matches the match id too;
        // this happens only when the player lookup succeeds.
        if (ctx instanceof MatchContainer) {
            MatchContainer matchContainer = (MatchContainer) ctx;

            boolean isNotLiveMatch = matchContainer.getMatch().getLiveMatch() == null;

            Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId));
            if (player != null) {
                playerName = player.getFullName();
                startIntent.putExtra("player", (Parcelable) player);
                if (!isNotLiveMatch) {
                    startIntent.putExtra("match_id", matchContainer.getMatch().getId());
                }
            }
        }

        // The lookup runs again outside the match branch and sets the same name and player extra,
        // so the name does not depend on the Context type.
        final Player player1 = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId));
        if (player1 != null) {
            playerName = player1.getFullName();
            startIntent.putExtra("player", (Parcelable) player1);
        }

        // A player missing from the app's cache returns a fresh empty stub and discards
        // convertView.
        if (playerName == null) {
            return LayoutInflater.from(ctx).inflate(R.layout.empty_stub, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.player_name)).setText(playerName);
        convertView.findViewById(R.id.player_name).setTag(playerId);

        ((TextView) convertView.findViewById(R.id.player_statistic)).setText(feedItem.getSubText());
        convertView.findViewById(R.id.player_statistic).setTag(feedItem.getTeamId());

        // Thumbnail errors are swallowed so the row is still returned.
        try {
            PlayerImageManager.getInstance().loadThumbnailById(((ImageView) convertView.findViewById(R.id.player_image)), playerId, feedItem.getTeamId());
        } catch (Exception e) {

        }

        // The intent is built once per binding; the tap logs the screen name and, when known, the
        // player's full name.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(startIntent);
                Bundle params = new Bundle();
                params.putString(AnalyticsBuilder.smParam_tap_location_key, screenName);
                if (player1 != null) {
                    params.putString(AnalyticsBuilder.smParam_name, player1.getFullName());

                }
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
            }
        });

        return convertView;
    }

    /**
     * Section title row; the centered layout is chosen only when inflating, so a reused view keeps
     * the layout it already has.
     */
    public final View createSectionHeaderView(Context ctx, ViewGroup parent, VisualStatStyles.SectionHeader feedItem, View convertView, boolean isFirst) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(feedItem.isCentered() ? R.layout.section_header_centered : R.layout.section_header, parent, false);
        }

        String text = feedItem.getTitle();
        // The top divider is hidden for the first section; a later call with isFirst false does
        // not show it again.
        if(isFirst){
            convertView.findViewById(R.id.top_divider).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(text);
        return convertView;
    }

    /**
     * One column per past match with title, winning team flag, result icon and margin.
     */
    public final View createPastMatchesView(Context ctx, ViewGroup parent, VisualStatStyles.PastMatches feedItem, View convertView) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_past_matches, parent, false);
        }

        LinearLayout layout = convertView.findViewById(R.id.past_matches);
        // Cleared first so a reused view does not keep earlier columns.
        layout.removeAllViews();

        for (VisualStatStyles.PastMatchItem item : feedItem.getPastMatches()) {
            View convertView2 = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_past_matches_item, layout, false);

            // Added before its params are read, and each column gets weight 1, so n matches share
            // the row by equal weight.
            layout.addView(convertView2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView2.getLayoutParams();
            params.weight = 1;

            String titleString = item.getTitle();
            TextView title = convertView2.findViewById(R.id.title);
            title.setText(Html.fromHtml(MarkDownParse.formatAsHTML(titleString)));

            ImageView teamImage = convertView2.findViewById(R.id.team_flag);
            TeamImageManager2.getInstance().loadMedium(teamImage, item.getWinningTeamId());

            ImageView imageView = convertView2.findViewById(R.id.match_result);
            // Only the first letter of the result picks the icon; an empty result throws and the
            // dispatcher returns its stub.
            imageView.setImageDrawable(streakImageForCharacter(ctx, item.getResult().charAt(0)));

            ((TextView) convertView2.findViewById(R.id.margin)).setText(item.getMargin());
        }


        return convertView;
    }

    /**
     * Inflates fresh on every call and shows the text and number as given.
     */
    public final View createKeyNumberView(Context ctx, ViewGroup parent, VisualStatStyles.KeyNumber feedItem) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_key_number, parent, false);

        TextView textView = convertView.findViewById(R.id.text);
        TextView textView2 = convertView.findViewById(R.id.number);

        textView.setText(feedItem.getText());
        textView2.setText(feedItem.getNumber());


        return convertView;
    }

    /**
     * Table row: a label with weight 10 and the columns sharing another 10.
     */
    public final View createTableRowView(Context ctx, ViewGroup parent, VisualStatStyles.TableRow feedItem) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_table_row_item, parent, false);


        LinearLayout rowLayout = convertView.findViewById(R.id.id_table_row_layout);
        TextView textView = rowLayout.findViewById(R.id.id_header_text);
        textView.setText(feedItem.getLabel());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.weight = 10;
        params.width = 0;

        rowLayout.setOrientation(LinearLayout.HORIZONTAL);


        if (!Utils.isEmpty(feedItem.getColumns())) {
            for (int i = 0; i < feedItem.getColumns().size(); i++) {
                TextView textView2 = (TextView) LayoutInflater.from(ctx).inflate(R.layout.sm_header_text_view, rowLayout, false);
                textView2.setText((CharSequence) feedItem.getColumns().get(i));
                // Each column gets 10 / n: with four columns each has 2.5, so the columns together
                // match the label's 10 and the label spans half the row.
                float weight = 10.0f / (float) feedItem.getColumns().size();
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
                params2.gravity = Gravity.CENTER;
                textView2.setGravity(Gravity.CENTER);
                rowLayout.addView(textView2, params2);
            }
        }
        return convertView;
    }

    /**
     * Same weight scheme as createTableRowView, for header titles; a null title list leaves only
     * the main title.
     */
    public final View createTableHeaderView(Context ctx, ViewGroup parent, VisualStatStyles.TableHeader feedItem) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_table_header, parent, false);

        LinearLayout rowLayout = convertView.findViewById(R.id.feed_item);
        TextView textView = convertView.findViewById(R.id.id_header_text);
        textView.setText(feedItem.getMainTitle());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.weight = 10;
        params.width = 0;


        if (feedItem.getColumnTitles() != null)
            for (int i = 0; i < feedItem.getColumnTitles().size(); i++) {
                TextView textView2 = (TextView) LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_table_header_text_item, rowLayout, false);
                textView2.setText((CharSequence) feedItem.getColumnTitles().get(i));
                float weight = 10.0f / (float) feedItem.getColumnTitles().size();

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
                params2.gravity = Gravity.CENTER;
                textView2.setGravity(Gravity.CENTER);
                rowLayout.addView(textView2, params2);


            }
        return convertView;
    }

    /**
     * Three vertical sections filled from three lists, each entry with a coloured value and label.
     */
    public final View createSectionTable3View(Context ctx, ViewGroup parent, VisualStatStyles.SectionTable3 feedItem) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_three_section_table, parent, false);

        TextView title = convertView.findViewById(R.id.title);
        title.setText(feedItem.getTitle());

        ArrayList<VisualStatStyles.SectionTable3.Section> sectionList1 = feedItem.getSection1();
        LinearLayout sectionOneLayout = convertView.findViewById(R.id.sectionOne);
        for (VisualStatStyles.SectionTable3.Section displayTableSection : sectionList1) {
            View sectionOne = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_three_section_table_item, sectionOneLayout, false);

            TextView value = sectionOne.findViewById(R.id.value);
            value.setTextColor(getColor(displayTableSection.getValueColor()));
            value.setText(displayTableSection.getValue());

            TextView label = sectionOne.findViewById(R.id.label);
            label.setTextColor(getColor(displayTableSection.getLabelColor()));
            label.setText(displayTableSection.getSectionLabel());

            sectionOneLayout.addView(sectionOne);
        }

        ArrayList<VisualStatStyles.SectionTable3.Section> sectionList2 = feedItem.getSection2();
        LinearLayout sectionTwoLayout = convertView.findViewById(R.id.sectionTwo);
        for (VisualStatStyles.SectionTable3.Section displayTableSection : sectionList2) {
            View sectionTwo = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_three_section_table_item, sectionTwoLayout, false);

            TextView value = sectionTwo.findViewById(R.id.value);
            value.setTextColor(getColor(displayTableSection.getValueColor()));
            value.setText(displayTableSection.getValue());

            TextView label = sectionTwo.findViewById(R.id.label);
            label.setTextColor(getColor(displayTableSection.getLabelColor()));
            label.setText(displayTableSection.getSectionLabel());

            sectionTwoLayout.addView(sectionTwo);
            System.out.println("Added View To Section 2");
        }

        ArrayList<VisualStatStyles.SectionTable3.Section> sectionList3 = feedItem.getSection3();
        LinearLayout sectionThreeLayout = convertView.findViewById(R.id.sectionThree);
        for (VisualStatStyles.SectionTable3.Section displayTableSection : sectionList3) {
            View sectionThree = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_three_section_table_item, sectionThreeLayout, false);

            TextView value = sectionThree.findViewById(R.id.value);
            value.setTextColor(getColor(displayTableSection.getValueColor()));
            value.setText(displayTableSection.getValue());

            TextView label = sectionThree.findViewById(R.id.label);
            label.setTextColor(getColor(displayTableSection.getLabelColor()));
            label.setText(displayTableSection.getSectionLabel());

            sectionThreeLayout.addView(sectionThree);
            System.out.println("Added View To Section 3");
        }

        return convertView;
    }

    /**
     * Shot map: title, totals, and one marker per goal placed at fractional coordinates over the
     * goal map background.
     */
    public final View createShotChartView(Context ctx, ViewGroup parent, VisualStatStyles.ShotChart feedItem) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_shot_map, parent, false);

        if(!TextUtils.isEmpty(feedItem.getTitle())) {
            TextView textView = convertView.findViewById(R.id.title1);
            textView.setText(feedItem.getTitle());
            textView.setVisibility(View.VISIBLE);
        }
        ((TextView) convertView.findViewById(R.id.goals1)).setText(feedItem.getValue());

        View field1 = convertView.findViewById(R.id.field1);
        View field2 = convertView.findViewById(R.id.field2);
        ((TextView) field1.findViewById(R.id.txt_title)).setText(feedItem.getFieldOneLabel());
        ((TextView) field1.findViewById(R.id.txt_value)).setText(feedItem.getFieldOneValue());
        ((TextView) field2.findViewById(R.id.txt_title)).setText(feedItem.getFieldTwoLabel());
        ((TextView) field2.findViewById(R.id.txt_value)).setText(feedItem.getFieldTwoValue());

        ((TextView) convertView.findViewById(R.id.title2)).setText(feedItem.getFieldThreeLabel());
        ((TextView) convertView.findViewById(R.id.goals2)).setText(feedItem.getFieldThreeValue());


        AbsoluteLayout shotMap = convertView.findViewById(R.id.shot_map);

        // Each entry holds x at index 0 and y at index 1 as fractions of the background size.
        for (ArrayList<Double> ar : feedItem.getGoals()) {
            View goal = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_shot_map_goal_item, shotMap, false);

            // The background bitmap is decoded only to read its size, once for every goal.
            Bitmap background = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.player_profile_goal_map_background);
            int leftMargin;
            int topMargin;

            // The marker offset is x × bitmap width minus 7 dp, and y × height minus 5 dp, both
            // clamped at 0. Example: width 600, x 0.5 and density 2 give 300 − 14 = 286.
            leftMargin = (int) (ar.get(0) * background.getWidth()) - UIUtils.getPixelsForDip(ctx, 7f);
            topMargin = (int) (ar.get(1) * background.getHeight()) - UIUtils.getPixelsForDip(ctx, 5f);

            if (leftMargin < 0)
                leftMargin = 0;
            if (topMargin < 0)
                topMargin = 0;

            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, leftMargin, topMargin);
            shotMap.addView(goal, layoutParams);

        }

        return convertView;
    }

    /**
     * Body diagram with four coloured values and a scored icon per part, visible when the part's
     * scored flag is true.
     */
    public final View createPlayerMapView(Context ctx, ViewGroup parent, VisualStatStyles.PlayerMap feedItem) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_player_map, parent, false);

        TextView title = convertView.findViewById(R.id.title);

        if(!TextUtils.isEmpty(feedItem.getTitle())) {
            title.setText(feedItem.getTitle());
            title.setVisibility(View.VISIBLE);
        }

        VisualStatStyles.PlayerMap.PlayerMapBodyPart bodyPart = feedItem.getBodyPart();
        VisualStatStyles.PlayerMap.PlayerMapBodyPart headPart = feedItem.getHeadPart();
        VisualStatStyles.PlayerMap.PlayerMapBodyPart leftPart = feedItem.getLeftPart();
        VisualStatStyles.PlayerMap.PlayerMapBodyPart rightpart = feedItem.getRightPart();

        TextView body = convertView.findViewById(R.id.player_map_body);
        TextView head = convertView.findViewById(R.id.player_map_head);
        TextView leftFoot = convertView.findViewById(R.id.player_map_left_value);
        TextView rightFoot = convertView.findViewById(R.id.player_map_right);

        body.setText(bodyPart.getBodyValue());
        body.setTextColor(getColor(bodyPart.getValueColor()));

        head.setText(headPart.getBodyValue());
        head.setTextColor(getColor(headPart.getValueColor()));

        leftFoot.setText(leftPart.getBodyValue());
        leftFoot.setTextColor(getColor(leftPart.getValueColor()));

        rightFoot.setText(rightpart.getBodyValue());
        rightFoot.setTextColor(getColor(rightpart.getValueColor()));


        ImageView bodyScored = convertView.findViewById(R.id.body_scored);
        ImageView headBody = convertView.findViewById(R.id.head_scored);
        ImageView leftBody = convertView.findViewById(R.id.left_scored);
        ImageView rightBody = convertView.findViewById(R.id.right_scored);

        if (bodyPart.getScoredWith()) {
            bodyScored.setVisibility(View.VISIBLE);
        } else {
            bodyScored.setVisibility(View.INVISIBLE);
        }

        if (headPart.getScoredWith()) {
            headBody.setVisibility(View.VISIBLE);
        } else {
            headBody.setVisibility(View.INVISIBLE);
        }

        if (leftPart.getScoredWith()) {
            leftBody.setVisibility(View.VISIBLE);
        } else {
            leftBody.setVisibility(View.INVISIBLE);
        }

        if (rightpart.getScoredWith()) {
            rightBody.setVisibility(View.VISIBLE);
        } else {
            rightBody.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Detail graph: three labelled sub values drawn with RadialMultiView and a legend, reusing the
     * radial multi item instead of a view of its own.
     */
    public final View createBarGraphDetailView(Context ctx, ViewGroup parent, VisualStatStyles.DetailedBarGraph feedItem, View convertView, String homeColourHex) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_detail_graph, parent, false);
        }

        if(!TextUtils.isEmpty(feedItem.getTitle())) {
            TextView title = convertView.findViewById(R.id.title);
            title.setText(feedItem.getTitle());
            title.setVisibility(View.VISIBLE);
        }

        ArrayList<VisualStatStyles.SubValue> list = new ArrayList<>();

        list.add(new VisualStatStyles.SubValue(feedItem.getFieldLabel1(), feedItem.getFieldValue1(), feedItem.getValueOne()));
        list.add(new VisualStatStyles.SubValue(feedItem.getFieldLabel2(), feedItem.getFieldValue2(), feedItem.getValueTwo()));
        // The third share is whatever the first two leave: 0.5 and 0.3 give 0.2.
        list.add(new VisualStatStyles.SubValue(feedItem.getFieldLabel3(), feedItem.getFieldValue3(), Double.valueOf(1 - (feedItem.getValueOne().doubleValue() + feedItem.getValueTwo().doubleValue()))));

        // The synthesised RadialMulti has a null title and the item's value text.
        VisualStatStyles.RadialMulti radialMulti = new VisualStatStyles.RadialMulti(null, feedItem.getValueText(), list);

        LinearLayout radialMultiContainer = convertView.findViewById(R.id.radial_multi_container);
        radialMultiContainer.removeAllViews();
        RadialMultiView radialMultiView = new RadialMultiView(ctx, radialMulti, homeColourHex);
        radialMultiContainer.addView(radialMultiView);

        LinearLayout radialMultiDescriptionContainer = convertView.findViewById(R.id.radial_multi_description_container);
        radialMultiDescriptionContainer.removeAllViews();

        for (int i = 0; i < radialMulti.getSubValues().size(); i++) {
            View view = View.inflate(ctx, R.layout.radial_multi_description_container, null);
            CircleView circleView = view.findViewById(R.id.circle_view);
            circleView.setCircleColor(RadialMultiView.createColor(ctx, homeColourHex, i));

            String titleString = radialMulti.getSubValues().get(i).getTitle();

            if (!TextUtils.isEmpty(titleString)) {
                TextView subTitle = view.findViewById(R.id.title);
                subTitle.setText(titleString);
                subTitle.setVisibility(View.VISIBLE);
            }

            TextView subValue = view.findViewById(R.id.value);
            subValue.setText(radialMulti.getSubValues().get(i).getLabel());
            radialMultiDescriptionContainer.addView(view);
        }

        return convertView;
    }

    /**
     * Formats a fraction as a whole percentage: 0.374 gives Math.round(37.4) = 37, shown as "37%".
     */
    public final String getQuadrantValue(VisualStatStyles.Quadrant quadrant) throws Exception {
        return String.valueOf(Math.round(quadrant.getValue().doubleValue() * 100)) + "%";
    }

    /**
     * Quadrant graph with four percentages and four text lines whose titles come from fixed string
     * resources.
     */
    public final View createQuadrantGraphView(Context ctx, ViewGroup parent, VisualStatStyles.QuadrantGraph feedItem, String homeColourHex) throws Exception {
        View convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_quadrant_graph, parent, false);

        LinearLayout quadrantGraphContainer = convertView.findViewById(R.id.quadrant_graph_container);
        QuadrantGraphView quadrantGraphView = new QuadrantGraphView(ctx, feedItem, homeColourHex);
        quadrantGraphContainer.addView(quadrantGraphView);

        ((TextView) convertView.findViewById(R.id.txt_value_top)).setText(getQuadrantValue(feedItem.getQuadrantTop()));
        ((TextView) convertView.findViewById(R.id.txt_value_right)).setText(getQuadrantValue(feedItem.getQuadrantRight()));
        ((TextView) convertView.findViewById(R.id.txt_value_bottom)).setText(getQuadrantValue(feedItem.getQuadrantBottom()));
        ((TextView) convertView.findViewById(R.id.txt_value_left)).setText(getQuadrantValue(feedItem.getQuadrantLeft()));

        View topLine = convertView.findViewById(R.id.text_line_top);
        View bottomLine = convertView.findViewById(R.id.text_line_bottom);
        View leftLine = convertView.findViewById(R.id.text_line_left);
        View rightLine = convertView.findViewById(R.id.text_line_right);

        ((TextView) topLine.findViewById(R.id.txt_title)).setText(R.string.forward);
        ((TextView) bottomLine.findViewById(R.id.txt_title)).setText(R.string.back);
        ((TextView) leftLine.findViewById(R.id.txt_title)).setText(R.string.left);
        ((TextView) rightLine.findViewById(R.id.txt_title)).setText(R.string.right);

        ((TextView) topLine.findViewById(R.id.txt_value)).setText(feedItem.getQuadrantTop().getText());
        ((TextView) bottomLine.findViewById(R.id.txt_value)).setText(feedItem.getQuadrantBottom().getText());
        ((TextView) leftLine.findViewById(R.id.txt_value)).setText(feedItem.getQuadrantLeft().getText());
        ((TextView) rightLine.findViewById(R.id.txt_value)).setText(feedItem.getQuadrantRight().getText());

        return convertView;
    }

    /**
     * Form card: title and the two streak strings, each on a background picked by its first
     * letter.
     */
    public final View createFormView(Context ctx, ViewGroup parent, VisualStatStyles.BaseFeedItem feedItem, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.feed_item_form, parent, false);
        }

        VisualStatStyles.Form form = (VisualStatStyles.Form) feedItem;

        TextView title = convertView.findViewById(R.id.txt_title);
        title.setText(form.getTitle());

        String homeTeamString = form.getLeftStreak();
        String awayTeamString = form.getRightStreak();

        TextView homeTeamTextView = convertView.findViewById(R.id.txt_left);
        TextView awayTeamTextView = convertView.findViewById(R.id.txt_right);

        // A string starting with "W" gets the win colour; anything else, including an empty
        // string, gets the lose colour.
        homeTeamTextView.setBackgroundColor(ctx.getResources().getColor(homeTeamString.startsWith("W") ? R.color.win : R.color.lose));
        awayTeamTextView.setBackgroundColor(ctx.getResources().getColor(awayTeamString.startsWith("W") ? R.color.win : R.color.lose));

        homeTeamTextView.setText(homeTeamString);
        awayTeamTextView.setText(awayTeamString);

        return convertView;
    }

    /**
     * Up to five result icons per side; characters past the fifth are ignored.
     */
    public final View createStreakView(Context ctx, ViewGroup parent, VisualStatStyles.BaseFeedItem feedItem, View convertView) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_streak, parent, false);
        }
        convertView.setBackgroundColor(ctx.getResources().getColor(R.color.main_background));
        VisualStatStyles.Streak streak = (VisualStatStyles.Streak) feedItem;
        String homeTeamString = streak.getLeftStreak();
        String awayTeamString = streak.getRightStreak();

        if (!TextUtils.isEmpty(streak.getTitle())) {
            ((TextView) convertView.findViewById(R.id.id_heading)).setText(streak.getTitle());
        }

        // Example: "WWL" shows icons 1 to 3 and hides 4 and 5, while an empty string hides all
        // five.
        if (!"".equalsIgnoreCase(homeTeamString) && homeTeamString.length() > 0) {

            ((ImageView) convertView.findViewById(R.id.id_home_value_1)).setImageDrawable(streakImageForCharacter(ctx, homeTeamString.charAt(0)));
            convertView.findViewById(R.id.id_home_value_1).setVisibility(View.VISIBLE);

            if (homeTeamString.length() > 1) {
                ((ImageView) convertView.findViewById(R.id.id_home_value_2)).setImageDrawable(streakImageForCharacter(ctx, homeTeamString.charAt(1)));
                convertView.findViewById(R.id.id_home_value_2).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_home_value_2).setVisibility(View.GONE);
            }

            if (homeTeamString.length() > 2) {
                ((ImageView) convertView.findViewById(R.id.id_home_value_3)).setImageDrawable(streakImageForCharacter(ctx, homeTeamString.charAt(2)));
                convertView.findViewById(R.id.id_home_value_3).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_home_value_3).setVisibility(View.GONE);
            }

            if (homeTeamString.length() > 3) {
                ((ImageView) convertView.findViewById(R.id.id_home_value_4)).setImageDrawable(streakImageForCharacter(ctx, homeTeamString.charAt(3)));
                convertView.findViewById(R.id.id_home_value_4).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_home_value_4).setVisibility(View.GONE);
            }

            if (homeTeamString.length() > 4) {
                ((ImageView) convertView.findViewById(R.id.id_home_value_5)).setImageDrawable(streakImageForCharacter(ctx, homeTeamString.charAt(4)));
                convertView.findViewById(R.id.id_home_value_5).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_home_value_5).setVisibility(View.GONE);
            }
        } else {
            convertView.findViewById(R.id.id_home_value_1).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_home_value_2).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_home_value_3).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_home_value_4).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_home_value_5).setVisibility(View.GONE);
        }


        // The away side follows the same rules as the home side.
        if (!"".equalsIgnoreCase(awayTeamString) && awayTeamString.length() > 0) {


            ((ImageView) convertView.findViewById(R.id.id_away_value_1)).setImageDrawable(streakImageForCharacter(ctx, awayTeamString.charAt(0)));
            convertView.findViewById(R.id.id_away_value_1).setVisibility(View.VISIBLE);
            if (awayTeamString.length() > 1) {
                ((ImageView) convertView.findViewById(R.id.id_away_value_2)).setImageDrawable(streakImageForCharacter(ctx, awayTeamString.charAt(1)));
                convertView.findViewById(R.id.id_away_value_2).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_away_value_2).setVisibility(View.GONE);
            }

            if (awayTeamString.length() > 2) {
                ((ImageView) convertView.findViewById(R.id.id_away_value_3)).setImageDrawable(streakImageForCharacter(ctx, awayTeamString.charAt(2)));
                convertView.findViewById(R.id.id_away_value_3).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_away_value_3).setVisibility(View.GONE);
            }

            if (awayTeamString.length() > 3) {
                ((ImageView) convertView.findViewById(R.id.id_away_value_4)).setImageDrawable(streakImageForCharacter(ctx, awayTeamString.charAt(3)));
                convertView.findViewById(R.id.id_away_value_4).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_away_value_4).setVisibility(View.GONE);
            }

            if (awayTeamString.length() > 4) {
                ((ImageView) convertView.findViewById(R.id.id_away_value_5)).setImageDrawable(streakImageForCharacter(ctx, awayTeamString.charAt(4)));
                convertView.findViewById(R.id.id_away_value_5).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.id_away_value_5).setVisibility(View.GONE);
            }
        } else {
            convertView.findViewById(R.id.id_away_value_1).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_away_value_2).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_away_value_3).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_away_value_4).setVisibility(View.GONE);
            convertView.findViewById(R.id.id_away_value_5).setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Ad slot: BannerViewFactory picks a banner implementation from the item's banner list, and
     * when it returns null the legacy Ad Manager path is used instead.
     */
    public final View createAdView(Context ctx, ViewGroup parent, VisualStatStyles.AdItem feedItem) throws Exception {

        BaseBannerView baseBannerView = BannerViewFactory.create(ctx, feedItem.getBannerList(), isFromNewsArticle);
        String adsKey = feedItem.getAdTag();

        if (baseBannerView == null) {
            return createLegacyAdView(ctx, parent, feedItem);
        }

        // Stored under the ad tag before loading, so pause, resume and destroy by tag reach it.
        adViewHashMap.put(adsKey, baseBannerView.getView());

        ViewGroup bannerView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.ads_item_stub2, parent, false);

        ViewGroup bannerContainer = bannerView.findViewById(R.id.banner_parent);

        // Size "300x250", size "large" or style "news-article-regular", trimmed and compared
        // ignoring case, make the container full-width with wrap-content height.
        if ((!TextUtils.isEmpty(baseBannerView.getSize()) && (baseBannerView.getSize().trim().equalsIgnoreCase("300x250") || baseBannerView.getSize().trim().equalsIgnoreCase("large"))) ||
                (!TextUtils.isEmpty(baseBannerView.getStyle()) && baseBannerView.getStyle().trim().equalsIgnoreCase("news-article-regular"))) {
            bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        bannerContainer.removeAllViews();
        // The placeholder background stays visible behind the banner until the ad covers it.
        bannerContainer.setBackgroundResource(baseBannerView.getPlaceholderResource());
        bannerContainer.addView(baseBannerView.getView());

        // The ad is loaded only after it is attached to the container.
        baseBannerView.loadAd();

        return bannerView;
    }

    /**
     * Fallback banner built from the settings' visual stats entry and keyed by its ad unit id.
     */
    public final View createLegacyAdView(Context ctx, ViewGroup parent, VisualStatStyles.AdItem feedItem) {
        final String adsKey;

        final AdManagerAdView adView;
        ViewGroup bannerView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.ads_item_stub2, parent, false);

        ViewGroup viewGroup = bannerView.findViewById(R.id.banner_parent);
        viewGroup.removeAllViews();
        viewGroup.setBackgroundResource(R.drawable.ad_placeholder);

        SettingsResponse.VisualStats visualStatAd = SMApplicationCore.getInstance().getVisualStatsBanner();
        // Every legacy ad uses this same settings ad unit id as its key, so only the newest one
        // stays in the map.
        adsKey = visualStatAd.getAdUnitId();

        // An earlier legacy ad under that key is destroyed and detached first, so at most one
        // legacy ad is live at a time.
        if (adViewHashMap.containsKey(adsKey)) {
            destroyAdView(adsKey);
        }

        adView = new AdManagerAdView(ctx);
        adView.setAdUnitId(adsKey);
        adView.setAdSizes(AdSize.BANNER);
        // The request targets the settings' key with the item's ad unit id as its value, at
        // standard banner size.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().addCustomTargeting(visualStatAd.getTarget(), feedItem.getAdUnitId()).build();
        adView.loadAd(adRequest);

        adViewHashMap.put(adsKey, adView);
        viewGroup.addView(adView);
        Timber.d("@22 adsKey " + adsKey);
        return bannerView;
    }


    /**
     * Per-period home and away bars with their texts, plus team flags.
     */
    public final View createTrendGraph2(Context ctx, ViewGroup parent, VisualStatStyles.BaseFeedItem feedItem, View convertView, String homeColourHex, String awayColourHex) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_trend_graph_2, parent, false);
        }

        VisualStatStyles.TrendGraph2 trendGraph2 = (VisualStatStyles.TrendGraph2) feedItem;
        LinearLayout periodContainer = convertView.findViewById(R.id.periodContainer);
        // Full bar height is 50 dp: at density 3 that is 150 px, so a home value of 0.6 draws a
        // 90-pixel bar.
        int maxBarHeight = (int) (50 * SMApplicationCore.getScreenDensity());

        boolean alternativeSplit = false;
        for (VisualStatStyles.TrendPeriod period : trendGraph2.getPeriods()) {
            alternativeSplit = !alternativeSplit; // Alternate the split background
            View trendGraph2PeriodItem = LayoutInflater.from(ctx).inflate(R.layout.sm_feed_item_trend_graph_2_period_item, periodContainer, false);

            // The first period and every second one after it get the odd background.
            if (alternativeSplit) {
                // The colour is read through the static context rather than ctx.
                trendGraph2PeriodItem.setBackgroundColor(context.getResources().getColor(R.color.trend_graph_split_odd));
            }

            periodContainer.addView(trendGraph2PeriodItem);
            ((LinearLayout.LayoutParams) trendGraph2PeriodItem.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) trendGraph2PeriodItem.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
            View topBar = trendGraph2PeriodItem.findViewById(R.id.top_bar_id);

            topBar.getLayoutParams().height = (int) (period.getHomeValue() * (double) maxBarHeight);

            View bottomBar = trendGraph2PeriodItem.findViewById(R.id.bottom_bar_id);
            bottomBar.getLayoutParams().height = (int) (period.getAwayValue() * (double) maxBarHeight);


            // Both hex strings must parse; with null colours, as passed by the eight-argument
            // overload, parseColor throws and the dispatcher returns its stub.
            if (period.getAwayValue() > period.getHomeValue()) {
                topBar.setBackgroundColor(Color.parseColor(homeColourHex));
                bottomBar.setBackgroundColor(Color.parseColor(awayColourHex));
            } else if (period.getAwayValue() < period.getHomeValue()) {
                topBar.setBackgroundColor(Color.parseColor(homeColourHex));
                bottomBar.setBackgroundColor(Color.parseColor(awayColourHex));
            } else {
                topBar.setBackgroundColor(Color.parseColor(homeColourHex));
                bottomBar.setBackgroundColor(Color.parseColor(awayColourHex));
            }

            ((TextView) trendGraph2PeriodItem.findViewById(R.id.homeText)).setText(period.getHomeTextValue());
            ((TextView) trendGraph2PeriodItem.findViewById(R.id.awayText)).setText(period.getAwayTextValue());
            ((TextView) trendGraph2PeriodItem.findViewById(R.id.qtrText)).setText(period.getTitle());

        }

        ImageView homeTeamImage = convertView.findViewById(R.id.homeFlag);
        TeamImageManager2.getInstance().loadMedium(homeTeamImage, trendGraph2.getHomeTeamId());

        ImageView awayTeamImage = convertView.findViewById(R.id.awayFlag);
        TeamImageManager2.getInstance().loadMedium(awayTeamImage, trendGraph2.getAwayTeamId());

        return convertView;
    }

    /**
     * Null means the default text colour: white in night mode, black otherwise. Night mode is read
     * from the static context, so this must run after a dispatch has set it.
     */
    public static int getColor(String color) {
        if (color == null) {
            return UIUtils.isNightModeOn(context) ? Color.WHITE : Color.BLACK;
        } else {
            return getColor(color, UIUtils.isNightModeOn(context));
        }
    }

    /**
     * Maps the names black, gray, white and blue; night mode swaps black and white and lightens
     * gray, blue stays the same, and an unknown name gives white by day and black by night.
     */
    public static int getColor(String color, boolean isNightMode) {
        if (!isNightMode) {
            if (color.equals("black")) {
                return Color.BLACK;
            } else if (color.equals("gray")) {
                return 0xFF606466;
            } else if (color.equals("white")) {
                return Color.WHITE;
            } else if (color.equals("blue")) {
                return 0xFF0094D5;
            } else {
                return Color.WHITE;
            }
        } else {
            if (color.equals("black")) {
                return Color.WHITE;
            } else if (color.equals("white")) {
                return Color.BLACK;
            } else if (color.equals("gray")) {
                return Color.LTGRAY;
            } else if (color.equals("blue")) {
                return 0xFF0094D5;
            } else {
                return Color.BLACK;
            }
        }
    }

    /**
     * Scales the values in place so they sum to 360 and returns the same array. Example: [25, 75]
     * becomes [90, 270]; all zeros give NaN from 0 / 0.
     */
    public static float[] calculateData(float[] data) {
        float total = 0;
        for (int i = 0; i < data.length; i++) {
            total += data[i];
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = (data[i] / total) * 360;
        }
        return data;
    }

    /**
     * Inner class, so each client holds a reference to the outer instance; createDugoutView
     * installs it on its WebView.
     */
    public class SMWebViewClient extends WebViewClient {
        public Context ctx;

        public SMWebViewClient(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * Hands the URL to an ACTION_VIEW intent and returns true so the WebView does not load it
         * itself; if parsing or starting the activity throws, false lets the WebView load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ctx.startActivity(i);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Adds nothing beyond the default behaviour.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
