/*
 * Shows a list of news display items passed in through the launching intent, under the title also
 * passed in the intent. The list is handed to a `NewsFilteredListFragment`, which fills the
 * content container.
 */
package com.telrozo.core.ui.news;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.video.NewsFilteredListFragment;

import java.util.List;

import nba.live.R;

public class NewsFilteredListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screens are tracked only on first creation, so recreation such as rotation does not
        // count again.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("News list");
            SMApplicationCore.getInstance().trackFBScreen(this, "Videos List");
            AnalyticsBuilder.trackFBScreenViewEvent("Videos List");
        }

        setContentView(R.layout.activity_news_filtered_list);
        ButterKnife.bind(this);
        setupActionBar();

        // The fragment is rebuilt and replaced on every creation, including recreation.
        Fragment newsFragment = NewsFilteredListFragment.newInstance(createItemsList());

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newsFragment, "content_fragment");
        fragmentTransaction.commit();
    }

    @SuppressWarnings("unchecked")
    public final List<NewsDisplayItem> createItemsList() {
        Intent intent = getIntent();
        // Expects the "items" extra to be a serialized list of `NewsDisplayItem`. Any other
        // element type fails later, when elements are read.
        return (List<NewsDisplayItem>)intent.getSerializableExtra("items");
    }

    public final void setupActionBar()
    {
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
    }
}
