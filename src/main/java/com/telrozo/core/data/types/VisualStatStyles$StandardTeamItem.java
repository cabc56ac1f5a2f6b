package com.telrozo.core.data.types;

import java.io.Serializable;
import java.util.List;

public class VisualStatStyles$StandardTeamItem extends VisualStatStyles$StandardSectionItem implements Serializable {

    /**
     * Holds the same list that was passed to super, so both getters return one shared list.
     */
    private List<VisualStatStyles$PlayerTop> players;

    public VisualStatStyles$StandardTeamItem(String title, List<VisualStatStyles$PlayerTop> players) {
        super(title, players);
        this.players = players;
    }

    /**
     * Returns the same list the superclass version would.
     */
    @Override
    public List<VisualStatStyles$PlayerTop> getPlayers() {
        return players;
    }
}
