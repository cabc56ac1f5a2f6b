/*
 * Compares teams by name, ignoring case.
 */
package com.telrozo.core.util;

import com.telrozo.core.data.Team;

import java.util.Comparator;

/**
 * Orders teams alphabetically by name, ignoring case.
 */
public class TeamComparator implements Comparator<Team> {

    @Override
    public int compare(Team t1, Team t2) {
        return t1.getName().compareToIgnoreCase(t2.getName());
    }
}
