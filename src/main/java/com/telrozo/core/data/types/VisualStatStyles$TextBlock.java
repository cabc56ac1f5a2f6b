package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

public class VisualStatStyles$TextBlock extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String text;
    private String heading;     // Can be null

    /**
     * Same as passing a null heading.
     */
    public VisualStatStyles$TextBlock(String text) {
        this(text, null);
    }

    public VisualStatStyles$TextBlock(String text, String heading) {
        super(FeedItemDisplayFragment.FeedItemType.TEXT_BLOCK);
        this.text = text;
        this.heading = heading;
    }

    public String getText() {
        return text;
    }

    public String getHeading() {
        return heading;
    }

}
