package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.List;

/**
 * Poll feed item of type POLL. Only the options list can be replaced after construction.
 */
public class NewsItemBody$Poll
        extends VisualStatStyles$BaseFeedItem {
    private String pollId;
    private String tintColor;
    private String title;
    private String question;
    private String sponsorImage;
    private List<Option> options;

    /**
     * The tintColour parameter is stored in the field tintColor.
     */
    public NewsItemBody$Poll(String pollId, String tintColour, String title, String question, String sponsorImage, List<Option> options) {
        super(FeedItemDisplayFragment.FeedItemType.POLL);
        this.pollId = pollId;
        this.tintColor = tintColour;
        this.title = title;
        this.question = question;
        this.sponsorImage = sponsorImage;
        this.options = options;
    }

    public String getPollId() {
        return pollId;
    }

    public String getTintColor() {
        return tintColor;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getSponsorImage() {
        return sponsorImage;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }


    /**
     * One poll answer. count has a setter so the tally can be updated in place.
     */
    public static class Option {
        public int id;
        public String label;
        public int count;

        /**
         * Arguments come in the order label, count, id, which differs from the field order.
         * Swapping the two ints still compiles.
         */
        public Option(String label, int count, int id) {
            this.label = label;
            this.id = id;
            this.count = count;
        }

        public String getLabel() {
            return label;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCountString() {
            return String.valueOf(count);
        }

        public int getId() {
            return id;
        }
    }
}
