/*
 * Puts a single fragment into R.id.fragment_container and reports RESULT_OK to its caller however
 * it closes. The toolbar's up button finishes it.
 */
package com.telrozo.core.ui.favorites;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

/**
 * Hosts FavoritesSearchFragment, which brings its own toolbar and saves the picks when it pauses.
 * The caller reloads its favourites when this screen returns.
 */
public class FavoritesSearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_search);
        // Set before any user action, so back, up and finish() all return RESULT_OK; nothing here
        // ever sets another result.
        setResult(Activity.RESULT_OK);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FavoritesSearchFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the item as handled, so super does not act on it as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
