/*
 * Fills MatchPhonePresenterImpl's header, score, tab, banner and shots views by looking up each id
 * under the given source view at construction, and nulls every one of them in unbind(). A required
 * lookup fails at once with IllegalStateException naming the field when its id is missing or the
 * view has the wrong type, so the layout must contain every required id. Construct the binding
 * after the layout is inflated and before any field is used. Call unbind() only once; afterwards
 * all the fields are null again.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.ui.LockableViewPager;

import nba.live.R;

/**
 * Binds MatchPhonePresenterImpl's view fields from its layout, and unbind() clears them again.
 * Fields marked @Nullable in MatchPhonePresenterImpl may stay null when the layout lacks their id.
 */
public class MatchPhonePresenterImpl_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so a second unbind() finds null and
   * throws.
   */
  public MatchPhonePresenterImpl target;

  /**
   * Meant for the main thread, because it reads the view tree.
   */
  @UiThread
  public MatchPhonePresenterImpl_ViewBinding(MatchPhonePresenterImpl target, View source) {
    this.target = target;

    // Team crests, names and nicks come in home/away pairs, and each pair must exist in the
    // layout.
    target.imgHomeTeam = Utils.findRequiredViewAsType(source, R.id.img_home_team, "field 'imgHomeTeam'", ImageView.class);
    target.imgAwayTeam = Utils.findRequiredViewAsType(source, R.id.img_away_team, "field 'imgAwayTeam'", ImageView.class);
    target.txtHomeTeamName = Utils.findRequiredViewAsType(source, R.id.txt_home_team_name, "field 'txtHomeTeamName'", TextView.class);
    target.txtAwayTeamName = Utils.findRequiredViewAsType(source, R.id.txt_away_team_name, "field 'txtAwayTeamName'", TextView.class);
    target.txtHomeTeamNick = Utils.findRequiredViewAsType(source, R.id.txt_home_team_nick, "field 'txtHomeTeamNick'", TextView.class);
    target.txtAwayTeamNick = Utils.findRequiredViewAsType(source, R.id.txt_away_team_nick, "field 'txtAwayTeamNick'", TextView.class);
    target.txtMatchState = Utils.findRequiredViewAsType(source, R.id.txt_match_state, "field 'txtMatchState'", TextView.class);
    // Optional lookup: if the layout has no txt_match_time, the field stays null and code using it
    // must check for null.
    target.txtMatchTime = Utils.findOptionalViewAsType(source, R.id.txt_match_time, "field 'txtMatchTime'", TextView.class);
    target.txtHomeScore = Utils.findRequiredViewAsType(source, R.id.txt_home_team_score, "field 'txtHomeScore'", TextView.class);
    target.txtAwayScore = Utils.findRequiredViewAsType(source, R.id.txt_away_team_score, "field 'txtAwayScore'", TextView.class);
    target.txtTitleScore = Utils.findRequiredViewAsType(source, R.id.txt_title_score, "field 'txtTitleScore'", TextView.class);
    // The coordinator and the app bar are optional too, so a layout without them still binds.
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appbar = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Taken as a plain View, so a widget of any type with the loading id is accepted.
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // Must be a LockableViewPager and not just any ViewPager, or the type check fails.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LockableViewPager.class);
    target.imgTitleHome = Utils.findRequiredViewAsType(source, R.id.img_title_home, "field 'imgTitleHome'", ImageView.class);
    target.imgTitleAway = Utils.findRequiredViewAsType(source, R.id.img_title_away, "field 'imgTitleAway'", ImageView.class);
    // The banner panel only needs to be a ViewGroup, while the banner parent must be a
    // LinearLayout.
    target.bannerPanel = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPanel'", ViewGroup.class);
    target.bannerParent = Utils.findRequiredViewAsType(source, R.id.banner_parent, "field 'bannerParent'", LinearLayout.class);
    // The shots header group and its gradient, done button, image and titles are all required.
    target.headerShots = Utils.findRequiredViewAsType(source, R.id.match_shots_header, "field 'headerShots'", ViewGroup.class);
    target.headerGradient = Utils.findRequiredViewAsType(source, R.id.header_gradient, "field 'headerGradient'", ImageView.class);
    target.btnShotsDone = Utils.findRequiredViewAsType(source, R.id.btn_match_shots_done, "field 'btnShotsDone'", Button.class);
    target.imgShotsHeader = Utils.findRequiredViewAsType(source, R.id.img_shots_header, "field 'imgShotsHeader'", ImageView.class);
    // These are the generic txt_title and txt_sub_title ids, and findViewById takes the first view
    // with that id under source.
    target.txtShotTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtShotTitle'", TextView.class);
    target.txtShotSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtShotSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPhonePresenterImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    // Drops every view reference, the optional ones included, so the presenter holds no views
    // after unbind().
    target.imgHomeTeam = null;
    target.imgAwayTeam = null;
    target.txtHomeTeamName = null;
    target.txtAwayTeamName = null;
    target.txtHomeTeamNick = null;
    target.txtAwayTeamNick = null;
    target.txtMatchState = null;
    target.txtMatchTime = null;
    target.txtHomeScore = null;
    target.txtAwayScore = null;
    target.txtTitleScore = null;
    target.coordinatorLayout = null;
    target.appbar = null;
    target.progressView = null;
    target.tabs = null;
    target.pager = null;
    target.imgTitleHome = null;
    target.imgTitleAway = null;
    target.bannerPanel = null;
    target.bannerParent = null;
    target.headerShots = null;
    target.headerGradient = null;
    target.btnShotsDone = null;
    target.imgShotsHeader = null;
    target.txtShotTitle = null;
    target.txtShotSubTitle = null;
  }
}
