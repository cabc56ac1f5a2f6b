package com.telrozo.core.data.types;

import java.io.Serializable;

/**
 * One period's values for home and away, each stored as a number and as display text.
 */
public class VisualStatStyles$TrendPeriod implements Serializable {

    private String title;
    /**
     * Primitive doubles default to 0. Nothing keeps them in step with the text values.
     */
    private double homeValue;
    private double awayValue;
    private String homeTextValue;
    private String awayTextValue;

    public VisualStatStyles$TrendPeriod(String title, double homeValue, double awayValue, String homeTextValue, String awayTextValue) {
        this.title = title;
        this.homeValue = homeValue;
        this.awayValue = awayValue;
        this.homeTextValue = homeTextValue;
        this.awayTextValue = awayTextValue;
    }

    public String getTitle() {
        return title;
    }

    public double getHomeValue() {
        return homeValue;
    }

    public double getAwayValue() {
        return awayValue;
    }

    public String getHomeTextValue() {
        return homeTextValue;
    }

    public String getAwayTextValue() {
        return awayTextValue;
    }
}
