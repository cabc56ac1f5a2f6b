/*
 * Models a reply whose "c" payload lists source groups, sources and teams. The "c" key is mapped
 * through a Moshi @Json annotation, alongside the common BaseResponse fields.
 */
package com.telrozo.core.data.response;

import com.squareup.moshi.Json;
import com.telrozo.core.data.OneStreamGroup;
import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.data.OneStreamTeam;

import java.util.List;

public class OneStreamResponse extends BaseResponse<OneStreamResponse.OneStreamFeedContent> {
    @Json(name = "c")
    public OneStreamResponse.OneStreamFeedContent content;

    public OneStreamFeedContent getContent() {
        return content;
    }


    /**
     * The source groups, the sources (players and outlets) and each team's default sources.
     */
    public static class OneStreamFeedContent {
        public List<OneStreamGroup> groups;
        public List<OneStreamSource> sources;
        public List<OneStreamTeam> teams;
    }
}
