/*
 * Finds the player profile screen's views by id in the given root view and stores them in the
 * activity's fields. These include the pager, app bar, tabs, toolbar, header panels, player and
 * team images and labels, a loading view, a history list and several panels. Fields bound with
 * findRequiredView take any View, while the rest are cast to their declared widget class. Unbind
 * nulls every field it set and refuses a second call.
 */
package com.telrozo.core.ui.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import nba.live.R;

public class PlayerProfileActivity_ViewBinding implements Unbinder {
  public PlayerProfileActivity target;

  /**
   * Lookups run in order, and any failure throws at once. Fields assigned before a missing id or a
   * wrong view class stay set.
   */
  public PlayerProfileActivity_ViewBinding(PlayerProfileActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // findRequiredView does no cast, so headerPanel and the other plain-View fields accept any
    // view class at that id.
    target.headerPanel = Utils.findRequiredView(source, R.id.header_player_profile_panel, "field 'headerPanel'");
    target.playerNumberContainer = Utils.findRequiredView(source, R.id.player_number_container, "field 'playerNumberContainer'");
    target.imgPlayerNumber = Utils.findRequiredViewAsType(source, R.id.img_player_number, "field 'imgPlayerNumber'", ImageView.class);
    target.txtPlayerNumber = Utils.findRequiredViewAsType(source, R.id.txt_player_number, "field 'txtPlayerNumber'", TextView.class);
    target.imgPlayerContainer = Utils.findRequiredView(source, R.id.img_player_container, "field 'imgPlayerContainer'");
    // img_player and img_team are also ids in the player list row layout; these lookups search
    // only within source.
    target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.img_player, "field 'imgPlayer'", ImageView.class);
    target.imgTeam = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'imgTeam'", ImageView.class);
    target.imgPlayerTitle = Utils.findRequiredViewAsType(source, R.id.img_player_title, "field 'imgPlayerTitle'", ImageView.class);
    target.txtPlayerName = Utils.findRequiredViewAsType(source, R.id.txt_player_name, "field 'txtPlayerName'", TextView.class);
    target.txtPlayerNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_player_name_title, "field 'txtPlayerNameTitle'", TextView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team_name, "field 'txtTeamName'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.headerGradient = Utils.findRequiredViewAsType(source, R.id.header_gradient, "field 'headerGradient'", ImageView.class);
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.timeMachineView = Utils.findRequiredView(source, R.id.time_machine, "field 'timeMachineView'");
    target.revertPanel = Utils.findRequiredView(source, R.id.revert_panel, "field 'revertPanel'");
    target.txtVsMatch = Utils.findRequiredViewAsType(source, R.id.txt_vs_match, "field 'txtVsMatch'", TextView.class);
    target.headerBackground = Utils.findRequiredView(source, R.id.header_background, "field 'headerBackground'");
    // appStrip is typed as ViewGroup, so any layout container at app_strip satisfies the cast.
    target.appStrip = Utils.findRequiredViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PlayerProfileActivity target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of running with a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.pager = null;
    target.appbar = null;
    target.headerPanel = null;
    target.playerNumberContainer = null;
    target.imgPlayerNumber = null;
    target.txtPlayerNumber = null;
    target.imgPlayerContainer = null;
    target.imgPlayer = null;
    target.imgTeam = null;
    target.imgPlayerTitle = null;
    target.txtPlayerName = null;
    target.txtPlayerNameTitle = null;
    target.txtTeamName = null;
    target.tabs = null;
    target.headerGradient = null;
    target.progressView = null;
    target.toolbar = null;
    target.recyclerViewHistory = null;
    target.timeMachineView = null;
    target.revertPanel = null;
    target.txtVsMatch = null;
    target.headerBackground = null;
    target.appStrip = null;
  }
}
