/*
 * Holds a ranking reply. RankingResponse adds a content object under the JSON name "c" to what
 * BaseResponse carries, and RankingFeedContent groups the ranked sections with team and player
 * stat lists. The mapper fills the public fields directly or through the setters, and it reads
 * them back through the getters when writing.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.RankingSection;
import com.telrozo.core.data.StatItem;

import java.util.List;

@JsonObject
public class RankingResponse extends BaseResponse<RankingResponse.RankingFeedContent> {
    @JsonField(name = "c")
    public RankingFeedContent content;

    public RankingFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class RankingFeedContent {
        /**
         * Not annotated, so JSON never sets it; every instance, whether parsed or built in code,
         * starts at 1 until setId is called.
         */
        public int id = 1;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Each list is null when its field is missing from the JSON or is not an array, and empty
         * when the array is "[]".
         */
        @JsonField(name = "sections")
        public List<RankingSection> sections;

        @JsonField(name = "teamStats")
        public List<StatItem> teamStats;

        @JsonField(name = "playerStats")
        public List<StatItem> playerStats;

        public List<StatItem> getPlayerStats() {
            return playerStats;
        }

        public void setPlayerStats(List<StatItem> playerStats) {
            this.playerStats = playerStats;
        }

        public List<StatItem> getTeamStats() {
            return teamStats;
        }

        public void setTeamStats(List<StatItem> teamStats) {
            this.teamStats = teamStats;
        }

        public List<RankingSection> getSections() {
            return sections;
        }

        public void setSections(List<RankingSection> sections) {
            this.sections = sections;
        }
    }
}
