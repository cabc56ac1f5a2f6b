/*
 * Shows a head-to-head comparison of two teams. The pair of team ids comes from SettingsManager,
 * and the fragment fills in each team's logo, colour and two-line name. When the pair differs from
 * the one shown before, it restarts the cursor loader on the head-to-head table and starts
 * HeadToHeadTeamSyncService to fetch the stats. Tapping either logo opens
 * TeamSelectBottomSheetDialog for that side. While the fragment is resumed, the chosen team comes
 * back as a TeamSelectedEvent over EventBus, is stored in settings and reruns setupViews. The
 * loader callback passes the row's stat tables to setupAdapter once the row has JSON.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.HeadToHeadTeam;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.HeadToHeadTeamSyncService;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadToHeadTeamFragment extends HeadToHeadFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Customise the view
        txtEmptyLine1.setText(R.string.msg_head_to_head_empty_teams1);
        txtEmptyLine2.setText(R.string.msg_head_to_head_empty_teams2);
        imgHome.setImageResource(R.drawable.placeholder_team_head_to_head_100);
        imgAway.setImageResource(R.drawable.placeholder_team_head_to_head_100);

        // UIUtils decides whether to wrap the customised view in a card titled with the teams
        // string; the view itself is built by the superclass before its texts and placeholder
        // images are replaced.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, getResources().getString(R.string.teams), 2, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing to do here
    }

   @Override
   public void onUpOrCancelMotionEvent(ScrollState scrollState) {
      // Nothing to do here
   }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass is not called here; the three screen-view trackers fire only when the
        // page becomes visible.
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Head to Head/Teams");
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Head to Head/Teams");
            AnalyticsBuilder.trackFBScreenViewEvent("Head to Head/Teams");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering on resume and unregistering on pause means team selections are handled only
        // while the fragment is in the foreground. Calling setupViews on every resume picks up
        // team ids that were changed in settings elsewhere.
        EventBus.getDefault().register(this);
        setupViews();
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    public final void setupViews() {
        // The cached ids are compared with settings before they are overwritten. For example,
        // itemId1 "5" with stored team1 "7" gives true, and an empty cached id always forces a
        // reload.
        boolean syncServiceNeeded = TextUtils.isEmpty(itemId1) || !itemId1.equals(SettingsManager.getHeadToHeadTeam1(getLifecycleActivity())) ||
                            TextUtils.isEmpty(itemId2) || !itemId2.equals(SettingsManager.getHeadToHeadTeam2(getLifecycleActivity()));

        // The ids are refreshed before setupTeams and setupLoader so that both use the new pair.
        // If a stored id is empty, startSyncService later returns without syncing.
        itemId1 = SettingsManager.getHeadToHeadTeam1(getLifecycleActivity());
        itemId2 = SettingsManager.getHeadToHeadTeam2(getLifecycleActivity());

        setupTeams();

        if (syncServiceNeeded) {
            setupLoader();
            startSyncService();
        }
    }

    @Override
    public void setupHeader() {

        // Setup the views for tapping and showing the team picker
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The tag tells the dialog which side is being picked, and both current ids travel
                // with it.
                bundle.putString("team_tag", (String)(v.getTag()));
                bundle.putString("itemId1", itemId1);
                bundle.putString("itemId2", itemId2);
                TeamSelectBottomSheetDialog dialog = TeamSelectBottomSheetDialog.createInstance(bundle);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        };

        imgHome.setOnClickListener(listener);
        // These tags must match the case labels in onTeamSelectedEvent, which receives them back
        // through the event.
        imgHome.setTag("team1");

        imgAway.setOnClickListener(listener);
        imgAway.setTag("team2");
    }

    public final void setupTeams() {
        if (!TextUtils.isEmpty(itemId1)) {
            Team team1 = SMApplicationCore.getInstance().getTeamById(itemId1);

            if (team1 == null) {
                // Returning here when team1 is unknown also skips setting up team2.
                return;
            }

            setLeftColor(team1.getTeamSecondaryColor());

            if (!team1.isUseOfficialLogo()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgHome.getLayoutParams();
                // A top margin of 8dp is written into the existing layout params for teams without
                // an official logo.
                layoutParams.setMargins(0, UIUtils.getPixelsForDip(getLifecycleActivity(), 8.0F), 0, 0);
            }

            // Integer.parseInt throws NumberFormatException if the team id is not numeric.
            TeamImageManager2.getInstance().loadLarge(imgHome, Integer.parseInt(team1.getId()));

            UIUtils.setupTwoLineTeamName(team1, txtHomeTop, txtHomeBottom);
        }

        if (!TextUtils.isEmpty(itemId2)) {
            Team team2 = SMApplicationCore.getInstance().getTeamById(itemId2);

            if (team2 == null) {
                return;
            }

            setRightColor(team2.getTeamSecondaryColor());

            if (!team2.isUseOfficialLogo()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgAway.getLayoutParams();
                layoutParams.setMargins(0, UIUtils.getPixelsForDip(getLifecycleActivity(), 8.0F), 0, 0);
            }

            TeamImageManager2.getInstance().loadLarge(imgAway, Integer.parseInt(team2.getId()));

            UIUtils.setupTwoLineTeamName(team2, txtAwayTop, txtAwayBottom);
        }
    }

    @Override
    public void startSyncService() {
        // A sync needs both ids, so the progress view is shown only when a service is actually
        // started.
        if (TextUtils.isEmpty(itemId1) || TextUtils.isEmpty(itemId2)) {
            return;
        }

        setupProgressView(true);

        // Start the sync service
        final Intent i = new Intent(getLifecycleActivity(), HeadToHeadTeamSyncService.class);
        // The service receives the pair under the same "team1" and "team2" keys used as view tags.
        i.putExtra("team1", itemId1);
        i.putExtra("team2", itemId2);
        getLifecycleActivity().startService(i);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamSelectedEvent(TeamSelectedEvent event) {
        // Tags other than "team1" and "team2" are ignored, and nothing is saved for them.
        switch (event.getTeamTag()) {
            case "team1":
                SettingsManager.setHeadToHeadTeam1(getLifecycleActivity(), event.getTeamId());
                setupViews();
                break;

            case "team2":
                SettingsManager.setHeadToHeadTeam2(getLifecycleActivity(), event.getTeamId());
                setupViews();
                break;
        }
    }

    @Override
    public LoaderManager.LoaderCallbacks createLoaderCallback() {
        return new HeadToHeadTeamCursorLoaderCallback();
    }

    @Override
    public int getLoaderId() {
        return 11;
    }

    public class HeadToHeadTeamCursorLoaderCallback  implements LoaderManager.LoaderCallbacks<HeadToHeadTeam> {

        @Override
        public Loader<HeadToHeadTeam> onCreateLoader(int id, Bundle args) {
            // The row key is the two ids joined by a dash, for example "5-7". Order matters, so
            // "7-5" selects a different row. WRAP_CURSOR turns the cursor into a HeadToHeadTeam.
            return CursorLoaderBuilder.forUri(HeadToHeadTeam.Db.CONTENT_URI)
                    .where("teamsId=?", new String[]{itemId1 + "-" + itemId2})
                    .transform(HeadToHeadTeam.WRAP_CURSOR)
                    .build(getLifecycleActivity());
        }

        @Override
        public void onLoadFinished(Loader<HeadToHeadTeam> loader, HeadToHeadTeam headToHeadTeam) {
            // An empty JSON means no synced data has arrived yet, so the existing adapter is left
            // unchanged.
            if (!TextUtils.isEmpty(headToHeadTeam.getJson())) {
                setupAdapter(headToHeadTeam.getStatTables());
            }
        }

        @Override
        public void onLoaderReset(Loader<HeadToHeadTeam> loader) {
            // Nothing to do here...
        }
    }
}
