/*
 * Hosts one content fragment chosen by the intent's group_type extra. Only a fresh creation adds
 * it; after recreation the fragment manager restores the fragment tagged content_fragment.
 */
package com.telrozo.core.ui.collections;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

public class ContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_list);

        // Skipping this on recreation keeps a second fragment from replacing the one already
        // restored.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            Fragment fragment = createFragment();
            tx.replace(R.id.fragment_container, fragment, "content_fragment");
            tx.commit();
        }
    }

    public final Fragment createFragment() {
        String groupType = getIntent().getStringExtra("group_type");
        // "media" selects the media list, "collection_list" the collection list, and any other
        // value the collection grid.
        switch (groupType) {
            case "media":
                return MediaListFragment.newInstance();
            case "collection_list":
                return CollectionListFragment.newInstance();
            default:
                return CollectionGridFragment.newInstance();
        }
    }
}
