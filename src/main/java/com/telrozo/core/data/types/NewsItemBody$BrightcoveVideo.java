package com.telrozo.core.data.types;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.List;

/**
 * Feed item of type VIDEO_BRIGHTCOVE. All values are set in the constructor and are read only
 * through getters.
 */
public class NewsItemBody$BrightcoveVideo extends VisualStatStyles$BaseFeedItem {
    private String brightcoveId;
    private String image;
    private String tagLine;
    private String overrideAdURL;
    private boolean prerollAd;
    private boolean autoplay;
    private String restrictionType;
    private List<String> restrictionRegions;

    /**
     * The regions list is stored as given, so later changes the caller makes to that list show
     * through here.
     */
    public NewsItemBody$BrightcoveVideo(String brightcoveId, String image, String tagLine, String overrideAdURL, boolean prerollAd, boolean autoplay, String restrictionType, List<String> regions) {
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
        NewsItem item = new NewsItem();
        item.setId(this.brightcoveId);
        item.setBrightcoverId(this.brightcoveId);
        item.setImageUrl(this.image);
        item.setPrerollAd(this.prerollAd);
        return item;
    }
}
