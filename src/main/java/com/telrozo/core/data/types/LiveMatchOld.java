/*
 * Holds the data for one live match as a tree of in-memory value objects. LiveMatchOld gathers
 * scores, the match clock, line-ups, stats tables, action timelines, the action field, events,
 * news and odds, and each nested static class models one of those parts. Most types are filled
 * through their constructor and then read through getters or public fields. The three line-up list
 * fields on LiveMatchOld are filled later through setters. Little is computed: players are looked
 * up by int id, a stats-table row copies details from a LiveMatchTeamPlayer, coordinates are read
 * from index 0 and 1 of Double lists, and highlights and timeline titles become display strings.
 */
package com.telrozo.core.data.types;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.NewsDisplayItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Root of the tree; it keeps each part exactly as passed in, with no validation, so any part may
 * be null. getPlayerById is the only member here that guards against a null part.
 */
public class LiveMatchOld
{
    /**
     * Boxed and initialized to null, so a match built without an id reports null rather than 0.
     * The constructor overwrites it with whatever is passed, null included.
     */
    public Long                                                 matchId = null;
    public ArrayList<VisualStatStyles.BaseFeedItem>  statsTable;
    public LiveMatchMatchClock                                  matchClock;
    public LiveMatchLineUpsField                                lineUpsField;
    public ArrayList<LiveMatchActionTimeLinePeriod>             actionTimeLinePeriods;
    public ArrayList<LiveMatchActionTimeLineDrive>              actionTimelineDrives;
    /**
     * Maps an int player id to that player's details; SparseArray avoids boxing the keys, and
     * getPlayerById is the null-guarded way to read it.
     */
    public SparseArray<LiveMatchTeamPlayer>                     players;
    /**
     * Two stats-table shapes are kept side by side; the constructor fills both, and either may be
     * null.
     */
    public LiveMatchLineUpsStatsTable                           lineUpsStatsTable;
    public LiveMatchLineUpsStatsTableMulti                      lineupsStatsTableMulti;
    /**
     * Same element type as statsTable, so the compiler cannot tell the two apart when they are
     * passed to the constructor.
     */
    public ArrayList<VisualStatStyles.BaseFeedItem>  trendTable;
    public LiveMatchScores                                      scores;
    /**
     * Boxed and set only through the constructor; LiveMatchLineUpsStatsTable and
     * LiveMatchLineUpsStatsTableMulti each carry their own maximumRating as well.
     */
    public Integer                                              maximumRating;
    public ActionField                                          actionField;
    /**
     * SparseArray of events keyed by an int chosen by whoever builds the array; this class never
     * reads the keys itself.
     */
    public SparseArray<Event>                                   events;
    /**
     * This field and the two substitute lists below are not constructor parameters, so they stay
     * null until their setters are called after construction.
     */
    public ArrayList<SMLineUpsListOnFieldItem>                  lineUpsListOnFieldItems;
    public ArrayList<Integer>                                   lineUpsListSubstituteAway;
    public ArrayList<Integer>                                   lineUpsListSubstituteHome;
    public ArrayList<NewsDisplayItem>                           newsItems;
    public List<VisualStatStyles.OddsMatchSlip>                                 oddsItems;

    /**
     * Plain accessors with no copying or null checks: the getter hands back the very list stored,
     * so a caller that changes it changes this match's state too.
     */
    public  ArrayList<Integer> getLineUpsListSubstituteAway() { return lineUpsListSubstituteAway; }
    public  void setLineUpsListSubstituteAway(ArrayList<Integer> value) { lineUpsListSubstituteAway = value; }
    public  ArrayList<Integer> getLineUpsListSubstituteHome() { return lineUpsListSubstituteHome; }
    public  void setLineUpsListSubstituteHome(ArrayList<Integer> value) { lineUpsListSubstituteHome = value; }
    public  ActionField getActionField() { return actionField; }
    public  ArrayList<SMLineUpsListOnFieldItem> getLineUpsListOnFieldItems() { return lineUpsListOnFieldItems; }
    public  void setLineUpsListOnFieldItems(ArrayList<SMLineUpsListOnFieldItem> value) { lineUpsListOnFieldItems = value; }
    public  ArrayList<VisualStatStyles.BaseFeedItem> getTrendTable() { return trendTable; }

    /**
     * Stores each argument in the field of the same name, by reference and without checks.
     * Parameter order differs from field order. statsTable (sixth) and trendTable (eleventh) share
     * a type, so swapping them still compiles. lineUpsListOnFieldItems and both substitute lists
     * are left null here.
     */
    public LiveMatchOld(
            Long matchId,
            LiveMatchScores scores,
            LiveMatchLineUpsStatsTable lineUpsStatsTable,
            LiveMatchLineUpsStatsTableMulti lineupsStatsTableMulti,
            SparseArray<LiveMatchTeamPlayer> players,
            ArrayList<VisualStatStyles.BaseFeedItem> statsTable,
            LiveMatchMatchClock matchClock,
            LiveMatchLineUpsField lineUpsField,
            ArrayList<LiveMatchActionTimeLinePeriod> actionTimeLinePeriods,
            ArrayList<LiveMatchActionTimeLineDrive> actionTimelineDrives,
            ArrayList<VisualStatStyles.BaseFeedItem> trendTable,
            Integer maximumRating,
            ActionField actionField,
            SparseArray<Event> events,
            ArrayList<NewsDisplayItem> newsItems,
            List<VisualStatStyles.OddsMatchSlip> oddsItems
    )
    {
        this.matchId = matchId;
        this.scores = scores;
        this.lineUpsStatsTable = lineUpsStatsTable;
        this.lineupsStatsTableMulti = lineupsStatsTableMulti;
        this.players = players;
        this.statsTable = statsTable;
        this.matchClock = matchClock;
        this.lineUpsField = lineUpsField;
        this.actionTimeLinePeriods = actionTimeLinePeriods;
        this.actionTimelineDrives = actionTimelineDrives;
        this.trendTable = trendTable;
        this.maximumRating = maximumRating;
        this.events = events;
        this.actionField = actionField;
        this.newsItems = newsItems;
        this.oddsItems = oddsItems;
    }

