/*
 * Turns JSON feed text into the app's live match, match preview, player profile, stats,
 * head-to-head, TV guide, almanac, team and news models. Most methods parse the whole string with
 * a fresh Jackson ObjectMapper into nested HashMap and ArrayList values, cast each field to the
 * type they expect, and pass generic display blocks to SMFeedItemParse.createFeedItem. The team
 * and news parsers use org.json objects instead. The only state read from outside is the
 * application-wide home/away flip setting and the locale, both from SMApplicationCore. Thirteen of
 * the fifteen methods return null for empty input, and nearly all catch any exception, log it with
 * Timber and return null, so one malformed required field discards the whole result.
 */
package com.telrozo.core.feed.parser;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Almanac;
import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;
import com.telrozo.core.data.TeamStatsContainer;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.data.types.PlayerProfileHeaderData;
import com.telrozo.core.data.types.PlayerProfileTabData;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.data.types.StatFormatItem;
import com.telrozo.core.data.types.StatPlayer;
import com.telrozo.core.data.types.StatsOld;
import com.telrozo.core.data.types.TVGuideChannel;
import com.telrozo.core.data.types.TVGuideMatch;
import com.telrozo.core.data.types.TVGuideMatchTime;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.data.types.VisualStatStyles.Odds;
import com.telrozo.core.data.types.VisualStatStyles.OddsMatchSlip;
import com.telrozo.core.data.types.VisualStatStyles.SectionHeader;
import com.telrozo.core.data.types.VisualStatStyles.StandardPlayerItem;
import com.telrozo.core.data.types.VisualStatStyles.TextBlock;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds only static methods and no fields, so no instance is ever needed and calls share nothing.
 * Each Jackson-based method builds its own ObjectMapper.
 */
public class Parser {


