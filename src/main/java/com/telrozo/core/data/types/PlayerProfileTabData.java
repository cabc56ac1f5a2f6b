/*
 * Holds one player profile tab: its title, a header id string, and the list of
 * VisualStatStyles.BaseFeedItem entries that make up its content, each stored by the reference
 * passed in.
 */
package com.telrozo.core.data.types;

import java.util.ArrayList;

public class PlayerProfileTabData {

    public String title;
    public String headerId;
    public ArrayList<VisualStatStyles.BaseFeedItem> tabContent;

    public PlayerProfileTabData(String title, String headerId, ArrayList<VisualStatStyles.BaseFeedItem> tabContent) {
        this.title = title;
        this.headerId = headerId;
        this.tabContent = tabContent;
    }


    public String getTitle() { return title; }

    public ArrayList<VisualStatStyles.BaseFeedItem> getTabContent() {
        return tabContent;
    }



}