    /**
     * Returns the player stored under the given id, or null when there is no players array or no
     * entry for that id, since SparseArray.get returns null for a missing key. With players
     * holding ids 7 and 9, getPlayerById(8) returns null rather than throwing.
     */
    public LiveMatchTeamPlayer getPlayerById(int id)
    {
        if (players == null)
            return null;

        return players.get(id);
    }

    public  LiveMatchScores getScores() { return scores; }

    public  LiveMatchLineUpsStatsTable getLineUpsStatsTable() { return lineUpsStatsTable; }

    public LiveMatchLineUpsStatsTableMulti getLineupsStatsTableMulti() { return lineupsStatsTableMulti; }

    public  ArrayList<VisualStatStyles.BaseFeedItem> getStatsTable() { return statsTable; }

    public  LiveMatchMatchClock getMatchClock() { return matchClock; }

    public  SparseArray<Event> getEvents() { return events; }

    public LiveMatchLineUpsField getLineUpsField() { return lineUpsField; }

    public  ArrayList<LiveMatchActionTimeLinePeriod> getActionTimeLinePeriods() { return actionTimeLinePeriods; }

    public  ArrayList<LiveMatchActionTimeLineDrive> getActionTimelineDrives() { return actionTimelineDrives; }

    public  Integer getMaximumRating() { return maximumRating; }

    public  SparseArray<LiveMatchTeamPlayer> getPlayers() { return players; }

    public  ArrayList<NewsDisplayItem> getNewsItems() { return newsItems; }

    public List<VisualStatStyles.OddsMatchSlip> getOddsItems() { return oddsItems; }

    /**
     * Line-up stats laid out as groups of columns, with each player's rating and values held in a
     * map keyed by String; the three parts are kept by reference and returned as is.
     */
    public static class LiveMatchLineUpsStatsTableMulti
    {
        /**
         * A primitive int, so unlike the boxed maximumRating on LiveMatchOld and
         * LiveMatchLineUpsStatsTable it can never be null.
         */
        public int maximumRating;
        public List<LiveMatchLineUpsStatsTableMultiGroup> groups;
        /**
         * Keyed by String, not int, so a lookup with a numeric player id must first turn it into
         * the same string form used when the map was filled.
         */
        public HashMap<String, LiveMatchLineUpsStatsTableMultiPlayer> players;

        public LiveMatchLineUpsStatsTableMulti(List<LiveMatchLineUpsStatsTableMultiGroup> groups, HashMap<String, LiveMatchLineUpsStatsTableMultiPlayer> players, int maximumRating)
        {
            this.maximumRating = maximumRating;
            this.groups = groups;
            this.players = players;
        }

        public List<LiveMatchLineUpsStatsTableMultiGroup> getGroups() { return groups; }

        public HashMap<String, LiveMatchLineUpsStatsTableMultiPlayer> getPlayers() { return players; }
    }

    /**
     * One player's row in the multi table: an int id, an int rating and a map of String values,
     * all held as given; values are text, so nothing here parses or formats numbers.
     */
    public static class LiveMatchLineUpsStatsTableMultiPlayer
    {
        public int playerId;
        public int rating;
        public HashMap<String, String> values;

        public LiveMatchLineUpsStatsTableMultiPlayer(int playerId, int rating, HashMap<String, String> values)
        {
            this.playerId = playerId;
            this.rating = rating;
            this.values = values;
        }

        public HashMap<String, String> getValues() { return values; }
    }

    /**
     * A titled set of columns plus, per team, the player ids shown under it; all three parts are
     * stored by reference.
     */
    public static class LiveMatchLineUpsStatsTableMultiGroup
    {
        public String title;
        // team id -> list of player ids
        public HashMap<String, Object> players;
        public List<LiveMatchLineUpsStatsTableMultiColumn> columns;

        public LiveMatchLineUpsStatsTableMultiGroup(String title, HashMap<String, Object> players, List<LiveMatchLineUpsStatsTableMultiColumn> columns)
        {
            this.title = title;
            this.players = players;
            this.columns = columns;
        }

        public String getTitle() { return title; }

        /**
         * The map is declared with Object values, so this cast checks only that the stored value
         * is a List. The element type is erased and not checked, so a list holding non-Integer
         * values fails only when an element is read as Integer. A team id with no entry returns
         * null.
         */
        @SuppressWarnings("unchecked")
        public List<Integer> getPlayers(String teamId) { return (List<Integer>) players.get(teamId); }

        public List<LiveMatchLineUpsStatsTableMultiColumn> getColumns() { return columns; }
    }

    /**
     * Pairs a title with a key string; both are stored as given and neither is derived from the
     * other.
     */
    public static class LiveMatchLineUpsStatsTableMultiColumn
    {
        public String title;
        public String key;

        public LiveMatchLineUpsStatsTableMultiColumn(String title, String key)
        {
            this.title = title;
            this.key = key;
        }

        public String getTitle() { return title; }

        public String getKey() { return key; }
    }

    /**
     * Commentary attached to one drive event. teamId is a primitive int, so it always has a value,
     * while the four strings may be null; the constructor takes teamId first even though it is
     * declared last.
     */
    public static class LiveMatchActionTimeLineDriveEventCommentary
    {
        public String secondaryText;
        public String headerText;
        public String text;
        public String image;
        public int teamId;

