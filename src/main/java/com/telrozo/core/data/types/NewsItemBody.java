/*
 * Groups the feed-item types that make up a news article body. Each is a subclass of
 * VisualStatStyles.BaseFeedItem whose constructor passes a fixed
 * FeedItemDisplayFragment.FeedItemType to the base class, so display code can tell the kinds
 * apart. Most hold values set once in the constructor and read back through getters. Only a poll's
 * options list and each option's count can change later, and a Brightcove video can turn itself
 * into a NewsItem.
 */
package com.telrozo.core.data.types;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.List;

/**
 * The feed items that only news article bodies hold: text, excerpt, videos and polls.
 */
public class NewsItemBody {
    /**
     * Feed item of type VIDEO_BRIGHTCOVE. All values are set in the constructor and are read only
     * through getters.
     */
    public static class BrightcoveVideo extends VisualStatStyles.BaseFeedItem {
        /**
         * Besides being returned by its getter, this id becomes both the id and the Brightcove id
         * of the NewsItem built by asNewsItem.
         */
        private String brightcoveId;
        private String image;
        private String tagLine;
        private String overrideAdURL;
        private boolean prerollAd;
        private boolean autoplay;
        /**
         * restrictionType and restrictionRegions are kept as given and only returned by getters;
         * nothing in this class interprets them.
         */
        private String restrictionType;
        private List<String> restrictionRegions;

        /**
         * The regions list is stored as given, so later changes the caller makes to that list show
         * through here.
         */
        public BrightcoveVideo(String brightcoveId, String image, String tagLine, String overrideAdURL, boolean prerollAd, boolean autoplay, String restrictionType, List<String> regions) {
            // Passing VIDEO_BRIGHTCOVE up is what marks this item as a Brightcove video rather
            // than a plain VIDEO item.
            super(FeedItemDisplayFragment.FeedItemType.VIDEO_BRIGHTCOVE);
            this.brightcoveId = brightcoveId;
            this.image = image;
            this.tagLine = tagLine;
            this.overrideAdURL = overrideAdURL;
            this.prerollAd = prerollAd;
            this.autoplay = autoplay;
            this.restrictionType = restrictionType;
            this.restrictionRegions = regions;
        }

        public String getBrightcoveId() { return this.brightcoveId; }

        public String getImage() { return this.image; }

        public String getTagLine() { return this.tagLine; }

        public String getOverrideAdURL() { return this.overrideAdURL; }

        public boolean isPrerollAd() { return this.prerollAd; }

        public boolean isAutoplay() { return this.autoplay; }

        public String getRestrictionType() { return this.restrictionType; }

        public List<String> getRestrictionRegions() { return this.restrictionRegions; }

        /**
         * Builds a minimal NewsItem that uses the Brightcove id as both its id and its Brightcove id.
         * tagLine, the ad URL, autoplay and the restrictions are not carried over.
         */
        public NewsItem asNewsItem() {
            // Only the fields set below are filled; everything else on the NewsItem keeps whatever
            // its no-argument constructor gives it.
            NewsItem item = new NewsItem();
            item.setId(this.brightcoveId);
            item.setBrightcoverId(this.brightcoveId);
            item.setImageUrl(this.image);
            item.setPrerollAd(this.prerollAd);
            return item;
        }
    }

    /**
     * Feed item of type EXCERPT holding a single string value.
     */
    public static class Excerpt
      extends VisualStatStyles.BaseFeedItem
    {
      /**
       * The value is kept as passed, null included, and getValue returns it unchanged.
       */
      private String value;

      public Excerpt(String value)
      {
        super(FeedItemDisplayFragment.FeedItemType.EXCERPT);
        this.value = value;
      }

      public String getValue()
      {
        return this.value;
      }
    }

    /**
     * Poll feed item of type POLL. Only the options list can be replaced after construction.
     */
    public static class Poll
            extends VisualStatStyles.BaseFeedItem {
        private String pollId;
        private String tintColor;
        private String title;
        private String question;
        private String sponsorImage;
        /**
         * The list is stored and returned as given, so code holding it can change the options in
         * place; setOptions swaps in a different list altogether.
         */
        private List<Option> options;

        /**
         * The tintColour parameter is stored in the field tintColor.
         */
        public Poll(String pollId, String tintColour, String title, String question, String sponsorImage, List<Option> options) {
            // The POLL type passed here is the only thing the base class is told; the poll values
            // stay in this subclass.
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
            /**
             * All three fields are public, so id and label can be changed directly even though
             * they have no setters.
             */
            public int id;
            public String label;
            public int count;

            /**
             * Arguments come in the order label, count, id, which differs from the field order.
             * Swapping the two ints still compiles.
             */
            public Option(String label, int count, int id) {
                // Example: new Option("Yes", 12, 3) gives label "Yes", count 12 and id 3.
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

            /**
             * Changing count changes what getCountString returns next; for example, setCount(13)
             * after 12 makes it return "13".
             */
            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Converts count to its decimal text, so 12 becomes "12" and -1 becomes "-1".
             */
            public String getCountString() {
                return String.valueOf(count);
            }

            public int getId() {
                return id;
            }
        }
    }

    /**
     * Feed item of type TEXT holding a single string value.
     */
    public static class Text
      extends VisualStatStyles.BaseFeedItem
    {
      private String value;

      public Text(String value)
      {
        // Same shape as Excerpt; only the FeedItemType passed up differs, and that is what
        // separates the two kinds of item.
        super(FeedItemDisplayFragment.FeedItemType.TEXT);
        this.value = value;
      }

      public String getValue()
      {
        return this.value;
      }
    }

    /**
     * Feed item of type VIDEO. Values are fixed at construction.
     */
    public static class Video
      extends VisualStatStyles.BaseFeedItem
    {
      private boolean isYouTube;
      private boolean prerollAd;
      private String imageUrl;
      private String videoUrl;
      private String tagLine;
      private String restrictionType;
      private List<String> restrictionRegions;

      /**
       * isYouTube and prerollAd are unboxed here, so passing null for either throws a
       * NullPointerException.
       */
      public Video(Boolean isYouTube, Boolean prerollAd, String imageUrl, String videoUrl, String tagLine, String restrictionType, List<String> regions)
      {
        super(FeedItemDisplayFragment.FeedItemType.VIDEO);
        this.isYouTube = isYouTube.booleanValue();
        this.prerollAd = prerollAd.booleanValue();
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.tagLine = tagLine;
        this.restrictionType = restrictionType;
        // The regions list is kept as passed, so changes the caller later makes to it show through
        // getRestrictionRegions.
        this.restrictionRegions = regions;
      }

      public String getRestrictionType()
      {
        return this.restrictionType;
      }

      public List<String> getRestrictionRegions()
      {
        return this.restrictionRegions;
      }

      public String getImageUrl()
      {
        return this.imageUrl;
      }

      public String getVideoUrl()
      {
        return this.videoUrl;
      }

      public String getTagLine()
      {
        return this.tagLine;
      }
    }
}
