/*
 * Turns one feed entry, a map of keys to already-decoded values whose "type" key names its layout,
 * into a typed feed item for display. createFeedItem resolves the type through
 * FeedItemDisplayFragment.getFeedItemType, reads the keys that type needs, and calls the matching
 * constructor. SPLIT_2X1 calls createFeedItem again for its two halves, and types not handled here
 * go to the application's feed item module. The static helpers parse grid boxes, venues, odds and
 * odds-match slips. parseOddsMatchSlipItems also refills the static oddsRowList, so that list only
 * holds rows from the most recent slip parse, and any exception inside createFeedItem is logged
 * and turns into a null result.
 */
package com.telrozo.core.feed.parser;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.types.NewsItemBody.BrightcoveVideo;
import com.telrozo.core.data.types.NewsItemBody.Excerpt;
import com.telrozo.core.data.types.NewsItemBody.Poll;
import com.telrozo.core.data.types.NewsItemBody.Text;
import com.telrozo.core.data.types.NewsItemBody.Video;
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
import com.telrozo.core.data.types.VisualStatStyles.GridNumberSection;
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
import com.telrozo.core.data.types.VisualStatStyles.PlayerTop;
import com.telrozo.core.data.types.VisualStatStyles.PlayerTopPerformer;
import com.telrozo.core.data.types.VisualStatStyles.PointObject;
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
import com.telrozo.core.data.types.VisualStatStyles.Split2x1Padding;
import com.telrozo.core.data.types.VisualStatStyles.StandardPlayerItem;
import com.telrozo.core.data.types.VisualStatStyles.StandardTeamItem;
import com.telrozo.core.data.types.VisualStatStyles.Streak;
import com.telrozo.core.data.types.VisualStatStyles.SubValue;
import com.telrozo.core.data.types.VisualStatStyles.TableHeader;
import com.telrozo.core.data.types.VisualStatStyles.TableRow;
import com.telrozo.core.data.types.VisualStatStyles.TextBlock;
import com.telrozo.core.data.types.VisualStatStyles.TopBrowse;
import com.telrozo.core.data.types.VisualStatStyles.TopPerformers;
import com.telrozo.core.data.types.VisualStatStyles.TrendGraph2;
import com.telrozo.core.data.types.VisualStatStyles.TrendPeriod;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds no instance state and is used only through static methods; the single piece of shared
 * state is oddsRowList, which slip parsing replaces on every call.
 */
public class SMFeedItemParse {

    /**
     * Rows produced by the most recent parseOddsMatchSlipItems call, one entry per element of its
     * "items" list, including null entries for region-blocked rows; it is reassigned to a fresh
     * list at the start of every such call, so readers must fetch it after the parse they care
     * about and before the next one.
     */
    public static List<OddsMatchSlip> oddsRowList;