        public LiveMatchActionTimeLineDriveEventCommentary(int teamId, String secondaryText, String headerText, String text, String image)
        {
            this.teamId = teamId;
            this.secondaryText = secondaryText;
            this.headerText = headerText;
            this.text = text;
            this.image = image;
        }

        public  String getSecondaryText() { return secondaryText; }

        public  String getHeaderText() { return headerText; }

        public  String getText() { return text; }

        public  String getImage() { return image; }
    }

    /**
     * Links one primitive play id to its commentary; the commentary may be null, and getCommentary
     * returns it unchanged.
     */
    public static class LiveMatchActionTimeLineDriveEvent
    {
        public int playId;
        public LiveMatchActionTimeLineDriveEventCommentary commentary;

        public LiveMatchActionTimeLineDriveEvent(int playId, LiveMatchActionTimeLineDriveEventCommentary commentary)
        {
            this.playId = playId;
            this.commentary = commentary;
        }

        public LiveMatchActionTimeLineDriveEventCommentary getCommentary() { return commentary; }
    }

    /**
     * One drive: a team id, three strings and the ordered list of its events. The constructor
     * takes the event list first, ahead of teamId. title, details and subDetails are adjacent
     * String parameters, so swapping them compiles.
     */
    public static class LiveMatchActionTimeLineDrive
    {
        public int teamId;
        public String title;
        public String details;
        public String subDetails;
        public List<LiveMatchActionTimeLineDriveEvent> events;

        public LiveMatchActionTimeLineDrive(List<LiveMatchActionTimeLineDriveEvent> events, int teamId, String title, String details, String subDetails)
        {
            this.events = events;
            this.teamId = teamId;
            this.title = title;
            this.details = details;
            this.subDetails = subDetails;
        }

        public List<LiveMatchActionTimeLineDriveEvent> getEvents() { return events; }

        public  int getTeamId() { return teamId; }

        public  String getTitle() { return title; }

        public  String getDetails() { return details; }

        public  String getSubDetails() { return subDetails; }
    }

    /**
     * Commentary for a period event. teamId and playerId are boxed and may be null. isHomeTeam is
     * a Boolean field filled from a primitive constructor argument, so after construction it holds
     * true or false.
     */
    public static class LiveMatchActionTimeLinePeriodEventCommentary
    {
         public String subText;
         public String text;
         public String image;
         public String scrubberImage;
         public Integer teamId;
         public Integer playerId;
         public Boolean isHomeTeam;

        /**
         * subText, text and image are three adjacent String parameters, so swapping them compiles;
         * scrubberImage comes later, after teamId and playerId.
         */
        public LiveMatchActionTimeLinePeriodEventCommentary(String subText, String text, String image, Integer teamId, Integer playerId, String scrubberImage, boolean isHomeTeam)
        {
            this.subText = subText;
            this.text = text;
            this.image = image;
            this.teamId = teamId;
            this.playerId = playerId;
            this.scrubberImage = scrubberImage;
            this.isHomeTeam = isHomeTeam;
        }

        /**
         * Returns a primitive by unboxing the field, which the constructor fills from a primitive
         * argument.
         */
        public boolean getIsHomeTeam() { return this.isHomeTeam; }
        public  String getSubText() { return subText; }

        public  String getText() { return text; }

        public  String getImage() { return image; }

        public  Integer getTeamId() { return teamId; }
    }

    /**
     * One event on a period timeline: seconds and scoreChange are boxed and may be null, while
     * eventId is a primitive int taken from the constructor.
     */
    public static class LiveMatchActionTimeLinePeriodEvent
    {
        public Integer seconds;
        public LiveMatchActionTimeLinePeriodEventCommentary commentary;
        public Integer scoreChange;
        public int eventId = -1;

        public LiveMatchActionTimeLinePeriodEvent(Integer seconds, LiveMatchActionTimeLinePeriodEventCommentary commentary, Integer scoreChange, int eventId)
        {
            this.seconds = seconds;
            this.commentary = commentary;
            this.scoreChange = scoreChange;
            this.eventId = eventId;
        }

        public  Integer getSeconds() { return  seconds; }

        public  LiveMatchActionTimeLinePeriodEventCommentary getCommentary() { return commentary; }

        public  Integer getScoreChange() { return scoreChange; }

        public  int getEventId() { return eventId; }
    }

    /**
     * A period of the timeline with its events, a boxed length and a boxed proportional length,
     * stored as given; nothing here checks that the events fit within length.
     */
    public static class LiveMatchActionTimeLinePeriod
    {
        public ArrayList<LiveMatchActionTimeLinePeriodEvent> events;
        public Integer length;
        public Double proportionalLength;

        public LiveMatchActionTimeLinePeriod(ArrayList<LiveMatchActionTimeLinePeriodEvent> events, Integer length, Double proportionalLength)
        {
            this.events = events;
            this.length = length;
            this.proportionalLength = proportionalLength;
        }

        public  ArrayList<LiveMatchActionTimeLinePeriodEvent> getEvents() { return events; }

        public  Integer getLength() { return length; }

        public  Double getProportionalLength() { return proportionalLength; }
    }

    @JsonObject
    public static class LiveMatchLineUpsStatsTableColumn implements Serializable
    {
        @JsonField(name = "title")
        private String title;

        @JsonField(name = "type")
        private String type;

        /**
         * Boxed, so a column with no value reads as null, which is distinct from false.
         */
        @JsonField(name = "higherIsBetter")
        private Boolean higherIsBetter;

        @JsonField(name = "description")
        private String description;

        /**
         * Primitive, so when the JSON has no isDefault key the field keeps its default false.
         */
        @JsonField(name = "isDefault")
        private boolean isDefault;