    /**
     * Create object from JSON
     */
    public static LiveMatchOld parseLiveMatchOld(String jsonStringInput) {
        // Empty or null text returns null before the application singleton is touched.
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        // Declared outside the try so the catch block can put the match id in its log line. It
        // stays null when parsing fails before the matchID is read.
        Long id = null;
        String json = jsonStringInput;
        try {
            // Read once and reused below, both for the text swap and for choosing which home or
            // away key fills each home or away slot.
            boolean flipHomeAwayTeams = SMApplicationCore.getInstance().isFlipHomeAwayTeams();
            // The swap runs over the raw JSON text before parsing, so every "left" and "right"
            // substring changes, in keys and values alike. The placeholder step keeps the two
            // replacements from merging into one word: "leftWing rightWing" becomes "ztempWing
            // rightWing", then "ztempWing leftWing", then "rightWing leftWing". Any "ztemp" already
            // in the feed also comes out as "right".
            if (flipHomeAwayTeams) {
                //on a flipped app just flip the home and away tokens
                json = json.replace("left", "ztemp").replace("right", "left").replace("ztemp", "right");
            }
            // A new mapper per call means nothing is shared between concurrent parses. Reading
            // into HashMap.class makes Jackson return JSON objects as maps, arrays as ArrayList,
            // and small whole numbers as Integer.
            ObjectMapper objectMapper = new ObjectMapper();

            // read JSON like DOM Parser
            HashMap map = objectMapper.readValue(json, HashMap.class);

            // Concatenating with "" accepts either a JSON number or a numeric string, for example
            // 12345 or "12345", both becoming 12345L. A missing matchID becomes the text "null",
            // which makes parseLong throw, and the whole method returns null.
            id = Long.parseLong(map.get("matchID") + "");
            // The scores object is required: when it is absent every get below throws a
            // NullPointerException, which the outer catch turns into a null result.
            HashMap scores = (HashMap) map.get("scores");

            // The text swap above changes only "left" and "right", so home and away are mirrored
            // here key by key. When flipped, the home slot reads awayOdds and the away slot reads
            // homeOdds.
            String homeOdds = (String) scores.get(flipHomeAwayTeams ? "awayOdds" : "homeOdds");
            String awayOdds = (String) scores.get(flipHomeAwayTeams ? "homeOdds" : "awayOdds");

            HashMap weatherMap = null;

            // A weather value that is not a JSON object, such as a string or an array, raises
            // ClassCastException here. That exception is swallowed and the weather is simply
            // treated as missing.
            try {
                weatherMap = (HashMap) scores.get("weather");
            } catch (ClassCastException e){
                //do nothing
            }

            LiveMatchOld.LiveMatchWeather weather;

            // Substituting an empty map lets the three reads below return null instead of
            // throwing, so a feed with no weather still parses.
            if (weatherMap == null){
                weatherMap = new HashMap<>();
            }

            weather = new LiveMatchOld.LiveMatchWeather("", "", "");

            String weatherImage = (String) weatherMap.get("image");
            String weatherText = (String) weatherMap.get("text");
            String weatherImageVersion = (String)weatherMap.get("imageVersion");

            // When the feed has no weather object, all three values are null, so the weather holds
            // nulls rather than the empty strings of the instance created just before.
            weather =  new LiveMatchOld.LiveMatchWeather(weatherImage, weatherText, weatherImageVersion);
            //</weather>

            String homeScore = (String) scores.get(flipHomeAwayTeams ? "awayScore" : "homeScore");
            String awayScore = (String) scores.get(flipHomeAwayTeams ? "homeScore" : "awayScore");
            String clockStringPeriod = (String) scores.get("clockStringPeriod");
            String clockStringTime = (String) scores.get("clockStringTime");
            // Each detail item is dispatched on its "type" compared without regard to case. Types
            // other than boxScores, topPlayers and timeLine are ignored, and a null detailItems
            // list yields an empty list.
            ArrayList detailItems = (ArrayList) scores.get("detailItems");

            ArrayList<LiveMatchOld.LiveMatchScoresDetailItem> aDetails = new ArrayList<>();
            if (detailItems != null)
                for (Object m : detailItems) {
                    HashMap details = (HashMap) m;
                    String type = (String) details.get("type");
                    if ("boxScores".equalsIgnoreCase(type)) {
                        ArrayList headers = (ArrayList) details.get("headers");
                        // The home and away value lists are kept as raw lists of whatever Jackson
                        // produced. Only their assignment to home or away follows the flip
                        // setting.
                        ArrayList homeScores = (ArrayList) details.get(flipHomeAwayTeams ? "awayValues" : "homeValues");
                        ArrayList awayScores = (ArrayList) details.get(flipHomeAwayTeams ? "homeValues" : "awayValues");

                        LiveMatchOld.LiveMatchScoresDetailItemBoxScores liveMatchScoresDetailItemBoxScores = new LiveMatchOld.LiveMatchScoresDetailItemBoxScores(type, headers, homeScores, awayScores);
                        aDetails.add(liveMatchScoresDetailItemBoxScores);
                    } else if ("topPlayers".equalsIgnoreCase(type)) {
                        String title = (String) details.get("title");
                        ArrayList players = (ArrayList) details.get("players");

                        ArrayList<LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer> playerArrayList = new ArrayList<>();
                        // A topPlayers item with no players list is dropped completely, title
                        // included. An empty players list still produces an item with no players.
                        if (players != null) {
                            for (Object p : players) {
                                HashMap pm = (HashMap) p;
                                // Casting the map value to int unboxes an Integer. A missing ID, a
                                // string, or a number large enough for Jackson to return a Long
                                // throws here and fails the whole match.
                                int playerId = (int) pm.get("playerID");
                                int teamId = (int) pm.get("teamID");
                                String subText = (String) pm.get("subText");
                                String playerName = null;
                                if (pm.containsKey("playerName")) {
                                    playerName = (String) pm.get("playerName");
                                }

                                LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer itemTopPlayersPlayer = new LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer(playerId, teamId, playerName, subText);
                                playerArrayList.add(itemTopPlayersPlayer);
                            }

                            LiveMatchOld.LiveMatchScoresDetailItemTopPlayers liveMatchScoresDetailItemTopPlayers = new LiveMatchOld.LiveMatchScoresDetailItemTopPlayers(type, title, playerArrayList);
                            aDetails.add(liveMatchScoresDetailItemTopPlayers);
                        }
                    } else if ("timeLine".equalsIgnoreCase(type)) {
                        String timelinePlaceholder = (String) details.get("timelinePlaceholder");

                        ArrayList<LiveMatchOld.LiveMatchScoresTimeLineEvent> eventLiveMatchScoresTimeLineEventList = new ArrayList<>();

                        // For timeLine items the events list is required; a missing list throws
                        // when the loop starts.
                        for (Object e : (ArrayList) details.get("events")) {
                            HashMap pm = (HashMap) e;
                            String image = (String) pm.get("image");
                            String border = (String) pm.get("border");
                            Boolean isHomeTeam = (Boolean) pm.get("isHomeTeam");
                            String time = (String) pm.get("time");
                            String eventTitle = (String) pm.get("title");

                            // The side flag is inverted under the flip, so an event marked home is
                            // shown on the other side. Under the flip a missing isHomeTeam throws
                            // while being negated.
                            LiveMatchOld.LiveMatchScoresTimeLineEvent eventLiveMatchScoresTimeLineEvent = new LiveMatchOld.LiveMatchScoresTimeLineEvent(image, border, flipHomeAwayTeams ? !isHomeTeam : isHomeTeam, time, eventTitle);
                            eventLiveMatchScoresTimeLineEventList.add(eventLiveMatchScoresTimeLineEvent);
                        }

                        LiveMatchOld.LiveMatchScoresTimeLineItem liveMatchScoresTimeLineItem = new LiveMatchOld.LiveMatchScoresTimeLineItem(type, timelinePlaceholder, eventLiveMatchScoresTimeLineEventList);
                        aDetails.add(liveMatchScoresTimeLineItem);
                    }
                }

            // Stays null rather than empty when the feed has no matchHighlights key, so later
            // consumers must check for null.
            ArrayList matchHighlights = null;
            if (scores.containsKey("matchHighlights")) {
                matchHighlights = (ArrayList) scores.get("matchHighlights");
            }

            LiveMatchOld.LiveMatchScores liveMatchScores = new LiveMatchOld.LiveMatchScores(homeOdds, awayOdds, weather, homeScore, awayScore, clockStringPeriod, clockStringTime, aDetails, matchHighlights);

            LiveMatchOld.LiveMatchLineUpsStatsTableMulti liveMatchLineUpsStatsTableMulti = null;
            // The multi-group stats table is optional and remains null without the key. When
            // present, its groups and players lists are each optional.
            if (map.containsKey("lineupsStatsTableMulti")) {
                HashMap lineupsStatsTableMultiJSON = (HashMap) map.get("lineupsStatsTableMulti");

                ArrayList groups = (ArrayList) lineupsStatsTableMultiJSON.get("groups");
                List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup> liveMatchLineUpsStatsTableMultiGroupList = null;
                if (groups != null) {
                    liveMatchLineUpsStatsTableMultiGroupList = new ArrayList<>();
                    for (Object o : groups) {
                        HashMap group = (HashMap) o;
                        String title = (String) group.get("title");
                        HashMap players = (HashMap) group.get("players");
                        // Groups without a players object are skipped, so the resulting list can
                        // be shorter than the feed's groups array.
                        if (players == null)
                            continue;

                        ArrayList columnsList = (ArrayList) group.get("columns");
                        List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn> columns = null;
                        if (columnsList != null) {
                            columns = new ArrayList<>();
                            for (Object column : columnsList) {
                                HashMap col = (HashMap) column;
                                String t = (String) col.get("title");
                                String k = (String) col.get("key");
                                LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn c = new LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn(t, k);
                                columns.add(c);
                            }
                        }

                        LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup liveMatchLineUpsStatsTableMultiGroup = new LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup(title, players, columns);
                        liveMatchLineUpsStatsTableMultiGroupList.add(liveMatchLineUpsStatsTableMultiGroup);
                    }
                }

                // Players are keyed by the text form of their ID, so lookups must use
                // String.valueOf of the ID; for example 77 is stored under "77". A missing ID is
                // stored under "null", and duplicate IDs keep the last entry.
                HashMap<String, LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer> liveMatchLineUpsStatsTableMultiPlayerHashMap = new HashMap<>();
                List<HashMap> liveMatchLineUpsStatsTableMultiPlayers = (ArrayList) lineupsStatsTableMultiJSON.get("players");

                if (liveMatchLineUpsStatsTableMultiPlayers != null) {
                    for (HashMap liveMatchLineUpsStatsTableMultiPlayerJSON : liveMatchLineUpsStatsTableMultiPlayers) {
                        Integer playerID = (Integer) liveMatchLineUpsStatsTableMultiPlayerJSON.get("playerID");
                        Integer rating = (Integer) liveMatchLineUpsStatsTableMultiPlayerJSON.get("rating");
                        HashMap values = (HashMap) liveMatchLineUpsStatsTableMultiPlayerJSON.get("values");

                        LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer liveMatchLineUpsStatsTableMultiPlayer = new LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer(playerID, rating, values);

                        liveMatchLineUpsStatsTableMultiPlayerHashMap.put(String.valueOf(playerID), liveMatchLineUpsStatsTableMultiPlayer);
                    }
                }

                // May be null when the feed leaves it out; it is passed through as is.
                Integer maximumRating = (Integer) lineupsStatsTableMultiJSON.get("maximumRating");
                liveMatchLineUpsStatsTableMulti = new LiveMatchOld.LiveMatchLineUpsStatsTableMulti(liveMatchLineUpsStatsTableMultiGroupList, liveMatchLineUpsStatsTableMultiPlayerHashMap, maximumRating);
            }

            HashMap lineupsStatsTable = (HashMap) map.get("lineupsStatsTable");

            ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns = new ArrayList<>();
            ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columnsFull = new ArrayList<>();
            ArrayList<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> tablePlayers = new ArrayList<>();
            // These defaults mean a match without lineupsStatsTable still gets a table object,
            // with no columns, no players and a maximum rating of 0.
            Integer maximumRating = 0;

            if (lineupsStatsTable != null) {
                // Once the table exists, its columns and players arrays are required; a missing
                // one throws as the loop starts. Plain columns are always marked as default with
                // true.
                ArrayList columnsObj = (ArrayList) lineupsStatsTable.get("columns");
                for (Object o : columnsObj) {
                    HashMap pm = (HashMap) o;
                    String title = (String) pm.get("title");
                    String type = (String) pm.get("type");
                    Boolean higherIsBetter = (Boolean) pm.get("higherIsBetter");
                    String description = null;
                    if (pm.containsKey("description")) {
                        description = (String) pm.get("description");
                    }

                    LiveMatchOld.LiveMatchLineUpsStatsTableColumn column = new LiveMatchOld.LiveMatchLineUpsStatsTableColumn(title, type, higherIsBetter, description, true);
                    columns.add(column);
                }

                // columnsFull is optional; without it the table keeps the columns above, and each
                // player its values.
                if (lineupsStatsTable.containsKey("columnsFull")) {
                    ArrayList columnsFullObj = (ArrayList) lineupsStatsTable.get("columnsFull");
                    for (Object o : columnsFullObj) {
                        HashMap pm = (HashMap) o;
                        String title = (String) pm.get("title");
                        String type = (String) pm.get("type");
                        Boolean higherIsBetter = (Boolean) pm.get("higherIsBetter");
                        String description = null;
                        if (pm.containsKey("description")) {
                            description = (String) pm.get("description");
                        }
                        // Unlike plain columns, full columns carry their own isDefault flag, which
                        // is null when absent.
                        Boolean isDefault = (Boolean) pm.get("isDefault");

                        LiveMatchOld.LiveMatchLineUpsStatsTableColumn column = new LiveMatchOld.LiveMatchLineUpsStatsTableColumn(title, type, higherIsBetter, description, isDefault);
                        columnsFull.add(column);
                    }
                }

                ArrayList playersObj = (ArrayList) lineupsStatsTable.get("players");
                for (Object o : playersObj) {
                    HashMap player = (HashMap) o;
                    Integer playerID = (Integer) player.get("playerID");
                    Integer rating = (Integer) player.get("rating");
                    ArrayList values = (ArrayList) player.get("values");
                    // valuesFull starts as the same list as values, so a player without its own
                    // valuesFull gets identical short and full values.
                    ArrayList valuesFull = values;
                    if (player.containsKey("valuesFull")) {
                        valuesFull = (ArrayList) player.get("valuesFull");
                    }

                    LiveMatchOld.LiveMatchLineUpsStatsTablePlayer p = new LiveMatchOld.LiveMatchLineUpsStatsTablePlayer(playerID, values, valuesFull, rating);
                    tablePlayers.add(p);
                }

                // Overwrites the 0 default and can set null when the table has no maximumRating.
                maximumRating = (Integer) lineupsStatsTable.get("maximumRating");
            }

            // Full columns win whenever any were parsed. For example, with 3 columns and 8
            // columnsFull the table gets the 8. If columnsFull is absent or an empty array, it
            // falls back to the 3.
            LiveMatchOld.LiveMatchLineUpsStatsTable liveMatchLineUpsStatsTable = new LiveMatchOld.LiveMatchLineUpsStatsTable(columnsFull.isEmpty() ? columns : columnsFull, tablePlayers, maximumRating);

            // Home and away team IDs are not read from the feed but inferred from the players list
            // below. They stay 0 when no player has a team.
            Integer homeTeamId = 0;
            Integer awayTeamId = 0;
            // The root players array is required; a missing array throws at the loop.
            ArrayList playersObj = (ArrayList) map.get("players");
            SparseArray<LiveMatchOld.LiveMatchTeamPlayer> liveMatchTeamPlayers = new SparseArray<>();

            for (Object o : playersObj) {
                HashMap player = (HashMap) o;
                String firstName = (String) player.get("firstName");
                String lastName = (String) player.get("lastName");
                // Going through the string form and trimming accepts both 7 and " 7 ". An empty or
                // missing number, which becomes "null", throws NumberFormatException and fails the
                // whole match.
                Integer playerNumber = new Integer(String.valueOf(player.get("playerNumber")).trim());
                Integer playerID = (Integer) player.get("playerID");
                Integer teamID = (Integer) player.get("teamID");
                Integer playerRating = (Integer) player.get("rating");
                String positionPrimary = (String) player.get("positionPrimary");
                String knownName = null;
                if (player.containsKey("knownName")) {
                    knownName = (String) player.get("knownName");
                }

                // The first player's team becomes home, and any player from another team sets
                // away. For example, team IDs 10, 10, 20, 10, 20 give home 10 and away 20. Feed
                // order alone decides this; the flip setting does not affect this step.
                if (homeTeamId == 0 || homeTeamId.equals(teamID)) {
                    homeTeamId = teamID;
                } else {
                    awayTeamId = teamID;
                }

                LiveMatchOld.LiveMatchTeamPlayer p = new LiveMatchOld.LiveMatchTeamPlayer(firstName, lastName, knownName, playerNumber, playerID, positionPrimary, teamID, playerRating);

                // A SparseArray keyed by player ID, so a repeated ID keeps only the last player
                // read.
                liveMatchTeamPlayers.put(playerID, p);
            }


            // Match-trend blocks become visual feed items in feed order. Blocks that
            // createFeedItem cannot build come back null and are left out.
            ArrayList visualFeedItems = new ArrayList();
            HashMap preview = (HashMap) map.get("matchTrend");
            if (preview != null) {
                ArrayList tableData = (ArrayList) preview.get("tableData");

                for (Object m : tableData) {
                    HashMap pm = (HashMap) m;
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                    if (feedItem != null) {
                        visualFeedItems.add(feedItem);
                    }
                }
            }

            ArrayList aFull = new ArrayList();
            // The same variable is reused for the statsTable object. Its blocks fill the full
            // list, again dropping null results.
            preview = (HashMap) map.get("statsTable");
            if (preview != null) {
                ArrayList tableData = (ArrayList) preview.get("tableData");

                for (Object m : tableData) {
                    HashMap pm = (HashMap) m;
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                    if (feedItem != null) {
                        aFull.add(feedItem);
                    }
                }
            }

            // The matchClock object is required. Each value is parsed from its string form, so 2
            // and "2" both work, while a missing number throws. parseBoolean is true only for
            // "true" in any case, so a missing completion flag reads as false.
            HashMap matchClock = (HashMap) map.get("matchClock");
            Integer matchClockCurrentPeriod = Integer.parseInt(matchClock.get("currentPeriod") + "");
            Integer matchClockSecondsElapsedInCurrentPeriod = Integer.parseInt(matchClock.get("secondsElapsedInCurrentPeriod") + "");
            Boolean matchClockCurrentPeriodIsComplete = Boolean.parseBoolean(matchClock.get("currentPeriodIsComplete") + "");

            LiveMatchOld.LiveMatchMatchClock liveMatchMatchClock = new LiveMatchOld.LiveMatchMatchClock(matchClockCurrentPeriod, matchClockSecondsElapsedInCurrentPeriod, matchClockCurrentPeriodIsComplete);

            LiveMatchOld.LiveMatchLineUpsField liveMatchLineUpsField = null;
            // Optional. When present, its headers and players arrays are both required.
            HashMap lineupsField = (HashMap) map.get("lineupsField");
            if (lineupsField != null) {
                ArrayList headers = (ArrayList) lineupsField.get("headers");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldHeader> liveMatchLineUpsFieldHeaders = new ArrayList<>();

                for (Object m : headers) {
                    HashMap header = (HashMap) m;
                    ArrayList position = (ArrayList) header.get("position");
                    String title = (String) header.get("title");

                    LiveMatchOld.LiveMatchLineUpsFieldHeader liveMatchLineUpsFieldHeader = new LiveMatchOld.LiveMatchLineUpsFieldHeader(position, title);
                    liveMatchLineUpsFieldHeaders.add(liveMatchLineUpsFieldHeader);
                }

                ArrayList players = (ArrayList) lineupsField.get("players");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer> liveMatchLineUpsFieldPlayers = new ArrayList<>();

                for (Object m : players) {
                    HashMap player = (HashMap) m;

                    // The player ID is parsed from text so a numeric string also works; it stays
                    // null when the feed omits it.
                    Integer playerId = null;
                    if (player.get("playerID") != null) {
                        playerId = Integer.parseInt(player.get("playerID") + "");
                    }

                    Boolean onField = (Boolean) player.get("onField");
                    ArrayList position = (ArrayList) player.get("position");
                    ArrayList<LiveMatchOld.LineUpsFlag> lineUpsFlags = null;

                    // Keeps the difference between a missing flags key, giving null, and an empty
                    // flags array, giving an empty list.
                    if (player.containsKey("flags")) {
                        lineUpsFlags = new ArrayList<>();
                        for (Object f : (ArrayList) player.get("flags")) {
                            HashMap flagM = (HashMap) f;
                            // Each flag must have an integer z and may carry isSubstitution, which
                            // defaults to false.
                            int z = (int) flagM.get("z");
                            String image = (String) flagM.get("image");
                            ArrayList flagPosition = (ArrayList) flagM.get("position");

                            boolean isSubstitution = false;
                            if (flagM.containsKey("isSubstitution")) {
                                isSubstitution = (boolean) flagM.get("isSubstitution");
                            }
                            LiveMatchOld.LineUpsFlag lineUpsFlag = new LiveMatchOld.LineUpsFlag(z, image, flagPosition, isSubstitution);
                            lineUpsFlags.add(lineUpsFlag);
                        }
                    }

                    LiveMatchOld.LiveMatchLineUpsFieldPlayer liveMatchLineUpsFieldPlayer = new LiveMatchOld.LiveMatchLineUpsFieldPlayer(playerId, onField, position, lineUpsFlags);
                    liveMatchLineUpsFieldPlayers.add(liveMatchLineUpsFieldPlayer);
                }

                liveMatchLineUpsField = new LiveMatchOld.LiveMatchLineUpsField(liveMatchLineUpsFieldHeaders, liveMatchLineUpsFieldPlayers);
            }

            //<actionTimeline>
            HashMap actionTimeline = (HashMap) map.get("actionTimeline");
            ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriod> liveMatchActionTimeLinePeriods = null;
            // The actionTimeline object is required, since calling containsKey on null throws.
            // Without a periods key the period list stays null rather than empty.
            if (actionTimeline.containsKey("periods")) {
                liveMatchActionTimeLinePeriods = new ArrayList<>();

                ArrayList periods = (ArrayList) actionTimeline.get("periods");
                for (Object o : periods) {
                    HashMap period = (HashMap) o;
                    ArrayList events = (ArrayList) period.get("events");

                    ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> liveMatchActionTimeLinePeriodEvents = new ArrayList<>();

                    if (events != null)
                        for (Object m : events) {
                            HashMap event = (HashMap) m;
                            // Starts at 0 and is replaced only by a successful parse of the
                            // event's seconds.
                            Integer seconds = 0;
                            try {
                                seconds = Integer.parseInt(event.get("seconds") + "");
                            } catch (NumberFormatException nfe) {
                                Timber.e(nfe, "Wrong seconds=[" + seconds + "]");
                                // A bad seconds value stops reading this period's remaining
                                // events. Events already read are kept, and the period is still
                                // built below from that shorter list.
                                break;
                            }

                            // Each event needs a commentary object; a missing one throws on the
                            // next read and fails the whole match.
                            HashMap commentary = (HashMap) event.get("commentary");
                            String commentarySubText = (String) commentary.get("subText");
                            String commentaryText = (String) commentary.get("text");
                            String commentaryImage = (String) commentary.get("image");
                            HashMap scrubber = (HashMap) event.get("scrubber");
                            Boolean scrubberIsHomeTeam = false;
                            Integer teamId = null;
                            // The commentary's own teamID is only the starting value; a scrubber
                            // that states a side replaces it below.
                            if (commentary.get("teamID") != null) {
                                teamId = Integer.parseInt(commentary.get("teamID") + "");
                            }
                            String scrubberImage = "";

                            if (scrubber != null) {
                                Boolean isHomeTeam = (Boolean) scrubber.get("isHomeTeam");

                                // The scrubber's side is inverted under the flip before it is
                                // mapped to a team, so it matches the already swapped home and
                                // away IDs.
                                if (flipHomeAwayTeams) {
                                    isHomeTeam = !isHomeTeam;
                                }

                                // When the scrubber states a side, the team ID comes from the IDs
                                // inferred from the players list. For example, with home 10 and
                                // away 20, isHomeTeam true gives team 10 whatever the commentary
                                // said.
                                if (isHomeTeam != null) {
                                    if (isHomeTeam) {
                                        scrubberIsHomeTeam = true;
                                        teamId = homeTeamId;
                                    } else {
                                        scrubberIsHomeTeam = false;
                                        teamId = awayTeamId;
                                    }
                                }
                                scrubberImage = (String) scrubber.get("image");
                            }
                            Integer commentaryPlayerId = null;
                            if (commentary.get("playerID") != null) {
                                commentaryPlayerId = Integer.parseInt(commentary.get("playerID") + "");
                            }


                            LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary liveMatchActionTimeLinePeriodEventCommentary = new LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary(commentarySubText, commentaryText, commentaryImage, teamId, commentaryPlayerId, scrubberImage, scrubberIsHomeTeam);

                            // Defaults to 0 when absent. Under the flip its sign is reversed so
                            // the change follows the mirrored sides; for example, 2 becomes -2.
                            Integer scoreChange = 0;
                            if (event.get("scoreChange") != null) {
                                scoreChange = Integer.parseInt(event.get("scoreChange") + "");
                            }

                            if (flipHomeAwayTeams) {
                                scoreChange = -scoreChange;
                            }

                            Object eventIdPre = null;
                            if (event.containsKey("eventID")) {
                                eventIdPre = event.get("eventID");
                            }

                            // Stays -1 when eventID is missing or is neither Integer nor Long. A
                            // Long is narrowed with intValue, keeping only its low 32 bits.
                            int eventIdInt = -1;

                            if (eventIdPre != null) {
                                if (eventIdPre instanceof Integer) {
                                    eventIdInt = (Integer) eventIdPre;
                                } else if (eventIdPre instanceof Long) {
                                    eventIdInt = ((Long) eventIdPre).intValue();
                                }
                            }

                            LiveMatchOld.LiveMatchActionTimeLinePeriodEvent liveMatchActionTimeLinePeriodEvent = new LiveMatchOld.LiveMatchActionTimeLinePeriodEvent(seconds, liveMatchActionTimeLinePeriodEventCommentary, scoreChange, eventIdInt);

                            liveMatchActionTimeLinePeriodEvents.add(liveMatchActionTimeLinePeriodEvent);
                        }
                    // Length and proportional length are parsed from their text forms. If either
                    // fails, that one period is logged and left out, its events with it, while the
                    // remaining periods are still read.
                    try {
                        Integer periodLength = Integer.parseInt(period.get("length") + "");
                        Double proportionalLength = Double.parseDouble(period.get("proportionalLength") + "");
                        LiveMatchOld.LiveMatchActionTimeLinePeriod liveMatchActionTimeLinePeriod = new LiveMatchOld.LiveMatchActionTimeLinePeriod(liveMatchActionTimeLinePeriodEvents, periodLength, proportionalLength);
                        liveMatchActionTimeLinePeriods.add(liveMatchActionTimeLinePeriod);
                    } catch (Exception e) {
                        Timber.e(e, "Wrong data");
                    }
                }

            }


            ArrayList<LiveMatchOld.LiveMatchActionTimeLineDrive> liveMatchActionTimeLineDrives = null;
            // Drives are optional; the list stays null without the key and is empty when the key
            // holds null.
            if (actionTimeline.containsKey("drives")) {
                liveMatchActionTimeLineDrives = new ArrayList<>();
                ArrayList drives = (ArrayList) actionTimeline.get("drives");
                if (drives != null)
                    for (Object dr : drives) {
                        HashMap drive = (HashMap) dr;
                        // A drive's teamID, and each event's playID and commentary teamID, must be
                        // integers; anything else fails the whole match.
                        int teamId = (int) drive.get("teamID");
                        String outcome = (String) drive.get("outcome");
                        String details = (String) drive.get("details");
                        String subDetails = (String) drive.get("subDetails");

                        List<LiveMatchOld.LiveMatchActionTimeLineDriveEvent> liveMatchActionTimeLineDriveEvents = new ArrayList<>();
                        List events = (ArrayList) drive.get("events");
                        if (events != null)
                            for (Object e : events) {
                                HashMap event = (HashMap) e;
                                int playID = (int) event.get("playID");
                                HashMap commentary = (HashMap) event.get("commentary");

                                int commentTeamID = (int) commentary.get("teamID");
                                String subText = (String) commentary.get("secondaryText");
                                String headerText = (String) commentary.get("headerText");
                                String commentaryText = (String) commentary.get("text");
                                String commentaryImage = (String) commentary.get("image");

                                LiveMatchOld.LiveMatchActionTimeLineDriveEvent liveMatchActionTimeLineDriveEvent = new LiveMatchOld.LiveMatchActionTimeLineDriveEvent(playID, new LiveMatchOld.LiveMatchActionTimeLineDriveEventCommentary(commentTeamID, subText, headerText, commentaryText, commentaryImage));

                                // Inserting at index 0 reverses feed order, so events A, B, C are
                                // stored as C, B, A. The drives themselves are reversed the same
                                // way below.
                                liveMatchActionTimeLineDriveEvents.add(0, liveMatchActionTimeLineDriveEvent);
                            }
                        liveMatchActionTimeLineDrives.add(0, new LiveMatchOld.LiveMatchActionTimeLineDrive(liveMatchActionTimeLineDriveEvents, teamId, outcome, details, subDetails));
                    }
            }

            // Events are keyed by event ID. Events with no usable ID all share the key -1, so only
            // the last of them survives.
            SparseArray<LiveMatchOld.Event> events = new SparseArray<>();

            if (map.containsKey("events")) {
                ArrayList eventsObj = (ArrayList) map.get("events");
                for (Object o : eventsObj) {
                    HashMap eventM = (HashMap) o;

                    Object eventIdObj = eventM.get("eventID");
                    int eventID = -1;
                    if (eventIdObj instanceof Integer)
                        eventID = (int) eventIdObj;
                    else if (eventIdObj instanceof Long)
                        eventID = ((Long) eventIdObj).intValue();

                    String time = (String) eventM.get("time");
                    String text = (String) eventM.get("text");
                    String subText = (String) eventM.get("subText");

                    Object teamId = eventM.get("teamID");
                    int teamIID = -1;

                    // Defaults to -1 when the event has no teamID. A non-Integer value throws on
                    // the cast.
                    if (teamId != null)
                        teamIID = (int) teamId;

                    // Every event needs a goalMap object and a shotReplay array. A missing one
                    // throws and fails the whole match.
                    HashMap pm = (HashMap) eventM.get("goalMap");
                    ArrayList position = (ArrayList) pm.get("position");
                    String image = (String) pm.get("image");

                    LiveMatchOld.Event.GoalMap goalMap = new LiveMatchOld.Event.GoalMap(image, position);

                    ArrayList<LiveMatchOld.Event.ShotReplay> shotReplay = new ArrayList<>();
                    for (Object sr : (ArrayList) eventM.get("shotReplay")) {
                        HashMap shotReplayM = (HashMap) sr;
                        int playerID = (int) shotReplayM.get("playerID");
                        String playerName = (String) shotReplayM.get("playerName");
                        String line = (String) shotReplayM.get("line");
                        String dotColor = (String) shotReplayM.get("dotColor");
                        ArrayList startPosition = (ArrayList) shotReplayM.get("startPosition");
                        ArrayList endPosition = (ArrayList) shotReplayM.get("endPosition");
                        LiveMatchOld.Event.ShotReplay sr1 = new LiveMatchOld.Event.ShotReplay(playerID, playerName, line, dotColor, startPosition, endPosition);
                        shotReplay.add(sr1);
                    }

                    LiveMatchOld.Event event = new LiveMatchOld.Event(eventID, time, text, subText, teamIID, shotReplay, goalMap);

                    events.put(event.getEventId(), event);
                }
            }

            LiveMatchOld.ActionField actionField = null;

            // Optional. When present, its key array is required, while its shots array may be
            // missing or empty.
            if (map.containsKey("actionField")) {
                HashMap actionFieldM = (HashMap) map.get("actionField");

                ArrayList keysObj = (ArrayList) actionFieldM.get("key");
                ArrayList<LiveMatchOld.ActionField.Key> keys = new ArrayList<>();
                for (Object m : keysObj) {
                    HashMap pm = (HashMap) m;
                    String title = (String) pm.get("title");
                    String image = (String) pm.get("image");

                    LiveMatchOld.ActionField.Key key = new LiveMatchOld.ActionField.Key(title, image);
                    keys.add(key);
                }

                ArrayList shotsObj = (ArrayList) actionFieldM.get("shots");
                ArrayList<LiveMatchOld.ActionField.Shot> shots = new ArrayList<>();
                if (!Utils.isEmpty(shotsObj))
                    for (Object m : shotsObj) {
                        HashMap shotM = (HashMap) m;
                        ArrayList position = (ArrayList) shotM.get("position");

                        int playerID = (int) shotM.get("playerID");

                        Object eventIDObj = shotM.get("eventID");
                        int eventID = -1;
                        if (eventIDObj instanceof Integer)
                            eventID = (int) eventIDObj;
                        else if (eventIDObj instanceof Long)
                            eventID = ((Long) eventIDObj).intValue();

                        int z = (int) shotM.get("z");
                        String image = (String) shotM.get("image");
                        String dotColor = (String) shotM.get("dotColor");
                        String style = (String) shotM.get("style");

                        LiveMatchOld.ActionField.Shot shot = new LiveMatchOld.ActionField.Shot(position, playerID, eventID, image, dotColor, style, z);
                        shots.add(shot);
                    }

                // Sorts shots by ascending z. Collections.sort is stable, so equal z values keep
                // feed order; for example, z values 3, 1, 2 end up 1, 2, 3.
                Collections.sort(shots, new Comparator<LiveMatchOld.ActionField.Shot>() {
                    @Override
                    public int compare(LiveMatchOld.ActionField.Shot o1, LiveMatchOld.ActionField.Shot o2) {
                        return o1.getZ() > o2.getZ() ? 1 : o1.getZ() == o2.getZ() ? 0 : -1;
                    }
                });
                actionField = new LiveMatchOld.ActionField(keys, shots);
            }

            // A second pass over lineupsField reads colour, label and flag positions. Any
            // malformed entry here throws and fails the whole match, even though the first pass
            // succeeded.
            HashMap lineupsFieldObj = (HashMap) map.get("lineupsField");
            if (lineupsFieldObj != null) {
                ArrayList players = (ArrayList) lineupsFieldObj.get("players");
                ArrayList<LiveMatchOld.SMLineUpsFieldPlayer> smLineUpsFieldPlayers = new ArrayList<>();

                for (Object o : players) {
                    HashMap smPlayer = (HashMap) o;
                    String colour = (String) smPlayer.get("colour");
                    Integer playerId = (Integer) smPlayer.get("playerID");
                    String positionLabel = (String) smPlayer.get("positionLabel");
                    ArrayList position = (ArrayList) smPlayer.get("position");
                    Boolean onField = (Boolean) smPlayer.get("onField");
                    // A missing onField value is read as false here, unlike the first pass, which
                    // keeps it as null.
                    if (onField == null) {
                        onField = false;
                    }

                    ArrayList flags = (ArrayList) smPlayer.get("flags");

                    ArrayList<LiveMatchOld.SMLineUpsFieldPlayerFlag> smLineUpsFieldPlayerFlags = new ArrayList<>();

                    if (flags != null)
                        for (Object m : flags) {
                            HashMap pm = (HashMap) m;
                            String image = (String) pm.get("image");
                            ArrayList position1 = (ArrayList) pm.get("position");

                            // flags without a position are skipped
                            if (!Utils.isEmpty(position1)) {
                                ArrayList<Double> position2 = new ArrayList<>();
                                for (Object p : position1) {
                                    // Each coordinate goes through its string form, so 1, 0.5 and
                                    // "0.25" all become doubles, while a non-numeric value throws.
                                    double x = Double.parseDouble(p + "");
                                    position2.add(x);
                                }

                                LiveMatchOld.SMLineUpsFieldPlayerFlag smLineUpsFieldPlayerFlag = new LiveMatchOld.SMLineUpsFieldPlayerFlag(image, position2);
                                smLineUpsFieldPlayerFlags.add(smLineUpsFieldPlayerFlag);
                            }
                        }

                    LiveMatchOld.SMLineUpsFieldPlayer player = new LiveMatchOld.SMLineUpsFieldPlayer(colour, playerId, positionLabel, position, onField, smLineUpsFieldPlayerFlags);
                    smLineUpsFieldPlayers.add(player);
                }


                ArrayList headers = (ArrayList) lineupsFieldObj.get("headers");


                ArrayList<LiveMatchOld.SMLineUpsFieldHeader> smLineUpsFieldHeaders = new ArrayList<>();
                for (Object m : headers) {
                    HashMap pm = (HashMap) m;
                    String title = (String) pm.get("title");
                    ArrayList position = (ArrayList) pm.get("position");
                    LiveMatchOld.SMLineUpsFieldHeader header = new LiveMatchOld.SMLineUpsFieldHeader(title, position);
                    smLineUpsFieldHeaders.add(header);
                }
            }


            ArrayList<LiveMatchOld.SMLineUpsListOnFieldItem> lineUpsListOnFieldItems = null;
            ArrayList lineUpsListSubstituteAway = null;
            ArrayList lineUpsListSubstituteHome = null;

            // The line-up list is optional; without it the on-field rows and both substitute lists
            // stay null.
            if (map.containsKey("lineupsList")) {
                //<lineupsList>
                HashMap lineupsList = (HashMap) map.get("lineupsList");

                HashMap lineupsListPlayers = (HashMap) lineupsList.get("players");
                ArrayList onField = (ArrayList) lineupsListPlayers.get("onField");


                lineUpsListOnFieldItems = new ArrayList<>();
                Integer awayPlayerId = null;
                String awayStatValue = null;
                Integer homePlayerId = null;
                String homeStatValue = null;
                //For each "onField"
                for (Object o : onField) {
                    HashMap onFieldM = (HashMap) o;
                    // Under the flip, the away slot reads homePlayer and the home slot reads
                    // awayPlayer, mirroring each row.
                    HashMap awayPlayer = (HashMap) onFieldM.get(flipHomeAwayTeams ? "homePlayer" : "awayPlayer");
                    HashMap homePlayer = (HashMap) onFieldM.get(flipHomeAwayTeams ? "awayPlayer" : "homePlayer");

                    // Rows missing either side are skipped. The four ID and value variables live
                    // outside the loop but are rewritten for each kept row before use.
                    if (awayPlayer != null && homePlayer != null) {
                        awayPlayerId = (Integer) awayPlayer.get("playerID");
                        awayStatValue = (String) awayPlayer.get("statValue");
                        homePlayerId = (Integer) homePlayer.get("playerID");
                        homeStatValue = (String) homePlayer.get("statValue");
                        String statTitle = (String) onFieldM.get("statTitle");
                        String positionColor = (String) onFieldM.get("positionColor");
                        String positionLabel = (String) onFieldM.get("positionLabel");


                        LiveMatchOld.SMLineUpsListOnFieldItem smLineUpsListOnFieldItem = new LiveMatchOld.SMLineUpsListOnFieldItem(awayPlayerId, awayStatValue, homePlayerId, homeStatValue, statTitle, positionColor, positionLabel);
                        lineUpsListOnFieldItems.add(smLineUpsListOnFieldItem);
                    }
                }
                //<substitute>
                HashMap substitute = (HashMap) lineupsListPlayers.get("substitute");
                // Once lineupsList exists, its substitute object is required. Both substitute
                // lists stay raw lists, assigned to home and away according to the flip.
                lineUpsListSubstituteAway = (ArrayList) substitute.get(flipHomeAwayTeams ? "homePlayers" : "awayPlayers");
                lineUpsListSubstituteHome = (ArrayList) substitute.get(flipHomeAwayTeams ? "awayPlayers" : "homePlayers");
            }

            //<recap>

            ArrayList recaps = null;
            // Each recap object is written back to JSON text and parsed by
            // parseNewsDisplayItemJsonObject. A recap that fails there is added as a null entry,
            // so the list keeps its feed length.
            if (map.containsKey("recap")) {
                ArrayList recapsObj = (ArrayList) map.get("recap");
                recaps = new ArrayList(recapsObj.size());

                for (Object m : recapsObj) {
                    HashMap recapObj = (HashMap) m;
                    recaps.add(parseNewsDisplayItemJsonObject(objectMapper.writeValueAsString(recapObj)));
                }

            }

            //<oddsItems>
            List<VisualStatStyles.OddsMatchSlip> oddsMatchSlipList = null;
            // The instanceof test is false for null and for non-array values, so in either case
            // the odds slip list stays null.
            if (map.containsKey("oddsItems") && map.get("oddsItems") instanceof ArrayList) {
                ArrayList oddsItemsObj = (ArrayList) map.get("oddsItems");
                oddsMatchSlipList = new ArrayList<>(oddsItemsObj.size());
                for (int i = 0; i < oddsItemsObj.size(); i++) {
                    HashMap hm =  (HashMap) oddsItemsObj.get(i);
                    // Each entry passes its oddsItem object and its "after" text to the slip
                    // parser. Slips that come back null are dropped.
                    VisualStatStyles.OddsMatchSlip oddsMatchSlip = SMFeedItemParse.parseOddsMatchSlip((HashMap) hm.get("oddsItem"), (String) hm.get("after"));
                    if ( oddsMatchSlip != null ) {
                        oddsMatchSlipList.add(oddsMatchSlip);
                    }
                }
            }

            // The root maximumRating is required: a missing value becomes "null", parseInt throws,
            // and the whole match returns null.
            Integer maximumRatingRoot = Integer.parseInt(map.get("maximumRating")+"");

            // The line-up list fields are not constructor arguments; they are attached through
            // setters afterwards, which can pass null.
            LiveMatchOld liveMatchOld = new LiveMatchOld(id, liveMatchScores, liveMatchLineUpsStatsTable, liveMatchLineUpsStatsTableMulti, liveMatchTeamPlayers, aFull, liveMatchMatchClock, liveMatchLineUpsField, liveMatchActionTimeLinePeriods, liveMatchActionTimeLineDrives, visualFeedItems, maximumRatingRoot, actionField, events, recaps, oddsMatchSlipList);
            liveMatchOld.setLineUpsListOnFieldItems(lineUpsListOnFieldItems);
            liveMatchOld.setLineUpsListSubstituteAway(lineUpsListSubstituteAway);
            liveMatchOld.setLineUpsListSubstituteHome(lineUpsListSubstituteHome);

            return liveMatchOld;
        } catch (Exception e) {
            // The id is included only if the matchID line was reached before the failure.
            Timber.e(e, "Can't parseLiveMatchOld LiveMatchOld " + id);
            return null;
        }
    }


