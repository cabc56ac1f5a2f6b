/*
 * Defines the data objects that feed screens are built from. Every displayable item extends
 * BaseFeedItem and passes a fixed FeedItemType to its constructor, and that tag is what display
 * code switches on; helper classes such as GridNumberSection, Graph or PointObject only appear
 * inside items. Values are stored exactly as passed, with no copying, checking or parsing, so
 * nulls and shared lists reach readers unchanged. AdItem is the one item LoganSquare builds from
 * JSON, and it replaces its tag once parsing ends. Split2x1 wraps two existing items and marks
 * each with its side, so both must be built first.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The feed items that article bodies, match, team, player and stats screens are built from. Each
 * item carries the FeedItemType that FeedItemDisplayFragment picks its view by.
 */
public class VisualStatStyles {
    /**
     * Common base of every feed item: the type that picks its view, and the side it takes inside a
     * Split2x1.
     */
    public static class BaseFeedItem implements Serializable {
        /**
         * Protected rather than final so AdItem can replace the tag after its JSON has been
         * parsed; every other subclass keeps the value its constructor passed.
         */
        protected FeedItemDisplayFragment.FeedItemType type;
        /**
         * True unless the item sits on the right of a Split2x1.
         */
        private boolean left = true;

        /**
         * Subclasses pass their own constant here; the tag is not checked, so a null one would be
         * kept as null.
         */
        public BaseFeedItem(FeedItemDisplayFragment.FeedItemType type) {
            this.type = type;
        }

        /**
         * Returns the tag as it stands now: for an AdItem that is AD until parsing completes and
         * the parsed type afterwards.
         */
        public FeedItemDisplayFragment.FeedItemType getType() {
            return type;
        }

        public boolean isLeft() {
            return left;
        }

        /**
         * In this file setLeft and setRight are called by Split2x1 on the items it wraps; an item
         * never placed in a split keeps the default left side.
         */
        public void setLeft() {
            this.left = true;
        }

        /**
         * Only flips the flag and nothing resets it, so an item taken out of a split stays marked
         * right until setLeft is called again.
         */
        public void setRight() {
            this.left = false;
        }
    }

    /**
     * An ad slot in a feed, filled by LoganSquare from the item's JSON. The "type" id decides between
     * AD, AD_BANNER and AD_MIXED once parsing is complete.
     */
    @JsonObject
    public static class AdItem extends BaseFeedItem {
        /**
         * Public, unlike the other items' fields, because the JSON mapper in this package assigns
         * these four fields directly and reads them back when serializing.
         */
        @JsonField(name = "type")
        public String typeId;

        /**
         * Read from the "adUnitID" key, whose casing differs from the field name; renaming the
         * JSON key means changing the annotation, not the field.
         */
        @JsonField(name = "adUnitID")
        public String adUnitId;

        @JsonField(name = "adTag")
        public String adTag;

        /**
         * Set to null when the JSON value is not an array; null entries inside the array are
         * dropped before the list is stored.
         */
        @JsonField(name = "adPlacements")
        public List<SettingsResponse.Banner> bannerList;

        /**
         * The no-argument constructor is the one LoganSquare uses. AD is only a starting tag that
         * onParseComplete replaces, so an AdItem built by hand without parsing keeps AD.
         */
        public AdItem() {
            super(FeedItemDisplayFragment.FeedItemType.AD);
        }

        /**
         * Package-private so the mapper in the same package can call it after the last field is
         * read; by then typeId holds the JSON "type" value, or null if the key was absent.
         */
        @OnJsonParseComplete
        void onParseComplete() {
            type = FeedItemDisplayFragment.getFeedItemType(typeId);
        }

        /**
         * The key under which the item's ad view is kept, so screens can pause, resume and destroy it.
         */
        public String getAdItemId() {
            // Returns the same value as getAdTag, so two ads with the same tag share one key, and
            // an item without a tag gives a null key.
            return adTag;
        }

        public String getAdTag() {
            return adTag;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        /**
         * Returns the parsed list itself, or null when the key was missing or its value was not an
         * array.
         */
        public List<SettingsResponse.Banner> getBannerList() {
            return bannerList;
        }
    }

    /**
     * A podcast episode in an article; url is the stream the audio service plays.
     */
    public static class Audio extends BaseFeedItem {
        private String title;
        private String artist;
        private String image;
        private String url;

