package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

/**
 * Carries no data; only its type tag matters.
 */
public class VisualStatStyles$Split2x1Padding extends VisualStatStyles$BaseFeedItem implements Serializable {
    public VisualStatStyles$Split2x1Padding() {
        super(FeedItemDisplayFragment.FeedItemType.SPLIT_2X1_PADDING);
    }
}