        /**
         * Empty constructor, needed so the generated parser can create an instance before filling
         * the private fields through the setters.
         */
        public LiveMatchLineUpsStatsTableColumn() { }

        public LiveMatchLineUpsStatsTableColumn(String title, String type, Boolean higherIsBetter, String description, boolean isDefault)
        {
            this.title = title;
            this.type = type;
            this.higherIsBetter = higherIsBetter;
            this.description = description;
            this.isDefault = isDefault;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Boolean getHigherIsBetter() {
            return higherIsBetter;
        }

        public void setHigherIsBetter(Boolean higherIsBetter) {
            this.higherIsBetter = higherIsBetter;
        }

        public boolean isDefault() {
            return this.isDefault;
        }
        public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }

        /**
         * Two columns are equal when their titles are equal; type, description, higherIsBetter and
         * isDefault are ignored. Columns titled "Goals" with types "int" and "pct" compare equal,
         * so list operations such as contains or indexOf treat them as the same column.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LiveMatchLineUpsStatsTableColumn that = (LiveMatchLineUpsStatsTableColumn) o;
            return title.equals(that.title);
        }
    }

    /**
     * One player's row in the line-up stats table. The constructor fills only the id, the rating
     * and the two value lists. Names, number, position and team come later from initPlayer or the
     * setters, and stay null or zero until then.
     */
    public static class LiveMatchLineUpsStatsTablePlayer implements Serializable
    {
        private int playerId;
        private String teamId;
        /**
         * A primitive int, so it reads 0 until a number is set.
         */
        private int num;
        private String position;
        private String firstName;
        private String lastName;
        private String knownName;
        private ArrayList<String> valuesFull;
        private ArrayList<String> values;
        private int rating;
        private String imageVersion;
        /**
         * Both flags start false and change only through setFavorite and setLastFavItem.
         */
        private boolean isFavorite;
        private boolean isLastFavItem;

