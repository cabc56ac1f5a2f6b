/*
 * Sorts are loaded into a Ladder from JSON text, the way the database returns them, and the
 * resulting LadderSort is checked on how it maps positions. A LadderSort works in two index
 * spaces: adapter positions interleave section headers with teams, while row indexes count teams
 * only. The second test checks the fallbacks: a ladder with no sorts, an out-of-range sort index,
 * and tabs that have no columns.
 */
package com.telrozo.core.data.types;

import com.telrozo.core.data.Ladder;
import com.telrozo.core.ui.ladder.LadderFragmentPagerAdapter;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The ladder's sort rules, on a ladder as the database hands it back (its lists as JSON text). */
public class LadderSortTest {

    /**
     * Sort 0, "League", is one section of five teams. Sort 1, "Conference", has East (teams 5, 3,
     * 1, with separator 2) and West (teams 4, 2, with group title "Far").
     */
    private static final String SORTS = "[{\"sortTitle\":\"League\",\"sections\":[{\"title\":\"All\",\"teamIDs\":[1,2,3,4,5]}]},"
            + "{\"sortTitle\":\"Conference\",\"sections\":[{\"title\":\"East\",\"separator\":2,\"teamIDs\":[5,3,1]},"
            + "{\"title\":\"West\",\"groupTitle\":\"Far\",\"teamIDs\":[4,2]}]}]";

    @Test
    public void eachSectionHasAHeaderBeforeItsTeamsAndNumbersItsRowsFromOne() {
        Ladder ladder = new Ladder();
        ladder.setSortJson(SORTS);
        LadderSort sort = ladder.getLadderSortByIndex(1);

        assertEquals("Conference", sort.getTitle());
        // Five teams plus two headers make seven adapter positions: East header at 0, teams at 1
        // to 3, West header at 4, teams at 5 and 6.
        assertEquals(5, sort.getItemsCount());
        // adapter positions: header 0, teams 1-3, header 4, teams 5-6
        assertEquals(Arrays.asList(0, 4), sort.headerIndexes);
        assertTrue(sort.isHeader(4));
        assertFalse(sort.isHeader(5));
        // Position 5 has the headers at 0 and 4 before it, which gives 2.
        assertEquals(2, sort.getHeadersCountBefore(5));
        assertEquals(0, sort.getHeaderIndex(3));
        assertEquals(4, sort.getHeaderIndex(6));
        // row indexes count teams only
        assertEquals(5, sort.getTeamIdItem(0));
        assertEquals(4, sort.getTeamIdItem(3));
        assertEquals(-1, sort.getTeamIdItem(5));
        // Row numbers restart in each section. Row 2 (team 1) is third in East, so it numbers 3.
        // Row 3 (team 4) is first in West, so it numbers 1.
        assertEquals(3, sort.getRowNumber(2));
        assertEquals(1, sort.getRowNumber(3));
        // East's separator value 2 draws the line under row index 1, its second team. West has no
        // separator, so row 3 gets none.
        assertTrue("the line under the section's second row", sort.hasSeparatorLine(1));
        assertFalse(sort.hasSeparatorLine(3));
        // This method takes an adapter position, and position 5 is the first West team.
        assertEquals("Far", sort.getSectionGroupTitle(5));
    }

    @Test
    public void anUnknownSortFallsBackToTheFirstAndTabsWithoutColumnsAreLeftOut() {
        Ladder ladder = new Ladder();
        assertNull("no sorts, no list", ladder.getLadderSortByIndex(0));

        ladder.setSortJson(SORTS);
        // Index 7 is past both sorts, so the first sort, "League", is returned.
        assertEquals("League", ladder.getLadderSortByIndex(7).getTitle());

        ladder.setTabsJson("[{\"title\":\"Standings\",\"columns\":[{\"title\":\"W\",\"columnType\":\"text\"}]},{\"title\":\"Empty\"}]");
        LadderFragmentPagerAdapter adapter = new LadderFragmentPagerAdapter(null, ladder, 0);
        // Only the tab with a columns list becomes a page, so "Empty" is left out.
        assertEquals(1, adapter.getCount());
        assertEquals("Standings", adapter.getPageTitle(0));
    }
}
