/*
 * Fills SettingsFragment's section headers, setting rows, apps list, loading view, test push group
 * and version label from the root view at construction. unbind() nulls every one of them plus the
 * held target. Only views whose type matters to the fragment are cast; the rest are kept as plain
 * View. unbind() may run once, and a second call throws.
 */
package com.telrozo.core.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds SettingsFragment's view fields from its layout, and unbind() clears them again.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    // Held so unbind() reaches the same fragment; null means the bindings were already cleared.
    this.target = target;

    // Every lookup is required, so a layout without one of these ids makes construction throw, and
    // the message names the field.
    target.headerServices = Utils.findRequiredView(source, R.id.services_header, "field 'headerServices'");
    target.headerPreferences = Utils.findRequiredView(source, R.id.preferences_header, "field 'headerPreferences'");
    target.headerLegal = Utils.findRequiredView(source, R.id.legal_header, "field 'headerLegal'");
    // Typed lookups also throw when the view found is not the stated RecyclerView, ViewGroup or
    // TextView.
    target.recyclerViewApps = Utils.findRequiredViewAsType(source, R.id.apps_recycler_view, "field 'recyclerViewApps'", RecyclerView.class);
    target.settingsPushNotifications = Utils.findRequiredView(source, R.id.settings_push_notifications, "field 'settingsPushNotifications'");
    target.settingsMyTeam = Utils.findRequiredView(source, R.id.settings_my_team, "field 'settingsMyTeam'");
    target.settingsHomeScreen = Utils.findRequiredView(source, R.id.settings_home_screen, "field 'settingsHomeScreen'");
    target.settingsTVRegion = Utils.findRequiredView(source, R.id.settings_tv_region, "field 'settingsTVRegion'");
    target.settingsReview = Utils.findRequiredView(source, R.id.settings_review, "field 'settingsReview'");
    target.settingsFaq = Utils.findRequiredView(source, R.id.settings_faq, "field 'settingsFaq'");
    target.settingsShare = Utils.findRequiredView(source, R.id.settings_share, "field 'settingsShare'");
    target.settingsFeedback = Utils.findRequiredView(source, R.id.settings_feedback, "field 'settingsFeedback'");
    target.settingsAbout = Utils.findRequiredView(source, R.id.settings_about, "field 'settingsAbout'");
    target.settingsPolicy = Utils.findRequiredView(source, R.id.settings_legal_policy, "field 'settingsPolicy'");
    target.settingsTerms = Utils.findRequiredView(source, R.id.settings_legal_terms, "field 'settingsTerms'");
    target.progressView = Utils.findRequiredView(source, R.id.settings_loading, "field 'progressView'");
    // Typed as ViewGroup, so any layout container under test_push fits.
    target.testPush = Utils.findRequiredViewAsType(source, R.id.test_push, "field 'testPush'", ViewGroup.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_settings_version, "field 'txtVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the unbound layout's views.
    target.headerServices = null;
    target.headerPreferences = null;
    target.headerLegal = null;
    target.recyclerViewApps = null;
    target.settingsPushNotifications = null;
    target.settingsMyTeam = null;
    target.settingsHomeScreen = null;
    target.settingsTVRegion = null;
    target.settingsReview = null;
    target.settingsFaq = null;
    target.settingsShare = null;
    target.settingsFeedback = null;
    target.settingsAbout = null;
    target.settingsPolicy = null;
    target.settingsTerms = null;
    target.progressView = null;
    target.testPush = null;
    target.txtVersion = null;
  }
}
