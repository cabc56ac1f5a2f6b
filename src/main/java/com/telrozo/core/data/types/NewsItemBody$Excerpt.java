package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

/**
 * Feed item of type EXCERPT holding a single string value.
 */
public class NewsItemBody$Excerpt
  extends VisualStatStyles$BaseFeedItem
{
  private String value;
  
  public NewsItemBody$Excerpt(String value)
  {
    super(FeedItemDisplayFragment.FeedItemType.EXCERPT);
    this.value = value;
  }
  
  public String getValue()
  {
    return this.value;
  }
}
