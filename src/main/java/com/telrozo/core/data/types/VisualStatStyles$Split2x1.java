package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

public class VisualStatStyles$Split2x1 extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;     // The overall title (if it can be given one)
    private VisualStatStyles$BaseFeedItem leftItem;
    private VisualStatStyles$BaseFeedItem rightItem;

    /**
     * Both items are changed in place: setLeft and setRight are called on the objects passed in. A
     * null item throws NullPointerException.
     */
    public VisualStatStyles$Split2x1(VisualStatStyles$BaseFeedItem leftItem, VisualStatStyles$BaseFeedItem rightItem) {
        super(FeedItemDisplayFragment.FeedItemType.SPLIT_2X1);
        this.leftItem = leftItem;
        this.leftItem.setLeft();
        this.rightItem = rightItem;
        this.rightItem.setRight();
    }

    public VisualStatStyles$BaseFeedItem getLeftItem() {
        return leftItem;
    }

    public VisualStatStyles$BaseFeedItem getRightItem() {
        return rightItem;
    }

    /**
     * Null unless setTitle has been called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
