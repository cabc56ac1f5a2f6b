/*
 * Binds the three view fields of SettingsAppsRecyclerAdapter.AppViewHolder to children of an
 * inflated row view, and clears them again on unbind. The constructor does every lookup at once.
 * unbind may run only once for each binding.
 */
package com.telrozo.core.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class SettingsAppsRecyclerAdapter$AppViewHolder_ViewBinding implements Unbinder {
  public SettingsAppsRecyclerAdapter.AppViewHolder target;

  public SettingsAppsRecyclerAdapter$AppViewHolder_ViewBinding(SettingsAppsRecyclerAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an error naming the field when source has no view with that id
    // or the view has another type.
    target.imgApp = Utils.findRequiredViewAsType(source, R.id.img_app, "field 'imgApp'", ImageView.class);
    target.checkAppIcon = Utils.findRequiredViewAsType(source, R.id.app_installed_check, "field 'checkAppIcon'", CheckBox.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAppsRecyclerAdapter.AppViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgApp = null;
    target.checkAppIcon = null;
    target.txtAppName = null;
  }
}
