/*
 * Models a news feed reply whose payload sits under the JSON key "c" and holds one list of
 * articles. Both are read and written through LoganSquare annotations, alongside the common
 * BaseResponse fields.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.NewsItem;

import java.util.List;

@JsonObject
public class NewsResponse extends BaseResponse<NewsResponse.NewsFeedContent> {
    @JsonField(name = "c")
    public NewsFeedContent content;

    public NewsFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class NewsFeedContent {
        /**
         * Filled from the "articles" array inside the "c" object.
         */
        @JsonField(name = "articles")
        public List<NewsItem> newsItemsList;

        public List<NewsItem> getNewsItemsList() {
            return newsItemsList;
        }

        public void setNewsItemsList(List<NewsItem> newsItemsList) {
            this.newsItemsList = newsItemsList;
        }
    }
}
