/*
 * Its mapper creates it with the no-argument constructor and then fills it through the setters.
 * Being Serializable, it needs a serializable list as well; the mapper supplies an ArrayList,
 * which is one.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * A tag of a tags row ("displayItems" of a display item): a title and the ids of the news items
 * it stands for.
 */
@JsonObject
public class NewsDisplayTag implements Serializable
{
    @JsonField(name = "title")
    private String title;

    @JsonField(name = "stringItems")
    private List<String> itemIdList;

    public NewsDisplayTag()
    {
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

    /**
     * The tag as a display item with the same title and item ids, for the filtered list it opens.
     */
    public NewsDisplayItem asDisplayItem()
    {
        // Passes title and itemIdList as they are, nulls included; every call builds a new
        // NewsDisplayItem.
        return new NewsDisplayItem(title, itemIdList);
    }
}