    /**
     * Builds one feed item from a decoded entry map, or returns null. Each branch reads its keys
     * with direct casts and unguarded parses, so a wrong value type (ClassCastException), a
     * missing required nested map (NullPointerException) or non-numeric text
     * (NumberFormatException) aborts the whole item through the outer catch rather than yielding a
     * partly filled object. Branches are tested in order against the resolved type, and only the
     * first match runs.
     */
    public static BaseFeedItem createFeedItem(HashMap<String, Object> tableDataDictionary)
    {
        try {
            // Stays null only when a branch deliberately leaves it so: a failed ad parse, or a
            // null result from the feed item module in the final branch.
            BaseFeedItem feedItem = null;
            FeedItemDisplayFragment.FeedItemType feedItemType = null;

            // With a null map the type stays null, no comparison below matches, and the final
            // branch hands a null type and a null map to the feed item module.
            if (tableDataDictionary != null) {
                feedItemType = FeedItemDisplayFragment.getFeedItemType((String)tableDataDictionary.get("type"));
            }

            // Dugout needs only the embed hash and image; either may be null when its key is
            // absent, since a plain get never throws for a missing key.
            if (feedItemType == FeedItemDisplayFragment.FeedItemType.DUGOUT) {
                String embedHash = (String)tableDataDictionary.get("embedHash");
                String imageURL = (String)tableDataDictionary.get("image");

                feedItem = new Dugout(embedHash, imageURL);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TABLE_HEADER) {
                String mainTitle = (String)tableDataDictionary.get("mainTitle");
                // Generic casts are not checked at runtime because of erasure, so a list holding
                // non-String elements passes here and only fails later, when an element is used as
                // a String.
                ArrayList<String> columnTitles = (ArrayList<String>)tableDataDictionary.get("columnTitles");

                feedItem = new TableHeader(mainTitle, columnTitles);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_SPLIT) {
                String title = (String)tableDataDictionary.get("title");
                String textValueLeft = (String)tableDataDictionary.get("leftChartTextValue");
                String textValueRight = (String)tableDataDictionary.get("rightChartTextValue");
                // Concatenating with "" turns any boxed number or string into text before parsing:
                // an Integer 42 becomes "42" and parses to 42.0, while a missing key becomes
                // "null" and throws NumberFormatException, which here is not caught locally and
                // makes the whole item null.
                Double chartValueLeft = Double.parseDouble("" + tableDataDictionary.get("leftChartValue"));
                Double chartValueRight = Double.parseDouble("" + tableDataDictionary.get("rightChartValue"));

                feedItem = new BarGraphSplit(title, textValueLeft, textValueRight, chartValueLeft, chartValueRight);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TABLE_ROW) {
                String label = (String)tableDataDictionary.get("label");
                ArrayList<String> columns = (ArrayList<String>)tableDataDictionary.get("columns");

                feedItem = new TableRow(label, columns);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.SECTION_HEADER) {
                String title = (String)tableDataDictionary.get("title");
                // Defaults to not centred when the key is absent; a key present with a null value
                // would fail to unbox and make the item null.
                boolean isCentered = false;
                if (tableDataDictionary.containsKey("isCentered")) {
                    isCentered = (Boolean)tableDataDictionary.get("isCentered");
                }

                feedItem = new SectionHeader(title, isCentered);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.EXTERNAL_LINK) {
                String title = (String)tableDataDictionary.get("title");
                String url = (String)tableDataDictionary.get("url");
                // The tracking string passed to ExternalLink comes from the "message" key, not
                // from a key named for tracking.
                String trackingString = (String)tableDataDictionary.get("message");

                feedItem = new ExternalLink(title, url, trackingString);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.AD ||
                    feedItemType == FeedItemDisplayFragment.FeedItemType.AD_BANNER ||
                    feedItemType == FeedItemDisplayFragment.FeedItemType.AD_MIXED) {
                try {
                    // Ad items are not built field by field: the whole map is serialised back to
                    // JSON text and handed to LoganSquare, which maps the keys onto AdItem by its
                    // own annotations.
                    String json = new JSONObject(tableDataDictionary).toString();
                    feedItem = LoganSquare.parse(json, AdItem.class);
                } catch (Exception e) {
                    // A failed ad parse is logged here and leaves feedItem null, so the method
                    // returns null without passing through the outer catch.
                    Timber.e(e,"");
                }

            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.PLAYER) {
                // Both IDs must arrive as Integer; a Long or Double value throws
                // ClassCastException and the item becomes null. Note the constructor takes
                // playerID first, then teamID.
                Integer teamID = (Integer)tableDataDictionary.get("teamID");
                Integer playerID = (Integer)tableDataDictionary.get("playerID");
                String subText = (String)tableDataDictionary.get("subText");

                feedItem = new PlayerStat(playerID, teamID, subText);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TEXT_BLOCK) {
                String text = (String)tableDataDictionary.get("text");
                // Heading is optional and stays null when its key is absent.
                String heading = null;
                if (tableDataDictionary.containsKey("heading")) {
                    heading = (String)tableDataDictionary.get("heading");
                }
                // When the application is set to flip home and away teams, the text is passed
                // through UIUtils.swapRightToLeft before display; otherwise it is used as
                // received.
                if (SMApplicationCore.getInstance().isFlipHomeAwayTeams()) {
                    text = UIUtils.swapRightToLeft(text);
                }
                feedItem = new TextBlock(text, heading);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.ODDS_PLAYER) {
                String imageURL = (String)tableDataDictionary.get("image");
                String trackingString = (String)tableDataDictionary.get("tracking");
                String color = (String)tableDataDictionary.get("color");
                String description = (String)tableDataDictionary.get("oddsDescription");
                String oddsValue = (String)tableDataDictionary.get("oddsValue");
                String url = (String)tableDataDictionary.get("url");

                String type = null;
                ArrayList<String> regions = null;
                // The optional "restrictions" map supplies a restriction type and region list;
                // when the key is absent both stay null, but a key present with a null value
                // throws NullPointerException and makes the item null.
                if (tableDataDictionary.containsKey("restrictions")) {
                    HashMap<String, Object> restrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("restrictions");
                    type = (String)restrictionDictionary.get("type");
                    regions = (ArrayList<String>)restrictionDictionary.get("regions");
                }

                feedItem = new Odds(imageURL, trackingString, color, description, oddsValue, url, type, regions);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.DRAFTSTARS_PLAYER) {
                // Each box map is required: parseGridNumberSection dereferences it, so a missing
                // "box1" or "box2" throws and the whole item becomes null.
                GridNumberSection box1 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box1"));
                GridNumberSection box2 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box2"));
                String text = (String)tableDataDictionary.get("text");
                String url = (String)tableDataDictionary.get("url");

                feedItem = new DraftstarsPlayer(text, url, box1, box2);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.DRAFTSTARS) {
                String title = (String)tableDataDictionary.get("title");
                String subtitle = (String)tableDataDictionary.get("subtitle");
                String date = (String)tableDataDictionary.get("date");
                String url = (String)tableDataDictionary.get("url");

                feedItem = new Draftstars(title, subtitle, date, url);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP) {
                // Delegates to the slip parser with no issue date; besides returning a single
                // slip, this call replaces the static oddsRowList, and when the entry has an
                // "items" list the returned item is the last row parsed.
                feedItem = parseOddsMatchSlipItems((HashMap<String, Object>)tableDataDictionary,null);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH) {
                String title = (String)tableDataDictionary.get("title");
                // For ODDS_MATCH the image URL is read from the "url" key.
                String imageURL = (String)tableDataDictionary.get("url");
                String logoImageID = (String)tableDataDictionary.get("logoImageID");
                String homeOdds = (String)tableDataDictionary.get("homeOdds");
                String awayOdds = (String)tableDataDictionary.get("awayOdds");
                String drawOdds = (String)tableDataDictionary.get("drawOdds");
                String awayOddsTitle = (String)tableDataDictionary.get("awayOddsTitle");
                String homeOddsTitle = (String)tableDataDictionary.get("homeOddsTitle");
                String drawOddsTitle = (String)tableDataDictionary.get("drawOddsTitle");

                String type = null;
                ArrayList<String> regions = null;
                if (tableDataDictionary.containsKey("restrictions")) {
                    HashMap<String, Object> restrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("restrictions");
                    type = (String)restrictionDictionary.get("type");
                    regions = (ArrayList<String>)restrictionDictionary.get("regions");
                }

                // The odds are passed home, away, draw and the titles home, away, draw, regardless
                // of the order in which they were read above.
                feedItem = new OddsMatch(title, imageURL, logoImageID, homeOdds, awayOdds, drawOdds, homeOddsTitle, awayOddsTitle, drawOddsTitle, type, regions);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.STREAK) {
                String title = (String)tableDataDictionary.get("title");
                String leftStreak = (String)tableDataDictionary.get("leftStreak");
                String rightStreak = (String)tableDataDictionary.get("rightStreak");

                // Streak and FORM read exactly the same three keys; only the constructed class
                // differs.
                feedItem = new Streak(title, leftStreak, rightStreak);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.FORM) {
                String title = (String)tableDataDictionary.get("title");
                String leftStreak = (String)tableDataDictionary.get("leftStreak");
                String rightStreak = (String)tableDataDictionary.get("rightStreak");

                feedItem = new Form(title, leftStreak, rightStreak);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.SEPERATOR) {
                // Separator, padding, bottom line and line items carry no data from the map, only
                // their type.
                feedItem = new BaseFeedItem(FeedItemDisplayFragment.FeedItemType.SEPERATOR);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.PADDING) {
                feedItem = new BaseFeedItem(FeedItemDisplayFragment.FeedItemType.PADDING);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.LEFT_RIGHT_TEXT ||
                    feedItemType == FeedItemDisplayFragment.FeedItemType.RIGHT_RIGHT_TEXT) {
                // Both LEFT_RIGHT_TEXT and RIGHT_RIGHT_TEXT read the same keys into a
                // LeftRightText, and the constructor is not given the type, so the two produce the
                // same item.
                String title = (String)tableDataDictionary.get("title");
                String leftText = (String)tableDataDictionary.get("left");
                String rightText = (String)tableDataDictionary.get("right");

                feedItem = new LeftRightText(title, leftText, rightText);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.BOTTOM_LINE) {
                feedItem = new BaseFeedItem(FeedItemDisplayFragment.FeedItemType.BOTTOM_LINE);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.LINE) {
                feedItem = new BaseFeedItem(FeedItemDisplayFragment.FeedItemType.LINE);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.SPLIT_2X1) {
                HashMap<String, Object> leftItemDictionary = (HashMap<String, Object>)tableDataDictionary.get("leftItem");
                HashMap<String, Object> rightItemDictionary = (HashMap<String, Object>)tableDataDictionary.get("rightItem");
                // Each half is parsed by a recursive call with its own catch, so a broken half
                // yields null instead of aborting the split item. A missing half map reaches the
                // feed item module with a null type, as described at the top of this method.
                BaseFeedItem leftFeedItem = createFeedItem(leftItemDictionary);
                BaseFeedItem rightFeedItem = createFeedItem(rightItemDictionary);
                // A null half is replaced with padding, so the Split2x1 always receives two
                // non-null items.
                if (leftFeedItem == null) leftFeedItem = new Split2x1Padding();
                if (rightFeedItem == null) rightFeedItem = new Split2x1Padding();
                feedItem = new Split2x1(leftFeedItem, rightFeedItem);
                ((Split2x1)feedItem).setTitle((String)tableDataDictionary.get("title"));
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.EVENT_LIST) {
                // When "data" is absent the loop is skipped and an EventList with an empty item
                // list is still produced.
                ArrayList<HashMap<String, Object>> eventListItemsDictionary = (ArrayList<HashMap<String, Object>>)tableDataDictionary.get("data");
                ArrayList<EventListItem> items = new ArrayList<>();

                if (eventListItemsDictionary != null) {
                    for (HashMap<String, Object> eventListItemDictionary : eventListItemsDictionary) {
                        // Each event reads "text" as its label and "subText" as its value; teamID
                        // must be an Integer or absent.
                        Integer teamID = (Integer)eventListItemDictionary.get("teamID");
                        String label = (String)eventListItemDictionary.get("text");
                        String value = (String)eventListItemDictionary.get("subText");
                        EventListItem eventListItem = new EventListItem(label, value, teamID);
                        items.add(eventListItem);
                    }
                }

                feedItem = new EventList(items);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.RADIAL_GRAPH_1) {
                String title = (String)tableDataDictionary.get("title");
                // The "graph", "field1" and "field2" maps are all required here; a missing one
                // throws NullPointerException on the next get and the item becomes null.
                HashMap<String, Object> graphItemDictionary = (HashMap<String, Object>)tableDataDictionary.get("graph");
                String largeLabel = (String)graphItemDictionary.get("text");
                // Unlike the second radial graph, this value is not guarded, so a missing or
                // non-numeric value makes the item null.
                Double largeValue = Double.parseDouble("" + graphItemDictionary.get("value"));
                HashMap<String, Object> item1Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field1");
                String item1Label = (String)item1Dictionary.get("label");
                String item1Color = (String)item1Dictionary.get("color");
                String item1Value = (String)item1Dictionary.get("value");
                HashMap<String, Object> item2Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field2");
                String item2Label = (String)item2Dictionary.get("label");
                String item2Color = (String)item2Dictionary.get("color");
                String item2Value = (String)item2Dictionary.get("value");

                feedItem = new RadialGraph1(title, largeValue, largeLabel, item1Label, item1Color, item1Value, item2Label, item2Color, item2Value);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.RADIAL_GRAPH_2) {
                String title = (String)tableDataDictionary.get("title");
                HashMap<String, Object> graphItemDictionary = (HashMap<String, Object>)tableDataDictionary.get("graph");
                String largeLabel = (String)graphItemDictionary.get("text");
                // Any failure reading the value, including a missing key, leaves it at 0.0 instead
                // of discarding the item.
                Double largeValue = 0.0;
                try {
                    largeValue = Double.parseDouble("" + graphItemDictionary.get("value"));
                } catch (Exception e) {}

                feedItem = new RadialGraph2(title, largeLabel, largeValue);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_2) {
                String title = (String)tableDataDictionary.get("title");
                String leftChartTextValue = (String)tableDataDictionary.get("leftChartTextValue");
                String rightChartTextValue = (String)tableDataDictionary.get("rightChartTextValue");
                // Each bar value defaults to 0.0 when absent or non-numeric: a missing key yields
                // the text "null", whose NumberFormatException is swallowed here.
                Double leftChartValue = 0.0;
                try {
                    leftChartValue = Double.parseDouble("" + tableDataDictionary.get("leftChartValue"));
                } catch (NumberFormatException e) {}
                Double rightChartValue = 0.0;
                try {
                    rightChartValue = Double.parseDouble("" + tableDataDictionary.get("rightChartValue"));
                } catch (NumberFormatException e) {}
                String leftChartSubTextValue = (String)tableDataDictionary.get("leftChartSubTextValue");
                String rightChartSubTextValue = (String)tableDataDictionary.get("rightChartSubTextValue");

                feedItem = new BarGraph2(title, leftChartTextValue, rightChartTextValue, leftChartValue, rightChartValue, leftChartSubTextValue, rightChartSubTextValue);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_5) {
                String title = (String)tableDataDictionary.get("title");
                String leftTitle = (String)tableDataDictionary.get("leftChartTextTitle");
                String rightTitle = (String)tableDataDictionary.get("rightChartTextTitle");
                String leftFooter = (String)tableDataDictionary.get("leftChartTextValue");
                String rightFooter = (String)tableDataDictionary.get("rightChartTextValue");
                // Checking for null first keeps a missing split at 0.0; a present but non-numeric
                // value still throws and makes the item null.
                Double chartSplit = 0.0;
                if (tableDataDictionary.get("chartSplit") != null) {
                    chartSplit = Double.parseDouble("" + tableDataDictionary.get("chartSplit"));
                }

                feedItem = new BarGraph5(title, leftTitle, rightTitle, leftFooter, rightFooter, chartSplit);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.QUADRANT_GRAPH) {
                // The "quadrants" map and all four of its sides are required, and each side's
                // value is parsed without a guard.
                HashMap<String, Object> quadrantsDictionary = (HashMap<String, Object>)tableDataDictionary.get("quadrants");

                HashMap<String, Object> quadrantTopDictionary = (HashMap<String, Object>)quadrantsDictionary.get("top");
                Quadrant topQuadrant = new Quadrant((String)quadrantTopDictionary.get("text"), Double.parseDouble("" + quadrantTopDictionary.get("value")));
                HashMap<String, Object> quadrantBottomDictionary = (HashMap<String, Object>)quadrantsDictionary.get("bottom");
                Quadrant bottomQuadrant = new Quadrant((String)quadrantBottomDictionary.get("text"), Double.parseDouble("" + quadrantBottomDictionary.get("value")));
                HashMap<String, Object> quadrantLeftDictionary = (HashMap<String, Object>)quadrantsDictionary.get("left");
                Quadrant leftQuadrant = new Quadrant((String)quadrantLeftDictionary.get("text"), Double.parseDouble("" + quadrantLeftDictionary.get("value")));
                HashMap<String, Object> quadrantRightDictionary = (HashMap<String, Object>)quadrantsDictionary.get("right");
                Quadrant rightQuadrant = new Quadrant((String)quadrantRightDictionary.get("text"), Double.parseDouble("" + quadrantRightDictionary.get("value")));

                // The list is built top, right, bottom, left, which is clockwise from the top, not
                // the order the sides were read in.
                ArrayList<Quadrant> quadrants = new ArrayList<>();
                quadrants.add(topQuadrant);
                quadrants.add(rightQuadrant);
                quadrants.add(bottomQuadrant);
                quadrants.add(leftQuadrant);

                String title = (String)tableDataDictionary.get("title");
                String value = (String)tableDataDictionary.get("value");
                // The maximum must already be a Double; an Integer such as 100 throws
                // ClassCastException, and a missing key passes null.
                Double maxQuadrantValue = (Double)tableDataDictionary.get("maxValue");
                feedItem = new QuadrantGraph(title, value, maxQuadrantValue, quadrants);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.GRAPHS_3) {
                String title = (String)tableDataDictionary.get("title");
                // All three graph maps are required, while each value falls back to 0.0 when
                // missing or non-numeric.
                HashMap<String, Object> graphItem1 = (HashMap<String, Object>)tableDataDictionary.get("graph1");
                String graph1Label = (String)graphItem1.get("label");
                String graph1ValueText = (String)graphItem1.get("valueText");
                Double graph1Value = 0.0;
                try {
                    graph1Value = Double.parseDouble("" + graphItem1.get("value"));
                } catch (NumberFormatException e) {}
                Graph graph1 = new Graph(graph1Label, graph1ValueText, graph1Value);

                HashMap<String, Object> graphItem2 = (HashMap<String, Object>)tableDataDictionary.get("graph2");
                String graph2Label = (String)graphItem2.get("label");
                String graph2ValueText = (String)graphItem2.get("valueText");
                Double graph2Value = 0.0;
                try {
                    graph2Value = Double.parseDouble("" + graphItem2.get("value"));
                } catch (NumberFormatException e) {}
                Graph graph2 = new Graph(graph2Label, graph2ValueText, graph2Value);

                HashMap<String, Object> graphItem3 = (HashMap<String, Object>)tableDataDictionary.get("graph3");
                String graph3Label = (String)graphItem3.get("label");
                String graph3ValueText = (String)graphItem3.get("valueText");
                Double graph3Value = 0.0;
                try {
                    graph3Value = Double.parseDouble("" + graphItem3.get("value"));
                } catch (NumberFormatException e) {}
                Graph graph3 = new Graph(graph3Label, graph3ValueText, graph3Value);

                feedItem = new Graphs3(title, graph1, graph2, graph3);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.SECTION_TABLE_3) {
                // Each of the three sections is optional: an absent key gives an empty list, and
                // every row copies label, label colour, value and value colour unchanged.
                ArrayList<SectionTable3.Section> sectionList1 = new ArrayList<>();
                ArrayList<HashMap<String, String>> sectionItems1 = (ArrayList<HashMap<String, String>>)tableDataDictionary.get("section1");
                if (sectionItems1 != null) {
                    for (HashMap<String, String> sectionItem1 : sectionItems1) {
                        String label = sectionItem1.get("label");
                        String labelColor = sectionItem1.get("labelColor");
                        String value = sectionItem1.get("value");
                        String valueColor = sectionItem1.get("valueColor");
                        SectionTable3.Section section = new SectionTable3.Section(label, labelColor, value, valueColor);
                        sectionList1.add(section);
                    }
                }
                ArrayList<SectionTable3.Section> sectionList2 = new ArrayList<>();
                ArrayList<HashMap<String, String>> sectionItems2 = (ArrayList<HashMap<String, String>>)tableDataDictionary.get("section2");
                if (sectionItems2 != null) {
                    for (HashMap<String, String> sectionItem2 : sectionItems2) {
                        String label = sectionItem2.get("label");
                        String labelColor = sectionItem2.get("labelColor");
                        String value = sectionItem2.get("value");
                        String valueColor = sectionItem2.get("valueColor");
                        SectionTable3.Section section = new SectionTable3.Section(label, labelColor, value, valueColor);
                        sectionList2.add(section);
                    }
                }
                ArrayList<SectionTable3.Section> sectionList3 = new ArrayList<>();
                ArrayList<HashMap<String, String>> sectionItems3 = (ArrayList<HashMap<String, String>>)tableDataDictionary.get("section3");
                if (sectionItems3 != null) {
                    for (HashMap<String, String> sectionItem3 : sectionItems3) {
                        String label = sectionItem3.get("label");
                        String labelColor = sectionItem3.get("labelColor");
                        String value = sectionItem3.get("value");
                        String valueColor = sectionItem3.get("valueColor");
                        SectionTable3.Section section = new SectionTable3.Section(label, labelColor, value, valueColor);
                        sectionList3.add(section);
                    }
                }
                String titleValue = (String)tableDataDictionary.get("title");
                feedItem = new SectionTable3(titleValue, sectionList1, sectionList2, sectionList3);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_DETAIL) {
                // The text passed first to DetailedBarGraph comes from "valueText"; the separate
                // "title" key is read further down and passed last.
                String title = (String) tableDataDictionary.get("valueText");

                // A missing value stays null, while a present but unparseable one becomes 0.0, so
                // the constructor can tell "not sent" from "bad number". For example, value1
                // "12.5" gives 12.5, value1 "n/a" gives 0.0, and no value1 gives null.
                Double barMaxValue = null;
                if (tableDataDictionary.get("value1") != null) {
                    String stringValue = "" + tableDataDictionary.get("value1");
                    try {
                        barMaxValue = Double.parseDouble(stringValue);
                    } catch (NumberFormatException e) {
                        barMaxValue = 0.0;
                    }
                }

                Double barValue = null;
                if (tableDataDictionary.get("value2") != null) {
                    String stringValue = "" + tableDataDictionary.get("value2");
                    try {
                        barValue = Double.parseDouble(stringValue);
                    } catch (NumberFormatException e) {
                        barValue = 0.0;
                    }
                }

                // The three detail fields are optional; a missing map leaves its label, colour and
                // value all null.
                String item1Color = null, item1Label = null, item1Value = null;
                HashMap<String, Object> item1Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field1");
                if (item1Dictionary != null) {
                    item1Label = (String)item1Dictionary.get("label");
                    item1Color = (String)item1Dictionary.get("color");
                    item1Value = (String)item1Dictionary.get("value");
                }

                String item2Color = null, item2Label = null, item2Value = null;
                HashMap<String, Object> item2Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field2");
                if (item2Dictionary != null) {
                    item2Label = (String)item2Dictionary.get("label");
                    item2Color = (String)item2Dictionary.get("color");
                    item2Value = (String)item2Dictionary.get("value");
                }

                String item3Color = null, item3Label = null, item3Value = null;
                HashMap<String, Object> item3Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field3");
                if (item3Dictionary != null) {
                    item3Label = (String)item3Dictionary.get("label");
                    item3Color = (String)item3Dictionary.get("color");
                    item3Value = (String)item3Dictionary.get("value");
                }

                String titleValue = (String)tableDataDictionary.get("title");

                feedItem = new DetailedBarGraph(
                        title, barMaxValue, barValue,
                        item1Label, item1Color, item1Value,
                        item2Label, item2Color, item2Value,
                        item3Label, item3Color, item3Value,
                        titleValue);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.SHOT_CHART) {
                // The chart image URL is read from "value", and "title" supplies the title.
                String imageUrl = (String)tableDataDictionary.get("value");
                // The goal entries, [x, y] fraction pairs, are passed on without being parsed here.
                ArrayList<ArrayList<Double>> goalItemsDictionary = (ArrayList<ArrayList<Double>>)tableDataDictionary.get("goals");

                // Each of the three stat fields is optional and, unlike the bar graph detail,
                // carries separate label and value colours.
                String item1Label = null, item1TitleColor = null, item1Value = null, item1ValueColor = null;
                HashMap<String, Object> item1Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field1");
                if (item1Dictionary != null) {
                    item1Label = (String)item1Dictionary.get("label");
                    item1TitleColor = (String)item1Dictionary.get("labelColor");
                    item1Value = (String)item1Dictionary.get("value");
                    item1ValueColor = (String)item1Dictionary.get("valueColor");
                }

                String item2Label = null, item2TitleColor = null, item2Value = null, item2ValueColor = null;
                HashMap<String, Object> item2Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field2");
                if (item2Dictionary != null) {
                    item2Label = (String)item2Dictionary.get("label");
                    item2TitleColor = (String)item2Dictionary.get("labelColor");
                    item2Value = (String)item2Dictionary.get("value");
                    item2ValueColor = (String)item2Dictionary.get("valueColor");
                }

                String item3Label = null, item3TitleColor = null, item3Value = null, item3ValueColor = null;
                HashMap<String, Object> item3Dictionary = (HashMap<String, Object>)tableDataDictionary.get("field3");
                if (item3Dictionary != null) {
                    item3Label = (String)item3Dictionary.get("label");
                    item3TitleColor = (String)item3Dictionary.get("labelColor");
                    item3Value = (String)item3Dictionary.get("value");
                    item3ValueColor = (String)item3Dictionary.get("valueColor");
                }

                String titleValue = (String)tableDataDictionary.get("title");

                feedItem = new ShotChart(
                        titleValue, imageUrl, goalItemsDictionary,
                        item1Label, item1TitleColor, item1Value, item1ValueColor,
                        item2Label, item2TitleColor, item2Value, item2ValueColor,
                        item3Label, item3TitleColor, item3Value, item3ValueColor);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.PLAYER_MAP) {
                // The "bodyParts" map is required, while each of its four parts is optional and
                // stays null when absent.
                HashMap<String, Object> bodyPartsDictionary = (HashMap<String, Object>)tableDataDictionary.get("bodyParts");

                // Parts are passed positionally in the order left, right, head, body as the first
                // to fourth body-part arguments.
                PlayerMap.PlayerMapBodyPart item1 = null;
                HashMap<String, Object> item1Dictionary = (HashMap<String, Object>)bodyPartsDictionary.get("left");
                if (item1Dictionary != null) {
                    String titleValue = (String)item1Dictionary.get("value");
                    String titleColor = (String)item1Dictionary.get("valueColor");
                    Boolean scoredWith = (Boolean)item1Dictionary.get("scoredWith");
                    item1 = new PlayerMap.PlayerMapBodyPart(titleValue, titleColor, scoredWith);
                }

                PlayerMap.PlayerMapBodyPart item2 = null;
                HashMap<String, Object> item2Dictionary = (HashMap<String, Object>)bodyPartsDictionary.get("right");
                if (item2Dictionary != null) {
                    String titleValue = (String)item2Dictionary.get("value");
                    String titleColor = (String)item2Dictionary.get("valueColor");
                    Boolean scoredWith = (Boolean)item2Dictionary.get("scoredWith");
                    item2 = new PlayerMap.PlayerMapBodyPart(titleValue, titleColor, scoredWith);
                }

                PlayerMap.PlayerMapBodyPart item3 = null;
                HashMap<String, Object> item3Dictionary = (HashMap<String, Object>)bodyPartsDictionary.get("head");
                if (item3Dictionary != null) {
                    String titleValue = (String)item3Dictionary.get("value");
                    String titleColor = (String)item3Dictionary.get("valueColor");
                    Boolean scoredWith = (Boolean)item3Dictionary.get("scoredWith");
                    item3 = new PlayerMap.PlayerMapBodyPart(titleValue, titleColor, scoredWith);
                }

                PlayerMap.PlayerMapBodyPart item4 = null;
                HashMap<String, Object> item4Dictionary = (HashMap<String, Object>)bodyPartsDictionary.get("body");
                if (item4Dictionary != null) {
                    String titleValue = (String)item4Dictionary.get("value");
                    String titleColor = (String)item4Dictionary.get("valueColor");
                    Boolean scoredWith = (Boolean)item4Dictionary.get("scoredWith");
                    item4 = new PlayerMap.PlayerMapBodyPart(titleValue, titleColor, scoredWith);
                }

                String titleValue = (String)tableDataDictionary.get("title");

                feedItem = new PlayerMap(titleValue, item1, item2, item3, item4);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.LINE_GRAPH) {
                ArrayList<String> columnHeaders = (ArrayList<String>)tableDataDictionary.get("columns");
                ArrayList<String> rowHeaders = (ArrayList<String>)tableDataDictionary.get("rows");

                // Defaults to a ratio of 1.0 when no "heightRatio" is sent; a present non-numeric
                // ratio makes the item null.
                Double heightForWidth = 1.0;
                if (tableDataDictionary.get("heightRatio") != null) {
                    heightForWidth = Double.parseDouble("" + tableDataDictionary.get("heightRatio"));
                }

                // The "series" list is required: iterating a missing list throws and the item
                // becomes null.
                ArrayList<HashMap<String, Object>> seriesItemsDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("series");
                ArrayList<SeriesObject> seriesItems = new ArrayList<>();
                for (HashMap<String, Object> seriesItemDictionary : seriesItemsDictionary) {
                    String colour = (String)seriesItemDictionary.get("color");
                    String pointLabel = (String)seriesItemDictionary.get("pointLabel");
                    Integer zIndex = (Integer)seriesItemDictionary.get("zIndex");
                    Boolean isAbove = (Boolean)seriesItemDictionary.get("isAbove");
                    String seriesLabel = (String)seriesItemDictionary.get("seriesLabel");

                    // Each point is a list whose first element is x and second is y; a point with
                    // fewer than two elements throws IndexOutOfBoundsException and the item
                    // becomes null.
                    ArrayList<ArrayList<Object>> pointObjects = (ArrayList<ArrayList<Object>>) seriesItemDictionary.get("data");
                    ArrayList<PointObject> points = new ArrayList<>();
                    for (ArrayList<Object> pointValues : pointObjects) {
                        // Either element may be any number or numeric text: [3, 4.5] gives the
                        // point x 3.0, y 4.5.
                        Double valueX = Double.parseDouble("" + pointValues.get(0));
                        Double valueY = Double.parseDouble("" + pointValues.get(1));
                        PointObject point = new PointObject(valueX, valueY);
                        points.add(point);
                    }


                    SeriesObject series = new SeriesObject(colour, pointLabel, zIndex, isAbove, seriesLabel, points);
                    seriesItems.add(series);
                }

                feedItem = new LineGraph(columnHeaders, rowHeaders, heightForWidth, seriesItems);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.RADIAL_MULTI) {
                String title = (String)tableDataDictionary.get("title");
                // The headline label comes from "value"; in each sub-value, "title" is the
                // subtitle, "label" is the displayed value and "value" the percentage.
                String largeLabel = (String)tableDataDictionary.get("value");

                ArrayList<HashMap<String, Object>> multiItemsDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("subValues");
                ArrayList<SubValue> multiItems = new ArrayList<>();
                for (HashMap<String, Object> multiItemDictionary : multiItemsDictionary) {
                    String subtitle = (String)multiItemDictionary.get("title");
                    String value = (String)multiItemDictionary.get("label");

                    // The percentage starts at 0 and stays there when the value is missing or
                    // non-numeric, so one bad sub-value does not drop the item.
                    Double percentage = new Double(0);
                    try {
                        percentage = Double.parseDouble("" + multiItemDictionary.get("value"));
                    } catch (NumberFormatException e) {}

                    SubValue multiItem = new SubValue(subtitle, value, percentage);
                    multiItems.add(multiItem);
                }

                feedItem = new RadialMulti(title, largeLabel, multiItems);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.GAUGE) {
                String title = (String)tableDataDictionary.get("title");

                // The gauge value falls back to 0.0 when absent or non-numeric.
                Double value = 0.0;
                try {
                    value = Double.parseDouble("" + tableDataDictionary.get("value"));
                } catch (NumberFormatException e) {}

                String valueText = (String)tableDataDictionary.get("valueText");
                String subValueText = (String)tableDataDictionary.get("subValueText");

                feedItem = new Gauge(title, value, valueText, subValueText);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_1) {
                // The grid variants differ only in how many boxes they require; each listed box
                // must be present.
                GridNumberSection box1 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box1"));

                feedItem = new GridNumber1(box1);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_2) {
                GridNumberSection box1 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box1"));
                GridNumberSection box2 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box2"));

                feedItem = new GridNumber2(box1, box2);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_3) {
                GridNumberSection box1 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box1"));
                GridNumberSection box2 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box2"));
                GridNumberSection box3 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box3"));

                feedItem = new GridNumber3(box1, box2, box3);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.KEY_NUMBER) {
                // The key number's caption comes from "text" and the figure from "number", both
                // kept as strings.
                String subText = (String)tableDataDictionary.get("text");
                String number = (String)tableDataDictionary.get("number");

                feedItem = new KeyNumber(subText, number);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TREND_GRAPH_2) {
                Integer homeTeamID = (Integer)tableDataDictionary.get("homeTeamID");
                Integer awayTeamID = (Integer)tableDataDictionary.get("awayTeamID");

                // The "periods" list is required, and each period's two numeric values are parsed
                // without a guard.
                ArrayList<HashMap<String, Object>> periodsDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("periods");
                ArrayList<TrendPeriod> periods = new ArrayList<>();
                for (HashMap<String, Object> periodDictionary : periodsDictionary) {
                    String title = (String)periodDictionary.get("title");
                    Double homeValue = Double.parseDouble("" + periodDictionary.get("homeTeamValue"));
                    Double awayValue = Double.parseDouble("" + periodDictionary.get("awayTeamValue"));
                    String homeText = (String)periodDictionary.get("homeTeamTextValue");
                    String awayText = (String)periodDictionary.get("awayTeamTextValue");

                    TrendPeriod period = new TrendPeriod(title, homeValue, awayValue, homeText, awayText);
                    periods.add(period);
                }

                feedItem = new TrendGraph2(homeTeamID, awayTeamID, periods);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.PAST_MATCHES) {
                ArrayList<HashMap<String, Object>> matchesDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("matches");
                ArrayList<PastMatchItem> matches = new ArrayList<>();
                for (HashMap<String, Object> matchDictionary : matchesDictionary) {
                    String title = (String)matchDictionary.get("title");
                    // The ID goes through text and Integer.parseInt, so an Integer 7 or the string
                    // "7" both give 7, while a Double 7.0 becomes "7.0" and throws
                    // NumberFormatException, making the item null.
                    Integer winTeamID = Integer.parseInt("" + matchDictionary.get("winningTeamID"));
                    String result = (String)matchDictionary.get("result");
                    String subtitle = (String)matchDictionary.get("margin");

                    PastMatchItem match = new PastMatchItem(title, winTeamID, result, subtitle);
                    matches.add(match);
                }

                feedItem = new PastMatches(matches);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.MATCH_RESULT2) {
                // The first sub-text is the winning team text; the left and right teams are passed
                // as home and away.
                String subText = (String)tableDataDictionary.get("winningTeam");
                Integer homeTeamID = (Integer)tableDataDictionary.get("leftTeamID");
                Integer awayTeamID = (Integer)tableDataDictionary.get("rightTeamID");
                String homeScore = (String)tableDataDictionary.get("leftScore");
                String awayScore = (String)tableDataDictionary.get("rightScore");

                // The venue may arrive either as plain text or as a map with a name;
                // getVenueString covers both.
                String subText2 = getVenueString(tableDataDictionary);

                String trackingString = (String)tableDataDictionary.get("matchName");
                // String.valueOf never yields null here: a numeric matchID 1234 becomes "1234",
                // and a missing key becomes the text "null".
                String matchId = String.valueOf(tableDataDictionary.get("matchID"));
                String gameStartTime = (String)tableDataDictionary.get("utcStartTime");

                feedItem = new MatchResult2(subText, homeTeamID, homeScore, awayScore, awayTeamID, subText2, trackingString, matchId,gameStartTime);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.MATCH_RESULT) {
                // A missing selectable flag is passed as false, not null.
                Boolean isDefault = (Boolean)tableDataDictionary.get("matchIsSelectable");
                String subText = (String)tableDataDictionary.get("subText");
                Integer homeTeamID = (Integer)tableDataDictionary.get("leftTeamID");
                String homeScore = (String)tableDataDictionary.get("leftScore");
                String awayScore = (String)tableDataDictionary.get("rightScore");
                Integer awayTeamID = (Integer)tableDataDictionary.get("rightTeamID");
                String matchId = String.valueOf(tableDataDictionary.get("matchID"));
                String gameStartTime = (String)tableDataDictionary.get("utcStartTime");

                feedItem = new MatchResult(isDefault != null ? isDefault : false, subText, homeTeamID, homeScore, awayScore, awayTeamID, matchId,gameStartTime);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TEXT) {
                String value = (String)tableDataDictionary.get("value");
                feedItem = new Text(value);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.VIDEO) {
                // Both flags are passed as nullable Booleans; a missing key passes null to the
                // Video constructor.
                Boolean youTubeVideo = (Boolean)tableDataDictionary.get("isYouTube");
                Boolean preRoll = (Boolean)tableDataDictionary.get("prerollAd");
                String image = (String)tableDataDictionary.get("image");
                String mediaId = (String)tableDataDictionary.get("video");
                String tagLine = (String)tableDataDictionary.get("tagLine");

                String type = null;
                ArrayList<String> regions = null;
                if (tableDataDictionary.containsKey("restrictions")) {
                    HashMap<String, Object> restrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("restrictions");
                    type = (String)restrictionDictionary.get("type");
                    regions = (ArrayList<String>)restrictionDictionary.get("regions");
                }

                feedItem = new Video(youTubeVideo, preRoll, image, mediaId, tagLine, type, regions);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.VIDEO_BRIGHTCOVE) {
                String brightcoveSourceID = (String)tableDataDictionary.get("brightcoveID");
                String mediaImage = (String)tableDataDictionary.get("image");
                String tagline = (String)tableDataDictionary.get("tagLine");
                String overrideAdURL = (String)tableDataDictionary.get("overrideAdURL");
                // These flags are unboxed to primitives, so a missing "prerollAd" or "autoplay"
                // key throws NullPointerException and the item becomes null.
                boolean preRoll = (boolean)tableDataDictionary.get("prerollAd");
                boolean autoPlay = (boolean)tableDataDictionary.get("autoplay");

                String type = null;
                ArrayList<String> regions = null;
                if (tableDataDictionary.containsKey("restrictions")) {
                    HashMap<String, Object> restrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("restrictions");
                    type = (String)restrictionDictionary.get("type");
                    regions = (ArrayList<String>)restrictionDictionary.get("regions");
                }

                feedItem = new BrightcoveVideo(brightcoveSourceID, mediaImage, tagline, overrideAdURL, preRoll, autoPlay, type, regions);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.POLL) {
                String id = (String)tableDataDictionary.get("pollID");
                String tintColor = (String)tableDataDictionary.get("tintColor");
                String title = (String)tableDataDictionary.get("title");
                String question = (String)tableDataDictionary.get("question");
                String sponsorImageURL = (String)tableDataDictionary.get("sponsorImage");

                // The "options" list is required; each option's "count" and "id" are unboxed to
                // int, so either missing makes the poll null.
                ArrayList<HashMap<String, Object>> answerDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("options");
                List<Poll.Option> answers = new ArrayList<>();
                for (HashMap<String, Object> answerSet : answerDictionary) {
                    String label = (String)(answerSet.get("label"));
                    int count = (Integer)(answerSet.get("count"));
                    int teamID = (Integer)(answerSet.get("id"));
                    Poll.Option answer = new Poll.Option(label, count, teamID);
                    answers.add(answer);
                }

                feedItem = new Poll(id, tintColor, title, question, sponsorImageURL, answers);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.EXCERPT) {
                String value = (String)tableDataDictionary.get("value");
                feedItem = new Excerpt(value);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.MATCH_MAP) {
                String title = (String)tableDataDictionary.get("title");
                // The map list is kept as a single string; "startLabel" and "endLabel" become the
                // left and right labels.
                String list = (String)tableDataDictionary.get("list");
                String left = (String)tableDataDictionary.get("startLabel");
                String right = (String)tableDataDictionary.get("endLabel");

                feedItem = new MatchMap(title, list, left, right);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TOP_PERFORMERS) {
                String title = (String)tableDataDictionary.get("title");

                // The "data" list is required; each performer keeps its values and titles as
                // untyped lists passed on unchanged.
                ArrayList<HashMap<String, Object>> topPerformersDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("data");
                List<PlayerTopPerformer> topPerformers = new ArrayList<>();
                for (HashMap<String, Object> topPerformerDictionary : topPerformersDictionary) {
                    Integer playerID = (Integer)(topPerformerDictionary.get("playerID"));
                    String subText = (String)(topPerformerDictionary.get("subText"));

                    List values = (List)(topPerformerDictionary.get("values"));
                    List titles = (List)(topPerformerDictionary.get("titles"));

                    PlayerTopPerformer playerTopPerformer = new PlayerTopPerformer(playerID, subText, values, titles);
                    topPerformers.add(playerTopPerformer);
                }

                feedItem = new TopPerformers(title, topPerformers);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.STANDARD) {
                String title = (String)tableDataDictionary.get("title");

                List<PlayerTop> topPlayers = new ArrayList<>();

                // The last entry carrying a player or team ID decides the item kind
                boolean isTeam = false;

                // When Utils.isEmpty reports the list empty, nothing is added and isTeam stays
                // false, so a StandardPlayerItem with no entries is produced.
                ArrayList<HashMap<String, Object>> topPlayersDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("data");
                if (!Utils.isEmpty(topPlayersDictionary)) {
                    for (HashMap<String, Object> topPlayerDictionary : topPlayersDictionary) {
                        // An entry with neither key still adds a PlayerTop with a null ID and
                        // text, and leaves isTeam as it was.
                        Integer id = null;
                        String text = null;
                        if (topPlayerDictionary.containsKey("playerID")) {
                            id = (Integer)(topPlayerDictionary.get("playerID"));
                            text = (String)(topPlayerDictionary.get("text"));
                            isTeam = false;
                        } else if (topPlayerDictionary.containsKey("teamID")) {
                            id = (Integer)(topPlayerDictionary.get("teamID"));
                            text = (String)(topPlayerDictionary.get("text"));
                            isTeam = true;
                        }

                        PlayerTop topPlayer = new PlayerTop(id, text);
                        topPlayers.add(topPlayer);
                    }
                }

                // For entries [teamID, teamID, playerID] the result is a player item holding all
                // three entries, team ones included; for [playerID, teamID] it is a team item.
                if (isTeam) {
                    feedItem = new StandardTeamItem(title, topPlayers);
                } else {
                    feedItem = new StandardPlayerItem(title, topPlayers);
                }
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TOP_PLAYERS) {
                String title = (String)tableDataDictionary.get("title");

                List<PlayerTop> topPlayers = new ArrayList<>();

                ArrayList<HashMap<String, Object>> topPlayersDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("data");
                // The "data" list is required here, and each entry's colour is read from the
                // "colour" key, unlike the STANDARD branch, which reads no colour.
                for (HashMap<String, Object> topPlayerDictionary : topPlayersDictionary) {
                    Integer playerID = (Integer)(topPlayerDictionary.get("playerID"));
                    String colour = (String)(topPlayerDictionary.get("colour"));
                    String text = (String)(topPlayerDictionary.get("text"));

                    PlayerTop teamPlayer = new PlayerTop(playerID, colour, text);
                    topPlayers.add(teamPlayer);
                }

                feedItem = new StandardPlayerItem(title, topPlayers);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.TOP_BROWSE) {
                ArrayList<StatData> playerStatDataList = new ArrayList<>();
                ArrayList<StatData> teamStatDataList = new ArrayList<>();

                // Only team entries after the last player entry count
                boolean hasTeamStats = false;

                // The "data" list is required; each entry carries either a players list or a teams
                // list of IDs, and entries with neither are skipped.
                ArrayList<HashMap<String, Object>> statsDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("data");
                for (HashMap<String, Object> statDictionary : statsDictionary) {
                    String key = (String)(statDictionary.get("key"));
                    String title = (String)(statDictionary.get("title"));

                    if (statDictionary.containsKey("players")) {
                        ArrayList<Integer> playersDictionary = (ArrayList<Integer>) statDictionary.get("players");
                        StatData data = new StatData(key, title, playersDictionary, false);
                        playerStatDataList.add(data);
                        // For entries [teams, players] hasTeamStats ends false though the team
                        // list is non-empty, while [players, teams] ends true; both lists are
                        // still filled in each case.
                        hasTeamStats = false;
                    } else if (statDictionary.containsKey("teams")) {
                        hasTeamStats = true;
                        ArrayList<Integer> teamsDictionary = (ArrayList<Integer>) statDictionary.get("teams");
                        StatData data = new StatData(key, title, teamsDictionary, true);
                        teamStatDataList.add(data);
                    }
                }

                String title = (String)tableDataDictionary.get("title");
                String browseText = (String)tableDataDictionary.get("browseButtonText");
                String fullStatsID = (String)tableDataDictionary.get("fullStatsID");
                // The version must already be a Long; an Integer value throws ClassCastException
                // and the item becomes null, while a missing key passes null.
                Long fullStatsVersion = (Long) tableDataDictionary.get("fullStatsVersion");

                feedItem = new TopBrowse(title, browseText, fullStatsID, fullStatsVersion, playerStatDataList, teamStatDataList, hasTeamStats);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.AUDIO) {
                String title = (String)tableDataDictionary.get("title");
                // The "artist" key is passed as the second constructor argument, and "url" is
                // passed as the media ID.
                String type = (String)tableDataDictionary.get("artist");
                String imageUrl = (String)tableDataDictionary.get("image");
                String mediaId = (String)tableDataDictionary.get("url");

                feedItem = new Audio(title, type, imageUrl, mediaId);
            } else if (feedItemType == FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_2_CONDENSED) {
                GridNumberSection box1 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box1"));
                GridNumberSection box2 = parseGridNumberSection((HashMap<String, String>)tableDataDictionary.get("box2"));

                // The condensed grid reuses GridNumber2 but passes its own type explicitly, so the
                // view can tell the two layouts apart.
                feedItem = new GridNumber2(FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_2_CONDENSED, box1, box2);
            } else {
                // Any type not matched above, including a null type from a null map, is handed to
                // the application's feed item module, whose result is returned as is.
                feedItem = SMApplicationCore.getInstance().getFeedItemModule().parse(feedItemType,tableDataDictionary);
            }
            return feedItem;
        }
        catch(Exception ex){
            // Exceptions from every branch except the ad one end here; they are logged and the
            // entry yields null rather than propagating to the caller.
            Timber.e(ex,"");
            return null;
        }
    }

