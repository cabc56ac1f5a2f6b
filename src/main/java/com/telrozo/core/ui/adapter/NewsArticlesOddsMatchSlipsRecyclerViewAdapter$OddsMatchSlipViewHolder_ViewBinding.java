/*
 * Finds each view of an odds match-slip row by its resource id and stores it in the matching field
 * of the holder, then clears those fields again on unbind. The constructor fills every field
 * before the holder is used. After that, unbind may be called only once.
 */
package com.telrozo.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class NewsArticlesOddsMatchSlipsRecyclerViewAdapter$OddsMatchSlipViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is set to null on unbind, and that null is how a second unbind
     * call is detected.
     */
    public NewsArticlesOddsMatchSlipsRecyclerViewAdapter.OddsMatchSlipViewHolder target;

    public NewsArticlesOddsMatchSlipsRecyclerViewAdapter$OddsMatchSlipViewHolder_ViewBinding(NewsArticlesOddsMatchSlipsRecyclerViewAdapter.OddsMatchSlipViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the given view type, or it fails.
        // The quoted field name identifies the binding in the resulting error message.
        target.homeOdds = Utils.findRequiredViewAsType(source, R.id.news_article_home_odds, "field 'homeOdds'", TextView.class);
        target.awayOdds = Utils.findRequiredViewAsType(source, R.id.news_article_away_odds, "field 'awayOdds'", TextView.class);
        target.drawOdds = Utils.findRequiredViewAsType(source, R.id.news_article_draw_odds, "field 'drawOdds'", TextView.class);
        target.homeOddsTitle = Utils.findRequiredViewAsType(source, R.id.news_article_home_odds_title, "field 'homeOddsTitle'", TextView.class);
        target.awayOddsTitle = Utils.findRequiredViewAsType(source, R.id.news_article_away_odds_title, "field 'awayOddsTitle'", TextView.class);
        target.drawOddsTitle = Utils.findRequiredViewAsType(source, R.id.news_article_draw_odds_title, "field 'drawOddsTitle'", TextView.class);
        // The field named title is bound to the match-time view, and the adapter writes the
        // formatted kick-off time into it.
        target.title = Utils.findRequiredViewAsType(source, R.id.news_article_match_time, "field 'title'", TextView.class);
        target.venue = Utils.findRequiredViewAsType(source, R.id.news_article_match_venue, "field 'venue'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.news_article_match_status, "field 'status'", TextView.class);
        target.imgLeftTeam = Utils.findRequiredViewAsType(source, R.id.news_article_img_home_flag, "field 'imgLeftTeam'", ImageView.class);
        target.imgRightTeam = Utils.findRequiredViewAsType(source, R.id.news_article_img_away_flag, "field 'imgRightTeam'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsArticlesOddsMatchSlipsRecyclerViewAdapter.OddsMatchSlipViewHolder target = this.target;
        // A second unbind call finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference means the holder no longer keeps the row's views reachable
        // once it is unbound.
        target.homeOdds = null;
        target.awayOdds = null;
        target.drawOdds = null;
        target.homeOddsTitle = null;
        target.awayOddsTitle = null;
        target.drawOddsTitle = null;
        target.title = null;
        target.venue = null;
        target.status = null;
        target.imgLeftTeam = null;
        target.imgRightTeam = null;
    }
}
