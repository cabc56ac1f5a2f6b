/*
 * Hosts the screen for a single match and hands almost all view work to a presenter. On creation
 * it registers with the default EventBus and reads the home and away teams from the intent. It
 * takes the match from the intent on a fresh launch, or from the saved state after recreation. It
 * then picks a tablet or phone presenter from a boolean resource. Lifecycle calls are forwarded to
 * that presenter, and the match and the empty flag are saved for recreation. Subclasses supply the
 * pager adapter and an ads parameter.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.PagerAdapter;

import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMatchActivity extends BaseActivity implements MatchContainer, TeamContainer
{
    public MatchPresenter presenter;
    public PagerAdapter adapter;

    public MatchPresenter getPresenter()
    {
        return presenter;
    }

    public Team teamHome;
    public Team teamAway;
    public Match match;
    public boolean isEmpty = false;
    /**
     * Tracks whether this instance is subscribed, so onResume registers only after onPause has
     * unregistered; onCreate registers first, so the first onResume skips it.
     */
    public boolean busRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        busRegistered = true;

        // Teams are always reread from the intent, even after recreation, because only the match
        // and the empty flag are saved.
        teamHome = (Team) getIntent().getParcelableExtra("team_home");
        teamAway = (Team) getIntent().getParcelableExtra("team_away");
        if (savedInstanceState == null)
        {
            match = (Match) getIntent().getSerializableExtra("match");
        }
        else
        {
            // After recreation the saved match wins over the intent's, so a match stored through
            // updateMatch survives a configuration change.
            match = (Match) savedInstanceState.getSerializable("match");
            isEmpty = savedInstanceState.getBoolean("no_data");
        }

        // separate presenters for the phone and tablet layouts
        if (getResources().getBoolean(R.bool.tablet))
        {
            presenter = new MatchTabletPresenterImpl(this);
        }
        else
        {
            presenter = new MatchPhonePresenterImpl(this);
        }

        // The presenter must exist before the three setup calls below, since each of them calls
        // into it.
        presenter.onCreate(savedInstanceState);

        setupActionBarToolbar();
        setupHeader();
        setupTitle();
    }

    public abstract PagerAdapter createViewPagerAdapter();

    public abstract String getOverviewAdsParam();

    @Override
    public void onResume()
    {
        super.onResume();

        if(!busRegistered){
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        // An empty state saved as "no_data" is rebuilt on every resume, not only on creation.
        if (isEmpty)
        {
            setupEmptyView();
        }
        presenter.onResume();
    }

    @Override
    public void onPause()
    {
        presenter.onPause();
        super.onPause();
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    @Override
    public void onDestroy()
    {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
        // Called right after finish so the closing screen leaves with the left-in/right-out
        // animation instead of the default one.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void setupActionBarToolbar()
    {
        super.setupActionBarToolbar();

        // The Up arrow is shown unless the intent has "from_history" set to true; without that
        // extra it defaults to false, so the arrow appears.
        if (!getIntent().getBooleanExtra("from_history", false))
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The bar's own title is cleared; the presenter's setupActionBarToolbar and setTitle
        // handle what is shown.
        getSupportActionBar().setTitle(null);
        presenter.setupActionBarToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("match", match);
        outState.putBoolean("no_data", isEmpty);
    }

    @Override
    public Match getMatch()
    {
        return match;
    }

    @Override
    public Team getTeamHome()
    {
        return teamHome;
    }

    @Override
    public Team getTeamAway()
    {
        return teamAway;
    }

    public void setMatch(Match match)
    {
        this.match = match;
    }

    public void setupEmptyView()
    {
        isEmpty = true;
    }

    public void setupViewPager()
    {
        adapter = createViewPagerAdapter();
        // A subclass that returns null gets no pager, and the presenter is never asked to set one
        // up.
        if (adapter == null)
            return;

        presenter.setupViewPager(adapter);
    }

    public void updateMatch(Match match)
    {
        // cache the match
        setMatch(match);
        // Match data is rebuilt from the newly stored match before the presenter refreshes its
        // views with it.
        setupMatchData();

        // update any views that need refreshing
        presenter.updateMatch(match);
    }

    public void setupHeader()
    {
        setupMatchData();
        presenter.setupHeader();
    }

    public void setupTitle()
    {
        presenter.setupTitle();
    }

    public void setTitle(String title)
    {
        presenter.setTitle(title);
    }

    public void setupMatchData()
    {
        presenter.setupMatchData();
    }

    public void animateShotHeader(LiveMatchOld.Event event)
    {
        // Only the phone presenter has a shot animation; with the tablet presenter the event is
        // ignored.
        if (presenter instanceof MatchPhonePresenterImpl)
            ((MatchPhonePresenterImpl) presenter).animateShotHeader(event);
    }
}
