package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;

/**
 * A titled comparison of two streaks, one on the left and one on the right.
 */
public class VisualStatStyles$Streak extends VisualStatStyles$BaseFeedItem implements Serializable {
    private String title;
    /**
     * Held as display strings, so no number is parsed from them.
     */
    private String leftStreak;
    private String rightStreak;

    public VisualStatStyles$Streak(String title, String leftStreak, String rightStreak) {
        super(FeedItemDisplayFragment.FeedItemType.STREAK);
        this.title = title;
        this.leftStreak = leftStreak;
        this.rightStreak = rightStreak;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftStreak() {
        return leftStreak;
    }

    public String getRightStreak() {
        return rightStreak;
    }
}
