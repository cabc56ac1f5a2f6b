/*
 * Shows at most four of one team's matches, those nearest the current time, in a sticky-header
 * list on a team tab, and opens a match or the team's full fixture screen on click.
 * onActivityCreated reads the team id from the enclosing fragment tagged "content_fragment", then
 * starts a cursor loader. The loader callback selects rows whose h or a column equals that id,
 * ranks them by absolute distance from now, keeps four, re-sorts the survivors by match date and
 * hands them to a new adapter. teamId must be set before initLoader runs, because onCreateLoader
 * reads it.
 */
package com.telrozo.core.ui.team;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.fixture.FixtureListAdapter;
import com.telrozo.core.ui.fixture.FixtureListFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nba.live.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TeamFixtureTabFragment extends BaseFragment implements AdapterView.OnItemClickListener, View
        .OnClickListener {

    /**
     * Instance state variables
     */
    public String teamId;

    /**
     * Fragment's xml elements
     */
    @BindView(R.id.list) public StickyListHeadersListView stickyList;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {

        // The view is bound before the listener is set, since stickyList is only filled in by
        // ButterKnife.bind.
        View view = inflater.inflate(R.layout.fragment_fixture_list_view, container, false);
        ButterKnife.bind(this, view);
        stickyList.setOnItemClickListener(this);
        super.onCreateView(inflater, container, savedInstanceState);
        // On tablets the list is wrapped in a card whose title and "see all" action come from
        // string resources, with this fragment as that action's click listener, which routes to
        // onClick below.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, getString(R.string.title_features_matches),
                getString(R.string.see_all), this, 2, true);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Throws a ClassCastException or NullPointerException if no TeamFragmentTablet is
        // registered under the tag "content_fragment".
        teamId = TeamFragmentTablet.getTeamId(getActivity());
        // initLoader reuses an existing loader with id 0 after a configuration change, so its last
        // cursor is delivered again instead of querying anew.
        getLoaderManager().initLoader(0, null, new MatchCursorLoaderCallback());
    }

    /**
     * Setup fixture.
     */
    public final void setupViewsFixture(final ArrayList<Match> matchList) {

        // A new adapter replaces the previous one on each delivery, so the list always mirrors the
        // latest cursor.
        FixtureListAdapter adapter = new FixtureListAdapter(getActivity(), matchList, SMApplicationCore.getInstance()
                .getTeams(), true, null);
        stickyList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The cast holds because FixtureListAdapter is built from Match objects; position comes
        // from the sticky list itself, so header rows are not counted.
        FixtureListFragment.startMatchActivity(getActivity(), (Match) stickyList.getAdapter().getItem(position), false,
                "team profile");
    }

    /**
     * Match Loader.
     */
    public class MatchCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {

            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // the extra column is appended; add would throw otherwise.
            List<String> list = new ArrayList<>(Arrays.asList(Match.PROJECTION_FIXTURE));
            // strftime('%s') yields Unix seconds, so TIME_SHIFT is the absolute gap between now
            // and column s: a match two hours ahead scores 7200, one a day ago scores 86400.
            list.add("abs(strftime('%s','now') - strftime('%s',s)) as TIME_SHIFT");

            // The row limit rides inside the sort-order string, so SQLite returns only the four
            // rows with the smallest TIME_SHIFT, past or future alike.
            return new CursorLoader(getActivity(), Match.Db.CONTENT_URI, list.toArray(new String[list.size()]),
                    "h=? OR a=?", new String[]{teamId, teamId},
                    "TIME_SHIFT ASC limit 0,4");
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {

            ArrayList<Match> matchList = new ArrayList<>();
            // Rewinds before iterating, because a cursor redelivered after a configuration change
            // may already sit at its end.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                Match match = Match.parseCursor(cursor);
                matchList.add(match);
            }

            // With no matches the method returns early and any adapter set by an earlier delivery
            // stays in place.
            if (Utils.isEmpty(matchList)) {
                return;
            }

            // The query ordered rows by closeness to now; this re-sort puts those four into
            // ascending date order for display.
            Collections.sort(matchList, new Comparator<Match>() {

                @Override
                public int compare(final Match lhs, final Match rhs) {

                    return lhs.getDateTime().getTime() < rhs.getDateTime().getTime() ? -1 : 1;
                }
            });
            setupViewsFixture(matchList);
        }

        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {}
    }

    @Override
    public void onClick(View v) {

        Team team = TeamFragmentTablet.getTeam(getActivity());
        // Opens the team's full fixture screen for the team held by the enclosing tablet fragment.
        TeamFragment.startFixtureActivity(getActivity(), team, null);
    }
}
