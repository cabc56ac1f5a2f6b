package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A radial graph whose headline value is text, broken into several SubValue parts.
 */
public class VisualStatStyles$RadialMulti extends VisualStatStyles$BaseFeedItem implements Serializable {
    private String title;
    private String value;

    /**
     * The final applies only to the reference. The list is stored and returned as given, so
     * callers share it.
     */
    private final ArrayList<VisualStatStyles$SubValue> subValues;

    public VisualStatStyles$RadialMulti(String title, String value, ArrayList<VisualStatStyles$SubValue> subValues) {
        super(FeedItemDisplayFragment.FeedItemType.RADIAL_MULTI);
        this.title = title;
        this.value = value;
        this.subValues = subValues;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<VisualStatStyles$SubValue> getSubValues() {
        return subValues;
    }

}
