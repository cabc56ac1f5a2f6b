package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A home-versus-away trend graph split into periods.
 */
public class VisualStatStyles$TrendGraph2 extends VisualStatStyles$BaseFeedItem implements Serializable {
    /**
     * Plain ints, so an absent id shows up as 0, not null.
     */
    private int homeTeamId;
    private int awayTeamId;
    /**
     * One entry per period, kept in the order given.
     */
    private ArrayList<VisualStatStyles$TrendPeriod> periods;

    public VisualStatStyles$TrendGraph2(int homeTeamId, int awayTeamId, ArrayList<VisualStatStyles$TrendPeriod> periods) {
        super(FeedItemDisplayFragment.FeedItemType.TREND_GRAPH_2);
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.periods = periods;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public ArrayList<VisualStatStyles$TrendPeriod> getPeriods() {
        return periods;
    }

}