    /**
     * Returns the venue text: a plain string is returned directly, a map yields its "name" entry,
     * and anything else yields the empty string.
     */
    public static String getVenueString(HashMap<String, Object> tableDataDictionary){
        // instanceof is false for null, so a missing venue takes the map path below.
        if(tableDataDictionary.get("venue") instanceof String){
            return (String)tableDataDictionary.get("venue");
        }
        else {
            try{
                // A missing venue throws NullPointerException and a non-map value throws
                // ClassCastException, both caught below; a map without "name" returns null rather
                // than the empty string.
                return (String)((HashMap)tableDataDictionary.get("venue")).get("name");
            }
            catch(Exception ex){
                Timber.e(ex);
            }
        }
        // Reached only after a caught failure, so a missing or unusable venue becomes "".
        return "";
    }

    /**
     * Copies seven optional string entries into a GridNumberSection; absent keys become null
     * fields. The map itself must not be null, and since there is no catch here, a null map's
     * NullPointerException goes to the caller.
     */
    public static GridNumberSection parseGridNumberSection(HashMap<String, String> gridNumberSectionDictionary) {
        String label = gridNumberSectionDictionary.get("label");
        String labelColor = gridNumberSectionDictionary.get("labelColor");

        String value = gridNumberSectionDictionary.get("value");
        String valueImageUrl = gridNumberSectionDictionary.get("valueImage");
        String valueColor = gridNumberSectionDictionary.get("valueColor");

        String subValue = gridNumberSectionDictionary.get("subValue");
        String subValueColor = gridNumberSectionDictionary.get("subValueColor");

        GridNumberSection gridSection =  new GridNumberSection(label, labelColor, value, valueImageUrl, valueColor, subValue, subValueColor);
        return gridSection;
    }

