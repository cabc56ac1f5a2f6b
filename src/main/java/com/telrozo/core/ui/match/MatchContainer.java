/*
 * Exposes the match being shown, so fragments can read it from whichever activity hosts them.
 */
package com.telrozo.core.ui.match;

import com.telrozo.core.data.Match;

/**
 * Implemented by the activities hosting match fragments, which cast getActivity() to this type
 * to reach the current match.
 */
public interface MatchContainer {
    Match getMatch();
}
