/*
 * Opens the one-stream setup screen. startActivity puts the team id into the intent. onCreate
 * inflates the layout and, only on first creation, places OneStreamConfigureFragment in
 * fragment_container with the intent's extras as its arguments. Up in the action bar finishes the
 * activity.
 */
package com.telrozo.core.ui.onestream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

/**
 * Hosts OneStreamConfigureFragment, which sets up its own toolbar. The extra "MyTeam" (a team id,
 * or null when the user follows players) is handed to the fragment.
 */
public class OneStreamConfigureActivity extends BaseActivity {

    /**
     * A null teamId is still put under "MyTeam", so the extra is present but its value is null.
     */
    public static void startActivity(Context ctx, String teamId) {
        Intent intent = new Intent(ctx, OneStreamConfigureActivity.class);
        intent.putExtra("MyTeam", teamId);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_stream_configure);

        // On recreation the fragment manager restores the fragment, which keeps the user's
        // selection rather than applying the team preset again.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            // The whole extras bundle goes to newInstance, so any other extras travel along too.
            // The tag "content_fragment" lets the fragment be found again by tag.
            tx.replace(R.id.fragment_container, OneStreamConfigureFragment.newInstance(getIntent().getExtras()), "content_fragment");
            tx.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
