/*
 * Binds and clears the ten views of a fixture row holder: team logos and names, the score
 * container with home score, divider and away score, the match status and the date. The
 * constructor finds each view by id in the row and stores it on the holder, failing fast if any is
 * missing or of another type. unbind nulls every field and throws IllegalStateException if it is
 * called a second time.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamFixtureRecyclerViewAdapter$FixtureViewHolder_ViewBinding implements Unbinder {
  public TeamFixtureRecyclerViewAdapter.FixtureViewHolder target;

  public TeamFixtureRecyclerViewAdapter$FixtureViewHolder_ViewBinding(
      TeamFixtureRecyclerViewAdapter.FixtureViewHolder target, View source) {
    this.target = target;

    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_team_fixture_home, "field 'imgHome'", ImageView.class);
    target.imgAway = Utils.findRequiredViewAsType(source, R.id.img_team_fixture_away, "field 'imgAway'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_home, "field 'txtHome'", TextView.class);
    target.txtAway = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_away, "field 'txtAway'", TextView.class);
    // The score container is found under the txt_team_fixture_scores id but held as a
    // RelativeLayout, so that layout element must be a RelativeLayout.
    target.teamFixtureScoresContainer = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_scores, "field 'teamFixtureScoresContainer'", RelativeLayout.class);
    target.teamHomeScores = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_home_score, "field 'teamHomeScores'", TextView.class);
    target.teamAwayScores = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_away_score, "field 'teamAwayScores'", TextView.class);
    target.teamScoreDivider = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_divider, "field 'teamScoreDivider'", TextView.class);
    target.txtMatchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'txtMatchStatus'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_team_fixture_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamFixtureRecyclerViewAdapter.FixtureViewHolder target = this.target;
    // Clearing target first marks the binding as spent before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.imgAway = null;
    target.txtHome = null;
    target.txtAway = null;
    target.teamFixtureScoresContainer = null;
    target.teamHomeScores = null;
    target.teamAwayScores = null;
    target.teamScoreDivider = null;
    target.txtMatchStatus = null;
    target.txtDate = null;
  }
}