        public LiveMatchLineUpsStatsTablePlayer(
                int playerId,
                ArrayList<String> values,
                ArrayList<String> valuesFull,
                int rating)
        {
            this.playerId = playerId;
            this.valuesFull = valuesFull;
            this.values = values;
            this.rating = rating;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPlayerId() {
            return playerId;
        }

        public  String getPosition() { return position; }

        public void setPosition(String position) {
            this.position = position;
        }

        public  ArrayList<String> getValuesFull() { return valuesFull; }

        public  int getRating() { return rating; }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getKnownName() {
            return knownName;
        }

        public void setKnownName(String knownName) {
            this.knownName = knownName;
        }

        public String getImageVersion() {
            return imageVersion;
        }

        /**
         * Joins firstName and lastName with one space, without preferring knownName. Java string
         * concatenation writes a null part as the text null, so a row that never ran initPlayer
         * returns "null null".
         */
        public String getFullName() {
            return this.firstName + " " + this.lastName;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public boolean isLastFavItem() {
            return isLastFavItem;
        }

        public void setLastFavItem(boolean lastFavItem) {
            isLastFavItem = lastFavItem;
        }

        /**
         * Copies identity details from the match-wide player record into this row; a null record
         * leaves the row unchanged. Names, position and team are overwritten even when the source
         * value is null; only number and rating are guarded.
         */
        public void initPlayer(LiveMatchTeamPlayer matchTeamPlayer) {
            if (matchTeamPlayer == null) {
                return;
            }

            // setNum takes a primitive int, so a null number would throw on unboxing; skipping it
            // keeps the current num, which is 0 for a fresh row.
            if (matchTeamPlayer.getNumber() != null) {
                setNum(matchTeamPlayer.getNumber());
            }
            // getTeamId returns an Integer, so this resolves to String.valueOf(Object): team 12
            // becomes "12", and a null team id becomes the four-letter string "null", not a null
            // reference.
            setTeamId(String.valueOf(matchTeamPlayer.getTeamId()));

            setFirstName(matchTeamPlayer.getFirstName());
            setLastName(matchTeamPlayer.getLastName());
            setKnownName(matchTeamPlayer.getKnownName());
            setPosition(matchTeamPlayer.getPosition());
            // setRating unboxes into an int field, so it is skipped for a null rating, which keeps
            // the current one. A non-null rating replaces the one given to the constructor.
            if (matchTeamPlayer.getRating() != null) {
                setRating(matchTeamPlayer.getRating());
            }
        }
    }

    /**
     * Rows and columns of the line-up stats table with a boxed maximum rating. The lists are kept
     * by reference, and the class adds no lookup of its own.
     */
    public static class LiveMatchLineUpsStatsTable implements Serializable
    {
        private  ArrayList<LiveMatchLineUpsStatsTablePlayer> players;
        private  Integer maximumRating;
        private ArrayList<LiveMatchLineUpsStatsTableColumn> columnsFull;

        public LiveMatchLineUpsStatsTable(
                ArrayList<LiveMatchLineUpsStatsTableColumn> columnsFull,
                ArrayList<LiveMatchLineUpsStatsTablePlayer> players,
                Integer maximumRating)
        {
            this.columnsFull = columnsFull;
            this.players = players;
            this.maximumRating = maximumRating;
        }

        public  ArrayList<LiveMatchLineUpsStatsTablePlayer> getPlayers() { return players; }

        public  Integer getMaximumRating() { return maximumRating; }

        public ArrayList<LiveMatchLineUpsStatsTableColumn> getColumnsFull() { return  columnsFull; }
    }

    /**
     * An image string placed at a position given as a list of Doubles; nothing here reads the
     * coordinates.
     */
    public static class SMLineUpsFieldPlayerFlag
    {
        public String imageString;
        public ArrayList<Double> position;

        public SMLineUpsFieldPlayerFlag(String imageString, ArrayList<Double> position)
        {
            this.imageString = imageString;
            this.position = position;
        }
    }

    /**
     * A player drawn on the line-up field, with colour, id, label, a Double position list, an
     * onField flag and its own flags, all filled by the constructor.
     */
    public static class SMLineUpsFieldPlayer
    {
        public String colour;
        public int playerID;
        public String positionLabel;
        public ArrayList<Double> position;
        public boolean onField;
        public ArrayList<SMLineUpsFieldPlayerFlag> flags;

        public SMLineUpsFieldPlayer(String colour,
                                    int playerID,
                                    String positionLabel,
                                    ArrayList<Double> position,
                                    boolean onField,
                                    ArrayList<SMLineUpsFieldPlayerFlag> flags)
        {
            this.colour = colour;
            this.playerID = playerID;
            this.positionLabel = positionLabel;
            this.position = position;
            this.onField = onField;
            this.flags = flags;
        }
    }

    /**
     * One row of the on-field list. It pairs a home player and an away player under a stat title,
     * with each side's stat value kept as text. The ids are primitive ints, so a row always
     * carries both ids.
     */
    public static class SMLineUpsListOnFieldItem
    {
        public int awayPlayerId;
        public String awayStatValue;
        public int homePlayerId;
        public String homeStatValue;
        public String statTitle;
        public String positionColor;
        public String positionLabel;

        public SMLineUpsListOnFieldItem(int awayPlayerId, String awayStatValue, int homePlayerId, String homeStatValue, String statTitle, String positionColor, String positionLabel)
        {
            this.awayPlayerId = awayPlayerId;
            this.awayStatValue = awayStatValue;
            this.homePlayerId = homePlayerId;
            this.homeStatValue = homeStatValue;
            this.statTitle = statTitle;
            this.positionColor = positionColor;
            this.positionLabel = positionLabel;
        }

        public int getAwayPlayerId() { return awayPlayerId; }

        public String getAwayStatValue() { return awayStatValue; }

        public int getHomePlayerId() { return homePlayerId; }

        public String getHomeStatValue() { return homeStatValue; }

        public String getStatTitle() { return statTitle; }

        public String getPositionColor() { return positionColor; }

        public String getPositionLabel() { return positionLabel; }
    }

    /**
     * A title at a position; same data as LiveMatchLineUpsFieldHeader, but with the constructor
     * arguments in the opposite order.
     */
    public static class SMLineUpsFieldHeader
    {
        public String title;
        public ArrayList<Double> position;

        public SMLineUpsFieldHeader(String title, ArrayList<Double> position)
        {
            this.title = title;
            this.position = position;
        }
    }

    /**
     * A player's placement on the line-up field as a boxed id, a boxed on-field flag, a Double
     * position list and LineUpsFlag entries; getPositionX and getPositionY read the coordinates
     * with fallbacks for null.
     */
    public static class LiveMatchLineUpsFieldPlayer
    {
        public Integer playerId;

        /***
         * true => on field
         * false=> substitute
         */
        public Boolean onField;
        public ArrayList<Double> position;
        public ArrayList<LineUpsFlag> flags;

        public LiveMatchLineUpsFieldPlayer(Integer playerId, Boolean onField, ArrayList<Double> position, ArrayList<LineUpsFlag> flags)
        {
            this.playerId = playerId;
            this.onField = onField;
            this.position = position;
            this.flags = flags;
        }

        public  Integer getPlayerId() { return playerId; }

        public  Boolean getOnField() { return onField; }

        public  ArrayList<Double> getPosition() { return position; }

        public  ArrayList<LineUpsFlag> getFlags() { return flags; }

        /**
         * Returns index 0 of position, or 0 when the list is null or that entry is null. For [0.3,
         * 0.7] it returns 0.3; for [null, 0.7] it returns 0. A non-null list must have at least
         * one entry, because get(0) on an empty list throws IndexOutOfBoundsException.
         */
        public double getPositionX()
        {
            if (position == null)
                return 0;

            if (position.get(0) != null)
                return position.get(0);

            return 0;
        }

        /**
         * Same as getPositionX for index 1: [0.3, 0.7] gives 0.7 and [0.3, null] gives 0, while a
         * non-null list needs at least two entries.
         */
        public double getPositionY()
        {
            if (position == null)
                return 0;

            if (position.get(1) != null) {
                return position.get(1);
            }

            return 0;
        }
    }

    /**
     * A flag image drawn on the line-up field with its own Double position and a substitution
     * marker; getX and getY read its coordinates.
     */
    public static class LineUpsFlag
    {
        public boolean isSubstitution = false;
        public int z;
        public String image;
        public ArrayList<Double> position;

        public LineUpsFlag(int z, String image, ArrayList<Double> position, boolean isSubstitution)
        {
            this.z = z;
            this.image = image;
            this.position = position;
            this.isSubstitution = isSubstitution;
        }

        public String getImage()
        {
            return image;
        }
        /**
         * Returns index 0 of position, turned to text and parsed back to a double.
         */
        public double getX()
        {
            try
            {
                // A null entry becomes the string "null" through String.valueOf, which parseDouble
                // rejects with NumberFormatException, so a null coordinate yields 0. Only that
                // exception is caught: a null list or a list that is too short still throws.
                return Double.parseDouble(String.valueOf(position.get(0)));
            }
            catch (NumberFormatException ex)
            {
                return 0;
            }
        }

        /**
         * Same parsing as getX for index 1, so [0.25, null] gives 0 here and 0.25 from getX.
         */
        public double getY()
        {
            try
            {
                return Double.parseDouble(String.valueOf(position.get(1)));
            }
            catch (NumberFormatException ex)
            {
                return 0;
            }
        }
    }

    /**
     * A header title placed at a Double position on the line-up field; the constructor takes the
     * position first.
     */
    public static class LiveMatchLineUpsFieldHeader
    {
        public ArrayList<Double> position;
        public String title;

        public LiveMatchLineUpsFieldHeader(ArrayList<Double> position, String title)
        {
            this.position = position;
            this.title = title;
        }

        public ArrayList<Double> getPosition() { return position; }

        public String getTitle() { return title; }
    }

    /**
     * The line-up field as two lists, headers and players, stored by reference and returned as is.
     */
    public static class LiveMatchLineUpsField
    {
        public ArrayList<LiveMatchLineUpsFieldHeader> headers;
        public ArrayList<LiveMatchLineUpsFieldPlayer> players;

        public LiveMatchLineUpsField(ArrayList<LiveMatchLineUpsFieldHeader> headers, ArrayList<LiveMatchLineUpsFieldPlayer> players)
        {
            this.headers = headers;
            this.players = players;
        }

        public ArrayList<LiveMatchLineUpsFieldHeader> getHeaders() { return headers; }

        public ArrayList<LiveMatchLineUpsFieldPlayer> getPlayers() { return players; }
    }

    /**
     * The match clock as three boxed values, any of which may be null: the current period, the
     * seconds elapsed in it, and whether it is complete.
     */
    public static class LiveMatchMatchClock
    {
        public Integer currentPeriod;
        public Integer secondsElapsedInCurrentPeriod;
        public Boolean currentPeriodIsComplete;

        public LiveMatchMatchClock(Integer currentPeriod, Integer secondsElapsedInCurrentPeriod, Boolean currentPeriodIsComplete)
        {
            this.currentPeriod = currentPeriod;
            this.secondsElapsedInCurrentPeriod = secondsElapsedInCurrentPeriod;
            this.currentPeriodIsComplete = currentPeriodIsComplete;
        }

        public  Integer getCurrentPeriod() { return currentPeriod; }

        public  Integer getSecondsElapsedInCurrentPeriod() { return secondsElapsedInCurrentPeriod; }

        public  Boolean getCurrentPeriodIsComplete() { return currentPeriodIsComplete; }
    }

    /**
     * Match-wide record for one player, kept in LiveMatchOld.players and copied into stats-table
     * rows by LiveMatchLineUpsStatsTablePlayer.initPlayer. Every field is boxed or a String and
     * may be null.
     */
    public static class LiveMatchTeamPlayer
    {
        public String firstName;
        public String lastName;
        public String knownName;
        public Integer number;
        public Integer playerId;
        public String position;
        public Integer teamId;
        public Integer rating;

        public LiveMatchTeamPlayer(String firstName, String lastName, String knownName, Integer number, Integer playerId, String position, Integer teamId, Integer rating)
        {
            this.firstName = firstName;
            this.lastName = lastName;
            this.knownName = knownName;
            this.number = number;
            this.playerId = playerId;
            this.position = position;
            this.teamId = teamId;
            this.rating = rating;
        }

        public  Integer getTeamId() { return teamId; }

        public  Integer getNumber() { return number; }

        public  Integer getPlayerId() { return playerId; }

        public  String getPosition() { return position; }

        /**
         * Prefers knownName when it is neither null nor empty, since TextUtils.isEmpty tests both;
         * otherwise joins first and last name with a space. With knownName "" and names "First"
         * and "Last" the result is "First Last", and a null part is written as "null".
         */
        public  String getFullName() {
            if (!TextUtils.isEmpty(knownName)) {
                return knownName;
            }
            return firstName + " " + lastName;
        }

        public  String getFirstName() {
            return firstName;
        }

        public  String getLastName() {
            return lastName;
        }

        /**
         * Picks one name in a fixed order: lastName if non-empty, then knownName, then firstName
         * as it is, which may itself be null or empty. With lastName null, knownName "Known" and
         * firstName "First", it returns "Known".
         */
        public String getName(){
            if(!TextUtils.isEmpty(lastName)){
                return lastName;
            }
            if(!TextUtils.isEmpty(knownName)){
                return knownName;
            }
            return  firstName;
        }

        public Integer getRating() {
            return rating;
        }

        public String getKnownName() {
            return knownName;
        }
    }

    /**
     * One match event with an int id, time and texts as strings, a primitive team id, its shot
     * replays and a goal map that may be null.
     */
    public static class Event
    {
        public int eventId;
        public String time;
        public String text;
        public String subText;
        public int teamId;
        public ArrayList<ShotReplay> shortReplays;
        public GoalMap goalMap;

        public Event(int eventId, String time, String text, String subText, int teamId, ArrayList<ShotReplay> shortReplays, GoalMap goalMap)
        {
            this.eventId = eventId;
            this.time = time;
            this.text = text;
            this.subText = subText;
            this.teamId = teamId;
            this.shortReplays = shortReplays;
            this.goalMap = goalMap;
        }

        public  int getEventId() { return eventId; }

        public  String getTime() { return time; }

        public  String getText() { return text; }

        public  String getSubText() { return subText;  }

        public  int getTeamId() { return teamId; }

        public  ArrayList<ShotReplay> getShortReplays() { return shortReplays; }

        public  GoalMap getGoalMap() { return goalMap; }

        /**
         * One replayed shot with start and end positions as Double lists; the four coordinate
         * getters read index 0 and 1 of these lists.
         */
        public static class ShotReplay
        {
            public int playerId;
            public String playerName;
            public String line;
            public String dotColor;
            public ArrayList<Double> startPosition;
            public ArrayList<Double> endPosition;

            public ShotReplay(int playerId, String playerName, String line, String dotColor, ArrayList<Double> startPosition, ArrayList<Double>endPosition)
            {
                this.playerId = playerId;
                this.playerName = playerName;
                this.line = line;

                this.dotColor = dotColor;
                this.startPosition = startPosition;
                this.endPosition = endPosition;
            }

            public  String getPlayerName() { return playerName; }
            public  String getDotColor() { return dotColor; }
            public  ArrayList<Double> getStartPosition() { return  startPosition; }
            /**
             * Converts the Double at index 0 to text and parses it back, so 0.42 becomes "0.42"
             * and then 0.42. Unlike LineUpsFlag.getX nothing is caught: a null entry throws
             * NumberFormatException, and a missing entry or a null list throws as well.
             */
            public double getStartX()
            {
                return Double.parseDouble(String.valueOf(startPosition.get(0)));
            }

            /**
             * Same conversion as getStartX, reading index 1 of startPosition.
             */
            public double getStartY()
            {
                return Double.parseDouble(String.valueOf(startPosition.get(1)));
            }

            /**
             * Same conversion as getStartX, reading index 0 of endPosition.
             */
            public double getEndX()
            {
                return Double.parseDouble(String.valueOf(endPosition.get(0)));
            }

            /**
             * Same conversion as getStartX, reading index 1 of endPosition.
             */
            public double getEndY()
            {
                return Double.parseDouble(String.valueOf(endPosition.get(1)));
            }

        }

        /**
         * An image with a Double position list; only the position has a getter, and the image is
         * read through the public field.
         */
        public static class GoalMap
        {
            public String image;
            public ArrayList<Double> position;

            public GoalMap(String image, ArrayList<Double> position)
            {
                this.image = image;
                this.position = position;
            }

            public  ArrayList<Double> getPosition() { return  position; }
        }
    }

    /**
     * The action field as a list of Key entries, each a title and an image, and a list of Shot
     * entries, both stored by reference.
     */
    public static class ActionField
    {
        public ArrayList<Key> keys;
        public ArrayList<Shot> shots;

        public ActionField(ArrayList<Key> keys, ArrayList<Shot> shots)
        {
            this.keys = keys;
            this.shots = shots;
        }

        public  ArrayList<Key> getKeys() { return keys; }

        public  ArrayList<Shot> getShots() { return shots; }

        /**
         * One shot marker with a Double position, player and event ids as primitive ints, image,
         * colour and style strings, and an int z; the getters return these unchanged.
         */
        public static class Shot
        {
            public ArrayList<Double> position;
            public int playerId;
            public int eventId;
            public String image;
            public String dotColor;
            public String style;
            public int z;

            public Shot(ArrayList<Double> position, int playerId, int eventId, String image, String dotColor, String style, int z)
            {
                this.position = position;
                this.playerId = playerId;
                this.eventId = eventId;
                this.image = image;
                this.dotColor = dotColor;
                this.style = style;
                this.z = z;
            }

            public  ArrayList<Double> getPosition() { return position; }

            public int getEventId() { return eventId; }

            public String getDotColor() { return dotColor; }

            public String getStyle() { return style; }

            public int getZ() { return z; }
        }

        /**
         * A title and image pair, both stored as given and possibly null.
         */
        public static class Key
        {
            public String title;
            public String image;

            public Key(String title, String image)
            {
                this.title = title;
                this.image = image;
            }

            public  String getTitle() { return title; }

            public  String getImage() { return image; }
        }
    }

    /**
     * The constructor takes playerName before subText, while the fields list them the other way
     * round; they are adjacent String parameters, so swapping them compiles.
     */
    public static class LiveMatchScoresDetailItemTopPlayersPlayer
    {
        public int playerId;
        public int teamId;
        public String subText;
        public String playerName;

        public LiveMatchScoresDetailItemTopPlayersPlayer(int playerId, int teamId, String playerName, String subText)
        {
            this.playerId = playerId;
            this.teamId = teamId;
            this.subText = subText;
            this.playerName = playerName;
        }

        public String getPlayerName() { return  playerName; }

        public int getPlayerId() { return playerId; }

        public int getTeamId() { return teamId; }

        public  String getSubText() { return subText; }
    }

    /**
     * Base for the score detail items. It stores only the type string, which each subclass passes
     * through super(type) unchanged; nothing in this class reads it to choose a subclass.
     */
    public static class LiveMatchScoresDetailItem
    {
        public String type;

        public LiveMatchScoresDetailItem(String type)
        {
            this.type = type;
        }

        public  String getType() { return type; }
    }

    /**
     * A box score with header labels and home and away values, all as String lists kept by
     * reference; nothing checks that the three lists have the same length.
     */
    public static class LiveMatchScoresDetailItemBoxScores extends LiveMatchScoresDetailItem
    {
        public ArrayList<String> headers;
        public ArrayList<String> homeValues;
        public ArrayList<String> awayValues;

        public LiveMatchScoresDetailItemBoxScores(String type, ArrayList<String> headers, ArrayList<String> homeValues, ArrayList<String> awayValues)
        {
            super(type);

            this.headers = headers;
            this.homeValues = homeValues;
            this.awayValues = awayValues;
        }

        public ArrayList<String> getHeaders() { return headers; }

        public ArrayList<String> getHomeValues() { return homeValues; }

        public ArrayList<String> getAwayValues() { return  awayValues; }
    }

    /**
     * A timeline detail item holding its events plus a placeholder string, which has no getter and
     * is read through the public field.
     */
    public static class LiveMatchScoresTimeLineItem extends LiveMatchScoresDetailItem
    {
        public String timelinePlaceholder;
        public ArrayList<LiveMatchScoresTimeLineEvent> events;

        public LiveMatchScoresTimeLineItem(String type, String timelinePlaceholder, ArrayList<LiveMatchScoresTimeLineEvent> events)
        {
            super(type);

            this.timelinePlaceholder = timelinePlaceholder;
            this.events = events;
        }

        public ArrayList<LiveMatchScoresTimeLineEvent> getEvents() { return  events; }
    }

    /**
     * A titled list of top players; only the player list has a getter, and the title is read
     * through the public field.
     */
    public static class LiveMatchScoresDetailItemTopPlayers extends LiveMatchScoresDetailItem
    {
        public String title;
        public ArrayList<LiveMatchScoresDetailItemTopPlayersPlayer> players;

        public LiveMatchScoresDetailItemTopPlayers(String type, String title, ArrayList<LiveMatchScoresDetailItemTopPlayersPlayer> players)
        {
            super(type);

            this.title = title;
            this.players = players;
        }

        public ArrayList<LiveMatchScoresDetailItemTopPlayersPlayer> getPlayers() { return  players; }
    }

    /**
     * Weather for the match as an image, a text and an image version string, stored as given.
     */
    public static class LiveMatchWeather
    {
        public String image;
        public String text;
        public String imageVersion;

        public LiveMatchWeather(String image, String text, String imageVersion)
        {
            this.image = image;
            this.text = text;
            this.imageVersion = imageVersion;
        }

        public String getImage() { return image; }

        public String getText() { return text; }

        public String getImageVersion() {
            return imageVersion;
        }
    }

    /**
     * Score summary in which odds, scores and clock texts are all strings, so nothing here does
     * arithmetic on them; the detail items list can mix any LiveMatchScoresDetailItem subclasses.
     */
    public static class LiveMatchScores
    {
        public String homeOdds;
        public String awayOdds;
        public LiveMatchWeather weather;
        public String homeScore;
        public String awayScore;
        public String clockStringPeriod;
        public String clockStringTime;
        public ArrayList<LiveMatchScoresDetailItem> detailItems;
        public ArrayList<String> highlights;

        public LiveMatchScores(String homeOdds, String awayOdds, LiveMatchWeather weather, String homeScore, String awayScore, String clockStringPeriod, String clockStringTime, ArrayList<LiveMatchScoresDetailItem> detailItems, ArrayList<String> highlights)
        {
            this.homeOdds = homeOdds;
            this.awayOdds = awayOdds;
            this.weather = weather;
            this.homeScore = homeScore;
            this.awayScore = awayScore;
            this.clockStringPeriod = clockStringPeriod;
            this.clockStringTime = clockStringTime;
            this.detailItems = detailItems;
            this.highlights = highlights;
        }

        public  ArrayList<String> getHighlights() { return highlights; }

        public  LiveMatchWeather getWeather() { return weather; }

        public  String getHomeScore() { return homeScore; }

        public  String getAwayScore() { return awayScore; }

        public  String getClockStringPeriod() { return clockStringPeriod; }

        public  String getClockStringTime() { return clockStringTime; }

        public  ArrayList<LiveMatchScoresDetailItem> getDetailItems() { return detailItems; }

        /**
         * Builds a bulleted block from highlights: each entry gets a bullet character and a space
         * in front, and entries are separated by newlines. ["Goal", "Save"] gives a first line
         * with Goal and a second with Save; an empty list gives an empty string, and a null list
         * gives null.
         */
        public String getHighligtsText()
        {
            if (highlights == null)
                return null;

            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < highlights.size(); i++)
            {
                sb.append("\u2022 ");
                sb.append(highlights.get(i));

                // Comparing against the last index keeps a trailing newline off the result; a null
                // entry is appended as the text null.
                if (i != highlights.size()-1)
                    sb.append("\n");

            }

            return sb.toString();
        }
    }

