/*
 * A LoganSquare model whose only own field is the feed content; the version and the other base
 * fields come from BaseResponse.
 */
package com.telrozo.core.retrofit;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse;

import java.util.List;

/**
 * A news search result, a feed document like the news lists: version under "v", the found
 * articles under "c" / "articles".
 */
@JsonObject
public class NewsFindResponse extends BaseResponse<NewsResponse.NewsFeedContent> {
    @JsonField(name = "c")
    public NewsResponse.NewsFeedContent content;

    public NewsResponse.NewsFeedContent getContent() {
        return content;
    }

    /**
     * Null when the document has no content.
     */
    public List<NewsItem> getArticles() {
        // Content is null when "c" was absent or JSON null, so callers must check the list before
        // iterating.
        return content != null ? content.getNewsItemsList() : null;
    }
}
