/*
 * Connects each view field of MatchTabletPresenterImpl to its view inside a given root view, and
 * clears the fields again on unbind. The constructor looks up every field by resource id. A
 * missing required view fails the lookup, and the error message names the field. unbind sets every
 * field back to null and can run only once.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrozo.core.ui.LockableViewPager;

import nba.live.R;

public class MatchTabletPresenterImpl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings are still
   * live.
   */
  public MatchTabletPresenterImpl target;

  public MatchTabletPresenterImpl_ViewBinding(MatchTabletPresenterImpl target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the source view.
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.txtTitleScore = Utils.findRequiredViewAsType(source, R.id.txt_title_score, "field 'txtTitleScore'", TextView.class);
    target.txtHomeTeamName = Utils.findRequiredViewAsType(source, R.id.txt_home_team_name, "field 'txtHomeTeamName'", TextView.class);
    target.txtAwayTeamName = Utils.findRequiredViewAsType(source, R.id.txt_away_team_name, "field 'txtAwayTeamName'", TextView.class);
    target.imgHomeTeam = Utils.findRequiredViewAsType(source, R.id.img_home_team, "field 'imgHomeTeam'", ImageView.class);
    target.imgAwayTeam = Utils.findRequiredViewAsType(source, R.id.img_away_team, "field 'imgAwayTeam'", ImageView.class);
    target.txtHomeScore = Utils.findRequiredViewAsType(source, R.id.txt_home_team_score, "field 'txtHomeScore'", TextView.class);
    target.txtAwayScore = Utils.findRequiredViewAsType(source, R.id.txt_away_team_score, "field 'txtAwayScore'", TextView.class);
    // The match time view is optional, so this field is null when the layout has no such view.
    target.txtMatchTime = Utils.findOptionalViewAsType(source, R.id.txt_match_time, "field 'txtMatchTime'", TextView.class);
    target.txtMatchState = Utils.findRequiredViewAsType(source, R.id.txt_match_state, "field 'txtMatchState'", TextView.class);
    target.headerGradient = Utils.findRequiredViewAsType(source, R.id.header_gradient, "field 'headerGradient'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LockableViewPager.class);
  }

  @Override
  public void unbind() {
    MatchTabletPresenterImpl target = this.target;
    // A second unbind throws here, because the first call cleared the target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.txtTitleScore = null;
    target.txtHomeTeamName = null;
    target.txtAwayTeamName = null;
    target.imgHomeTeam = null;
    target.imgAwayTeam = null;
    target.txtHomeScore = null;
    target.txtAwayScore = null;
    target.txtMatchTime = null;
    target.txtMatchState = null;
    target.headerGradient = null;
    target.pager = null;
  }
}