    /**
     * Builds an Odds item from the same keys the ODDS_PLAYER branch of createFeedItem reads, with
     * the same optional "restrictions" handling; there is no catch, so a casting failure
     * propagates to the caller.
     */
    public static Odds parseOdds(HashMap<String, Object> tableDataDictionary) {
        String imageURL = (String)tableDataDictionary.get("image");
        String trackingString = (String)tableDataDictionary.get("tracking");
        String color = (String)tableDataDictionary.get("color");
        String description = (String)tableDataDictionary.get("oddsDescription");
        String oddsValue = (String)tableDataDictionary.get("oddsValue");
        String url = (String)tableDataDictionary.get("url");

        String type = null;
        ArrayList<String> regions = null;
        if (tableDataDictionary.containsKey("restrictions")) {
            HashMap<String, Object> restrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("restrictions");
            type = (String)restrictionDictionary.get("type");
            regions = (ArrayList<String>)restrictionDictionary.get("regions");
        }

        Odds oddsData = new Odds(imageURL, trackingString, color, description, oddsValue, url, type, regions);
        return oddsData;
    }

    /**
     * Builds a player list item from "title" and the "data" entries, each giving a player ID,
     * colour and text; a missing title or missing data list gives a null title or an empty list.
     */
    public static StandardPlayerItem parseTopThreePLayers(HashMap<String, Object> tableDataDictionary) {
        String title = null;
        if (tableDataDictionary.containsKey("title")) {
            title = (String)tableDataDictionary.get("title");
        }

        List<PlayerTop> teamPlayerItems = new ArrayList<>();

        // The list is read before the key check, so a "data" key mapped to null passes the check
        // and then throws NullPointerException in the loop, which reaches the caller.
        ArrayList<HashMap<String, Object>> teamPlayersDictionary = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("data");
        if (tableDataDictionary.containsKey("data")) {
            for (HashMap<String, Object> itemDictionary : teamPlayersDictionary) {
                Integer playerID = (Integer)(itemDictionary.get("playerID"));
                String colour = (String)(itemDictionary.get("colour"));
                String text = (String)(itemDictionary.get("text"));

                PlayerTop teamPlayer = new PlayerTop(playerID, colour, text);
                teamPlayerItems.add(teamPlayer);
            }
        }

        StandardPlayerItem topThree = new StandardPlayerItem(title, teamPlayerItems);
        return topThree;
    }