    /**
     * Create object from JSON
     */
    public static PreviewMatchOld parsePreviewMatchOld(String jsonStringInput) {
        // Empty or null text returns null before any parsing.
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        //on a flipped app just flip the home and away tokens
        String json = jsonStringInput;
        try {

            // The flip setting is read once here and used only for the text swap; this method has
            // no separate home and away key swapping.
            boolean flipHomeAwayTeams = SMApplicationCore.getInstance().isFlipHomeAwayTeams();
            if (flipHomeAwayTeams) {
                // Same three-step swap as the live parser, with the placeholder "ztemp", so
                // words that contain "temp", such as "Attempted", come through intact. A literal
                // "ztemp" in the feed still ends up as "right".
                json = json.replace("left", "ztemp").replace("right", "left").replace("ztemp", "right");
            }

            ObjectMapper objectMapper = new ObjectMapper();

            // The preview object and its tableData array are required; either missing throws and
            // the whole preview returns null.
            HashMap map = objectMapper.readValue(json, HashMap.class);

            HashMap preview = (HashMap) map.get("preview");


            ArrayList<VisualStatStyles.BaseFeedItem> aFull = new ArrayList<>();
            ArrayList tableData = (ArrayList) preview.get("tableData");

            for (Object m : tableData) {
                HashMap pm = (HashMap) m;
                // Items that createFeedItem cannot build are dropped. The fallback header and text
                // below are added only when none survive.
                VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                if (feedItem != null) {
                    aFull.add(feedItem);
                }
            }

            // placeholder content when the preview has no items yet
            if (aFull.size() == 0) {
                aFull.add(new VisualStatStyles.SectionHeader("Preview", false));
                aFull.add(new VisualStatStyles.TextBlock("A match preview will be available closer to the match start date."));
            }

            // Unlike the live parser, a non-object weather value is not caught here; its
            // ClassCastException fails the whole preview.
            HashMap weatherMap = (HashMap) preview.get("weather");
            LiveMatchOld.LiveMatchWeather weather = new LiveMatchOld.LiveMatchWeather("", "", "");

            if (weatherMap != null) {
                String image = (String) weatherMap.get("image");
                String text = (String) weatherMap.get("text");
                String imageVersion = (String)weatherMap.get("imageVersion");

                weather =  new LiveMatchOld.LiveMatchWeather(image, text, imageVersion);
                // Writes a progress line to standard output, separate from the Timber logging used
                // elsewhere.
                System.out.println("WEATHER IS PARSED");
            } else {
                System.out.println("WEATHER IUS NULL");
            }

            // Absent or empty recap gives an empty list here, whereas the live parser leaves
            // recaps null. Failed recaps become null entries.
            ArrayList recapsObj = (ArrayList)map.get("recap");
            ArrayList recaps = new ArrayList<>();

            if (!Utils.isEmpty(recapsObj)) {
                recaps = new ArrayList<NewsDisplayItem>(recapsObj.size());
                for (Object m : recapsObj) {
                    HashMap recapObj = (HashMap) m;
                    recaps.add(parseNewsDisplayItemJsonObject(objectMapper.writeValueAsString(recapObj)));
                }
            }

            // The players array is required. Here playerNumber must already be an Integer, unlike
            // the live parser, which also accepts numeric strings.
            ArrayList players = (ArrayList) map.get("players");
            SparseArray<LiveMatchOld.LiveMatchTeamPlayer> liveMatchTeamPlayers = new SparseArray<>();
            for (Object o : players) {
                HashMap player = (HashMap) o;
                String firstName = (String) player.get("firstName");
                String lastName = (String) player.get("lastName");
                Integer playerNumber = (Integer) player.get("playerNumber");
                Integer playerID = (Integer) player.get("playerID");
                Integer teamID = (Integer) player.get("teamID");
                Integer playerRating = (Integer) player.get("rating");
                String positionPrimary = (String) player.get("positionPrimary");
                String knownName = null;
                if (player.containsKey("knownName")) {
                    knownName = (String) player.get("knownName");
                }

                LiveMatchOld.LiveMatchTeamPlayer p = new LiveMatchOld.LiveMatchTeamPlayer(firstName, lastName, knownName,playerNumber, playerID, positionPrimary, teamID, playerRating);

                liveMatchTeamPlayers.put(playerID, p);
            }

            LiveMatchOld.LiveMatchLineUpsField liveMatchLineUpsField = null;
            // Everything about the field line-up sits in its own try. A missing lineupsField or
            // any bad entry yields empty header and player lists, so the preview always has a
            // line-up field object.
            try {
                HashMap lineupsFieldO = (HashMap) map.get("lineupsField");

                ArrayList headers = (ArrayList) lineupsFieldO.get("headers");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldHeader> liveMatchLineUpsFieldHeaders = new ArrayList<>();
                for (Object m : headers) {
                    HashMap header = (HashMap) m;
                    ArrayList position = (ArrayList) header.get("position");
                    String title = (String) header.get("title");

                    LiveMatchOld.LiveMatchLineUpsFieldHeader liveMatchLineUpsFieldHeader = new LiveMatchOld.LiveMatchLineUpsFieldHeader(position, title);
                    liveMatchLineUpsFieldHeaders.add(liveMatchLineUpsFieldHeader);
                }

                ArrayList aPlayers = (ArrayList) lineupsFieldO.get("players");
                ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer> liveMatchLineUpsFieldPlayers = new ArrayList<>();

                for (Object m : aPlayers) {
                    HashMap player = (HashMap) m;

                    Integer playerId = (Integer) player.get("playerID");
                    Boolean onField = (Boolean) player.get("onField");
                    ArrayList position = (ArrayList) player.get("position");
                    ArrayList<LiveMatchOld.LineUpsFlag> lineUpsFlags = null;
                    if (player.containsKey("flags")) {
                        lineUpsFlags = new ArrayList<>();
                        for (Object f : (ArrayList) player.get("flags")) {
                            HashMap flagM = (HashMap) f;
                            int z = (int) flagM.get("z");
                            String image = (String) flagM.get("image");
                            ArrayList flagPosition = (ArrayList) flagM.get("position");
                            boolean isSubstitution = false;

                            if (flagM.containsKey("isSubstitution")) {
                                isSubstitution = (boolean) flagM.get("isSubstitution");
                            }

                            LiveMatchOld.LineUpsFlag lineUpsFlag = new LiveMatchOld.LineUpsFlag(z, image, flagPosition, isSubstitution);
                            lineUpsFlags.add(lineUpsFlag);
                        }
                    }

                    LiveMatchOld.LiveMatchLineUpsFieldPlayer liveMatchLineUpsFieldPlayer = new LiveMatchOld.LiveMatchLineUpsFieldPlayer(playerId, onField, position, lineUpsFlags);
                    liveMatchLineUpsFieldPlayers.add(liveMatchLineUpsFieldPlayer);
                }

                liveMatchLineUpsField = new LiveMatchOld.LiveMatchLineUpsField(liveMatchLineUpsFieldHeaders, liveMatchLineUpsFieldPlayers);
            } catch (Exception e) {
                liveMatchLineUpsField = new LiveMatchOld.LiveMatchLineUpsField(new ArrayList<LiveMatchOld.LiveMatchLineUpsFieldHeader>(), new ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer>());
            }


            ArrayList<VisualStatStyles.BaseFeedItem> aPast = new ArrayList<>();
            HashMap historyM = null;
            // A history value that is not an object is logged and replaced by an empty map. That
            // map has no tableData, so the past list stays empty and parsing continues.
            try {
                historyM = (HashMap) map.get("history");
            } catch (ClassCastException ce) {
                Timber.e(ce, "");
                historyM = new HashMap();
            }

            // A missing history object, or one without tableData, leaves the past list empty. Null
            // feed items are dropped.
            if (historyM != null) {
                ArrayList history = (ArrayList) historyM.get("tableData");

                if (history != null)

                    for (Object m : history) {
                        HashMap pm = (HashMap) m;
                        VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                        if (feedItem != null) {
                            aPast.add(feedItem);
                        }
                    }
            }

            HashMap<String, ArrayList<KpiRow>> aKpis = new HashMap<>();

            // A kpis value that is not an array is ignored without logging, and the KPI map stays
            // empty.
            ArrayList kpis = null;
            try {
                kpis = (ArrayList) map.get("kpis");
            } catch (ClassCastException ce) {
                //do nothing
            }

            if (kpis != null) {
                for (Object o : kpis) {
                    HashMap teamKPIs = (HashMap) o;
                    // Team KPIs are keyed by the text form of the team ID, for example 42 becomes
                    // "42" and a missing ID becomes "null". A repeated team replaces the earlier
                    // rows.
                    String key = String.valueOf(teamKPIs.get("teamID"));
                    ArrayList keyKpisObj = (ArrayList) teamKPIs.get("data");
                    if (keyKpisObj == null)
                        continue;

                    ArrayList<KpiRow> kpiRows = new ArrayList<>();
                    for (Object m : keyKpisObj) {
                        HashMap hashMap = (HashMap) m;
                        // Number and text are passed as whatever types Jackson produced, without
                        // conversion.
                        KpiRow kpiRow = new KpiRow(hashMap.get("number"), hashMap.get("text"));
                        kpiRows.add(kpiRow);
                    }

                    aKpis.put(key, kpiRows);
                }

            }


            ArrayList<VisualStatStyles.BaseFeedItem> headTableData = new ArrayList<>();
            // Handled like history: a non-object value is logged and replaced by an empty map,
            // while a missing object or tableData leaves the list empty.
            HashMap headToHead = null;
            try {
                headToHead = (HashMap) map.get("headToHead");
            } catch (ClassCastException ce) {
                Timber.e(ce, "");
                headToHead = new HashMap();
            }

            if (headToHead != null) {
                ArrayList headToHead_tabData = (ArrayList) headToHead.get("tableData");

                if (headToHead_tabData != null)
                    for (Object m : headToHead_tabData) {
                        HashMap pm = (HashMap) m;
                        VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                        if (feedItem != null) {
                            headTableData.add(feedItem);
                        }
                    }
            }


            // Built from the past, full and head-to-head lists, the KPI map and the recaps, each
            // possibly empty but never null.
            PreviewMatchOld previewMatchOld = new PreviewMatchOld(weather, liveMatchLineUpsField, liveMatchTeamPlayers, aPast, aFull, headTableData, aKpis, recaps);

            return previewMatchOld;
        } catch (Exception e) {
            Timber.e(e, "Can't parsePreviewMatchOld LiveMatchOld");
            return null;
        }
    }

