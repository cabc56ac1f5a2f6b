package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

/**
 * A title-only item between feed sections.
 */
public class VisualStatStyles$SectionHeader extends VisualStatStyles$BaseFeedItem implements Serializable {
    private String title;
    /**
     * A plain boolean that defaults to false, never null.
     */
    private boolean isCentered;

    public VisualStatStyles$SectionHeader(String title, boolean isCentered) {
        super(FeedItemDisplayFragment.FeedItemType.SECTION_HEADER);
        this.title = title;
        this.isCentered = isCentered;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCentered() {
        return isCentered;
    }
}
