package com.telrozo.core.data.response;

import com.squareup.moshi.Json;

public class OneStreamResponse extends BaseResponse<OneStreamResponse.OneStreamFeedContent> {
    @Json(name = "c")
    public OneStreamResponse.OneStreamFeedContent content;

    public OneStreamFeedContent getContent() {
        return content;
    }


    public static class OneStreamFeedContent {

    }
}