    /**
     * One event on the score timeline with an image, a string kept in the field single, a
     * home-team flag, a time and a title.
     */
    public static class LiveMatchScoresTimeLineEvent
    {
        public String image;
        public String single;
        public boolean isHomeTeam;
        public String time;
        public String title;

        public LiveMatchScoresTimeLineEvent(String image, String single, boolean isHomeTeam, String time, String title)
        {
            this.image = image;
            this.single = single;
            this.isHomeTeam = isHomeTeam;
            this.time = time;
            this.title = title;
        }

        public String getImage() { return  image; }

        /**
         * Returns the field single under the name getBorder, so both names refer to the same
         * value.
         */
        public String getBorder() { return single; }

        public boolean isHomeTeam() { return isHomeTeam; }

        public String getTime() { return time; }

        /**
         * Shortens title to an initial followed by the next words, using at most the first three
         * whitespace-separated tokens; any failure returns an empty string.
         */
        public String getShortTitle()
        {
            // "First Last" becomes "F. Last"
            // "First Middle Last" becomes "F. Middle Last"
            try
            {
                // StringTokenizer splits on spaces, tabs and line breaks; a null title throws
                // NullPointerException here, which the catch turns into an empty string.
                StringTokenizer st = new StringTokenizer(title);
                // An empty or all-whitespace title has no tokens, so nextToken throws
                // NoSuchElementException and the result is an empty string.
                String s1 = st.nextToken();
                if(st.hasMoreTokens())
                {
                    String s2 = st.nextToken();

                    // Only three tokens are read: "A B C D" gives "A. B C", and the fourth word is
                    // dropped.
                    if(st.hasMoreTokens())
                    {
                        String s3 = st.nextToken();
                        return s1.substring(0, 1) + ". " + s2 + " " + s3;
                    }
                    else
                    {
                        return s1.substring(0, 1) + ". " + s2;
                    }
                }
                else
                {
                    // A single token is returned whole with no initial, so "Name" stays "Name".
                    return s1;
                }
            }
            catch (Exception ex)
            {
                // Catches every Exception, so callers always get a String and never null.
                return "";
            }
        }
    }
}