    /**
     * Parses an odds slip either as a list of rows under "items" or, when there are none, as one
     * slip from the map itself. The return value is the last row's slip, or the single slip, and
     * may be null when the region check rejects it. Every call first replaces oddsRowList, so
     * callers wanting all rows read getOddsRowList afterwards.
     */
    public static OddsMatchSlip parseOddsMatchSlipItems(HashMap<String, Object> tableDataDictionary,String selectedIssueDate) {
            try {
                // Reset before anything else, so a call without rows leaves an empty list and
                // never the previous call's rows.
                oddsRowList = new ArrayList<>();
                ArrayList<HashMap<String, Object>> oddsRowlistData = (ArrayList<HashMap<String, Object>>) tableDataDictionary.get("items");
                // Needs at least one row; for a missing or empty "items" list the code drops to
                // the single-slip parse below.
                if (oddsRowlistData != null && oddsRowlistData.size() >= 1) {
                    OddsMatchSlip data = null;
                    for (HashMap<String, Object> oddRow : oddsRowlistData) {
                        // Rows rejected by the region check come back null and are still added, so
                        // positions in oddsRowList match positions in "items": rows [a, blocked,
                        // c] give the list [a, null, c] and the return value c.
                        data = SMFeedItemParse.parseOddsMatchSlip(oddRow, selectedIssueDate);
                        oddsRowList.add(data);
                    }
                    return data;
                }
            } catch (Exception ex) {
                // A failure part way through keeps the rows already added in oddsRowList and falls
                // through to parsing the outer map as a single slip.
                Timber.e(ex);
            }

        // The outer map is parsed as one slip, which does not add it to oddsRowList.
        return parseOddsMatchSlip(tableDataDictionary,selectedIssueDate);
    }

