/*
 * Shows a team's player statistics in a tabbed ViewPager, with a search box that filters them. The
 * intent carries a team color and a JSON string, which onCreate parses into a TeamStatsContainer
 * whose stat data and player stats build the pages. Filtering is broadcast as a
 * PlayerStatsFilterEvent on the default EventBus whenever the query changes, a page is selected or
 * the search closes. The last typed text is kept in query so it can be re-sent and restored. The
 * search menu appears only when the container is not a team.
 */
package com.telrozo.core.ui.team;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.TeamStatsContainer;
import com.telrozo.core.event.PlayerStatsFilterEvent;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class TeamPlayerStatsActivity extends BaseActivity {

    @BindView(R.id.pager) public ViewPager pager;
    @BindView(R.id.tabs) public TabLayout tabs;

    /**
     * Read from a resource value and passed on to the pager adapter.
     */
    public boolean isTablet;
    public TeamStatsContainer teamStatsContainer;

    /**
     * Last text typed in the search box; null or empty means nothing is re-sent on a page change.
     */
    public String query;
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_player_stats);
        ButterKnife.bind(this);

        // Tracked only on a first creation, so a rebuild from saved state is not counted again.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team Profile/Stats/Stats Browser");
        }

        String teamBaseColor = getIntent().getStringExtra("team_color");
        String myTeamJson = getIntent().getStringExtra("my_team_json");
        isTablet = getResources().getBoolean(R.bool.tablet);
        teamStatsContainer = Parser.parseMyTeamStats(myTeamJson);

        setupActionBar(teamBaseColor);
        setupViewPager();
    }

    public final void setupActionBar(String teamBaseColor) {
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.player_stats);

        tabs.setVisibility(View.VISIBLE);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Color.parseColor throws on a string it cannot parse, so team_color must hold a valid
        // color string such as "#RRGGBB".
        tabs.setBackgroundColor(Color.parseColor(teamBaseColor));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(teamBaseColor)));
    }

    public final void setupViewPager() {
        // Does nothing if the JSON did not parse or the views are unbound. An existing adapter is
        // kept, so a later call only relinks the tabs and adds another listener.
        if (teamStatsContainer != null && pager != null && tabs != null) {
            if (pager.getAdapter() == null) {
                // Keeps up to three pages on each side of the current one in memory instead of
                // rebuilding them.
                pager.setOffscreenPageLimit(3);
                pager.setAdapter(new PlayerStatsPagerAdapter(
                        getSupportFragmentManager(),
                        teamStatsContainer.getStatData(),
                        teamStatsContainer.getPlayerStats(), isTablet, "team stats"));
            }
            tabs.setupWithViewPager(pager);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Re-posts the stored query when a page is selected so the newly shown page is
                    // filtered by the same text; an empty query posts nothing.
                    if (!TextUtils.isEmpty(query)) {
                        EventBus.getDefault().post(new PlayerStatsFilterEvent(Utils.flattenToASCII(query)));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search is offered only when the stats are not a team's; otherwise the menu is not
        // inflated and searchView stays null.
        if (teamStatsContainer != null && !teamStatsContainer.isTeam()) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.fragment_favorites_search, menu);

            MenuItem item = menu.findItem(R.id.action_search);
            searchView = (SearchView) item.getActionView();
            // Makes the keyboard show a Done action.
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            searchView.setOnQueryTextListener(new TextChangeListener());
            // Closing the search clears the filter by posting an empty query. Returning false lets
            // SearchView run its default close handling, and the stored query is left as it was.
            searchView.setOnCloseListener(() -> {
                EventBus.getDefault().post(new PlayerStatsFilterEvent(""));
                return false;
            });
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (R.id.action_search == item.getItemId()) {
            startSearchProcess();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final void startSearchProcess() {
        // Expands the search view and refills it with the last query without submitting it.
        searchView.requestFocus();
        searchView.setIconified(false);
        if (!TextUtils.isEmpty(query)) {
            searchView.setQuery(query, false);
        }
    }

    public class TextChangeListener implements SearchView.OnQueryTextListener {
        private TextChangeListener() {}

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting adds nothing, since filtering already follows each text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // Every change updates the stored query and posts the ASCII-flattened text; returning
            // false leaves default handling to SearchView.
            TeamPlayerStatsActivity.this.query = query;
            EventBus.getDefault().post(new PlayerStatsFilterEvent(Utils.flattenToASCII(query)));
            return false;
        }
    }

    @Override
    public void setupStatusBarColor() {
        // Uses the same team_color extra that colors the action bar and tabs.
        UIUtils.setStatusBarColor(this, getIntent().getStringExtra("team_color"));
    }
}
