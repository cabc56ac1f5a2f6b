/*
 * Hosts OneStreamPlayersFragment. onCreate inflates the layout and adds a fresh fragment under the
 * tag "content_fragment" only when there is no saved state. After recreation, the fragment manager
 * restores the existing one instead.
 */
package com.telrozo.core.ui.onestream;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

/**
 * Hosts OneStreamPlayersFragment, the source picker; its Done button saves and closes.
 */
public class OneStreamPlayersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_stream_players);

        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.fragment_container, OneStreamPlayersFragment.newInstance(), "content_fragment");
            tx.commit();
        }
    }

    /**
     * Up leaves without saving, like Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks Up as handled; every other item goes to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
