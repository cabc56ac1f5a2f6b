/*
 * Compares players by last name and then first name, ignoring case.
 */
package com.telrozo.core.util;

import com.telrozo.core.data.Player;

import java.util.Comparator;

/**
 * Orders players alphabetically by last name, then by first name, ignoring case. Both getters
 * fall back to the player's names list, so they never return null.
 */
public class PlayerComparator implements Comparator<Player> {

    @Override
    public int compare(Player p1, Player p2) {
        int result = p1.getLastName().compareToIgnoreCase(p2.getLastName());
        // Equal last names such as "smith" and "Smith" fall through to first names; full equality
        // gives 0.
        if (result == 0) {
            result = p1.getFirstName().compareToIgnoreCase(p2.getFirstName());
        }
        return result;
    }
}
