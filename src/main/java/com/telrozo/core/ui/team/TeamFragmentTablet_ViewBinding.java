/*
 * Binds TeamFragmentTablet's header views, loading indicator and pager from the inflated layout,
 * and clears them again. Every lookup is required, so a layout missing any of these ids throws at
 * bind time.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamFragmentTablet_ViewBinding implements Unbinder {
  public TeamFragmentTablet target;

  public TeamFragmentTablet_ViewBinding(TeamFragmentTablet target, View source) {
    this.target = target;

    // mainContainer and progressView are found as plain Views with no type check; only the fields
    // typed as ImageView, TextView or ViewPager are cast.
    target.mainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.imgHeaderTeam = Utils.findRequiredViewAsType(source, R.id.img_header_team, "field 'imgHeaderTeam'", ImageView.class);
    target.txtHeaderTeam = Utils.findRequiredViewAsType(source, R.id.txt_header_team, "field 'txtHeaderTeam'", TextView.class);
    target.txtHeaderCompetition = Utils.findRequiredViewAsType(source, R.id.txt_header_competition, "field 'txtHeaderCompetition'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeamFragmentTablet target = this.target;
    // unbind may run once; a second call throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs after unbind, such as
    // setupHeader, would fail on them.
    target.mainContainer = null;
    target.progressView = null;
    target.imgHeaderTeam = null;
    target.txtHeaderTeam = null;
    target.txtHeaderCompetition = null;
    target.pager = null;
  }
}
