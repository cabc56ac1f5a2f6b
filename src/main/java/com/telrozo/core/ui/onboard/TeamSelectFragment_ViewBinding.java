/*
 * Connects TeamSelectFragment's fields to views in its inflated layout through ButterKnife: the
 * constructor looks up each id in source and assigns the field, and unbind clears them. btn_close
 * is the only view given a listener, which calls onMayBeLaterClicked.
 */
package com.telrozo.core.ui.onboard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamSelectFragment_ViewBinding implements Unbinder {
  public TeamSelectFragment target;

  public View view7f0a00bf;

  public TeamSelectFragment_ViewBinding(final TeamSelectFragment target, View source) {
    this.target = target;

    // A required lookup fails when its id is absent from the layout or the view has a different
    // type, so the layout must contain all eight views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.teamSelectLabel = Utils.findRequiredViewAsType(source, R.id.team_select_label, "field 'teamSelectLabel'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view_national, "field 'rv'", RecyclerView.class);
    target.rvTeamPage = Utils.findRequiredViewAsType(source, R.id.recycler_view_team_page_2, "field 'rvTeamPage'", RecyclerView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'buttonContainer'", ButtonBarLayout.class);
    target.buttonDivider = Utils.findRequiredView(source, R.id.button_divider, "field 'buttonDivider'");
    View view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onMayBeLaterClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    // Kept so unbind can detach the click listener from this view.
    view7f0a00bf = view;
    // The debouncing listener drops a click that closely follows another, so a double tap on
    // btn_close runs onMayBeLaterClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMayBeLaterClicked();
      }
    });
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    TeamSelectFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.teamSelectLabel = null;
    target.rv = null;
    target.rvTeamPage = null;
    target.buttonContainer = null;
    target.buttonDivider = null;
    target.btnClose = null;
    target.btnOk = null;

    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
  }
}
