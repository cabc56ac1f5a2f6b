package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

/**
 * A single-arc graph with only a title, a caption and one value, without the two labelled parts of
 * RadialGraph1.
 */
public class VisualStatStyles$RadialGraph2 extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;
    private String graphText;
    /**
     * Boxed, so it may be null if no value was supplied.
     */
    private Double graphValue;

    public VisualStatStyles$RadialGraph2(String title, String graphText, Double graphValue) {
        super(FeedItemDisplayFragment.FeedItemType.RADIAL_GRAPH_2);
        this.title = title;
        this.graphText = graphText;
        this.graphValue = graphValue;
    }

    public String getTitle() {
        return title;
    }

    public String getGraphText() {
        return graphText;
    }

    public Double getGraphValue() {
        return graphValue;
    }

}
