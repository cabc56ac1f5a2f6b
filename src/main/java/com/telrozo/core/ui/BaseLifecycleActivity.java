/*
 * Only adds toolbar setup. Unlike BaseActivity, it neither caches the toolbar nor drives the
 * quick-scores timer.
 */
package com.telrozo.core.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nba.live.R;

/**
 * Base of the article, video and deep-link screens, which load their content through loaders
 * and LiveData bound to this activity's lifecycle.
 */
public class BaseLifecycleActivity extends AppCompatActivity {

    /**
     * Makes the layout's R.id.toolbar the support action bar. Call it after setContentView.
     */
    public void setupActionBarToolbar() {
        // Looked up on every call. A layout without R.id.toolbar leaves the action bar as the
        // theme set it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
