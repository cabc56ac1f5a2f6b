/*
 * Hosts a single news screen chosen by the "news_type" intent extra and titles it from the "title"
 * extra. Types 2 and 1 open the user's team Twitter or articles view. Any other type opens a
 * `NewsFragment` of that type.
 */
package com.telrozo.core.ui.news;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.team.TeamArticlesFragment;
import com.telrozo.core.ui.team.TeamTwitterFragment;

import nba.live.R;

public class NewsListActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Clears the window background, so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_news);

        Fragment newsFragment = createNewsFragment(getNewsType());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newsFragment);
        fragmentTransaction.commit();

        setupActionBarToolbar();
        setupActionBar();
    }

    public final int getNewsType() {
        // Defaults to 0 when the extra is absent, which falls to the `NewsFragment` branch.
        return getIntent().getIntExtra("news_type", 0);
    }

    public void setupActionBar()
    {
        String title = getIntent().getStringExtra("title");
        // The activity title falls back to "News" when no title is given, but the action bar
        // receives the raw value, which may be null.
        setTitle(TextUtils.isEmpty(title) ? "News" : title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    public final Fragment createNewsFragment(int newsType) {
        switch(newsType) {
            case 2:
                // Team views take the user's team id as stored in the application core.
                return TeamTwitterFragment.newInstance(this, getMyTeamId());
            case 1:
                return TeamArticlesFragment.newInstance(this, getMyTeamId());
            default:
                return NewsFragment.newInstance(this, true, newsType);
        }
    }

    public final String getMyTeamId() {
        String myTeamId = SMApplicationCore.getMyTeamId();
        return myTeamId;
    }
}
