/*
 * Plain JSON model with a single title field. LoganSquare's generated mapper reads and writes the
 * public field directly rather than through the getter and setter.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One section of the cricket rankings feed ("stats-cricket"). It is stored with the rest of the
 * feed content as JSON text through RankingSectionConverter.
 */
@JsonObject
public class RankingSection {

    @JsonField(name = "title")
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
