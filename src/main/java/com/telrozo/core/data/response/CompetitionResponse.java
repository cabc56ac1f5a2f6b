/*
 * Competition feed response: the version comes from BaseResponse, and the payload sits in the
 * nested content class as a list of teams and an optional flat list of players. Both classes are
 * public-field beans that the LoganSquare mappers fill directly.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;

import java.util.List;

/**
 * Competition feed response. Its payload sits under the JSON key "c", and other keys go to
 * BaseResponse.
 */
@JsonObject
public class CompetitionResponse extends BaseResponse<CompetitionResponse.CompetitionFeedContent> {
    /**
     * Public so the mapper can assign it directly; null when the document has no "c" or its value
     * isn't an object.
     */
    @JsonField(name = "c")
    public CompetitionFeedContent content;

    public CompetitionFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class CompetitionFeedContent {
        /**
         * Null when "teams" is absent or not an array; an empty array gives an empty list.
         */
        @JsonField(name = "teams")
        public List<Team> teamsList;

        /**
         * Null when the feed has no flat "players" list; the players then come inside each team.
         */
        @JsonField(name = "players")
        public List<Player> playersList;

        public List<Team> getTeamsList() {
            return teamsList;
        }

        public void setTeamsList(List<Team> teamsList) {
            this.teamsList = teamsList;
        }

        public List<Player> getPlayersList() {
            return playersList;
        }

        public void setPlayersList(List<Player> playersList) {
            this.playersList = playersList;
        }
    }
}
