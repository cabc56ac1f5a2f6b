/*
 * Puts a NewsSearchFragment into the activity's container on first creation only, and turns the Up
 * item into closing the screen. Everything else about the search lives in the fragment.
 */
package com.telrozo.core.ui.news;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

/**
 * Hosts NewsSearchFragment, which sets up its own toolbar and search box.
 */
public class NewsSearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);

        // On recreation the fragment manager restores the search fragment with its saved query.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            // replace empties the container first and registers the new fragment there under the
            // tag "content_fragment".
            tx.replace(R.id.fragment_container, new NewsSearchFragment(), "content_fragment");
            tx.commit();
        }
    }

    /**
     * The fragment shows the Up arrow; it closes the search.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any other item goes to the base activity's handling.
        return super.onOptionsItemSelected(item);
    }
}
