/*
 * Models a section with a title, subtitle and display items, which it can carry either as a list
 * or as a JSON string. getDisplayItems and getDisplayItemsJson each fall back to converting the
 * other form with LoganSquare when their own form is absent, and neither stores the converted
 * result. asDisplayItem turns the section into a "header" entry for a display list.
 */
package com.telrozo.core.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.util.Utils;

import java.util.List;

import timber.log.Timber;

@JsonObject
public class NewsSection
{
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "subtitle")
    public String subtitle;

    /**
     * Not mapped to JSON, and neither are displayItemsJson and tabType below.
     */
    public int id;

    public String displayItemsJson;

    @JsonField(name = "displayItems")
    public List<NewsDisplayItem> displayItems;

    public int tabType;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public String getDisplayItemsJson()
    {
        if (!TextUtils.isEmpty(displayItemsJson))
        {
            return displayItemsJson;
        }
        else
        {
            try
            {
                // Computed on each call while displayItemsJson stays empty; a serialization
                // failure is logged and yields an empty string.
                return LoganSquare.serialize(displayItems, NewsDisplayItem.class);
            }
            catch (Exception ex)
            {
                Timber.e(ex);
                return "";
            }
        }
    }

    public void setDisplayItemsJson(String displayItemsJson)
    {
        this.displayItemsJson = displayItemsJson;
    }

    public List<NewsDisplayItem> getDisplayItems()
    {
        // The stored list takes priority over the string; when Utils.isEmpty reports it empty, the
        // string is parsed afresh on every call, and a parse failure is logged and yields null.
        if (!Utils.isEmpty(displayItems))
        {
            return displayItems;
        }
        else
        {
            if (TextUtils.isEmpty(displayItemsJson))
                return null;
            else
            {
                try
                {
                    return LoganSquare.parseList(displayItemsJson, NewsDisplayItem.class);
                }
                catch (Exception ex)
                {
                    Timber.e(ex);
                    return null;
                }
            }
        }
    }

    public void setDisplayItems(List<NewsDisplayItem> videoItems)
    {
        this.displayItems = videoItems;
    }

    public int getTabType()
    {
        return tabType;
    }

    public void setTabType(int tabType)
    {
        this.tabType = tabType;
    }

    public NewsDisplayItem asDisplayItem()
    {
        // Only title, subtitle and the "header" type are carried over; the display items are not.
        NewsDisplayItem newsDisplayItem = new NewsDisplayItem();
        newsDisplayItem.setTitle(getTitle());
        newsDisplayItem.setSubtitle(getSubtitle());
        newsDisplayItem.setType("header");
        return newsDisplayItem;
    }
}
