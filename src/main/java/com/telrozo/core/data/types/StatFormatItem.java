/*
 * Holds a key, three title or format strings, a player format and an integer sort order, all set
 * by one constructor.
 */
package com.telrozo.core.data.types;

public class StatFormatItem
{
    public String key;
    public String title;
    public String statTitle;
    public String statFormat;
    public String playerFormat;
    public int sortOrder;


    public StatFormatItem(String key, String title, String statTitle, String statFormat, String playerFormat, int sortOrder)
    {
        this.key = key;
        this.title = title;
        this.statTitle = statTitle;
        this.statFormat = statFormat;
        this.playerFormat = playerFormat;
        this.sortOrder = sortOrder;
    }

    /**
     * The only accessor; the other fields are read directly.
     */
    public int getSortOrder()
    {
        return sortOrder;
    }
}
