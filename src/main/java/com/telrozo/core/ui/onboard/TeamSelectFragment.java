/*
 * Runs onboarding team selection. onActivityCreated installs the toolbar and starts a settings
 * loader, and the JSON it returns picks the path. With favouriting settings, the teams form one
 * list per entry: page one shows in rv and page two in rvTeamPage. Without them, a second loader
 * fills rv with every team flagged canBeMyTeam. onItemClick routes each tap by RecyclerView id to
 * the favourite or my-team update; both store choices through SettingsManager and end in
 * callTeamNotification, which opens TeamNotificationActivity with the picks and finishes the host.
 */
package com.telrozo.core.ui.onboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.OnBoardingFavoritingItem;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.TeamSelectItemAdapter;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nba.live.R;

public class TeamSelectFragment extends BaseLifecycleFragment implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.team_select_label)
    public TextView teamSelectLabel;

    @BindView(R.id.recycler_view_national)
    public RecyclerView rv;

    @BindView(R.id.recycler_view_team_page_2)
    public RecyclerView rvTeamPage;

    @BindView(R.id.button_bar)
    public ButtonBarLayout buttonContainer;

    @BindView(R.id.button_divider)
    public View buttonDivider;

    @BindView(R.id.btn_close)
    public Button btnClose;

    @BindView(R.id.btn_ok)
    public Button btnOk;

    /**
     * Page counter: 0 until the settings load, 1 while page one (the national list) is shown, 2
     * once page two is shown. nationalTeamSelectionUpdate only opens page two while it is 1.
     */
    public int favouritingSize = 0;
    public TeamSelectItemAdapter teamAdapter;
    public NationalTeamSelectItemAdapter nationalTeamAdapter;

    /**
     * Holds one team list per favouriting entry, in settings order; index 0 fills page one and
     * index 1 fills page two. It stays empty when the settings have no favouriting, and then
     * nationalTeamSelectionUpdate passes taps on to myTeamSelectionUpdate.
     */
    public List<List<Team>> teamListWithNames = new ArrayList<>();
    /**
     * Teams picked during onboarding in tap order, plus stored favourites appended by
     * nationalTeamSelectionUpdate. callTeamNotification passes it on, and its ArrayList cast
     * relies on this list staying an ArrayList.
     */
    public List<Team> selectTeams = new ArrayList<>();

    /**
     * Title of the second favouriting entry, shown when page two opens; it stays null when there
     * is only one entry.
     */
    public String pageTwoTeamLabel;
    /**
     * The same list instance as page one's adapter data, so the in-place sort orders it too.
     * callTeamNotification uses it to keep only page-one picks.
     */
    public List<Team> nationalTeams = new ArrayList<>();

    /**
     * Kept so setupTeamListView can detach its earlier listener, which stops rv getting a second
     * listener when the team load repeats.
     */
    private RecyclerItemClickListener teamClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team_select_grid, container, false);
        butterknife.ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBarToolbar();
        loadTeamsFromSettings();
    }

    public final void loadTeamsFromSettings() {
        // initLoader reuses a loader already registered under the same id, so a recreated fragment
        // gets the cached settings instead of running a new query.
        getLoaderManager().initLoader(15, null, new SettingsCursorLoaderCallback());
    }

    public final void loadData() {
        getLoaderManager().initLoader(8, null, new TeamCursorLoaderCallback());
    }

    public class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<List<Team>> {

        private TeamCursorLoaderCallback() {
        }

        @NonNull
        @Override
        public Loader<List<Team>> onCreateLoader(int i, @Nullable Bundle bundle) {
            return CursorLoaderBuilder.forUri(Team.Db.CONTENT_URI)
                    .where("canBeMyTeam=?", "1")
                    .transformRow(Team.TRANSFORM_CURSOR_FULL)
                    .build(TeamSelectFragment.this.getContext());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<List<Team>> loader, List<Team> data) {
            setupTeamListView(data);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<List<Team>> loader) {

        }
    }


    public class SettingsCursorLoaderCallback implements LoaderManager.LoaderCallbacks<SettingsJson> {

        private SettingsCursorLoaderCallback() {
        }

        @NonNull
        @Override
        public Loader<SettingsJson> onCreateLoader(int id, @Nullable Bundle args) {
            return CursorLoaderBuilder
                    .forUri(SettingsJson.Db.CONTENT_URI)
                    .projection("id", "json")
                    .transform(SettingsJson.WRAP_CURSOR)
                    .build(getLifecycleActivity());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<SettingsJson> loader, final SettingsJson data) {
            // Skips the result when the activity is finishing or missing or the view isn't
            // created, because the setup methods touch both.
            if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && getView() != null) {

                // Non-empty JSON takes the favouriting path, which still falls back to loadData
                // when the parsed settings have no favouriting list. Empty JSON goes straight to
                // the full team list.
                if (!TextUtils.isEmpty(data.getJson())) {
                    setUpOnBoardingTeamView(data);
                } else {
                    loadData();
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<SettingsJson> loader) {

        }
    }


    public void setupActionBarToolbar() {
        ((AppCompatActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
        ActionBar ab = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.pick_team);
        ab.setSubtitle(R.string.what_your_team);
    }


    public final void setupTeamListView(List<Team> data) {
        if (Utils.isEmpty(data))
            return;
        // Sorts the loader's list in place with String.compareTo, which is case-sensitive, so
        // "Zeta" sorts before "alpha".
        Collections.sort(data, new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        // track screen view
        SMApplicationCore.getInstance().trackScreen("Introduction/Team");
        SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Introduction/Team");
        AnalyticsBuilder.trackFBScreenViewEvent("onboarding_myteamselection");
        // Taps in this grid carry rv's id, so they reach nationalTeamSelectionUpdate.
        // teamListWithNames is empty on this path, so those taps are handled as a my-team pick.
        rv.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        rv.setAdapter(new TeamSelectItemAdapter(data, true));
        if (teamClickListener != null) {
            rv.removeOnItemTouchListener(teamClickListener);
        }
        teamClickListener = new RecyclerItemClickListener(rv, this);
        rv.addOnItemTouchListener(teamClickListener);
    }

    /**
     * Builds one Team list per favouriting entry by looking up each id as a string key in the app
     * team map. An id absent from the map is skipped. Expects at least one entry, and two
     * when page two is shown.
     */
    public final void setUpOnBoardingTeamView(SettingsJson data) {

        if (data.getSettings().getFavouriting() != null) {
            // The map is keyed by id strings, so each Integer id is looked up as its decimal
            // string; id 7 looks up "7".
            SimpleArrayMap<String, Team> partialTeams = SMApplicationCore.getInstance().getTeams();
            List<OnBoardingFavoritingItem> pageTitles = new ArrayList<>();
            List<ArrayList<Integer>> teamIdListS = new ArrayList<>();
            for (SettingsResponse.Favouriting favouriting : data.getSettings().getFavouriting()) {
                OnBoardingFavoritingItem onBoardingFavoritingItem = new OnBoardingFavoritingItem();
                onBoardingFavoritingItem.setTitle(favouriting.getTitle());
                onBoardingFavoritingItem.setTeamIdList(favouriting.getTeams());
                pageTitles.add(onBoardingFavoritingItem);
            }
            if (!Utils.isEmpty(pageTitles)) {
                for (OnBoardingFavoritingItem onBoardingFavoritingItems : pageTitles) {
                    teamIdListS.add(onBoardingFavoritingItems.getTeamIdList());
                }
            }
            // Every entry adds a list, even one where no id resolves, so page indexes keep
            // matching entry positions. The page setup methods return at once for an empty list.
            for (ArrayList<Integer> teamIdLists : teamIdListS) {
                List<Team> teamList = new ArrayList<>();
                for (Integer teamId : teamIdLists) {
                    Team team = partialTeams.get(String.valueOf(teamId.intValue()));
                    if (team != null) {
                        teamList.add(team);
                    }
                }
                teamListWithNames.add(teamList);
            }

            teamSelectLabel.setVisibility(View.VISIBLE);
            // Shows the first title with "s" appended; a title "National Team" displays as
            // "National Teams".
            teamSelectLabel.setText(pageTitles.get(0).getTitle() + "s");

            // A stored but empty my-team id skips page one and opens page two directly, when there
            // is a page two.
            if (teamListWithNames.size() > 1 && SettingsManager.getMyTeamId(getLifecycleActivity()) != null && TextUtils.isEmpty(SettingsManager.getMyTeamId(getLifecycleActivity()))) {
                setupFavouritingTeamPageTwo(teamListWithNames.get(1));
                favouritingSize = 2;
            } else {
                // Page one is used for a single entry, a null stored my-team id, or a non-empty
                // one.
                setupNationalTeamView(teamListWithNames.get(0));
                favouritingSize = 1;
            }

            if (!Utils.isEmpty(pageTitles) && pageTitles.size() > 1) {
                pageTwoTeamLabel = pageTitles.get(1).getTitle();
            }

        } else {
            loadData();
        }

    }

    public final void setupNationalTeamView(List<Team> data) {
        if (Utils.isEmpty(data))
            return;
        nationalTeams = data;
        Collections.sort(data, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
        SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "onboarding_favouriteteamselection");
        AnalyticsBuilder.trackFBScreenViewEvent("onboarding_favouriteteamselection");

        nationalTeamAdapter = new NationalTeamSelectItemAdapter(data, true);
        rv.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        rv.setAdapter(nationalTeamAdapter);
        rv.addOnItemTouchListener(new RecyclerItemClickListener(rv, this));
    }

    public final void setupFavouritingTeamPageTwo(List<Team> data) {
        if (Utils.isEmpty(data))
            return;

        // Hides page one and detaches its adapter, so rv keeps no stale rows. Page two lives only
        // in rvTeamPage, whose id sends taps to myTeamSelectionUpdate.
        rv.setVisibility(View.GONE);
        rv.setAdapter(null);
        Collections.sort(data, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));

        teamAdapter = new TeamSelectItemAdapter(data, true);
        rvTeamPage.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        rvTeamPage.setAdapter(teamAdapter);
        rvTeamPage.addOnItemTouchListener(new RecyclerItemClickListener(rvTeamPage, this));
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        BaseRecyclerAdapter adap = (BaseRecyclerAdapter) parent.getAdapter();
        Object item = adap.getItem(position);
        // rv, holding page one or the full team list, goes to the favourite update, and rvTeamPage
        // goes to the my-team update. Taps from any other view are ignored.
        switch (parent.getId()) {
            case R.id.recycler_view_national:
                nationalTeamSelectionUpdate((Team) item);
                break;
            case R.id.recycler_view_team_page_2:
                myTeamSelectionUpdate((Team) item);
                break;
        }
    }

    public final void nationalTeamSelectionUpdate(Team item) {
        // A non-empty teamListWithNames means the favouriting pages are active. Otherwise the tap
        // came from the full team list and counts as picking the user's own team.
        if (!Utils.isEmpty(teamListWithNames) && teamListWithNames.size() >= 1) {
            selectTeams.add(item);
            // The new favourite set is the tapped id plus each stored favourite id that differs
            // from it ignoring case, so re-tapping a team never stores it twice. Each kept id is
            // also resolved to a Team and appended to selectTeams.
            Set<String> teamListSet = new HashSet<>();
            teamListSet.add(item.getId());
            Set<String> settingsTeam = SettingsManager.getFavoriteTeams(getLifecycleActivity());
            if (settingsTeam != null) {
                for (String teamId : settingsTeam) {
                    if (!teamId.equalsIgnoreCase(item.getId())) {
                        teamListSet.add(teamId);
                        selectTeams.add(SMApplicationCore.getInstance().getTeamById(teamId));
                    }
                }
            }
            if (teamListSet.size() > 0) {
                SettingsManager.setFavoriteTeams(getLifecycleActivity(), teamListSet);
            }

            // Moves to page two only from page one, only when a second list exists, and only when
            // the stored my-team id is empty. Here null also counts as empty, unlike the direct
            // page-two check, which needs a non-null empty id. So a null id opens page two after a
            // tap, while a stored "12" goes straight to the notification screen.
            if (favouritingSize == 1 && teamListWithNames.size() > 1 && TextUtils.isEmpty(SettingsManager.getMyTeamId(getLifecycleActivity()))) {
                nationalTeamAdapter.clearData();
                setupFavouritingTeamPageTwo(teamListWithNames.get(1));
                teamSelectLabel.setText(pageTwoTeamLabel);
                buttonDivider.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
                favouritingSize = favouritingSize + 1;
            } else {
                callTeamNotification();
            }
        } else {
            myTeamSelectionUpdate(item);
        }
    }

    public final void myTeamSelectionUpdate(Team item) {
        // Equality decides the branch. A team not picked yet is added. A team already in
        // selectTeams (for example, one chosen as a favourite on page one) instead has its id
        // removed from the stored favourites, because it is becoming my team.
        if (!selectTeams.contains(item)) {
            selectTeams.add(item);
        } else {
            Set<String> teamSet = SettingsManager.getFavoriteTeams(getLifecycleActivity());
            if (teamSet != null && teamSet.size() > 0) {
                teamSet.remove(item.getId());
            }
            SettingsManager.setFavoriteTeams(getLifecycleActivity(), teamSet);

        }
        SMApplicationCore.setMyTeamId(getLifecycleActivity(), item.getId());
        SMApplicationCore.getInstance().getAppModule().startOnboardingSync(getLifecycleActivity());
        Bundle parameters = new Bundle();
        parameters.putString(AnalyticsBuilder.smParam_tap_location_key, "introduction");
        parameters.putString(AnalyticsBuilder.smParam_team_name, item.getName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_myteam_select, parameters);
        callTeamNotification();
    }

    public final void callTeamNotification() {
        Intent i = new Intent(getLifecycleActivity(), TeamNotificationActivity.class);
        Set<String> teamStringSet = SettingsManager.getFavoriteTeams(getLifecycleActivity());
        List<Team> teams = new ArrayList<>();
        // When favourites are stored, only picks that are also in page one's list are forwarded;
        // selectTeams [A, B] with nationalTeams [A, C] sends [A]. If nothing matches, or nothing
        // is stored, all of selectTeams is sent.
        if (teamStringSet != null && teamStringSet.size() > 0) {
            for (Team team : selectTeams) {
                if (nationalTeams.contains(team)) {
                    teams.add(team);
                }
            }
        }
        i.putParcelableArrayListExtra("teams_data", (ArrayList<? extends Parcelable>) (Utils.isEmpty(teams) ? selectTeams : teams));
        getLifecycleActivity().startActivity(i);
        // Finishing the host right after the launch keeps back navigation from returning to this
        // picker.
        getLifecycleActivity().finish();
    }


    @OnClick(R.id.btn_close)
    public void onMayBeLaterClicked() {
        // Skipping still opens the notification screen with whatever selectTeams holds, which may
        // be empty.
        callTeamNotification();
    }
}
