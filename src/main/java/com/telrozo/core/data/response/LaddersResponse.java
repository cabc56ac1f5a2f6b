/*
 * Binds the ladder feed with Moshi rather than LoganSquare annotations: "c" maps to content and
 * its "competitions" array to a list of Ladder, both returned unchanged by plain getters.
 */
package com.telrozo.core.data.response;

import com.squareup.moshi.Json;
import com.telrozo.core.data.Ladder;

import java.util.List;

/**
 * "ladder" feed response (Moshi). Its payload under "c" holds one ladder per competition.
 */
public class LaddersResponse extends BaseResponse<LaddersResponse.LaddersFeedContent> {
    @Json(name = "c")
    public LaddersFeedContent content;

    public LaddersFeedContent getContent() {
        return content;
    }

    public static class LaddersFeedContent {
        @Json(name = "competitions")
        public List<Ladder> competitionList;

        public List<Ladder> getCompetitionList() {
            return competitionList;
        }
    }
}