    /**
     * Create object from JSON
     */
    public static PlayerProfileDataOld parsePlayerProfileTabData(String jsonStringInput) {
        // Empty or null text returns null. This parser does no home and away flipping.
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            ObjectMapper objectMapper = new ObjectMapper();

            HashMap map = objectMapper.readValue(jsonStringInput, HashMap.class);

            // The tabs array is required; without it the whole profile returns null.
            ArrayList tabs = (ArrayList) map.get("tabs");

            ArrayList<PlayerProfileTabData> playerProfileDataOldTabList = new ArrayList<>();
            for (Object m : tabs) {
                HashMap tab = (HashMap) m;
                String title = (String) tab.get("title");
                String headerID = (String) tab.get("headerID");

                ArrayList contents = (ArrayList) tab.get("content");
                ArrayList<VisualStatStyles.BaseFeedItem> baseFeedItems = new ArrayList<>();

                // Missing content gives an empty tab. Unlike the other parsers here, null results
                // from createFeedItem are kept in the list.
                if (contents != null)
                    for (Object c : contents) {
                        HashMap pm = (HashMap) c;
                        VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                        baseFeedItems.add(feedItem);
                    }

                PlayerProfileTabData playerProfileDataOldTab = new PlayerProfileTabData(title, headerID, baseFeedItems);
                playerProfileDataOldTabList.add(playerProfileDataOldTab);
            }

            // Headers are optional and keyed by headerID, which tabs refer to by the same ID.
            // Duplicate IDs keep the last header, and a missing ID is stored under a null key.
            HashMap<String, PlayerProfileHeaderData> headers = new HashMap<>();
            ArrayList headersArr = (ArrayList) map.get("headers");
            if (headersArr != null) {
                for (Object m : headersArr) {
                    HashMap header = (HashMap) m;
                    String headerID = (String) header.get("headerID");
                    String type = (String) header.get("type");
                    String dob = (String) header.get("dob");
                    String dobLabel = (String) header.get("dobLabel");
                    String heightLabel = (String) header.get("heightLabel");
                    String weightLabel = (String) header.get("weightLabel");
                    String positionLabel = (String) header.get("positionLabel");
                    String countryLabel = (String) header.get("countryLabel");
                    String height = (String) header.get("height");
                    String weight = (String) header.get("weight");
                    String position = (String) header.get("position");
                    String country = (String) header.get("country");
                    String countryID = (String) header.get("countryID");

                    PlayerProfileHeaderData playerProfileDataOldPlayerHeader = new PlayerProfileHeaderData(headerID, type, dob, dobLabel, heightLabel, weightLabel, positionLabel, countryLabel, height, weight, position, country, countryID);
                    headers.put(headerID, playerProfileDataOldPlayerHeader);
                }
            }

            ArrayList<PlayerProfileDataOld.HistoryMatchList> playerStatsDataOldHistoryMatchArrayLists = null;
            // Match history has its own try. A failure keeps the groups completed so far, drops
            // the failing group and later ones, and does not fail the profile.
            try {
                if (map.containsKey("timeMachine")) {
                    ArrayList timeMachineObj = (ArrayList) map.get("timeMachine");
                    playerStatsDataOldHistoryMatchArrayLists = new ArrayList<>();
                    for (Object obj : timeMachineObj) {
                        HashMap hashMap = (HashMap) obj;
                        String title = (String) hashMap.get("title");
                        ArrayList matches = (ArrayList) hashMap.get("matches");

                        // Groups whose matches are missing or empty are skipped, so the result can
                        // hold fewer groups than the feed.
                        if (matches != null && matches.size() > 0) {
                            ArrayList<PlayerProfileDataOld.HistoryMatch> playerStatsDataOldHistoryMatchArrayList = new ArrayList<>(matches.size());
                            for (int x = 0; x < matches.size(); x++) {
                                HashMap historyMatchHM = (HashMap) matches.get(x);
                                Object o1 = historyMatchHM.get("matchID");
                                // Jackson gives Integer for small IDs and Long for large ones, so
                                // both are accepted. For example, 123 becomes 123L and 5000000000
                                // stays as it is.
                                long matchID = o1 instanceof Long ? (long)o1 : (int)o1;
                                // Rating and opponentTeamID must be integers; a missing value
                                // throws and stops the match history as described above.
                                int rating = (int) historyMatchHM.get("rating");
                                String score = (String) historyMatchHM.get("score");
                                String utcStartTime = (String) historyMatchHM.get("utcStartTime");
                                String round = (String) historyMatchHM.get("round");
                                int opponentTeamID = (int) historyMatchHM.get("opponentTeamID");
                                String opponentTeamName = (String) historyMatchHM.get("opponentTeamName");
                                String matchResult = (String) historyMatchHM.get("matchResult");


                                PlayerProfileDataOld.HistoryMatch playerStatsDataOldHistoryMatch = new PlayerProfileDataOld.HistoryMatch(matchID, rating, score, utcStartTime, round, opponentTeamID, opponentTeamName, matchResult);
                                playerStatsDataOldHistoryMatchArrayList.add(playerStatsDataOldHistoryMatch);
                            }

                            PlayerProfileDataOld.HistoryMatchList historyMatchList = new PlayerProfileDataOld.HistoryMatchList(title, playerStatsDataOldHistoryMatchArrayList);
                            playerStatsDataOldHistoryMatchArrayLists.add(historyMatchList);
                        }


                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error parsing time machine");
            }

            PlayerProfileDataOld playerProfileDataOld = new PlayerProfileDataOld(playerProfileDataOldTabList, headers, playerStatsDataOldHistoryMatchArrayLists);

            return playerProfileDataOld;
        } catch (Exception e) {
            Timber.e(e, "Can't parsePlayerProfileTabData PlayerProfileDataOld");
            return null;
        }
    }


    public static StatsOld parseStats(String jsonStringInput) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        // Start time for the elapsed-time debug log written just before returning.
        long ts = SystemClock.elapsedRealtime();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap map = objectMapper.readValue(jsonStringInput, HashMap.class);


            StatsOld stats = new StatsOld();
            // The "s" object is required. Its keys are the data types, copied into a String array
            // so each can be looked up and stored with its format.
            HashMap s = (HashMap) map.get("s");
            Object[] objectsArr = s.keySet().toArray();
            String[] dataTypeArr = new String[objectsArr.length];
            for (int i = 0; i < objectsArr.length; i++) {
                dataTypeArr[i] = (String) objectsArr[i];
            }

            // read JSON like DOM Parser
            ArrayList<StatFormatItem> statFormatItems = new ArrayList<>();
            for (String dataType : dataTypeArr) {
                // Each format entry must have an integer "so"; a missing value throws on unboxing
                // and the whole stats result is null.
                HashMap d = (HashMap) s.get(dataType);
                String t = (String) d.get("t");
                String st = (String) d.get("st");
                String sf = (String) d.get("sf");
                String pf = (String) d.get("pf");
                int so = (Integer) d.get("so");
                StatFormatItem statFormatItem = new StatFormatItem(dataType, t, st, sf, pf, so);
                statFormatItems.add(statFormatItem);
            }

            // HashMap key order is unspecified, so sorting by sort order gives the format list a
            // fixed order. For example, so values 2, 0, 1 end up 0, 1, 2. Equal values keep
            // whatever order the map produced.
            Collections.sort(statFormatItems, new Comparator<StatFormatItem>() {
                @Override
                public int compare(StatFormatItem o1, StatFormatItem o2) {
                    return Integer.compare(o1.getSortOrder(), o2.getSortOrder());
                }
            });


            //</s>
            //<p>
            stats.setFormatItems(statFormatItems);
            // Player data is optional: a missing or non-object "p" becomes an empty map, giving an
            // empty player list rather than a failure.
            HashMap p = null;
            try {
                p = (HashMap) map.get("p");
            } catch (ClassCastException cce) {
                Timber.e(cce, "");
                p = new HashMap();
            }
            if (p == null) {
                p = new HashMap();
            }

            Object[] keyArr = p.keySet().toArray();

            String[] dataTypeArrKey = new String[keyArr.length];
            for (int i = 0; i < keyArr.length; i++) {
                dataTypeArrKey[i] = (String) keyArr[i];
            }

            ArrayList<StatPlayer> players = new ArrayList<>();
            // Players follow the map's unspecified key order, not feed order. Each StatPlayer gets
            // the raw per-player map and its key as the ID.
            for (String id : dataTypeArrKey) {
                HashMap pl = (HashMap) p.get(id);
                StatPlayer player = new StatPlayer(pl, id);
                players.add(player);
            }
            stats.setPlayers(players);

            // Logs elapsed milliseconds since the start time, using the monotonic elapsedRealtime
            // clock.
            Timber.d("@@@@ STARTS PARSING TIME" + (SystemClock.elapsedRealtime() - ts));

            return stats;
        } catch (Exception e) {
            Timber.e(e, "Stats Feed Parse Crashed");
            return null;
        }
    }

    public static ArrayList<VisualStatStyles.BaseFeedItem> parseHeadToHeadTables(String jsonStringInput) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap map = objectMapper.readValue(jsonStringInput, HashMap.class);

            ArrayList<VisualStatStyles.BaseFeedItem> visualFeedItems = new ArrayList<>();
            // The map is null only when the JSON text is the literal null, which yields an empty
            // list. Otherwise the "i" array is required and null items are dropped.
            if (map != null)
                for (Object m : (ArrayList) map.get("i")) {
                    HashMap pm = (HashMap) m;
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                    if (feedItem != null) {
                        visualFeedItems.add(feedItem);
                    }
                }
            return visualFeedItems;
        } catch (Exception e) {
            Timber.e(e, "parseHeadToHeadTables crashed");
            return null;
        }
    }


    public static TVGuideOld parseTVGuide(String jsonStringInput) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap map = objectMapper.readValue(jsonStringInput, HashMap.class);

            TVGuideOld tvGuide = new TVGuideOld();
            tvGuide.setTitle((String) map.get("title"));

            ArrayList tvGuideRegions = (ArrayList) map.get("regions");
            // Regions are optional and keyed by regionID; a repeated ID keeps the last region.
            HashMap<String, TVGuideRegion> tvGuideRegionsMap = new HashMap<>();
            if (tvGuideRegions != null) {
                for (Object obj : tvGuideRegions) {
                    // parse each region
                    HashMap hash = (HashMap) obj;
                    String regionID = (String) hash.get("regionID");
                    String name = (String) hash.get("name");
                    String timezone = (String) hash.get("timezone");

                    // add the region to the map
                    TVGuideRegion tvGuideRegion = new TVGuideRegion(name, regionID, timezone);
                    tvGuideRegionsMap.put(regionID, tvGuideRegion);
                }
            }
            tvGuide.setRegions(tvGuideRegionsMap);// set the regions of the TV guide


                        /* PARSE CHANNELS */
            ArrayList channels = (ArrayList) map.get("channels");
            // Channels are keyed by channelID, which the per-match times below refer to; a
            // repeated ID keeps the last channel.
            HashMap<String, TVGuideChannel> tvGuideChannelsMap = new HashMap<>();
            if (channels != null) {
                for (Object channel : channels) {
                    // parse each channel
                    HashMap hash = (HashMap) channel;
                    String name = (String) hash.get("name");
                    String channelID = (String) hash.get("channelID");
                    String channelType = (String) hash.get("channelType");
                    String image = (String) hash.get("image");
                    // create the channel
                    TVGuideChannel tvGuideChannel = new TVGuideChannel(name, channelID, channelType, image);
                    tvGuideChannelsMap.put(channelID, tvGuideChannel);
                }
            }
            tvGuide.setChannels(tvGuideChannelsMap);// set the channels of the TV guide


              /* PARSE THE TV GUIDE (list of matches per region) */
            ArrayList tvguide = (ArrayList) map.get("tvguide");
            // Match lists are keyed by the region ID that also keys the regions map. A region
            // entry without matches still gets an empty list.
            HashMap<String, ArrayList<TVGuideMatch>> tvGuideTVGuideMatches = new HashMap<>();

            if (tvguide != null) {
                for (Object obj : tvguide) {
                    // first tvGuideRegion
                    HashMap tg = (HashMap) obj;
                    String regionID = (String) tg.get("regionID");
                    ArrayList matches = (ArrayList) tg.get("matches");         // get the list of matches associated with this region
                    ArrayList<TVGuideMatch> arrMatches = new ArrayList<>(); // create a list to hold the TVGuideMatches
                    if (matches != null) {
                        for (Object o1 : matches) {
                            // then tvGuideMatch
                            HashMap matchObj = (HashMap) o1;
                            Object objMatchID = matchObj.get("matchID");
                            long matchID;

                            // Accepts both Integer and Long IDs, widening Integer to long. Any
                            // other type throws and the whole guide returns null.
                            if(objMatchID instanceof Long)
                                matchID= (long) objMatchID;
                            else
                                matchID= (int)objMatchID;

                            ArrayList channelData = (ArrayList) matchObj.get("channels");


                            ArrayList<TVGuideMatchTime> arrTimes = new ArrayList<>();                // list for the channel times
                            if (channelData != null) {
                                for (Object o2 : channelData) {
                                    // and then tvGuideMatchChannelTimes
                                    HashMap channelArray = (HashMap) o2;
                                    String utcStartTime = (String) channelArray.get("utcStartTime");
                                    String delay = (String) channelArray.get("delay");
                                    String channelID = (String) channelArray.get("channelID");

                                    // and add the time to the channelTimes array
                                    TVGuideMatchTime tvGuideMatchTime = new TVGuideMatchTime(channelID, utcStartTime, delay);
                                    // Each time records the channel ID, start time and delay as
                                    // strings; the channel itself is not looked up here.
                                    arrTimes.add(tvGuideMatchTime);
                                }
                            }
                            TVGuideMatch tvGuideMatch = new TVGuideMatch(matchID, arrTimes);
                            arrMatches.add(tvGuideMatch);
                        }
                    }
                    // add the tvGuideMatch data to the tvguide arrayList
                    tvGuideTVGuideMatches.put(regionID, arrMatches);
                }
            }

            // set the TV Guide object
            tvGuide.setMatches(tvGuideTVGuideMatches);
            return tvGuide;
        } catch (Exception e) {
            Timber.e(e, "parseTVGuide crashed");
            return null;
        }
    }


    /**
     * Returns true when the current locale is blocked. That happens when the type is "allow" and
     * the locale is not listed, or the type is "deny" and the locale is listed; for example, allow
     * ["NSW"] with locale "VIC" returns true. An empty type, an empty list, any other type, or
     * missing keys, which are logged, return false. Matching is exact and case-sensitive.
     */
    public static boolean isRestriction(JSONObject obj) {
        //restrictions": {
        //"type": "allow"
        //"regions": ["NSW"]
        try {
            String type = obj.getString("type");
            JSONArray regionsArr = obj.getJSONArray("regions");
            if (!TextUtils.isEmpty(type) && regionsArr.length() > 0) {

                String currentLocale = SMApplicationCore.getInstance().getLocale();
                List<String> restrictionList = new ArrayList<>(regionsArr.length());
                for (int i = 0; i < regionsArr.length(); i++) {
                    // Each region is compared by its toString form, so numbers and strings in the
                    // array are both matched as text.
                    restrictionList.add(regionsArr.get(i).toString());
                }
                if (type.equals("allow") && !restrictionList.contains(currentLocale)) {
                    return true;
                } else if (type.equals("deny") && restrictionList.contains(currentLocale)) {
                    return true;
                }
            }
        } catch (JSONException je) {
            Timber.e(je);
        }
        return false;
    }

    //may not return result
    public static NewsDisplayItem parseNewsDisplayItemJsonObject(String jsonObject) {
        try {
            // LoganSquare maps the JSON text straight onto NewsItem, so field names come from that
            // class's annotations rather than from code here.
            NewsItem newsItem = LoganSquare.parse(jsonObject, NewsItem.class);
            String updateViewType = newsItem.getViewType();
            // Every "left" in the view type and image URL becomes "right", whatever the flip
            // setting. For example, "imageleft" becomes "imageright".
            if(updateViewType != null)
                updateViewType = updateViewType.replace("left", "right");


            if(newsItem.getImageUrl() != null)
                newsItem.setImageUrl(newsItem.getImageUrl().replace("left", "right"));

            newsItem.setViewType(updateViewType);

            NewsDisplayItem newsDisplayItem = new NewsDisplayItem();
            // Each result is a small news display item, whatever its source. The view type is
            // stored on both the wrapper and the news item.
            newsDisplayItem.setType("news");
            newsDisplayItem.setSize("small");
            newsDisplayItem.setViewType(updateViewType);
            newsDisplayItem.setNewsItem(newsItem);

            return newsDisplayItem;
        } catch (Exception e) {
            // Logged only at debug level; callers get null and, in the match parsers, keep it as a
            // list entry.
            Timber.d(e, "Can't parse news item");
            return null;
        }
    }

    //may not return result
    public static NewsItem parseNewsItemJsonObject(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        try {
            NewsItem newsItem = new NewsItem();

            // These eight fields are required: org.json's getString and getInt throw when a key is
            // missing, so the item becomes null. A leadArticle value of 1 means lead, and any
            // other number means not lead.
            newsItem.setId(jsonObject.getString("contentID"));
            newsItem.setDisplayType(jsonObject.getString("displayType"));
            newsItem.setViewType(jsonObject.getString("viewType"));
            newsItem.setHeadline(jsonObject.getString("headline"));
            newsItem.setDateTime(DateUtils.parseStringToDate(jsonObject.getString("datetime")).getTime());
            newsItem.setProviderId(jsonObject.getInt("providerID"));
            newsItem.setLeadArticle(jsonObject.getInt("leadArticle") == 1);
            newsItem.setImageUrl(jsonObject.getString("image"));
            if(jsonObject.has("newsSourceImage")) newsItem.setNewsSourceImage(jsonObject.getString("newsSourceImage"));

            // Restrictions are checked only for items with a brightcoveID. A blocked item returns
            // null, and the team parser skips nulls.
            if (jsonObject.has("brightcoveID")) {
                newsItem.setBrightcoverId(jsonObject.getString("brightcoveID"));
                if (jsonObject.has("restrictions")) {
                    if (Parser.isRestriction(jsonObject.getJSONObject("restrictions"))) {
                        return null;
                    }
                }
            }

            if (jsonObject.has("imagePlaceholder"))
                newsItem.setImagePlaceholder(jsonObject.getString("imagePlaceholder"));

            // Sharing
            if (jsonObject.has("sharing")) {
                JSONObject sharing = jsonObject.getJSONObject("sharing");
                newsItem.setSharingText(sharing.getString("text"));
                newsItem.setSharingUrl(sharing.getString("url"));
                if (sharing.has("retweetID")) {
                    newsItem.setSharingRetweetId(sharing.getString("retweetID"));
                }
            }

            // Teams
            if (jsonObject.has("teams")) {
                String teams = jsonObject.getString("teams");
                if (!TextUtils.isEmpty(teams) && !teams.equals("[]"))
                    newsItem.setTeams(Utils.parseStringAsList(teams));
            }

            // Abstract text (may be different naming between feeds)
            if (jsonObject.has("abstract"))
                newsItem.setAbstractText(jsonObject.getString("abstract"));

            // When both abstract keys are present, newsAbstract is read second and wins.
            if (jsonObject.has("newsAbstract"))
                newsItem.setAbstractText(jsonObject.getString("newsAbstract"));

            // Sub headlines
            if (jsonObject.has("subHeadline"))
                newsItem.setSubHeadline(jsonObject.getString("subHeadline"));

            // NavTitle
            if (jsonObject.has("navTitle"))
                newsItem.setNavTitle(jsonObject.getString("navTitle"));

            // Link
            if (jsonObject.has("link"))
                newsItem.setLink(jsonObject.getString("link"));

            // Article
            if (jsonObject.has("article"))
                newsItem.setArticle(jsonObject.getString("article"));

            if (jsonObject.has("nativeScrollSpeed"))
                newsItem.setNativeScrollSpeed(jsonObject.getBoolean("nativeScrollSpeed"));

            // YouTube
            if (jsonObject.has("isYouTube")) {
                newsItem.setYouTube(jsonObject.getBoolean("isYouTube"));
            }

            // Once media is present, both url and type are required; a missing one throws and the
            // whole item becomes null.
            if (jsonObject.has("media")) {

                JSONObject mediaJson = jsonObject.getJSONObject("media");

                NewsItem.Media media = new NewsItem.Media();
                media.setUrl(mediaJson.getString("url"));
                media.setType(mediaJson.getString("type"));

            }

            return newsItem;
        } catch (Exception e) {
            Timber.e(e, "Can't parse news item");
            return null;
        }
    }


    public static Almanac parseAlmanac(String jsonStringInput) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            Almanac almanac = new Almanac();

            ObjectMapper objectMapper = new ObjectMapper();
            HashMap map = objectMapper.readValue(jsonStringInput, HashMap.class);
            // The years array and each year's tableData are required. Years keep feed order, and
            // null feed items are dropped.
            ArrayList years = (ArrayList) map.get("years");
            for (Object year : years) {
                //title
                HashMap a = (HashMap) year;
                String title = (String) a.get("title");

                ArrayList<VisualStatStyles.BaseFeedItem> tableData = new ArrayList<>();
                for (Object m : (ArrayList) a.get("tableData")) {
                    HashMap pm = (HashMap) m;
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                    if (feedItem != null)
                        tableData.add(feedItem);
                }

                //create new instance of year
                Almanac.Year almanacYear = new Almanac.Year(title, tableData);
                almanac.addYear(almanacYear);
            }

            return almanac;
        } catch (Exception e) {
            Timber.e(e, "parseAlmanac crashed");
            return null;
        }

    }

    public static MyTeam parseMyTeam(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {

            MyTeam team = new MyTeam();

            // Fixed fields are read with org.json. The same text is parsed again later with
            // Jackson for the display blocks.
            JSONObject feed = new JSONObject(json);

            //<injury>
            team.setMerchandiseURL(feed.getString("merchandiseURL"));

            // merchandiseURL, teamInjuries, detailLabels, players and news are required; a missing
            // one sends control to the outer catch and the team is null.
            JSONArray injuries = feed.getJSONArray("teamInjuries");
            List<MyTeam.TeamInjuries> liTeamInjuries = new ArrayList<>();
            for (int i = 0; i < injuries.length(); i++) {
                JSONObject injurie = injuries.getJSONObject(i);
                MyTeam.TeamInjuries item = new MyTeam.TeamInjuries(injurie.getInt("playerID"), injurie.getString("injury"));
                liTeamInjuries.add(item);
            }

            team.setTeamInjuries(liTeamInjuries);
            //</injury>

            JSONArray detailList = feed.getJSONArray("detailLabels");
            List<MyTeam.DetailsLabel> liDetailsLabel = new ArrayList<>();
            for (int i = 0; i < detailList.length(); i++) {
                JSONObject item = detailList.getJSONObject(i);
                MyTeam.DetailsLabel label = new MyTeam.DetailsLabel(item.getString("subText"), item.getString("value"));
                liDetailsLabel.add(label);
            }

            team.setDetailsLabels(liDetailsLabel);

            //<players>
            JSONArray players = feed.getJSONArray("players");
            List<Player> liPlayers = new ArrayList<>();
            for (int i = 0; i < players.length(); i++) {
                JSONObject p = players.getJSONObject(i);
                Player player = new Player();
                // The integer player ID is stored as text, for example 9 becomes "9"; playerNumber
                // and imageVersion are also required for every player.
                player.setId(String.valueOf(p.getInt("playerID")));
                if (p.has("positionPrimary")) {
                    player.setP(p.getString("positionPrimary"));
                }

                player.setNum(p.getInt("playerNumber"));
                player.setFirstName(p.getString("firstName"));
                player.setLastName(p.getString("lastName"));
                if (p.has("fullName"))
                    player.setFullName(p.getString("fullName"));
                player.setImageVersion(p.getString("imageVersion"));


                liPlayers.add(player);
            }
            team.setPlayers(liPlayers);


            //<news>
            JSONObject currentNews = feed.getJSONObject("news");

            List<NewsItem> articleNews = new ArrayList<>();
            List<NewsItem> tweetNews = new ArrayList<>();

            // Articles sit in their own try, so a failure logs and leaves the team without
            // articles but still returned. Items rejected by parseNewsItemJsonObject are skipped.
            try {
                if (currentNews.has("articles")) {
                    JSONArray articles = currentNews.getJSONArray("articles");

                    NewsItem item;
                    for (int i = 0; i < articles.length(); i++) {
                        JSONObject news = articles.getJSONObject(i);
                        item = Parser.parseNewsItemJsonObject(news);
                        if (item != null) articleNews.add(item);
                    }
                    // Set only when the articles key exists; otherwise the team keeps whatever its
                    // default article list is.
                    team.setArticles(articleNews);
                }
            } catch (Exception e) {
                Timber.e(e, "Can't parse articles");
            }

            // Tweets are handled like articles, with their own try and the same news item parser,
            // so restricted or malformed tweets are skipped.
            try {
                if (currentNews.has("tweets")) {
                    JSONArray tweetArray = currentNews.getJSONArray("tweets");
                    for (int i = 0; i < tweetArray.length(); i++) {
                        JSONObject tweet = tweetArray.getJSONObject(i);
                        NewsItem item = Parser.parseNewsItemJsonObject(tweet);
                        if (item != null) tweetNews.add(item);
                    }
                    team.setTweets(tweetNews);
                }
            } catch (Exception e) {
                Timber.e(e, "Can't parse tweets");
            }

            // The Jackson pass has its own try. If it fails, whatever was set before the failure
            // stays, for example team info without odds, and the team is still returned.
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                HashMap map = objectMapper.readValue(json, HashMap.class);

                ArrayList body = (ArrayList) map.get("teamInfo");


                ArrayList<VisualStatStyles.BaseFeedItem> visualFeedItems = new ArrayList<>();
                for (Object m : body) {
                    HashMap pm = (HashMap) m;
                    VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(pm);
                    if (feedItem != null) {
                        visualFeedItems.add(feedItem);
                    }
                }
                team.setTeamInfoItems(visualFeedItems);

                HashMap oddsM = (HashMap) map.get("odds");
                if (oddsM != null) {
                    VisualStatStyles.Odds odds = SMFeedItemParse.parseOdds(oddsM);
                    // Odds are kept only when the parser returns them and
                    // Utils.checkIsRegionAllowed accepts their restriction type and regions.
                    if (odds != null && Utils.checkIsRegionAllowed(odds.getRestrictionType(), odds.getRestrictionRegions(), false)) {
                        team.setOdds(odds);
                    }
                }

                HashMap topThreeM = (HashMap) map.get("teamTopThree");
                if (topThreeM != null) {

                    VisualStatStyles.StandardPlayerItem topThreePlayerItem = SMFeedItemParse.parseTopThreePLayers(topThreeM);

                    if (topThreePlayerItem != null) {
                        team.setTopThreePlayers(topThreePlayerItem);
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }


            return team;
        } catch (Exception e) {
            Timber.e(e, "parseMyTeam crashed");
        }
        return null;
    }


    public static TeamStatsContainer parseMyTeamStats(String jsonStringInput) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap stats = objectMapper.readValue(jsonStringInput, HashMap.class);
            // The root is replaced by its teamStats object, which is required, as are full and its
            // data array.
            stats = (HashMap) stats.get("teamStats");

            ArrayList playerStatsArr = (ArrayList) stats.get("playerStats");

            // Get data from full
            HashMap fullData = (HashMap) stats.get("full");
            // Read before the empty check, so a feed with no full data returns null even when it
            // has no player stats.
            ArrayList fullDataArr = (ArrayList) fullData.get("data");

            // Empty or missing player stats return null rather than an empty container.
            if (!Utils.isEmpty(playerStatsArr)) {

                ArrayList<StatItem> statItemArrayList = new ArrayList<>(playerStatsArr.size());
                ArrayList<StatData> statDataArrayList = new ArrayList<>(fullDataArr.size());
                // Stat keys keep the order of full.data, and every player item below is filled in
                // that same order.
                ArrayList<String> keys = new ArrayList<>(fullDataArr.size());

                for (Object o : fullDataArr) {
                    HashMap stat = (HashMap) o;
                    String key = (String) stat.get("key");
                    String title = (String) stat.get("title");
                    ArrayList players = (ArrayList) stat.get("players");
                    keys.add(key);
                    StatData statData1 = new StatData(key, title, players);
                    statDataArrayList.add(statData1);
                }

                for (Object m : playerStatsArr) {
                    HashMap pm = (HashMap) m;
                    Integer playerID = (Integer) pm.get("playerID");
                    StatItem statItem = new StatItem(playerID);
                    HashMap textHM = (HashMap) pm.get("text");
                    HashMap subTextHM = (HashMap) pm.get("subText");
                    // Each player gets a text and subtext entry for every key, null when its maps
                    // lack that key. The text and subText objects themselves are required.
                    for (String key : keys) {
                        String textValue = (String) textHM.get(key);
                        String subTextValue = (String) subTextHM.get(key);

                        statItem.addTextValue(key, textValue);
                        statItem.addSubTextValue(key, subTextValue);
                    }

                    statItemArrayList.add(statItem);
                }

                return new TeamStatsContainer(statItemArrayList, statDataArrayList);
            } else {
                return null;
            }
        } catch (Exception e) {
            Timber.e(e, "parseMyTeam crashed");
            return null;
        }
    }

    public static List<VisualStatStyles.BaseFeedItem> parseArticleBody(String feedJson) {
        if (TextUtils.isEmpty(feedJson)) return null;

        try {
            ArrayList body;
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap map = objectMapper.readValue(feedJson, HashMap.class);
            body = (ArrayList) map.get("body");
            // Distinguishes a missing body, which returns null, from an empty body, which returns
            // an empty list.
            if (body == null) return null;

            List<VisualStatStyles.BaseFeedItem> list = new ArrayList<>(body.size());

            for (Object m : body) {
                HashMap stats = (HashMap) m;
                VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(stats);
                if (feedItem != null) {
                    list.add(feedItem);
                }
            }
            return list;
        } catch (Exception e) {
            Timber.e(e, "parseArticleBody crashed");
        }
        return null;
    }

    public static List<VisualStatStyles.BaseFeedItem> parseStatsCentralJson(String feedJson) {
        if (TextUtils.isEmpty(feedJson)) return null;

        try {

            ArrayList playerStats;
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap map = objectMapper.readValue(feedJson, HashMap.class);

            playerStats = (ArrayList) map.get("sections");

            // Unlike the article body, a present but empty sections array also returns null.
            if (Utils.isEmpty(playerStats)) return null;

            List<VisualStatStyles.BaseFeedItem> list = new ArrayList<>(playerStats.size());

            for (Object m : playerStats) {
                HashMap stats = (HashMap) m;
                VisualStatStyles.BaseFeedItem feedItem = SMFeedItemParse.createFeedItem(stats);
                if (feedItem != null) {
                    list.add(feedItem);
                }
            }
            return list;
        } catch (Exception e) {
            Timber.e(e, "parseStatsCentralJson crashed");
        }
        return null;
    }

    public static ArrayList<StatItem> parseTeamPlayerStats(String jsonStringInput, List<String> keys) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap ts = objectMapper.readValue(jsonStringInput, HashMap.class);

            ArrayList teamStats = (ArrayList) ts.get("playerStats");
            ArrayList<StatItem> statItemArrayList = new ArrayList<>();


            for (Object o : teamStats) {
                HashMap stat = (HashMap) o;
                // Keys come from the caller, not from the feed. The item ID is the playerID, and
                // missing text or subText maps just leave those values unset.
                Integer teamID = (Integer) stat.get("playerID");
                StatItem statItem = new StatItem(teamID);
                HashMap textHM = (HashMap) stat.get("text");
                HashMap subTextHM = (HashMap) stat.get("subText");
                // For each caller key, the value is null when the player's map lacks that key, so
                // every item carries every requested key.
                for (String key : keys) {

                    if (textHM != null) {
                        String textValue = (String) textHM.get(key);
                        statItem.addTextValue(key, textValue);
                    }
                    if (subTextHM != null) {
                        String subTextValue = (String) subTextHM.get(key);
                        statItem.addSubTextValue(key, subTextValue);
                    }

                }


                statItemArrayList.add(statItem);
            }

            return statItemArrayList;

        } catch (Exception e) {
            Timber.e(e, "parseStatsCentralJson crashed");
            return null;
        }

    }

    /**
     * Mirrors the player version, but reads the teamStats array and takes each item's ID from
     * teamID.
     */
    public static ArrayList<StatItem> parseTeamStats(String jsonStringInput, List<String> keys) {
        if (TextUtils.isEmpty(jsonStringInput)) return null;

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap ts = objectMapper.readValue(jsonStringInput, HashMap.class);

            ArrayList teamStats = (ArrayList) ts.get("teamStats");
            ArrayList<StatItem> statItemArrayList = new ArrayList<>();
            for (Object o : teamStats) {
                HashMap stat = (HashMap) o;
                Integer teamID = (Integer) stat.get("teamID");
                StatItem statItem = new StatItem(teamID);
                HashMap textHM = (HashMap) stat.get("text");
                HashMap subTextHM = (HashMap) stat.get("subText");
                // Each requested key is filled from the text and subText maps when they exist; a
                // missing key gives a null value, not a skipped entry.
                for (String key : keys) {
                    if (textHM != null) {
                        String textValue = (String) textHM.get(key);
                        statItem.addTextValue(key, textValue);
                    }
                    if (subTextHM != null) {
                        String subTextValue = (String) subTextHM.get(key);
                        statItem.addSubTextValue(key, subTextValue);
                    }

                }

                statItemArrayList.add(statItem);
            }
            return statItemArrayList;
        } catch (Exception e) {
            Timber.e(e, "parseStatsCentralJson crashed");
            return null;
        }
    }
}