    /**
     * Returns the shared list itself, not a copy, as set by the last slip parse or by the setter.
     */
    public static List<OddsMatchSlip> getOddsRowList() { return oddsRowList;    }

    /**
     * Replaces the shared list; the next parseOddsMatchSlipItems call overwrites whatever is set
     * here.
     */
    public static void setOddsRowList( List<OddsMatchSlip> oddsRowList) { SMFeedItemParse.oddsRowList = oddsRowList;    }

    /**
     * Builds one odds-match slip, or returns null when a "restrictions" map is present and
     * Utils.checkIsRegionAllowed rejects it. Without a "restrictions" key no check is made and
     * type and regions stay null. The issue date is passed through unchanged and is null when
     * called from createFeedItem.
     */
    public static OddsMatchSlip parseOddsMatchSlip(HashMap<String, Object> tableDataDictionary,String selectedIssueDate)
    {
        String type = null;
        ArrayList<String> regions = null;
        if (tableDataDictionary.containsKey("restrictions")) {
            HashMap<String, Object> restrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("restrictions");
            type = (String)restrictionDictionary.get("type");
            regions = (ArrayList<String>)restrictionDictionary.get("regions");

            // The optional "displayIfRegionUnknown" flag is passed as a nullable Boolean along
            // with the restriction type and regions; a false result discards the slip before any
            // other key is read.
            if (!Utils.checkIsRegionAllowed(type, regions, (Boolean)restrictionDictionary.get("displayIfRegionUnknown"))) {
                return null;
            }
        }

        // A numeric matchID becomes its text, and a missing one becomes the text "null", never
        // null.
        String matchID = String.valueOf(tableDataDictionary.get("matchID"));

        String title = (String)tableDataDictionary.get("title");

        // The value passed as the second match identifier is read from the "tracking" key.
        String matchID2 = (String)tableDataDictionary.get("tracking");

        String leftTitle = (String)tableDataDictionary.get("leftOddsTitle");
        String leftValue = (String)tableDataDictionary.get("leftOdds");

        String color = (String)tableDataDictionary.get("color");

        String centerTitle = (String)tableDataDictionary.get("drawOddsTitle");
        String centerValue = (String)tableDataDictionary.get("drawOdds");

        String rightTitle = (String)tableDataDictionary.get("rightOddsTitle");
        String rightValue = (String)tableDataDictionary.get("rightOdds");

        String imageURLString = (String)tableDataDictionary.get("imageURL");
        String image = (String)tableDataDictionary.get("image");

        String leftURL = (String)tableDataDictionary.get("leftOddsURL");
        String centerURL = (String)tableDataDictionary.get("drawOddsURL");
        String rightURL = (String)tableDataDictionary.get("rightOddsURL");

        // When an "android" map is present, all three bet URLs are replaced by its entries, and a
        // URL it lacks becomes null even if the top-level map had one.
        if (tableDataDictionary.containsKey("android")) {
            HashMap<String, Object> androidRestrictionDictionary = (HashMap<String, Object>)tableDataDictionary.get("android");

            leftURL = (String)androidRestrictionDictionary.get("leftOddsURL");
            centerURL = (String)androidRestrictionDictionary.get("drawOddsURL");
            rightURL = (String)androidRestrictionDictionary.get("rightOddsURL");
        }

        // The right-hand pair is passed value first and title second, while the left and centre
        // pairs pass title first; "image" precedes "imageURL" in the arguments.
        return new OddsMatchSlip(matchID, title, matchID2, leftTitle, leftValue, leftURL, color, centerTitle, centerValue, centerURL, rightValue, rightTitle, rightURL, image, imageURLString, type, selectedIssueDate, regions);

    }
}
