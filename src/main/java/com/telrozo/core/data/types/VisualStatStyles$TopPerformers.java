package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.List;

/**
 * A titled list of top performers.
 */
public class VisualStatStyles$TopPerformers extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;
    /**
     * Stored and returned as given, without copying.
     */
    private List<VisualStatStyles$PlayerTopPerformer> players;

    public VisualStatStyles$TopPerformers(String title, List<VisualStatStyles$PlayerTopPerformer> players) {
        super(FeedItemDisplayFragment.FeedItemType.TOP_PERFORMERS);
        this.title = title;
        this.players = players;
    }

    public String getTitle() {
        return title;
    }

    public List<VisualStatStyles$PlayerTopPerformer> getPlayers() {
        return players;
    }

}
