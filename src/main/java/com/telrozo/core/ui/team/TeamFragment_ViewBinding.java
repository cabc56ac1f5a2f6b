/*
 * Wires every view field of TeamFragment from its inflated layout and releases them on unbind. The
 * constructor assigns each field from a view id; most lookups are required and throw at bind time
 * if the layout lacks the id, while the two odds views are optional and may stay null. unbind
 * clears the target reference first and then nulls every field, so the binding can be undone once
 * only.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nba.live.R;

public class TeamFragment_ViewBinding implements Unbinder {
  public TeamFragment target;

  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    // The target is kept so unbind can later null the same fields.
    this.target = target;

    // Typed lookups cast the found view to the given class and throw if it is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.headerGradient = Utils.findRequiredViewAsType(source, R.id.header_gradient, "field 'headerGradient'", ImageView.class);
    // The header view is expected to be a RelativeLayout; a different container type in the layout
    // makes binding fail.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_team, "field 'headerView'", RelativeLayout.class);
    target.imgHeaderTeam = Utils.findRequiredViewAsType(source, R.id.img_header_team, "field 'imgHeaderTeam'", ImageView.class);
    target.txtHeaderTeam = Utils.findRequiredViewAsType(source, R.id.txt_header_team, "field 'txtHeaderTeam'", TextView.class);
    target.txtHeaderCompetition = Utils.findRequiredViewAsType(source, R.id.txt_header_competition, "field 'txtHeaderCompetition'", TextView.class);
    // imgTitle and txtTitle are bound separately from the header name and crest, so a title and a
    // header can each be set.
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_team_name, "field 'txtTitle'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // Containers, dividers, headers, "more" links and navigation links are bound as plain Views,
    // so no type check applies to them.
    target.articlesContainer = Utils.findRequiredView(source, R.id.articles_container, "field 'articlesContainer'");
    target.twitterContainer = Utils.findRequiredView(source, R.id.twitter_container, "field 'twitterContainer'");
    target.articlesDivider = Utils.findRequiredView(source, R.id.divider_articles, "field 'articlesDivider'");
    // The three RecyclerViews for articles, tweets and fixtures each need an adapter set elsewhere
    // before they show anything.
    target.recyclerArticles = Utils.findRequiredViewAsType(source, R.id.articles_recycler_view, "field 'recyclerArticles'", RecyclerView.class);
    target.twitterDivider = Utils.findRequiredView(source, R.id.divider_twitter, "field 'twitterDivider'");
    target.recyclerTwitter = Utils.findRequiredViewAsType(source, R.id.twitter_recycler_view, "field 'recyclerTwitter'", RecyclerView.class);
    target.recyclerFixture = Utils.findRequiredViewAsType(source, R.id.fixture_recycler_view, "field 'recyclerFixture'", RecyclerView.class);
    target.headerArticles = Utils.findRequiredView(source, R.id.articles_header, "field 'headerArticles'");
    target.headerTwitter = Utils.findRequiredView(source, R.id.twitter_header, "field 'headerTwitter'");
    target.headerFixture = Utils.findRequiredView(source, R.id.fixture_header, "field 'headerFixture'");
    // The injury header, values text and divider form one group under three separate ids.
    target.headerTeamInjury = Utils.findRequiredView(source, R.id.team_injuries_header, "field 'headerTeamInjury'");
    target.teamInjuryValues = Utils.findRequiredViewAsType(source, R.id.team_injuries_values, "field 'teamInjuryValues'", TextView.class);
    target.teamInjuryDivider = Utils.findRequiredView(source, R.id.divider_injury, "field 'teamInjuryDivider'");
    target.moreArticles = Utils.findRequiredView(source, R.id.team_more_articles, "field 'moreArticles'");
    target.moreFixture = Utils.findRequiredView(source, R.id.team_more_fixture, "field 'moreFixture'");
    target.moreTwitter = Utils.findRequiredView(source, R.id.team_more_twitter, "field 'moreTwitter'");
    // Player, stats, almanac and merchandise links are all required, so each of these ids must
    // exist in every layout variant.
    target.linkPlayers = Utils.findRequiredView(source, R.id.team_navigation_players, "field 'linkPlayers'");
    target.linkStats = Utils.findRequiredView(source, R.id.team_navigation_stats, "field 'linkStats'");
    target.linkAlmanac = Utils.findRequiredView(source, R.id.team_navigation_almanac, "field 'linkAlmanac'");
    target.dividerAlmanac = Utils.findRequiredView(source, R.id.divider_almanac, "field 'dividerAlmanac'");
    target.linkMerchandise = Utils.findRequiredView(source, R.id.team_navigation_merchandise, "field 'linkMerchandise'");
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    // Optional lookups return null when the id is absent, so TeamFragment must null-check
    // oddsContainer and oddsItems before use.
    target.oddsContainer = Utils.findOptionalViewAsType(source, R.id.odds_container, "field 'oddsContainer'", ViewGroup.class);
    target.oddsItems = Utils.findOptionalViewAsType(source, R.id.odds_items, "field 'oddsItems'", ViewGroup.class);
    // The scroll view, banner panel and app strip are required and typed, so each id must resolve
    // to the stated class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.bannerPanel = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPanel'", ViewGroup.class);
    target.appStrip = Utils.findRequiredViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
    // All three lookups are required, so a null never reaches the list and it always holds three
    // LinearLayouts in item1 to item3 order.
    target.txtDetailsLabel = Utils.listFilteringNull(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.team_header_details_item1, "field 'txtDetailsLabel'", LinearLayout.class),
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.team_header_details_item2, "field 'txtDetailsLabel'", LinearLayout.class),
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.team_header_details_item3, "field 'txtDetailsLabel'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    TeamFragment target = this.target;
    // A second unbind call throws rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before fields are cleared, so a repeat call is caught by the check
    // above.
    this.target = null;

    // Every bound field is nulled so the fragment no longer holds onto views from the destroyed
    // layout.
    target.toolbar = null;
    target.appBarLayout = null;
    target.headerGradient = null;
    target.headerView = null;
    target.imgHeaderTeam = null;
    target.txtHeaderTeam = null;
    target.txtHeaderCompetition = null;
    target.imgTitle = null;
    target.txtTitle = null;
    target.collapsingToolbar = null;
    target.articlesContainer = null;
    target.twitterContainer = null;
    target.articlesDivider = null;
    target.recyclerArticles = null;
    target.twitterDivider = null;
    target.recyclerTwitter = null;
    target.recyclerFixture = null;
    target.headerArticles = null;
    target.headerTwitter = null;
    target.headerFixture = null;
    target.headerTeamInjury = null;
    target.teamInjuryValues = null;
    target.teamInjuryDivider = null;
    target.moreArticles = null;
    target.moreFixture = null;
    target.moreTwitter = null;
    target.linkPlayers = null;
    target.linkStats = null;
    target.linkAlmanac = null;
    target.dividerAlmanac = null;
    target.linkMerchandise = null;
    target.progressView = null;
    // The optional odds fields are cleared as well, whether or not they were found.
    target.oddsContainer = null;
    target.oddsItems = null;
    target.scrollView = null;
    target.bannerPanel = null;
    target.appStrip = null;
    // The whole list is dropped at once rather than emptied, so code that kept the list itself
    // still sees all three views.
    target.txtDetailsLabel = null;
  }
}
