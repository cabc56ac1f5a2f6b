/*
 * Plain LoganSquare model for the fixture feed: the response keeps one content object, which holds
 * the default competition id and the competition and venue lists exactly as they were parsed.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Venue;

import java.util.List;

/**
 * Fixture feed response. Its payload sits under the JSON key "c", and other keys go to
 * BaseResponse.
 */
@JsonObject
public class FixtureResponse extends BaseResponse<FixtureResponse.FixtureFeedContent> {
    @JsonField(name = "c")
    public FixtureFeedContent content;

    public FixtureFeedContent getContent() {
        return content;
    }

    /**
     * Competitions carry their rounds and each round its matches; venues come as a separate list
     * that matches refer to by id.
     */
    @JsonObject
    public static class FixtureFeedContent {
        /**
         * The JSON key ends in an upper-case "ID" while the field ends in "Id"; the annotation
         * name must keep the feed's spelling for the value to bind.
         */
        @JsonField(name = "defaultCompetitionID")
        public String defaultCompetitionId;

        @JsonField(name = "competitions")
        public List<Competition> competitionList;

        @JsonField(name = "venues")
        public List<Venue> venueList;

        public String getDefaultCompetitionId() {
            return defaultCompetitionId;
        }

        public void setDefaultCompetitionId(String defaultCompetitionId) {
            this.defaultCompetitionId = defaultCompetitionId;
        }

        /**
         * Returns the stored list itself without copying, so changes a caller makes show up in
         * this content.
         */
        public List<Competition> getCompetitionList() {
            return competitionList;
        }

        public void setCompetitionList(List<Competition> competitionList) {
            this.competitionList = competitionList;
        }

        public List<Venue> getVenueList() {
            return venueList;
        }

        public void setVenueList(List<Venue> venueList) {
            this.venueList = venueList;
        }
    }
}
