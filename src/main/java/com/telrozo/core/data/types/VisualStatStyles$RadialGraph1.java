package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

// A graph with an arc depicting a percentage based value, two labels with individual percentages and a header title.
public class VisualStatStyles$RadialGraph1 extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;
    /**
     * Boxed, so it can be null, unlike a primitive double.
     */
    private Double value;
    private String graphText;

    private String labelOne;
    private String colorOne;
    /**
     * Kept as text, so callers format the two part values themselves.
     */
    private String valueOne;

    private String labelTwo;
    private String colorTwo;
    private String valueTwo;

    /**
     * Every argument is stored as given with no checks, so any field may be null.
     */
    public VisualStatStyles$RadialGraph1(String title, Double value, String graphText, String labelOne, String colorOne, String valueOne, String labelTwo, String colorTwo, String valueTwo) {
        // The type tag passed here selects how the item is displayed.
        super(FeedItemDisplayFragment.FeedItemType.RADIAL_GRAPH_1);
        this.value = value;

        this.graphText = graphText;

        this.labelOne = labelOne;
        this.colorOne = colorOne;
        this.valueOne = valueOne;

        this.labelTwo = labelTwo;
        this.colorTwo = colorTwo;
        this.valueTwo = valueTwo;

        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Double getValue() {
        return value;
    }

    public String getGraphText() {
        return graphText;
    }

    public String getLabelOne() {
        return labelOne;
    }

    public String getColorOne() {
        return colorOne;
    }

    public String getValueOne() {
        return valueOne;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public String getColorTwo() {
        return colorTwo;
    }

    public String getValueTwo() {
        return valueTwo;
    }

}
