/*
 * Builds the tablet team details screen: a header with crest, name, competition and background
 * colour, and a ViewPager of tabs that appears once stored team data are loaded. newInstance puts
 * the Team into the arguments; onActivityCreated reads it back, starts loader 16 over the stored
 * row for that team id and, on a fresh start, launches a sync. When the loader returns a row, its
 * "json" column is parsed into MyTeam, kept in data, the spinner hidden and the pager adapter set.
 * Child tab fragments reach this instance through the static getters, which find it by the tag
 * "content_fragment", so it must be added under that tag.
 */
package com.telrozo.core.ui.team;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.Team;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import nba.live.R;

/**
 * A fragment containing tab in details screen for tablet.
 */
public class TeamFragmentTablet extends BaseFragment implements MyTeamContainer {

    @BindView(R.id.main_container) public View mainContainer;
    @BindView(R.id.loading) public View progressView;
    @BindView(R.id.img_header_team) public ImageView imgHeaderTeam;
    @BindView(R.id.txt_header_team) public TextView txtHeaderTeam;
    @BindView(R.id.txt_header_competition) public TextView txtHeaderCompetition;
    @BindView(R.id.pager) public ViewPager pager;

    /**
     * Taken from the container in onCreateView and used to check night mode when the header is
     * drawn.
     */
    public Context context;
    public Team team;
    /**
     * Stays null until the loader delivers a parsable row; tab fragments read it through
     * getMyTeam.
     */
    public MyTeam data;

    public static Fragment newInstance(Team team) {

        Fragment fragment = new TeamFragmentTablet();
        Bundle bundle = new Bundle();
        // The key "team" must match the one read in onActivityCreated.
        bundle.putParcelable("team", team);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assumes a non-null container; a null parent would throw here.
        context = container.getContext();
        View view = inflater.inflate(R.layout.fragment_team_tablet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        team = getArguments().getParcelable("team");

        getLoaderManager().initLoader(16, null, new MyTeamCursorLoaderCallback());

        // The sync only starts on a fresh creation, so a rotation does not start another one.
        if (savedInstanceState == null) {
            TeamFragment.startTeamSyncService(progressView, team.getId());
        }
        // The header is drawn from the Team argument alone and does not wait for the loader.
        setupHeader();
    }

    public Team getTeam() {
        return team;
    }

    public static MyTeam getMyTeamData(Activity activity) {
        // Returns null while the loader has not yet delivered data; callers such as
        // TeamInfoTabFragment must check for it.
        return ((MyTeamContainer) activity.getFragmentManager().findFragmentByTag("content_fragment")).getMyTeam();
    }

    public static String getTeamId(Activity activity) {
        return ((TeamFragmentTablet) activity.getFragmentManager().findFragmentByTag("content_fragment")).getTeam().getId();
    }

    public static Team getTeam(Activity activity){
        return ((TeamFragmentTablet) activity.getFragmentManager().findFragmentByTag("content_fragment")).getTeam();
    }

    public final void setupHeader() {

        // Integer.parseInt throws NumberFormatException if the team id is not numeric.
        TeamImageManager2.getInstance().loadXLarge(imgHeaderTeam, Integer.parseInt(team.getId()));
        txtHeaderTeam.setText(team.getTwoLineNameInOneLine());
        txtHeaderCompetition.setText(team.getPrimaryCompetitionName());
        // In night mode a fixed dark colour is used; otherwise the team's base colour string must
        // be one Color.parseColor accepts, or IllegalArgumentException is thrown.
        mainContainer.setBackgroundColor(Color.parseColor(UIUtils.isNightModeOn(context) ? "#232425" : team
                .getTeamBaseColor()));
    }

    /**
     * Show the loaded team data.
     */
    public final void setupViewsMyTeam(MyTeam data) {
        if (data == null) {
            return;
        }
        // Set data.
        this.data = data;
        progressView.setVisibility(View.GONE);
        // Runs only after data is set, because the pager adapter reads the info, article and tweet
        // lists from it.
        setupViewPager();
    }

    public final void setupViewPager() {
        // The adapter is set at most once, so later deliveries update data but do not rebuild the
        // tabs.
        if (pager != null && pager.getAdapter() != null) {
            return;
        }
        // Three flags, each true when the matching list in data is non-empty, tell
        // TeamPagerAdapter which tabs to show.
        pager.setAdapter(new TeamPagerAdapter(getChildFragmentManager(), team, !Utils.isEmpty(data.getTeamInfoItems
                ()), !Utils.isEmpty(data.getArticles()), !Utils.isEmpty(data.getTweets())));
    }

    @Override
    public MyTeam getMyTeam() {
        return data;
    }

    /**
     * MyTeam loader.
     */
    public class MyTeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            Uri uri = MyTeam.Db.CONTENT_URI;
            // The team id is concatenated into the selection rather than passed as a selection
            // argument.
            String selection = "teamId=" + team.getId();
            return new CursorLoader(getActivity(), uri, null, selection, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

            // With no stored row yet the spinner stays visible until a later delivery brings one.
            if (!cursor.moveToFirst()) {
                return;
            }
            // Throws if the cursor has no "json" column, because getColumnIndex returns -1 for it.
            String json = cursor.getString(cursor.getColumnIndex("json"));
            MyTeam selectedData = Parser.parseMyTeam(json);
            setupViewsMyTeam(selectedData);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {}
    }
}
