package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.List;

/**
 * Feed item of type VIDEO. Values are fixed at construction.
 */
public class NewsItemBody$Video
  extends VisualStatStyles$BaseFeedItem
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
  public NewsItemBody$Video(Boolean isYouTube, Boolean prerollAd, String imageUrl, String videoUrl, String tagLine, String restrictionType, List<String> regions)
  {
    super(FeedItemDisplayFragment.FeedItemType.VIDEO);
    this.isYouTube = isYouTube.booleanValue();
    this.prerollAd = prerollAd.booleanValue();
    this.imageUrl = imageUrl;
    this.videoUrl = videoUrl;
    this.tagLine = tagLine;
    this.restrictionType = restrictionType;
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
