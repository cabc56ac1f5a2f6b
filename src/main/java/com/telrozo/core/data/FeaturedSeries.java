/*
 * Holds one section's title plus two lists of strings. The @JsonField names are the JSON keys that
 * the mapper reads and writes through these getters and setters.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FeaturedSeries {
    @JsonField(name = "sectionTitle")
    public String sectionTitle;
    /**
     * Either list is null when its key is missing or its value is not a JSON array.
     */
    @JsonField(name = "featuredSeries")
    public List<String> featuredSeries;
    @JsonField(name = "regularSeries")
    public List<String> regularSeries;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public List<String> getFeaturedSeries() {
        return featuredSeries;
    }

    public void setFeaturedSeries(List<String> featuredSeries) {
        this.featuredSeries = featuredSeries;
    }

    public List<String> getRegularSeries() {
        return regularSeries;
    }

    public void setRegularSeries(List<String> regularSeries) {
        this.regularSeries = regularSeries;
    }
}
