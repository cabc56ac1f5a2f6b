/*
 * LoganSquare model for the quick scores feed. The response holds one content object, and content
 * carries the current round per competition, the versions of other feeds, two refresh periods, the
 * per-match scores and the socket settings, each read by its matching mapper and exposed through
 * plain getters that return the stored references.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.Match;

import java.util.List;
import java.util.Map;

/**
 * Quick scores feed response. Its payload sits under the JSON key "c", and other keys go to
 * BaseResponse.
 */
@JsonObject
public class QuickScoresResponse extends BaseResponse<QuickScoresResponse.QuickScoresFeedContent> {
    /**
     * Stays null when the feed has no object under "c".
     */
    @JsonField(name = "c")
    public QuickScoresFeedContent content;

    public QuickScoresFeedContent getContent() {
        return content;
    }

    /**
     * Every reference field is null when its key is missing, while the int and boolean fields fall
     * back to 0 and false.
     */
    @JsonObject
    public static class QuickScoresFeedContent {
        /**
         * Current round id keyed by competition id.
         */
        @JsonField(name = "currentRounds")
        public Map<String, String> currentRounds;

        @JsonField(name = "feedVersion")
        public FeedVersion feedVersion;

        /**
         * Refresh periods in seconds.
         */
        @JsonField(name = "liveRefreshPeriod")
        public int liveRefreshPeriod;

        /**
         * Read from its own key, apart from liveRefreshPeriod; neither falls back to the other.
         */
        @JsonField(name = "quickScoreRefreshPeriod")
        public int quickScoreRefreshPeriod;

        /**
         * Holds one entry per element of "matches", including null for a JSON null element.
         */
        @JsonField(name = "matches")
        public List<QuickScoresMatch> matchList;

        @JsonField(name = "socketsConfig")
        public SocketsConfig socketsConfig;

        /**
         * Getters hand back the stored maps and lists themselves, so changes by a caller show in
         * this content.
         */
        public Map<String, String> getCurrentRounds() {
            return currentRounds;
        }

        public FeedVersion getFeedVersion() {
            return feedVersion;
        }

        public int getLiveRefreshPeriod() {
            return liveRefreshPeriod;
        }

        public int getQuickScoreRefreshPeriod() {
            return quickScoreRefreshPeriod;
        }

        public List<QuickScoresMatch> getMatchList() {
            return matchList;
        }

        public SocketsConfig getSocketsConfig() {
            return socketsConfig;
        }

        /**
         * The current version of the other feeds, keyed like the feed version table
         * ("name:version:id", e.g. "fixture:3:default"), with the version as text.
         */
        @JsonObject
        public static class FeedVersion {
            /**
             * Null when the "versions" value is not an object.
             */
            @JsonField(name = "versions")
            public Map<String, String> versions;

            public Map<String, String> getVersions() {
                return versions;
            }
        }

        /**
         * The score part of one match, keyed by the match id. Live socket messages of type
         * "match-update" carry the same keys.
         */
        @JsonObject
        public static class QuickScoresMatch {
            @JsonField(name = "id")
            public String id;

            /**
             * Parsed by the Match.Qs mapper, so its type is the same one a Match uses for its
             * score.
             */
            @JsonField(name = "qs")
            public Match.Qs quickScore;

            public String getId() {
                return id;
            }

            public Match.Qs getQuickScore() {
                return quickScore;
            }
        }

        /**
         * When the live socket runs ("alwaysOn", "alwaysOff", "matchDay" or "liveMatch") and
         * whether a match update message refreshes the match row.
         */
        @JsonObject
        public static class SocketsConfig {
            @JsonField(name = "type")
            public String type;

            @JsonField(name = "matchUpdateEventTriggersFeedRefresh")
            public boolean matchUpdateEventTriggersFeedRefresh;

            public String getType() {
                return type;
            }

            public boolean isMatchUpdateEventTriggersFeedRefresh() {
                return matchUpdateEventTriggersFeedRefresh;
            }
        }
    }
}
