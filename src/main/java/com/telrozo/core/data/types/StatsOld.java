/*
 * Mutable holder for a list of stat format items and a list of stat players, both null until their
 * setters run.
 */
package com.telrozo.core.data.types;

import java.util.ArrayList;

public class StatsOld
{
    public ArrayList<StatFormatItem> formatItems;
    public ArrayList<StatPlayer> players;

    public void setPlayers(ArrayList<StatPlayer> players)
    {
        this.players = players;
    }

    public void setFormatItems(ArrayList<StatFormatItem> formatItems)
    {
        this.formatItems = formatItems;
    }
}
