/*
 * Hosts CollectionsFragment in the fragment container, below a toolbar that has an up button.
 */
package com.telrozo.core.ui.collections;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

public class CollectionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);
        setupActionBarToolbar();

        // Only on first creation. After recreation, the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, new CollectionsFragment(), "content_fragment");
            ft.commit();
        }
    }

    @Override
    public void setupActionBarToolbar() {
        super.setupActionBarToolbar();
        // Adds the up arrow after the base toolbar setup.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
