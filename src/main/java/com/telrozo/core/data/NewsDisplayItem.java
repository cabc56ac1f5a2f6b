/*
 * Holds one entry of a news display list: JSON-mapped fields such as title, type, size and the tag
 * and string lists, plus a NewsItem reference that is set only in code and is not part of the JSON
 * mapping. The static asDisplayItemsList helpers build these entries from NewsItem lists and
 * choose each type from the item's view type. The type checks then classify entries by comparing
 * that string.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.util.StringLengthComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonObject
public class NewsDisplayItem implements Serializable
{
    @JsonField(name = "id")
    private String id;

    @JsonField(name = "autoplay")
    private boolean isAutoPlay;

    @JsonField(name = "viewType")
    private String viewType;

    @JsonField(name = "title")
    private String title;

    @JsonField(name = "subtitle")
    private String subtitle;

    @JsonField(name = "type")
    private String type;

    @JsonField(name = "size")
    private String size;

    @JsonField(name = "displayItems")
    private List<NewsDisplayTag> tagList;

    @JsonField(name = "stringItems")
    private List<String> itemIdList;

    /**
     * Not annotated, so the JSON mapper neither reads nor writes it; asDisplayItemsList fills it.
     */
    private NewsItem newsItem;

    private boolean newsOrVideo;

    public NewsDisplayItem()
    {
    }

    /**
     * Stores the passed list itself, not a copy, so later changes made by the caller show up here.
     */
    public NewsDisplayItem(String title, List<String> itemIdlist)
    {
        this.title = title;
        this.itemIdList = itemIdlist;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getSize()
    {
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public boolean isAutoPlay()
    {
        return isAutoPlay;
    }

    public void setIsAutoPlay(boolean autoPlay)
    {
        isAutoPlay = autoPlay;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public List<String> getItemIdList()
    {
        return itemIdList;
    }

    public void setItemIdList(List<String> itemIdList)
    {
        this.itemIdList = itemIdList;
    }

    public List<NewsDisplayTag> getTagList()
    {
        return tagList;
    }

    public void setTagList(List<NewsDisplayTag> tagList)
    {
        this.tagList = tagList;
    }

    public NewsItem getNewsItem()
    {
        return newsItem;
    }

    public void setNewsItem(NewsItem newsItem)
    {
        this.newsItem = newsItem;
    }

    public String getViewType()
    {
        return viewType;
    }

    public void setViewType(String viewType)
    {
        this.viewType = viewType;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    /**
     * Sorts the stored tagList in place with StringLengthComparator and returns that same list, so
     * getTagList and any later serialization see the new order too.
     */
    public List<NewsDisplayTag> getOrderedTagList()
    {
        if (tagList == null)
        {
            return null;
        }
        else
        {
            Collections.sort(tagList, new StringLengthComparator());
            return tagList;
        }
    }

    /**
     * Expects type to be non-null; a "header" entry built by NewsSection.asDisplayItem returns
     * false here.
     */
    public boolean isNewsOrVideo()
    {
        return type.equals("video") || type.equals("news");
    }

    public boolean isAdBannerOrAdNative()
    {
        // Matches exactly three ad types; "ad-mixed" can only come from JSON or a setter, since
        // asDisplayItemsList never assigns it.
        return type.equals("ad-banner") || type.equals("ad-native") || type.equals("ad-mixed");
    }

    public static List<NewsDisplayItem> asDisplayItemsList(List<NewsItem> newsItemList)
    {

        // Uses "small" as the size for every wrapped item.
        return asDisplayItemsList(newsItemList, "small");
    }

    /**
     * Wraps news items as display items; the type follows each item's view type.
     */
    public static List<NewsDisplayItem> asDisplayItemsList(List<NewsItem> newsItemList, String size)
    {
        // Null input gives null, while an empty list gives a new empty list.
        if (newsItemList == null)
        {
            return null;
        }

        List<NewsDisplayItem> displayItemsList = new ArrayList<>();
        for (NewsItem newsItem : newsItemList)
        {
            NewsDisplayItem newsDisplayItem = new NewsDisplayItem();
            // Each item's view type must be non-null; any value other than the two ad types, for
            // example "video", maps to type "news", while the raw value is still copied into
            // viewType.
            if (newsItem.getViewType().equals("ad-banner"))
            {
                newsDisplayItem.setType("ad-banner");
            }
            else if (newsItem.getViewType().equals("ad-native"))
            {
                newsDisplayItem.setType("ad-native");
            }
            else
            {
                newsDisplayItem.setType("news");
            }

            newsDisplayItem.setNewsItem(newsItem);
            newsDisplayItem.setSize(size);
            newsDisplayItem.setViewType(newsItem.getViewType());
            displayItemsList.add(newsDisplayItem);
        }
        return displayItemsList;
    }
}
