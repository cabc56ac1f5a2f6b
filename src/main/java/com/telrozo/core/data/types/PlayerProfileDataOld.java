/*
 * Groups a player profile's tabs, string-keyed headers and lists of past matches into one holder.
 * The nested HistoryMatch type describes one match, and HistoryMatchList gives a list of matches a
 * title. Every field is public and is assigned the reference that was passed in, so the caller's
 * collections are shared, not copied.
 */
package com.telrozo.core.data.types;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerProfileDataOld {

    public ArrayList<PlayerProfileTabData> tabs;
    /**
     * Header entries are looked up by their String key; the map is stored exactly as given.
     */
    public HashMap<String, PlayerProfileHeaderData> headers;
    public ArrayList<HistoryMatchList> historyMatchLists;

    public PlayerProfileDataOld(ArrayList<PlayerProfileTabData> tabs, HashMap<String, PlayerProfileHeaderData> headers, ArrayList<HistoryMatchList> historyMatchLists) {
        this.tabs = tabs;
        this.headers = headers;
        this.historyMatchLists = historyMatchLists;
    }

    public ArrayList<PlayerProfileTabData> getTabs() {
        return tabs;
    }

    public ArrayList<HistoryMatchList> getHistoryMatchLists() {
        return historyMatchLists;
    }


    public static class HistoryMatch {
        public long matchId;
        public int rating;
        public String score;
        public String startTime;
        public String round;
        public int teamId;
        public String teamName;
        public String matchResult;

        public HistoryMatch(long matchId, int rating, String score, String startTime, String round, int teamId, String teamName, String matchResult) {
            this.matchId =  matchId;
            this.rating =  rating;
            this.score =  score;
            this.startTime =  startTime;
            this.round =  round;
            this.teamId =  teamId;
            this.teamName =  teamName;
            this.matchResult =  matchResult;
        }

        public long getMatchId() {
            return matchId;
        }

        public int getRating() {
            return rating;
        }

        public String getScore() {
            return score;
        }

        public String getRound() {
            return round;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getMatchResult() {
            return matchResult;
        }

        /**
         * Builds a line such as "vs Lions, R5, " followed by the first four characters of
         * startTime. If startTime is null or empty, the year stays "", and the example ends at the
         * trailing comma and space.
         */
        public String getVsMatchString() {

            String year = "";
            String vsString;
            try {
                // A non-empty startTime shorter than four characters makes substring throw, and
                // the empty catch leaves year as "".
                if (!TextUtils.isEmpty(startTime))
                    year = startTime.substring(0, 4);
            } catch (Exception e) {
            }


            // String concatenation renders a null teamName or round as the text "null".
            vsString = "vs " + teamName + ", " + round + ", " + year;

            return vsString;
        }
    }

    /**
     * Pairs a section title with its list of matches; both are stored as passed.
     */
    public static class HistoryMatchList {
        public String title;
        public ArrayList<HistoryMatch> matches;

        public HistoryMatchList(String title, ArrayList<HistoryMatch> matches) {
            this.title =  title;
            this.matches =  matches;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<HistoryMatch> getMatches() {
            return matches;
        }

    }


}
