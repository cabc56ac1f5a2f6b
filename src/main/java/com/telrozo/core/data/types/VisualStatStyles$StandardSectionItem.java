package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.List;

public class VisualStatStyles$StandardSectionItem extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;
    /**
     * Stored without copying, so the caller and readers share it.
     */
    private List<VisualStatStyles$PlayerTop> players;

    public VisualStatStyles$StandardSectionItem(String title, List<VisualStatStyles$PlayerTop> players) {
        // Player and team subclasses call this constructor, so they share the STANDARD type tag.
        super(FeedItemDisplayFragment.FeedItemType.STANDARD);
        this.title = title;
        this.players = players;
    }

    public String getTitle() {
        return title;
    }

    public List<VisualStatStyles$PlayerTop> getPlayers() {
        return players;
    }

}