        /**
         * All four strings are kept as passed, with no null or format checks.
         */
        public Audio(String title, String artist, String image, String url) {
            super(FeedItemDisplayFragment.FeedItemType.AUDIO);
            this.title = title;
            this.artist = artist;
            this.image = image;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Two horizontal bars, left against right, each with a 0..1 value, its text and an optional
     * subtext.
     */
    public static class BarGraph2 extends BaseFeedItem {
        private String title;
        private String leftChartTextValue;
        private String rightChartTextValue;
        private Double leftChartValue;
        private Double rightChartValue;
        private String leftChartSubTextValue;
        private String rightChartSubTextValue;

        /**
         * The two Double values are boxed, so either may be null, and reading one into a primitive
         * double without a check throws NullPointerException. The text values are set separately
         * and nothing keeps them in step with the numbers.
         */
        public BarGraph2(String title, String leftChartTextValue, String rightChartTextValue, Double leftChartValue, Double rightChartValue, String leftChartSubTextValue, String rightChartSubTextValue) {
            super(FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_2);
            this.title = title;
            this.leftChartTextValue = leftChartTextValue;
            this.rightChartTextValue = rightChartTextValue;
            this.leftChartValue = leftChartValue;
            this.rightChartValue = rightChartValue;
            this.leftChartSubTextValue = leftChartSubTextValue;
            this.rightChartSubTextValue = rightChartSubTextValue;
        }

        public String getTitle() {
            return title;
        }

        public String getLeftChartTextValue() {
            return leftChartTextValue;
        }

        public String getRightChartTextValue() {
            return rightChartTextValue;
        }

        public Double getLeftChartValue() {
            return leftChartValue;
        }

        public Double getRightChartValue() {
            return rightChartValue;
        }

        public String getLeftChartSubTextValue() {
            return leftChartSubTextValue;
        }

        public String getRightChartSubTextValue() {
            return rightChartSubTextValue;
        }
    }

    /**
     * One bar split between two sides, with a label and a value text for each side.
     */
    public static class BarGraph5 extends BaseFeedItem {
        private String title;
        private String leftChartTextLabel;
        private String rightChartTextLabel;
        private String leftChartTextValue;
        private String rightChartTextValue;
        private Double chartSplit;

        /**
         * chartSplit is one Double for the whole bar, not one value per side; it is boxed and may
         * be null.
         */
        public BarGraph5(String title, String leftChartTextLabel, String rightChartTextLabel, String leftChartTextValue, String rightChartTextValue, Double chartSplit) {
            super(FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_5);
            this.title = title;
            this.leftChartTextLabel = leftChartTextLabel;
            this.rightChartTextLabel = rightChartTextLabel;
            this.leftChartTextValue = leftChartTextValue;
            this.rightChartTextValue = rightChartTextValue;
            this.chartSplit = chartSplit;
        }

        public String getTitle() {
            return title;
        }

        public String getLeftChartTextLabel() {
            return leftChartTextLabel;
        }

        public String getRightChartTextLabel() {
            return rightChartTextLabel;
        }

        public String getLeftChartTextValue() {
            return leftChartTextValue;
        }

        public String getRightChartTextValue() {
            return rightChartTextValue;
        }

        public Double getChartSplit() {
            return chartSplit;
        }
    }

    /**
     * Two meters sharing one row, the left and right shares given as 0..1 values.
     */
    public static class BarGraphSplit extends BaseFeedItem {
        private String title;
        private String leftChartTextValue;
        private String rightChartTextValue;
        private Double leftChartValue;
        private Double rightChartValue;

        /**
         * Same shape as BarGraph2 without the sub texts; both numeric values are boxed and may be
         * null.
         */
        public BarGraphSplit(String title, String leftChartTextValue, String rightChartTextValue, Double leftChartValue, Double rightChartValue) {
            super(FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_SPLIT);
            this.title = title;
            this.leftChartTextValue = leftChartTextValue;
            this.rightChartTextValue = rightChartTextValue;
            this.leftChartValue = leftChartValue;
            this.rightChartValue = rightChartValue;
        }

        public String getTitle() {
            return title;
        }

        public String getLeftChartTextValue() {
            return leftChartTextValue;
        }

        public String getRightChartTextValue() {
            return rightChartTextValue;
        }

        public Double getLeftChartValue() {
            return leftChartValue;
        }

        public Double getRightChartValue() {
            return rightChartValue;
        }
    }

    /**
     * A three-part radial breakdown: two given shares and their labelled fields, the third field takes
     * what is left.
     */
    public static class DetailedBarGraph extends BaseFeedItem {
        /**
         * A display string for the graph, stored apart from valueOne and valueTwo and not derived
         * from them.
         */
        private String valueText;
        private Double valueOne;
        private Double valueTwo;
        /**
         * Each of the three fields is a label, colour and value triple held as strings, so no
         * number in them is parsed here.
         */
        private String fieldLabel1;
        private String fieldColor1;
        private String fieldValue1;
        private String fieldLabel2;
        private String fieldColor2;
        private String fieldValue2;
        private String fieldLabel3;
        private String fieldColor3;
        private String fieldValue3;
        private String title;

        /**
         * valueOne and valueTwo stay null when the feed leaves them out.
         */
        public DetailedBarGraph(String valueText, Double valueOne, Double valueTwo,
                                String fieldLabel1, String fieldColor1, String fieldValue1,
                                String fieldLabel2, String fieldColor2, String fieldValue2,
                                String fieldLabel3, String fieldColor3, String fieldValue3,
                                String title) {
            super(FeedItemDisplayFragment.FeedItemType.BAR_GRAPH_DETAIL);
            this.valueText = valueText;
            this.valueOne = valueOne;
            this.valueTwo = valueTwo;
            this.fieldLabel1 = fieldLabel1;
            this.fieldColor1 = fieldColor1;
            this.fieldValue1 = fieldValue1;
            this.fieldLabel2 = fieldLabel2;
            this.fieldColor2 = fieldColor2;
            this.fieldValue2 = fieldValue2;
            this.fieldLabel3 = fieldLabel3;
            this.fieldColor3 = fieldColor3;
            this.fieldValue3 = fieldValue3;
            this.title = title;
        }

        public String getValueText() {
            return valueText;
        }

        /**
         * May return null, so unbox it only after a check.
         */
        public Double getValueOne() {
            return valueOne;
        }

        public Double getValueTwo() {
            return valueTwo;
        }

        public String getFieldLabel1() {
            return fieldLabel1;
        }

        public String getFieldValue1() {
            return fieldValue1;
        }

        public String getFieldLabel2() {
            return fieldLabel2;
        }

        public String getFieldValue2() {
            return fieldValue2;
        }

        public String getFieldLabel3() {
            return fieldLabel3;
        }

        public String getFieldValue3() {
            return fieldValue3;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A fantasy competition promotion with a link to play.
     */
    public static class Draftstars extends BaseFeedItem {
        private String title;
        private String subtitle;
        /**
         * date is kept as the string given; nothing here parses or formats it.
         */
        private String date;
        private String url;

        public Draftstars(String title, String subtitle, String date, String url) {
            super(FeedItemDisplayFragment.FeedItemType.DRAFTSTARS);
            this.title = title;
            this.subtitle = subtitle;
            this.date = date;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A fantasy player promotion: a text, a link to play and two number boxes.
     */
    public static class DraftstarsPlayer extends BaseFeedItem {
        private String text;
        private String url;
        /**
         * Reuses GridNumberSection, the same box type the GridNumber items hold, so both boxes
         * carry the same set of fields.
         */
        private GridNumberSection section0;
        private GridNumberSection section1;

        public DraftstarsPlayer(String text, String url, GridNumberSection section0, GridNumberSection section1) {
            super(FeedItemDisplayFragment.FeedItemType.DRAFTSTARS_PLAYER);
            this.text = text;
            this.url = url;
            this.section0 = section0;
            this.section1 = section1;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public GridNumberSection getSection0() {
            return section0;
        }

        public GridNumberSection getSection1() {
            return section1;
        }
    }

    /**
     * An embedded Dugout video, identified by its embed hash.
     */
    public static class Dugout extends BaseFeedItem {
        private String embedHash;
        private String image;

        public Dugout(String embedHash, String image) {
            super(FeedItemDisplayFragment.FeedItemType.DUGOUT);
            this.embedHash = embedHash;
            this.image = image;
        }

        /**
         * Returns the hash unchanged; building anything from it is left to the caller.
         */
        public String getEmbedHash() {
            return embedHash;
        }
    }

    /**
     * A list of match events, one row per event.
     */
    public static class EventList extends BaseFeedItem {
        /**
         * Typed as ArrayList rather than List, so callers must pass that class; an empty or null
         * list is stored as it is.
         */
        private ArrayList<EventListItem> eventList;

        public EventList(ArrayList<EventListItem> eventList) {
            super(FeedItemDisplayFragment.FeedItemType.EVENT_LIST);
            this.eventList = eventList;
        }

        /**
         * Returns the stored list, not a copy, so a reader that sorts or filters it changes it for
         * every later reader.
         */
        public ArrayList<EventListItem> getEventList() {
            return eventList;
        }
    }

    /**
     * One event of an EventList: two markdown texts and the team it belongs to.
     */
    public static class EventListItem implements Serializable {
        private String text;
        private String subText;
        /**
         * Boxed, so an event without a team holds null rather than 0.
         */
        private Integer teamId;

        /**
         * text and subText are kept raw; any markup in them is left for readers to render.
         */
        public EventListItem(String text, String subText, Integer teamId) {
            this.text = text;
            this.subText = subText;
            this.teamId = teamId;
        }

        public String getText() {
            return text;
        }

        public String getSubText() {
            return subText;
        }

        public Integer getTeamId() {
            return teamId;
        }
    }

    /**
     * A row that opens its url outside the app.
     */
    public static class ExternalLink extends BaseFeedItem {
        private String title;
        private String url;
        private String message;

        /**
         * message is a third string kept apart from title and url; all three are stored as passed.
         */
        public ExternalLink(String title, String url, String message) {
            super(FeedItemDisplayFragment.FeedItemType.EXTERNAL_LINK);
            this.title = title;
            this.url = url;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Recent form of both sides as result strings such as "WWLDW".
     */
    public static class Form extends BaseFeedItem {
        private String title;
        /**
         * Kept as one string per side; nothing here splits it or checks its characters.
         */
        private String leftStreak;
        private String rightStreak;

        /**
         * Same three-string shape as Streak but tagged FORM, so the two differ only by tag and
         * class.
         */
        public Form(String title, String leftStreak, String rightStreak) {
            super(FeedItemDisplayFragment.FeedItemType.FORM);
            this.title = title;
            this.leftStreak = leftStreak;
            this.rightStreak = rightStreak;
        }

        public String getTitle() {
            return title;
        }

        public String getLeftStreak() {
            return leftStreak;
        }

        public String getRightStreak() {
            return rightStreak;
        }
    }

    /**
     * A gauge showing a 0..1 value with its text and an optional sub text.
     */
    public static class Gauge extends BaseFeedItem {
        private String title;
        /**
         * Boxed, so it may be null; unboxing it without a check throws NullPointerException.
         */
        private Double value;
        private String valueText;
        private String subValueText;

        /**
         * value, valueText and subValueText are set independently, so the text need not match the
         * number.
         */
        public Gauge(String title, Double value, String valueText, String subValueText) {
            super(FeedItemDisplayFragment.FeedItemType.GAUGE);
            this.title = title;
            this.value = value;
            this.valueText = valueText;
            this.subValueText = subValueText;
        }

        public String getTitle() {
            return title;
        }

        public Double getValue() {
            return value;
        }

        public String getValueText() {
            return valueText;
        }

        public String getSubValueText() {
            return subValueText;
        }
    }

    /**
     * One graph of a Graphs3: a label, a display text and a 0..1 value.
     */
    public static class Graph implements Serializable {
        /**
         * Graph and the other helper classes implement Serializable themselves because items hold
         * them in fields, and serializing an item also serializes what those fields point to.
         */
        private String label;
        private String valueText;
        /**
         * value and valueText are set separately and nothing keeps them in step; value is boxed
         * and may be null.
         */
        private Double value;

        public Graph(String label, String valueText, Double value) {
            this.label = label;
            this.valueText = valueText;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValueText() {
            return valueText;
        }

        public Double getValue() {
            return value;
        }
    }

    /**
     * Three graphs: the first drawn radial, the other two as lines.
     */
    public static class Graphs3 extends BaseFeedItem {
        private String title;
        /**
         * Any of the three graphs may be null, since the constructor stores whatever it receives.
         */
        private Graph graph1;
        private Graph graph2;
        private Graph graph3;

        public Graphs3(String title, Graph graph1, Graph graph2, Graph graph3) {
            super(FeedItemDisplayFragment.FeedItemType.GRAPHS_3);
            this.title = title;
            this.graph1 = graph1;
            this.graph2 = graph2;
            this.graph3 = graph3;
        }

        public String getTitle() {
            return title;
        }

        public Graph getGraph1() {
            return graph1;
        }

        public Graph getGraph2() {
            return graph2;
        }

        public Graph getGraph3() {
            return graph3;
        }
    }

    /**
     * A single number box.
     */
    public static class GridNumber1 extends BaseFeedItem {
        /**
         * GridNumber1, GridNumber2 and GridNumber3 differ only in how many sections they hold and
         * in their type tag.
         */
        private GridNumberSection section0;

        public GridNumber1(GridNumberSection section0) {
            super(FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_1);
            this.section0 = section0;
        }

        public GridNumberSection getSection0() {
            return section0;
        }
    }

    /**
     * Two number boxes side by side; the condensed layout uses the same item with its own type.
     */
    public static class GridNumber2 extends BaseFeedItem {
        private GridNumberSection section0;
        private GridNumberSection section1;

        public GridNumber2(GridNumberSection section0, GridNumberSection section1) {
            // Delegates to the typed constructor with NUMBER_GRID_2, so both constructors share
            // one assignment path.
            this(FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_2, section0, section1);
        }

        /**
         * Any tag is accepted here, so the same two sections can be shown under another type
         * without a new class.
         */
        public GridNumber2(FeedItemDisplayFragment.FeedItemType type, GridNumberSection section0, GridNumberSection section1) {
            super(type);
            this.section0 = section0;
            this.section1 = section1;
        }

        public GridNumberSection getSection0() {
            return section0;
        }

        public GridNumberSection getSection1() {
            return section1;
        }
    }

    /**
     * Three number boxes side by side.
     */
    public static class GridNumber3 extends BaseFeedItem {
        private GridNumberSection section0;
        private GridNumberSection section1;
        private GridNumberSection section2;

        /**
         * The sections are positional: section0 is first and section2 last, and any of them may be
         * null.
         */
        public GridNumber3(GridNumberSection section0, GridNumberSection section1, GridNumberSection section2) {
            super(FeedItemDisplayFragment.FeedItemType.NUMBER_GRID_3);
            this.section0 = section0;
            this.section1 = section1;
            this.section2 = section2;
        }

        public GridNumberSection getSection0() {
            return section0;
        }

        public GridNumberSection getSection1() {
            return section1;
        }

        public GridNumberSection getSection2() {
            return section2;
        }
    }

    /**
     * One number box: a label, a value or value image, and a sub value, with colour names as sent.
     */
    public static class GridNumberSection implements Serializable {
        /**
         * Every field, including the colours, is a plain string; colour names are not parsed or
         * checked when the box is built.
         */
        private String label;
        private String labelColor;
        /**
         * A box may carry a value text, a value image or both; nothing here requires exactly one
         * of them.
         */
        private String value;
        private String valueImage;
        private String valueColor;
        private String subValue;
        private String subValueColor;

        /**
         * Seven strings in a fixed order, so two swapped neighbours still compile; callers must
         * keep label, label colour, value, value image, value colour, sub value, sub value colour.
         */
        public GridNumberSection(String label, String labelColor, String value, String valueImage, String valueColor, String subValue, String subValueColor) {
            this.label = label;
            this.labelColor = labelColor;
            this.value = value;
            this.valueImage = valueImage;
            this.valueColor = valueColor;
            this.subValue = subValue;
            this.subValueColor = subValueColor;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelColor() {
            return labelColor;
        }

        public String getValue() {
            return value;
        }

        public String getValueImage() {
            return valueImage;
        }

        public String getValueColor() {
            return valueColor;
        }

        public String getSubValue() {
            return subValue;
        }
    }

    /**
     * A single highlighted number with its caption.
     */
    public static class KeyNumber extends BaseFeedItem {
        private String text;
        /**
         * The number is a string, so any formatting such as separators or signs is kept as sent.
         */
        private String number;

        public KeyNumber(String text, String number) {
            super(FeedItemDisplayFragment.FeedItemType.KEY_NUMBER);
            this.text = text;
            this.number = number;
        }

        public String getText() {
            return text;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * A heading with one text for each side.
     */
    public static class LeftRightText extends BaseFeedItem {
        private String title;
        /**
         * Named like BaseFeedItem's side flag, but these are texts and do not affect the item's
         * side in a split.
         */
        private String left;
        private String right;

        public LeftRightText(String title, String left, String right) {
            super(FeedItemDisplayFragment.FeedItemType.LEFT_RIGHT_TEXT);
            this.title = title;
            this.left = left;
            this.right = right;
        }

        public String getTitle() {
            return title;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }

    /**
     * A line graph: column and row labels, a height-to-width ratio and the plotted series.
     */
    public static class LineGraph extends BaseFeedItem {
        /**
         * columns and rows hold axis labels only; the plotted values live in series.
         */
        private ArrayList<String> columns;
        private ArrayList<String> rows;
        /**
         * Boxed, so it may be null; nothing here supplies a default.
         */
        private Double heightRatio;
        private ArrayList<SeriesObject> series;

        /**
         * All four values are stored by reference, and a series whose points fall outside the row
         * and column labels is not rejected here.
         */
        public LineGraph(ArrayList<String> columns, ArrayList<String> rows, Double heightRatio, ArrayList<SeriesObject> series) {
            super(FeedItemDisplayFragment.FeedItemType.LINE_GRAPH);
            this.columns = columns;
            this.rows = rows;
            this.heightRatio = heightRatio;
            this.series = series;
        }

        public ArrayList<String> getColumns() {
            return columns;
        }

        public ArrayList<String> getRows() {
            return rows;
        }

        public Double getHeightRatio() {
            return heightRatio;
        }

        public ArrayList<SeriesObject> getSeries() {
            return series;
        }
    }

    /**
     * A run of results as a string of W, L and D, between a start and an end label.
     */
    public static class MatchMap extends BaseFeedItem {
        private String title;
        /**
         * Not split or validated here; a reader that maps letters must handle any other character
         * itself.
         */
        private String list;
        private String startLabel;
        private String endLabel;

        /**
         * startLabel and endLabel are free text for the two ends of the run, kept separately from
         * list.
         */
        public MatchMap(String title, String list, String startLabel, String endLabel) {
            super(FeedItemDisplayFragment.FeedItemType.MATCH_MAP);
            this.title = title;
            this.list = list;
            this.startLabel = startLabel;
            this.endLabel = endLabel;
        }

        public String getTitle() {
            return title;
        }

        public String getList() {
            return list;
        }

        public String getStartLabel() {
            return startLabel;
        }

        public String getEndLabel() {
            return endLabel;
        }
    }

    /**
     * A finished match with both teams and scores; date is the match's UTC start time.
     */
    public static class MatchResult extends BaseFeedItem {
        private boolean selectable;
        private String subText;
        /**
         * Team ids are boxed Integers, so a missing team is null; compare them with equals, since
         * == on boxed Integers compares references for values outside the small cached range.
         */
        private Integer leftTeamID;
        /**
         * Scores are kept as strings, so no arithmetic is done on them here.
         */
        private String leftScore;
        private String rightScore;
        private Integer rightTeamID;
        private String matchId;
        /**
         * A string, not a date type; converting it to local time is left to readers.
         */
        private String date;

        /**
         * Eight positional arguments with two Integer ids around two String scores; the types stop
         * an id and a score being swapped, but not left and right.
         */
        public MatchResult(boolean selectable, String subText, Integer leftTeamID, String leftScore, String rightScore, Integer rightTeamID, String matchId, String date) {
            super(FeedItemDisplayFragment.FeedItemType.MATCH_RESULT);
            this.selectable = selectable;
            this.subText = subText;
            this.leftTeamID = leftTeamID;
            this.leftScore = leftScore;
            this.rightScore = rightScore;
            this.rightTeamID = rightTeamID;
            this.matchId = matchId;
            this.date = date;
        }

        public String getSubText() {
            return subText;
        }

        public Integer getLeftTeamID() {
            return leftTeamID;
        }

        public String getLeftScore() {
            return leftScore;
        }

        public String getRightScore() {
            return rightScore;
        }

        public Integer getRightTeamID() {
            return rightTeamID;
        }

        /**
         * The match id is a String while the team ids are Integers, so the two kinds of id are not
         * interchangeable.
         */
        public String getMatchId() {
            return matchId;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * A finished match with its name and venue; date is the match's UTC start time.
     */
    public static class MatchResult2 extends BaseFeedItem {
        private String winningTeam;
        private Integer leftTeamID;
        private String leftScore;
        private String rightScore;
        private Integer rightTeamID;
        /**
         * venue and matchName are extra display strings that MatchResult lacks; the ids, scores
         * and date follow the same rules as there.
         */
        private String venue;
        private String matchName;
        private String matchId;
        private String date;

        public MatchResult2(String winningTeam, Integer leftTeamID, String leftScore, String rightScore, Integer rightTeamID, String venue, String matchName, String matchId, String date) {
            super(FeedItemDisplayFragment.FeedItemType.MATCH_RESULT2);
            this.winningTeam = winningTeam;
            this.leftTeamID = leftTeamID;
            this.leftScore = leftScore;
            this.rightScore = rightScore;
            this.rightTeamID = rightTeamID;
            this.venue = venue;
            this.matchName = matchName;
            this.matchId = matchId;
            this.date = date;
        }

        public Integer getLeftTeamID() {
            return leftTeamID;
        }

        public String getLeftScore() {
            return leftScore;
        }

        public String getRightScore() {
            return rightScore;
        }

        public Integer getRightTeamID() {
            return rightTeamID;
        }

        public String getVenue() {
            return venue;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * A single betting offer with its brand image, link and region restriction.
     */
    public static class Odds extends BaseFeedItem {
        /**
         * image, color and tracking are opaque strings passed to readers unchanged.
         */
        private String image;
        private String tracking;
        private String color;
        private String oddsDescription;
        /**
         * Odds are strings, so a value such as "2.50" keeps its trailing zero and nothing is
         * rounded here.
         */
        private String oddsValue;
        private String url;
        private String restrictionType;
        /**
         * Kept by reference and may be null; matching it against any region is not done here.
         */
        private List<String> restrictionRegions;

        /**
         * Tagged ODDS_PLAYER rather than ODDS_MATCH, so display code tells it apart from OddsMatch
         * by that tag.
         */
        public Odds(String image, String tracking, String color, String oddsDescription, String oddsValue, String url, String restrictionType, List<String> restrictionRegions) {
            super(FeedItemDisplayFragment.FeedItemType.ODDS_PLAYER);
            this.image = image;
            this.tracking = tracking;
            this.color = color;
            this.oddsDescription = oddsDescription;
            this.oddsValue = oddsValue;
            this.url = url;
            this.restrictionType = restrictionType;
            this.restrictionRegions = restrictionRegions;
        }

        public String getImage() {
            return image;
        }

        public String getTracking() {
            return tracking;
        }

        public String getColor() {
            return color;
        }

        public String getOddsDescription() {
            return oddsDescription;
        }

        public String getOddsValue() {
            return oddsValue;
        }

        public String getUrl() {
            return url;
        }

        public String getRestrictionType() {
            return restrictionType;
        }

        public List<String> getRestrictionRegions() {
            return restrictionRegions;
        }
    }

    /**
     * Home, away and draw odds of one match, all linking to the same url. The restriction type is
     * RESTRICTION_ALLOW or RESTRICTION_DENY for the listed regions.
     */
    public static class OddsMatch extends BaseFeedItem {
        /**
         * The constructor does not compare restrictionType with these two values, so any string,
         * or null, is stored.
         */
        public static final String RESTRICTION_ALLOW = "allow";
        public static final String RESTRICTION_DENY = "deny";

        private String title;
        private String url;
        private String logoImageID;
        /**
         * The three odds and their titles are separate strings, so a draw title can be set while
         * drawOdds is null.
         */
        private String homeOdds;
        private String awayOdds;
        private String drawOdds;
        private String homeOddsTitle;
        private String awayOddsTitle;
        private String drawOddsTitle;
        private String restrictionType;
        private List<String> restrictionRegions;

        /**
         * Eleven positional arguments, nine of them strings; a swapped pair such as homeOdds and
         * awayOdds compiles, so callers must keep the order of the parameter list.
         */
        public OddsMatch(String title, String url, String logoImageID, String homeOdds, String awayOdds, String drawOdds, String homeOddsTitle, String awayOddsTitle, String drawOddsTitle, String restrictionType, List<String> restrictionRegions) {
            super(FeedItemDisplayFragment.FeedItemType.ODDS_MATCH);
            this.title = title;
            this.url = url;
            this.logoImageID = logoImageID;
            this.homeOdds = homeOdds;
            this.awayOdds = awayOdds;
            this.drawOdds = drawOdds;
            this.homeOddsTitle = homeOddsTitle;
            this.awayOddsTitle = awayOddsTitle;
            this.drawOddsTitle = drawOddsTitle;
            this.restrictionType = restrictionType;
            this.restrictionRegions = restrictionRegions;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getLogoImageID() {
            return logoImageID;
        }

        public String getHomeOdds() {
            return homeOdds;
        }

        public String getAwayOdds() {
            return awayOdds;
        }

        public String getDrawOdds() {
            return drawOdds;
        }

        public String getHomeOddsTitle() {
            return homeOddsTitle;
        }

        public String getAwayOddsTitle() {
            return awayOddsTitle;
        }

        public String getDrawOddsTitle() {
            return drawOddsTitle;
        }

        public String getRestrictionType() {
            return restrictionType;
        }

        public List<String> getRestrictionRegions() {
            return restrictionRegions;
        }
    }

    /**
     * One odds slip row of a match: left, draw and right odds with their titles and links, a brand
     * image with its own link, and the section it is placed after ("after").
     */
    public static class OddsMatchSlip extends BaseFeedItem {
        /**
         * Ties the slip to a match by its string id; nothing here checks that the id exists.
         */
        private String matchId;
        private String title;
        private String tracking;
        private String leftOddsTitle;
        private String leftOdds;
        /**
         * Each outcome has its own link here, unlike OddsMatch, which has one url for all three.
         */
        private String leftOddsURL;
        private String color;
        private String drawOddsTitle;
        private String drawOdds;
        private String drawOddsURL;
        private String rightOdds;
        private String rightOddsTitle;
        private String rightOddsURL;
        private String image;
        /**
         * The link of the brand image, separate from the three outcome links and from image
         * itself.
         */
        private String imageUrl;
        /**
         * Stored unchecked, the same way as the restriction type of OddsMatch.
         */
        private String restrictionType;
        /**
         * A raw string that is not checked against any section here.
         */
        private String after;
        private List<String> restrictionRegions;

        /**
         * Note the order: rightOdds comes before rightOddsTitle, unlike the left side where the
         * title comes first, so a call copied from the left side would swap them.
         */
        public OddsMatchSlip(String matchId, String title, String tracking,
                             String leftOddsTitle, String leftOdds, String leftOddsURL, String color,
                             String drawOddsTitle, String drawOdds, String drawOddsURL,
                             String rightOdds, String rightOddsTitle, String rightOddsURL,
                             String image, String imageUrl, String restrictionType, String after, List<String> restrictionRegions) {
            super(FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP);
            this.matchId = matchId;
            this.title = title;
            this.tracking = tracking;
            this.leftOddsTitle = leftOddsTitle;
            this.leftOdds = leftOdds;
            this.leftOddsURL = leftOddsURL;
            this.color = color;
            this.drawOddsTitle = drawOddsTitle;
            this.drawOdds = drawOdds;
            this.drawOddsURL = drawOddsURL;
            this.rightOdds = rightOdds;
            this.rightOddsTitle = rightOddsTitle;
            this.rightOddsURL = rightOddsURL;
            this.image = image;
            this.imageUrl = imageUrl;
            this.restrictionType = restrictionType;
            this.after = after;
            this.restrictionRegions = restrictionRegions;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getTitle() {
            return title;
        }

        public String getTracking() {
            return tracking;
        }

        public String getLeftOddsTitle() {
            return leftOddsTitle;
        }

        public String getLeftOdds() {
            return leftOdds;
        }

        public String getLeftOddsURL() {
            return leftOddsURL;
        }

        public String getColor() {
            return color;
        }

        public String getDrawOddsTitle() {
            return drawOddsTitle;
        }

        public String getDrawOdds() {
            return drawOdds;
        }

        public String getDrawOddsURL() {
            return drawOddsURL;
        }

        public String getRightOdds() {
            return rightOdds;
        }

        public String getRightOddsTitle() {
            return rightOddsTitle;
        }

        public String getRightOddsURL() {
            return rightOddsURL;
        }

        public String getImage() {
            return image;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRestrictionType() {
            return restrictionType;
        }

        public String getAfter() {
            return after;
        }

        public List<String> getRestrictionRegions() {
            return restrictionRegions;
        }
    }

    /**
     * One past match: its title, the winning team, the result letter and the margin.
     */
    public static class PastMatchItem implements Serializable {
        private String title;
        /**
         * Boxed, so a match with no winner can hold null; compare it with equals rather than ==.
         */
        private Integer winningTeamId;
        private String result;
        private String margin;

        /**
         * result and margin are kept as the strings sent; neither is parsed.
         */
        public PastMatchItem(String title, Integer winningTeamId, String result, String margin) {
            this.title = title;
            this.winningTeamId = winningTeamId;
            this.result = result;
            this.margin = margin;
        }

        public String getTitle() {
            return title;
        }

        public Integer getWinningTeamId() {
            return winningTeamId;
        }

        public String getResult() {
            return result;
        }

        public String getMargin() {
            return margin;
        }
    }

    /**
     * A row of past matches.
     */
    public static class PastMatches extends BaseFeedItem {
        private ArrayList<PastMatchItem> pastMatches;

        /**
         * The list is stored by reference, and its order is the order readers get.
         */
        public PastMatches(ArrayList<PastMatchItem> pastMatches) {
            super(FeedItemDisplayFragment.FeedItemType.PAST_MATCHES);
            this.pastMatches = pastMatches;
        }

        public ArrayList<PastMatchItem> getPastMatches() {
            return pastMatches;
        }
    }

    /**
     * How a player scored, by body part: left foot, right foot, head and body. A part the feed leaves
     * out is null.
     */
    public static class PlayerMap extends BaseFeedItem {
        private String title;
        /**
         * Each part is its own object with its own value, colour and scored flag.
         */
        private PlayerMapBodyPart leftPart;
        private PlayerMapBodyPart rightPart;
        private PlayerMapBodyPart headPart;
        private PlayerMapBodyPart bodyPart;

        /**
         * Parts are passed as left, right, head, body; swapping two compiles, since they share one
         * type.
         */
        public PlayerMap(String title, PlayerMapBodyPart leftPart, PlayerMapBodyPart rightPart, PlayerMapBodyPart headPart, PlayerMapBodyPart bodyPart) {
            super(FeedItemDisplayFragment.FeedItemType.PLAYER_MAP);
            this.title = title;
            this.leftPart = leftPart;
            this.rightPart = rightPart;
            this.headPart = headPart;
            this.bodyPart = bodyPart;
        }

        public String getTitle() {
            return title;
        }

        public PlayerMapBodyPart getLeftPart() {
            return leftPart;
        }

        public PlayerMapBodyPart getRightPart() {
            return rightPart;
        }

        public PlayerMapBodyPart getHeadPart() {
            return headPart;
        }

        public PlayerMapBodyPart getBodyPart() {
            return bodyPart;
        }

        /**
         * One body part: its value, the value's colour name and whether the player scored with it.
         */
        public static class PlayerMapBodyPart implements Serializable {
            private String bodyValue;
            private String valueColor;
            /**
             * Boxed, so it can be null as well as true or false; testing it in an if without a
             * null check throws NullPointerException on unboxing.
             */
            private Boolean scoredWith;

            public PlayerMapBodyPart(String bodyValue, String valueColor, Boolean scoredWith) {
                this.bodyValue = bodyValue;
                this.valueColor = valueColor;
                this.scoredWith = scoredWith;
            }

            public String getBodyValue() {
                return bodyValue;
            }

            public String getValueColor() {
                return valueColor;
            }

            public Boolean getScoredWith() {
                return scoredWith;
            }
        }
    }

    /**
     * A player row: the player, his team and a stat text.
     */
    public static class PlayerStat extends BaseFeedItem {
        /**
         * Both ids are boxed Integers and may be null; subText is kept as given.
         */
        private Integer playerId;
        private Integer teamId;
        private String subText;

        /**
         * Uses the PLAYER tag, not STANDARD, so this is a single player row rather than a ranked
         * list.
         */
        public PlayerStat(Integer playerId, Integer teamId, String subText) {
            super(FeedItemDisplayFragment.FeedItemType.PLAYER);
            this.playerId = playerId;
            this.teamId = teamId;
            this.subText = subText;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public Integer getTeamId() {
            return teamId;
        }

        public String getSubText() {
            return subText;
        }
    }

    /**
     * One entry of a top list. Team lists reuse it, so playerId then holds the team id.
     */
    public static class PlayerTop implements Serializable {
        /**
         * Boxed, so an entry may have a null id.
         */
        private Integer playerId;
        private String colour;
        private String text;

        /**
         * Delegates with a null colour, so both constructors share one assignment path.
         */
        public PlayerTop(Integer playerId, String text) {
            this(playerId, null, text);
        }

        public PlayerTop(Integer playerId, String colour, String text) {
            this.playerId = playerId;
            this.colour = colour;
            this.text = text;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * One top performer: the player, a sub text and his stat values with their titles, as sent.
     */
    public static class PlayerTopPerformer implements Serializable {
        private Integer playerId;
        private String subText;
        /**
         * Typed Object, so elements of mixed types can sit side by side; readers must check each
         * element's type before using it.
         */
        private List<Object> values;
        /**
         * Paired with values by index, but nothing checks that the two lists have the same length.
         */
        private List<String> titles;

        /**
         * Both lists are stored by reference and may be null.
         */
        public PlayerTopPerformer(Integer playerId, String subText, List<Object> values, List<String> titles) {
            this.playerId = playerId;
            this.subText = subText;
            this.values = values;
            this.titles = titles;
        }

        public Integer getPlayerId() {
            return playerId;
        }

        public String getSubText() {
            return subText;
        }

        public List<Object> getValues() {
            return values;
        }

        public List<String> getTitles() {
            return titles;
        }
    }

    /**
     * One point of a line graph series.
     */
    public static class PointObject implements Serializable {
        /**
         * Boxed coordinates, so a point may lack x or y; a reader that unboxes them must check for
         * null.
         */
        private Double x;
        private Double y;

        public PointObject(Double x, Double y) {
            this.x = x;
            this.y = y;
        }

        public Double getX() {
            return x;
        }

        public Double getY() {
            return y;
        }
    }

    /**
     * One direction of a QuadrantGraph: a text and a 0..1 value.
     */
    public static class Quadrant implements Serializable {
        private String text;
        /**
         * Boxed, so a direction without a value holds null.
         */
        private Double value;

        public Quadrant(String text, Double value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public Double getValue() {
            return value;
        }
    }

    /**
     * Four directional values. The quadrant list is in the order top, right, bottom, left.
     */
    public static class QuadrantGraph extends BaseFeedItem {
        private String title;
        private String value;
        /**
         * A boxed Double separate from the quadrant values, so it may be null, and nothing checks
         * that each quadrant stays below it.
         */
        private Double maxValue;
        private ArrayList<Quadrant> quadrants;

        /**
         * The getters read fixed indexes, so the list must hold the directions in order; its
         * length is not checked here.
         */
        public QuadrantGraph(String title, String value, Double maxValue, ArrayList<Quadrant> quadrants) {
            super(FeedItemDisplayFragment.FeedItemType.QUADRANT_GRAPH);
            this.title = title;
            this.value = value;
            this.maxValue = maxValue;
            this.quadrants = quadrants;
        }

        public Double getMaxValue() {
            return maxValue;
        }

        public Quadrant getQuadrantTop() {
            // With fewer than four entries the later getters throw IndexOutOfBoundsException, so a
            // three-entry list fails only at getQuadrantLeft; a null list makes every getter throw
            // NullPointerException.
            return quadrants.get(0);
        }

        public Quadrant getQuadrantRight() {
            return quadrants.get(1);
        }

        public Quadrant getQuadrantBottom() {
            return quadrants.get(2);
        }

        public Quadrant getQuadrantLeft() {
            // Entries after index 3 are never read by these getters.
            return quadrants.get(3);
        }
    }

    // A graph with an arc depicting a percentage based value, two labels with individual percentages and a header title.
    public static class RadialGraph1 extends BaseFeedItem implements Serializable {

        private String title;
        /**
         * Boxed, so it can be null, unlike a primitive double.
         */
        private Double value;
        /**
         * A caption for the arc, set apart from value, so the two can disagree.
         */
        private String graphText;

        /**
         * The One fields describe the first part and the Two fields the second; colours are kept
         * as unparsed strings.
         */
        private String labelOne;
        private String colorOne;
        /**
         * Kept as text, so callers format the two part values themselves.
         */
        private String valueOne;

        private String labelTwo;
        private String colorTwo;
        private String valueTwo;

        /**
         * Every argument is stored as given with no checks, so any field may be null.
         */
        public RadialGraph1(String title, Double value, String graphText, String labelOne, String colorOne, String valueOne, String labelTwo, String colorTwo, String valueTwo) {
            // The type tag passed here selects how the item is displayed.
            super(FeedItemDisplayFragment.FeedItemType.RADIAL_GRAPH_1);
            this.value = value;

            this.graphText = graphText;

            this.labelOne = labelOne;
            this.colorOne = colorOne;
            this.valueOne = valueOne;

            this.labelTwo = labelTwo;
            this.colorTwo = colorTwo;
            this.valueTwo = valueTwo;

            // title is assigned last although it is the first parameter; each field takes only its
            // own parameter, so the order changes nothing.
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        /**
         * May return null, so unbox it only after a check.
         */
        public Double getValue() {
            return value;
        }

        public String getGraphText() {
            return graphText;
        }

        public String getLabelOne() {
            return labelOne;
        }

        public String getColorOne() {
            return colorOne;
        }

        public String getValueOne() {
            return valueOne;
        }

        public String getLabelTwo() {
            return labelTwo;
        }

        public String getColorTwo() {
            return colorTwo;
        }

        public String getValueTwo() {
            return valueTwo;
        }

    }

    /**
     * A single-arc graph with only a title, a caption and one value, without the two labelled parts of
     * RadialGraph1.
     */
    public static class RadialGraph2 extends BaseFeedItem implements Serializable {

        private String title;
        private String graphText;
        /**
         * Boxed, so it may be null if no value was supplied.
         */
        private Double graphValue;

        /**
         * graphText and graphValue are set separately, so the caption can disagree with the value.
         */
        public RadialGraph2(String title, String graphText, Double graphValue) {
            super(FeedItemDisplayFragment.FeedItemType.RADIAL_GRAPH_2);
            this.title = title;
            this.graphText = graphText;
            this.graphValue = graphValue;
        }

        public String getTitle() {
            return title;
        }

        public String getGraphText() {
            return graphText;
        }

        public Double getGraphValue() {
            return graphValue;
        }

    }

    /**
     * A radial graph whose headline value is text, broken into several SubValue parts.
     */
    public static class RadialMulti extends BaseFeedItem implements Serializable {
        private String title;
        /**
         * A string, unlike the Double in each SubValue, so the headline is not computed from the
         * parts.
         */
        private String value;

        /**
         * The final applies only to the reference. The list is stored and returned as given, so
         * callers share it.
         */
        private final ArrayList<SubValue> subValues;

        public RadialMulti(String title, String value, ArrayList<SubValue> subValues) {
            super(FeedItemDisplayFragment.FeedItemType.RADIAL_MULTI);
            this.title = title;
            this.value = value;
            this.subValues = subValues;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public ArrayList<SubValue> getSubValues() {
            return subValues;
        }

    }

    /**
     * A title-only item between feed sections.
     */
    public static class SectionHeader extends BaseFeedItem implements Serializable {
        private String title;
        /**
         * A plain boolean that defaults to false, never null.
         */
        private boolean isCentered;

        /**
         * Passing true is the only way to centre the header, since there is no setter after
         * construction.
         */
        public SectionHeader(String title, boolean isCentered) {
            super(FeedItemDisplayFragment.FeedItemType.SECTION_HEADER);
            this.title = title;
            this.isCentered = isCentered;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCentered() {
            return isCentered;
        }
    }

    // A 3-column data table.
    public static class SectionTable3 extends BaseFeedItem implements Serializable {

        private String title;

        /**
         * One list per table column. Each list holds that column's rows.
         */
        private ArrayList<Section> section1;
        private ArrayList<Section> section2;
        private ArrayList<Section> section3;

        /**
         * The lists are kept as passed, not copied, so the caller and readers share them.
         */
        public SectionTable3(String title, ArrayList<Section> section1, ArrayList<Section> section2, ArrayList<Section> section3) {
            // Each column list is kept separately and nothing checks that the three have as many
            // rows; with sizes 4, 4 and 3, a reader reading row index 3 of every column fails on
            // the third list.
            super(FeedItemDisplayFragment.FeedItemType.SECTION_TABLE_3);
            this.section1 = section1;
            this.section2 = section2;
            this.section3 = section3;
            this.title = title;
        }

        public ArrayList<Section> getSection1() {
            return section1;
        }

        public ArrayList<Section> getSection2() {
            return section2;
        }

        public ArrayList<Section> getSection3() {
            return section3;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One cell: a label and a value, each with its own colour string stored unparsed.
         */
        public static class Section implements Serializable {
            private String sectionLabel;
            private String labelColor;
            private String value;
            private String valueColor;

            /**
             * Four strings in label, label colour, value, value colour order; swapping two
             * compiles, so keep the parameter order.
             */
            public Section(String sectionLabel, String labelColor, String value, String valueColor) {
                this.sectionLabel = sectionLabel;
                this.labelColor = labelColor;
                this.value = value;
                this.valueColor = valueColor;
            }

            public String getSectionLabel() {
                return sectionLabel;
            }

            public String getLabelColor() {
                return labelColor;
            }

            public String getValue() {
                return value;
            }

            public String getValueColor() {
                return valueColor;
            }
        }
    }

    /**
     * One plotted series: its points plus colour, labels and stacking hints.
     */
    public static class SeriesObject implements Serializable {
        /**
         * A plain string; nothing here turns it into a colour value.
         */
        private String color;
        private String pointLabel;
        /**
         * zIndex and isAbove are boxed and may be null.
         */
        private Integer zIndex;
        private Boolean isAbove;
        private String seriesLabel;
        /**
         * Stored as given; readers get this same list.
         */
        private ArrayList<PointObject> points;

        /**
         * Six positional arguments; zIndex and isAbove may be passed as null.
         */
        public SeriesObject(String color, String pointLabel, Integer zIndex, Boolean isAbove, String seriesLabel, ArrayList<PointObject> points) {
            this.color = color;
            this.pointLabel = pointLabel;
            this.zIndex = zIndex;
            this.isAbove = isAbove;
            this.seriesLabel = seriesLabel;
            this.points = points;
        }

        public String getColor() {
            return color;
        }

        public String getSeriesLabel() {
            return seriesLabel;
        }

        public ArrayList<PointObject> getPoints() {
            return points;
        }
    }

    /**
     * A chart with a title, a headline value, a list of number lists under goals, and three
     * labelled fields, each stored as given.
     */
    public static class ShotChart extends BaseFeedItem implements Serializable {

        /**
         * The constructor assigns every field, so these null initialisers never last past
         * construction.
         */
        private String title = null;
        /**
         * A display string, not a number, and separate from the goals data.
         */
        private String value = null;
        /**
         * A list of number lists, one inner list per goal. Inner lengths are not checked here.
         */
        private ArrayList<ArrayList<Double>> goals = null;

        /**
         * Three parallel field groups, each made of a label, a label colour, a value and a value
         * colour.
         */
        private String fieldOneLabel = null;
        private String fieldOneLabelColor = null;
        private String fieldOneValue = null;
        private String fieldOneValueColor = null;

        private String fieldTwoLabel = null;
        private String fieldTwoLabelColor = null;
        private String fieldTwoValue = null;
        private String fieldTwoValueColor = null;

        private String fieldThreeLabel = null;
        private String fieldThreeLabelColor = null;
        private String fieldThreeValue = null;
        private String fieldThreeValueColor = null;

        /**
         * The constructor takes the groups in the order one, two, three, and each group in the order
         * label, label colour, value, value colour. Swapping two strings compiles silently.
         */
        public ShotChart(String title, String value, ArrayList<ArrayList<Double>> goals, String fieldOneLabel, String fieldOneLabelColor, String fieldOneValue, String fieldOneValueColor, String fieldTwoLabel, String fieldTwoLabelColor, String fieldTwoValue, String fieldTwoValueColor, String fieldThreeLabel, String fieldThreeLabelColor, String fieldThreeValue, String fieldThreeValueColor) {
            super(FeedItemDisplayFragment.FeedItemType.SHOT_CHART);
            this.title = title;
            this.value = value;
            // Stored by reference, so later changes to the outer or inner lists show through
            // getGoals.
            this.goals = goals;

            this.fieldOneLabel = fieldOneLabel;
            this.fieldOneLabelColor = fieldOneLabelColor;
            this.fieldOneValue = fieldOneValue;
            this.fieldOneValueColor = fieldOneValueColor;

            this.fieldTwoLabel = fieldTwoLabel;
            this.fieldTwoLabelColor = fieldTwoLabelColor;
            this.fieldTwoValue = fieldTwoValue;
            this.fieldTwoValueColor = fieldTwoValueColor;

            this.fieldThreeLabel = fieldThreeLabel;
            this.fieldThreeLabelColor = fieldThreeLabelColor;
            this.fieldThreeValue = fieldThreeValue;
            this.fieldThreeValueColor = fieldThreeValueColor;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public ArrayList<ArrayList<Double>> getGoals() {
            return goals;
        }

        public String getFieldOneLabel() {
            return fieldOneLabel;
        }

        public String getFieldOneValue() {
            return fieldOneValue;
        }

        public String getFieldTwoLabel() {
            return fieldTwoLabel;
        }

        public String getFieldTwoValue() {
            return fieldTwoValue;
        }

        public String getFieldThreeLabel() {
            return fieldThreeLabel;
        }

        public String getFieldThreeValue() {
            return fieldThreeValue;
        }
    }

    /**
     * Two items shown side by side as one feed entry; the constructor marks each wrapped item with
     * its side.
     */
    public static class Split2x1 extends BaseFeedItem implements Serializable {

        private String title;     // The overall title (if it can be given one)
        /**
         * Either item can be any feed item, including another Split2x1, since both are typed
         * BaseFeedItem.
         */
        private BaseFeedItem leftItem;
        private BaseFeedItem rightItem;

        /**
         * Both items are changed in place: setLeft and setRight are called on the objects passed in. A
         * null item throws NullPointerException.
         */
        public Split2x1(BaseFeedItem leftItem, BaseFeedItem rightItem) {
            // If one object is passed as both items, setLeft runs first and setRight second, so it
            // ends up marked right; an item reused in two splits keeps the side from the later
            // one.
            super(FeedItemDisplayFragment.FeedItemType.SPLIT_2X1);
            this.leftItem = leftItem;
            this.leftItem.setLeft();
            this.rightItem = rightItem;
            this.rightItem.setRight();
        }

        public BaseFeedItem getLeftItem() {
            return leftItem;
        }

        public BaseFeedItem getRightItem() {
            return rightItem;
        }

        /**
         * Null unless setTitle has been called.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Can be called at any time, also with null to clear the title.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Carries no data; only its type tag matters.
     */
    public static class Split2x1Padding extends BaseFeedItem implements Serializable {
        public Split2x1Padding() {
            super(FeedItemDisplayFragment.FeedItemType.SPLIT_2X1_PADDING);
        }
    }

    /**
     * A STANDARD item whose entries are players; its tag equals that of StandardTeamItem, so only
     * the class tells them apart.
     */
    public static class StandardPlayerItem extends StandardSectionItem implements Serializable {

        /**
         * Holds the same list that was passed to super, so both getters return one shared list.
         */
        private List<PlayerTop> players;

        public StandardPlayerItem(String title, List<PlayerTop> players) {
            super(title, players);
            this.players = players;
        }

        /**
         * Returns the same list the superclass version would.
         */
        @Override
        public List<PlayerTop> getPlayers() {
            return players;
        }
    }

    /**
     * A titled list of PlayerTop entries; the player and team subclasses pass their list through
     * this constructor.
     */
    public static class StandardSectionItem extends BaseFeedItem implements Serializable {

        private String title;
        /**
         * Stored without copying, so the caller and readers share it.
         */
        private List<PlayerTop> players;

        public StandardSectionItem(String title, List<PlayerTop> players) {
            // Player and team subclasses call this constructor, so they share the STANDARD type tag.
            super(FeedItemDisplayFragment.FeedItemType.STANDARD);
            this.title = title;
            this.players = players;
        }

        public String getTitle() {
            return title;
        }

        public List<PlayerTop> getPlayers() {
            return players;
        }

    }

    /**
     * The team counterpart of StandardPlayerItem, with the same constructor and getter behaviour.
     */
    public static class StandardTeamItem extends StandardSectionItem implements Serializable {

        /**
         * Holds the same list that was passed to super, so both getters return one shared list.
         */
        private List<PlayerTop> players;

        public StandardTeamItem(String title, List<PlayerTop> players) {
            super(title, players);
            this.players = players;
        }

        /**
         * Returns the same list the superclass version would.
         */
        @Override
        public List<PlayerTop> getPlayers() {
            return players;
        }
    }

    /**
     * A titled comparison of two streaks, one on the left and one on the right.
     */
    public static class Streak extends BaseFeedItem implements Serializable {
        private String title;
        /**
         * Held as display strings, so no number is parsed from them.
         */
        private String leftStreak;
        private String rightStreak;

        /**
         * Stored the same way as Form; only the STREAK tag differs.
         */
        public Streak(String title, String leftStreak, String rightStreak) {
            super(FeedItemDisplayFragment.FeedItemType.STREAK);
            this.title = title;
            this.leftStreak = leftStreak;
            this.rightStreak = rightStreak;
        }

        public String getTitle() {
            return title;
        }

        public String getLeftStreak() {
            return leftStreak;
        }

        public String getRightStreak() {
            return rightStreak;
        }
    }

    /**
     * One part of a RadialMulti. Its value is boxed and may be null.
     */
    public static class SubValue implements Serializable {

        private String title;
        private String label;
        private Double value;

        public SubValue(String title, String label, Double value) {
            this.title = title;
            this.label = label;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public Double getValue() {
            return value;
        }
    }

    // The header of a columnar table.
    public static class TableHeader extends BaseFeedItem implements Serializable {

        private String mainTitle;
        /**
         * Stored as given. Nothing here ties its size to the column count of any row.
         */
        private ArrayList<String> columnTitles;

        /**
         * The main title is separate from the column titles.
         */
        public TableHeader(String mainTitle, ArrayList<String> columnTitles) {
            super(FeedItemDisplayFragment.FeedItemType.TABLE_HEADER);
            this.mainTitle = mainTitle;
            this.columnTitles = columnTitles;
        }

        /**
         * Returns the stored list, so changes by a reader affect later readers too.
         */
        public ArrayList<String> getColumnTitles() {
            return columnTitles;
        }

        public String getMainTitle() {
            return mainTitle;
        }

    }

    // A simple row item with as many columns as required.
    public static class TableRow extends BaseFeedItem implements Serializable {

        private String label;
        /**
         * Can hold any number of columns. It is not checked against a header.
         */
        private ArrayList<String> columns;

        /**
         * The label sits apart from the column values.
         */
        public TableRow(String label, ArrayList<String> columns) {
            super(FeedItemDisplayFragment.FeedItemType.TABLE_ROW);
            this.label = label;
            // A header of 3 column titles and a row of 4 columns are both stored as they are;
            // matching them up is left to display code.
            this.columns = columns;
        }

        public ArrayList<String> getColumns() {
            return columns;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * A block of text with an optional heading; both strings are stored unchanged.
     */
    public static class TextBlock extends BaseFeedItem implements Serializable {

        private String text;
        private String heading;     // Can be null

        /**
         * Same as passing a null heading.
         */
        public TextBlock(String text) {
            this(text, null);
        }

        public TextBlock(String text, String heading) {
            super(FeedItemDisplayFragment.FeedItemType.TEXT_BLOCK);
            this.text = text;
            this.heading = heading;
        }

        public String getText() {
            return text;
        }

        public String getHeading() {
            return heading;
        }

    }

    /**
     * A browse entry for full stats: the title and button text, the id of the full stats, and the
     * player and team stat lists whose keys are read lazily.
     */
    public static class TopBrowse extends BaseFeedItem implements Serializable {

        private String title;
        private String browseButtonText;
        /**
         * Kept as passed; the key getters do not use it.
         */
        private String fullStatsId;

        /**
         * Boxed, so it may be null.
         */
        private Long fullStatsVersion;

        /**
         * Returns the teams flag given to the constructor; nothing else here reads it, and both
         * stat lists are kept whichever way it is set.
         */
        public boolean isTeam() {
            return isTeam;
        }

        private boolean isTeam;

        public ArrayList<StatData> getPlayerStatData() {
            return playerStatData;
        }

        public ArrayList<StatData> getTeamsStatData() {
            return teamsStatData;
        }

        private ArrayList<StatData> playerStatData;
        private ArrayList<StatData> teamsStatData;


        /**
         * Both key lists stay null until their getter first runs, then are cached.
         */
        private List<String> keys;
        private List<String> teamKeys;


        /**
         * Both stat lists are stored as passed; a null list is accepted here and only fails later
         * in the matching key getter.
         */
        public TopBrowse(String title, String browseButtonText, String fullStatsId,Long fullStatsVersion, ArrayList<StatData> playerStatData, ArrayList<StatData> teamsStatData, boolean teams) {
            super(FeedItemDisplayFragment.FeedItemType.TOP_BROWSE);
            this.title = title;
            this.browseButtonText = browseButtonText;
            this.fullStatsId = fullStatsId;
            this.fullStatsVersion = fullStatsVersion;

            this.playerStatData = playerStatData;
            this.teamsStatData = teamsStatData;
            // The teams flag is stored as isTeam.
            this.isTeam = teams;
        }

        public String getTitle() {
            return title;
        }

        public String getBrowseButtonText() {
            return browseButtonText;
        }

        public String getFullStatsId() {
            return fullStatsId;
        }



        /**
         * Built once from playerStatData and then cached. Later changes to that list are not
         * reflected. A null playerStatData throws NullPointerException here.
         */
        public List<String> getKeys() {
            if(keys==null) {
                this.keys = new ArrayList<>();
                // Stat data whose keys are "goals" then "assists" gives ["goals", "assists"], in
                // the same order; a null key is added as null.
                for(StatData statData: playerStatData) {
                    keys.add(statData.getKey());
                }
            }
            // Returns the cached list itself, so a caller adding to it changes what later calls
            // return.
            return keys;
        }

        /**
         * Built once from teamsStatData and cached, like getKeys. A null teamsStatData throws
         * NullPointerException here.
         */
        public List<String> getTeamKeys() {
            if(teamKeys== null) {
                this.teamKeys = new ArrayList<>();
                // Same build as getKeys but over teamsStatData; an empty list gives an empty key
                // list, which is still cached.
                for (StatData statData : teamsStatData)
                    teamKeys.add(statData.getKey());
            }
            return teamKeys;
        }
    }

    /**
     * A titled list of top performers.
     */
    public static class TopPerformers extends BaseFeedItem implements Serializable {

        private String title;
        /**
         * Stored and returned as given, without copying.
         */
        private List<PlayerTopPerformer> players;

        public TopPerformers(String title, List<PlayerTopPerformer> players) {
            super(FeedItemDisplayFragment.FeedItemType.TOP_PERFORMERS);
            this.title = title;
            this.players = players;
        }

        public String getTitle() {
            return title;
        }

        public List<PlayerTopPerformer> getPlayers() {
            return players;
        }

    }

    /**
     * A home-versus-away trend graph split into periods.
     */
    public static class TrendGraph2 extends BaseFeedItem implements Serializable {
        /**
         * Plain ints, so an absent id shows up as 0, not null.
         */
        private int homeTeamId;
        private int awayTeamId;
        /**
         * One entry per period, kept in the order given.
         */
        private ArrayList<TrendPeriod> periods;

        /**
         * The team ids are primitive ints, so passing a null Integer here throws
         * NullPointerException while unboxing at the call.
         */
        public TrendGraph2(int homeTeamId, int awayTeamId, ArrayList<TrendPeriod> periods) {
            super(FeedItemDisplayFragment.FeedItemType.TREND_GRAPH_2);
            this.homeTeamId = homeTeamId;
            this.awayTeamId = awayTeamId;
            this.periods = periods;
        }

        public int getHomeTeamId() {
            return homeTeamId;
        }

        public int getAwayTeamId() {
            return awayTeamId;
        }

        public ArrayList<TrendPeriod> getPeriods() {
            return periods;
        }

    }

    /**
     * One period's values for home and away, each stored as a number and as display text.
     */
    public static class TrendPeriod implements Serializable {

        private String title;
        /**
         * Primitive doubles default to 0. Nothing keeps them in step with the text values.
         */
        private double homeValue;
        private double awayValue;
        private String homeTextValue;
        private String awayTextValue;

        /**
         * homeValue and awayValue are primitive, so a caller unboxing a null Double to pass them
         * throws; the text values may still be null.
         */
        public TrendPeriod(String title, double homeValue, double awayValue, String homeTextValue, String awayTextValue) {
            this.title = title;
            this.homeValue = homeValue;
            this.awayValue = awayValue;
            this.homeTextValue = homeTextValue;
            this.awayTextValue = awayTextValue;
        }

        public String getTitle() {
            return title;
        }

        public double getHomeValue() {
            return homeValue;
        }

        public double getAwayValue() {
            return awayValue;
        }

        public String getHomeTextValue() {
            return homeTextValue;
        }

        public String getAwayTextValue() {
            return awayTextValue;
        }
    }
}
