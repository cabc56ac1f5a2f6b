/*
 * Gives screens shared toolbar helpers and ties the quick-scores timer to the resumed state,
 * enabling it in onResume and disabling it in onPause. The toolbar and its spinner are found or
 * created lazily and cached in fields. So setupActionBarToolbar and
 * setToolbarProgressBarVisibility both need setContentView to have run.
 */
package com.telrozo.core.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telrozo.core.SMApplicationCore;

import nba.live.R;

/**
 * Base of the app's screens with an action bar. It installs the layout's toolbar as the action
 * bar, lets each screen colour its status bar, and keeps the quick-scores refresh running while
 * one of these screens is in front.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Cached toolbar. It stays null until the first lookup and is searched for again while the
     * layout has none.
     */
    public Toolbar abToolbar;
    public ProgressBar toolbarProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBarColor();
    }

    /**
     * The quick-scores timer (and the news refresh countdown it drives) runs while a screen is
     * resumed. The next screen's onResume starts it again after this one's onPause paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        SMApplicationCore.getInstance().enableQuickScoresTimer();
    }

    @Override
    public void onPause() {
        // Paired with onResume: every pause undoes the enable made by the matching resume.
        SMApplicationCore.getInstance().disableQuickScoresTimer();
        super.onPause();
    }

    /**
     * Makes the layout's R.id.toolbar the support action bar. Call it after setContentView.
     */
    public void setupActionBarToolbar() {
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * The layout's R.id.toolbar, looked up once; null when the layout has none.
     */
    public Toolbar getActionBarToolbar() {
        if (abToolbar == null) {
            abToolbar = findViewById(R.id.toolbar);
        }
        return abToolbar;
    }

    /**
     * Called from onCreate, before the subclass has set its content. The theme's colour stays
     * unless a screen colours the status bar itself.
     */
    public void setupStatusBarColor() {
    }

    /**
     * Parses a team colour such as "#1D428A". A malformed colour throws IllegalArgumentException.
     */
    public int getTeamBaseColor(String color) {
        // Color.parseColor also takes the "#AARRGGBB" form and a few named colours such as "red".
        return Color.parseColor(color);
    }

    /**
     * Shows or hides a small spinner at the end of the toolbar while data is loading. The spinner
     * is added to the toolbar the first time it is shown.
     */
    public void setToolbarProgressBarVisibility(boolean visible) {
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar == null) {
            return;
        }
        if (toolbarProgressBar == null) {
            // Hiding a spinner that does not exist yet does nothing, so no view is created just to
            // be hidden.
            if (!visible) {
                return;
            }
            // 24 dp in pixels: on a screen with density 3.0, Math.round(24 * 3.0) gives a 72 px
            // square.
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            toolbarProgressBar = new ProgressBar(toolbar.getContext());
            toolbarProgressBar.setIndeterminate(true);
            // END and CENTER_VERTICAL pin the spinner to the toolbar's trailing edge, centred in
            // its height.
            toolbar.addView(toolbarProgressBar, new Toolbar.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        toolbarProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
