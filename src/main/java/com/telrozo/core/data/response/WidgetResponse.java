/*
 * Holds a widget reply: WidgetResponse adds a content object under the JSON name "c" to the fields
 * of BaseResponse, and WidgetFeedContent carries the list of matches read from the "matches"
 * array.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.WidgetMatch;

import java.util.List;

@JsonObject
public class WidgetResponse extends BaseResponse<WidgetResponse.WidgetFeedContent> {
    @JsonField(name = "c")
    public WidgetFeedContent content;

    public WidgetFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class WidgetFeedContent {
        /**
         * Null when "matches" is absent or is not an array.
         */
        @JsonField(name = "matches")
        public List<WidgetMatch> widgetMatchList;

        public List<WidgetMatch> getWidgetMatchList() {
            return widgetMatchList;
        }

        public void setWidgetMatchList(List<WidgetMatch> widgetMatchList) {
            this.widgetMatchList = widgetMatchList;
        }
    }
}
