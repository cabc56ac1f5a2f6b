package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

/**
 * Feed item of type TEXT holding a single string value.
 */
public class NewsItemBody$Text
  extends VisualStatStyles$BaseFeedItem
{
  private String value;
  
  public NewsItemBody$Text(String value)
  {
    super(FeedItemDisplayFragment.FeedItemType.TEXT);
    this.value = value;
  }
  
  public String getValue()
  {
    return this.value;
  }
}
