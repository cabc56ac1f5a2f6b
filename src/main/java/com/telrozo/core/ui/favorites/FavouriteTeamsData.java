/*
 * Holds a team id with either one match, which only the two-argument constructor can set, or a
 * list set through setMatches. The no-argument constructor leaves all three fields null.
 */
package com.telrozo.core.ui.favorites;

import com.telrozo.core.data.Match;

import java.util.List;

/**
 * A followed team's id with its matches, or with the one match shown on its favourites row.
 */
public class FavouriteTeamsData {

    public String id;
    public Match match;
    public List<Match> matches;

    public FavouriteTeamsData() {
    }

    public FavouriteTeamsData(String id, Match match) {
        this.id = id;
        this.match = match;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Match getMatch() {
        return match;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }
}
