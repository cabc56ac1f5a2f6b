/*
 * Runs the settings screen: labels and click handling for a fixed set of rows, a horizontal list
 * of other apps, and a version line. onCreateView binds the views and onActivityCreated wires
 * them. It then starts a loader for the stored settings JSON and, when a string resource enables
 * it, a loader for TV guide data. Their callbacks fill settingsJsonData and tvGuideData, which the
 * push-notification and TV-region actions check and skip while null. Row taps go through onClick
 * by view id, and choices made in dialogs come back as EventBus events on the main thread, which
 * store the choice in SMApplicationCore and rewrite the matching row.
 */
package com.telrozo.core.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.event.HomeScreenTypeSelectedEvent;
import com.telrozo.core.event.TVRegionSelectedEvent;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.event.TeamsLoadedEvent;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragmentV4 implements SideMenuFragment,
        RecyclerItemClickListener.OnItemClickListener,
        View.OnClickListener {
    @BindView(R.id.services_header)
    public View headerServices;
    @BindView(R.id.preferences_header)
    public View headerPreferences;
    @BindView(R.id.legal_header)
    public View headerLegal;
    @BindView(R.id.apps_recycler_view)
    public RecyclerView recyclerViewApps;
    @BindView(R.id.settings_push_notifications)
    public View settingsPushNotifications;
    @BindView(R.id.settings_my_team)
    public View settingsMyTeam;
    @BindView(R.id.settings_home_screen)
    public View settingsHomeScreen;
    @BindView(R.id.settings_tv_region)
    public View settingsTVRegion;
    @BindView(R.id.settings_review)
    public View settingsReview;
    @BindView(R.id.settings_faq)
    public View settingsFaq;
    @BindView(R.id.settings_share)
    public View settingsShare;
    @BindView(R.id.settings_feedback)
    public View settingsFeedback;
    @BindView(R.id.settings_about)
    public View settingsAbout;
    @BindView(R.id.settings_legal_policy)
    public View settingsPolicy;
    @BindView(R.id.settings_legal_terms)
    public View settingsTerms;
    @BindView(R.id.settings_loading)
    public View progressView;
    @BindView(R.id.test_push)
    public ViewGroup testPush;
    @BindView(R.id.txt_settings_version)
    public TextView txtVersion;

    /**
     * Tracks whether this fragment is registered with the default EventBus, so onResume does not
     * register again right after onActivityCreated did.
     */
    public boolean busRegistered = false;

    /**
     * Set only by the TV guide loader when its JSON is non-empty; until then a tap on the TV
     * region row does nothing.
     */
    public TVGuideOld tvGuideData;
    /**
     * Set by the settings loader only when its JSON is non-empty; the push notifications action,
     * the FAQ row and the other-apps list read it.
     */
    public SettingsJson settingsJsonData;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to come before progressView is touched; the spinner stays visible until the
        // settings loader reports back.
        ButterKnife.bind(this, v);
        progressView.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Screen tracking runs only on a fresh creation, so recreation with saved state, such as
        // after rotation, does not count a second screen view.
        if(savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Settings");
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Settings");
            AnalyticsBuilder.trackFBScreenViewEvent("Settings");
        }

        // Registering here lets events arrive from the start. busRegistered then lets onResume
        // skip a second registration, which EventBus rejects with an exception.
        EventBus.getDefault().register(this);
        busRegistered = true;

        setupActionBarMode();
        // Rows are labelled and the recycler is configured before any loader starts, so the loader
        // callbacks always find them ready.
        setupViews();
        // The first argument is the id LoaderManager uses to keep and reuse this loader across
        // recreation; results go to SettingsCursorLoaderCallback.
        getLoaderManager().initLoader(15, null, new SettingsCursorLoaderCallback());
        // The TV guide feature is switched by a string resource compared case-insensitively with
        // "true". When it is off, no TV guide data loads, tvGuideData stays null and the region
        // row is hidden.
        if (getResources().getString(R.string.tv_guide_enabled).equalsIgnoreCase("true")) {
            getLoaderManager().initLoader(13, null, new TVGuideCursorLoaderCallback());
        } else {
            settingsTVRegion.setVisibility(View.GONE);
        }

        ((HomeActivity) getLifecycleActivity()).setupTabLayout(null, false, false);
    }

    @Override
    public void onResume() {
        // Registers again after onPause unregistered. On the first resume busRegistered is still
        // true from onActivityCreated, so nothing happens.
        if (!busRegistered) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // From here, the subscriber methods below are not called until onResume registers again.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    @Override
    public void setupActionBarMode() {
        // Assumes the host is an AppCompatActivity that has a support action bar.
        ActionBar ab = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setTitle(R.string.settings);
    }

    /**
     * Text for headers, rows and version is set first, then the recycler gets a horizontal layout,
     * an animator and a touch listener that routes item taps to onItemClick.
     */
    public final void setupViews() {
        setupSectionHeaders();
        setupSettingsNavigationItems();
        setupAppVersion();

        recyclerViewApps.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewApps.setItemAnimator(new DefaultItemAnimator());

        recyclerViewApps.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewApps, this));
    }

    /**
     * A null view returns early. A textColor of 0 keeps the layout's colour and its right arrow;
     * any other colour resource recolours the text and hides the arrow, as the review, share,
     * feedback and FAQ rows do.
     */
    public final void setupTextView(View view, String text1, int textColor) {
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text1);

        if (textColor != 0) {
            textView.setTextColor(getResources().getColor(textColor));
            ImageView img = view.findViewById(R.id.right_arrow);
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the first line through the three-argument form, then the second line only if the row
     * has a text2 child, so single-line rows accept this call too.
     */
    public final void setupTextView(View view, String text1, String text2, int textColor) {
        if (view == null) {
            return;
        }
        setupTextView(view, text1, textColor);
        TextView textView = view.findViewById(R.id.text2);
        if (textView != null) {
            textView.setText(text2);
        }
    }

    public final void setupTextView(View view, String text1) {
        setupTextView(view, text1, 0);
    }

    public final void setupTextView(View view, String text1, String text2) {
        setupTextView(view, text1, text2, 0);
    }

    /**
     * Labels every row, then makes this fragment the click listener of each one. Policy and terms
     * are null-checked, matching the null check in setupTextView.
     */
    public final void setupSettingsNavigationItems() {

        setupTextView(settingsPushNotifications, getString(R.string.settings_push_notifications), getString(R.string.settings_push_notifications2));

        setupTVGuideRegion();
        // When the boolean resource turns My Team off, the row is hidden, though it still gets the
        // click listener below.
        if (getContext().getResources().getBoolean(R.bool.my_team_settings_enable)) {
            setupCurrentTeam();
        } else {
            settingsMyTeam.setVisibility(View.GONE);
        }

        setupHomeScreenType();

        setupTextView(settingsReview, getString(R.string.settings_review), R.color.text_blue);
        // The share label is a format string filled with the app name.
        setupTextView(settingsShare, getString(R.string.settings_share, getString(R.string.app_name)), R.color.text_blue);
        setupTextView(settingsFeedback, getString(R.string.settings_feedback), getString(R.string.settings_feedback2), R.color.text_blue);
        setupTextView(settingsAbout, getString(R.string.settings_about));

        setupTextView(settingsPolicy, getString(R.string.privacy_policy));
        setupTextView(settingsTerms, getString(R.string.terms));

        settingsPushNotifications.setOnClickListener(this);
        settingsMyTeam.setOnClickListener(this);
        settingsHomeScreen.setOnClickListener(this);
        settingsTVRegion.setOnClickListener(this);
        settingsReview.setOnClickListener(this);
        settingsFaq.setOnClickListener(this);
        settingsShare.setOnClickListener(this);
        settingsFeedback.setOnClickListener(this);
        settingsAbout.setOnClickListener(this);
        if (settingsPolicy != null) {
            settingsPolicy.setOnClickListener(this);
        }
        if (settingsTerms != null) {
            settingsTerms.setOnClickListener(this);
        }
    }

    public final void setupHomeScreenType() {
        String screenType;
        // Only a stored home activity id of "news", in any letter case, shows the news label;
        // every other id shows the fixture label.
        if (SMApplicationCore.getHomeActivityId().equalsIgnoreCase("news")) {
            screenType = getString(R.string.news);
        } else {
            screenType = getString(R.string.screen_type_fixture);
        }
        setupTextView(settingsHomeScreen, getString(R.string.settings_home_screen), screenType);
    }

    public final void setupTVGuideRegion() {
        // Falls back to the not-selected text when no region name is stored.
        String tvRegionName = SMApplicationCore.getTVRegionName() != null ? SMApplicationCore.getTVRegionName() : getString(R.string.settings_not_selected);
        setupTextView(settingsTVRegion, getString(R.string.settings_tv_region), tvRegionName);
    }

    /**
     * There are three outcomes. No stored team id shows not-selected. An id whose team is found
     * shows its two-line name. An id whose team is not found leaves the row as it was, and
     * onTeamsLoadedEvent calls this method again later.
     */
    public final void setupCurrentTeam() {
        String myTeamId = SMApplicationCore.getMyTeamId();
        if (myTeamId != null) {
            Team team = SMApplicationCore.getInstance().getTeamById(myTeamId);
            if (team != null) {
                setupTextView(settingsMyTeam, getString(R.string.settings_my_team), team.getTwoLineName());
            }
        } else {
            setupTextView(settingsMyTeam, getString(R.string.settings_my_team), getString(R.string.settings_not_selected));
        }
    }

    public final void setupSectionHeaders() {
        setupTextView(headerServices, getString(R.string.settings_serivces));
        setupTextView(headerPreferences, getString(R.string.settings_preferences));
        setupTextView(headerLegal, getString(R.string.settings_legal));
    }

    public final void setupAppVersion() {
        // The version shown comes from this literal, not from the installed package.
        String appVersion = "8.1.0";

        // settings_version is a format string that takes the app name, then the version.
        txtVersion.setText(getString(R.string.settings_version, getString(R.string.app_name), appVersion));
    }

    /**
     * Loads the stored settings row with columns id and json and turns the cursor into a
     * SettingsJson through WRAP_CURSOR.
     */
    public class SettingsCursorLoaderCallback implements LoaderManager.LoaderCallbacks<SettingsJson> {

        @Override
        public Loader<SettingsJson> onCreateLoader(int id, Bundle args) {
            Loader<SettingsJson> loader = CursorLoaderBuilder.forUri(SettingsJson.Db.CONTENT_URI)
                    .projection("id", "json")
                    .transform(SettingsJson.WRAP_CURSOR)
                    .build(getLifecycleActivity());
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<SettingsJson> loader, SettingsJson data) {
            // Results can arrive after the activity is finishing or the view is destroyed;
            // returning then keeps the code from touching bound views that no longer exist.
            if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || getView() == null) {
                return;
            }
            // Empty JSON leaves settingsJsonData unchanged and skips the apps list and FAQ, but
            // the spinner is still hidden below.
            if (!TextUtils.isEmpty(data.getJson())) {
                settingsJsonData = data;
                setupOtherApps();
                setUpFaq();
            }
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(Loader<SettingsJson> loader) {

        }
    }

    public final void setupOtherApps() {
        // With no app data wrapper the recycler gets no adapter and shows no items.
        if (settingsJsonData.getSettings().getAppDataWrapper() != null) {
            recyclerViewApps.setAdapter(new SettingsAppsRecyclerAdapter(getLifecycleActivity(),
                    settingsJsonData.getSettings().getAppDataWrapper().getAppDataList()));
        }
    }

    public final void setUpFaq() {
        // The FAQ row is made visible and coloured only when the settings carry a FAQ URL.
        if (!TextUtils.isEmpty(settingsJsonData.getSettings().getFaqUrl())) {
            settingsFaq.setVisibility(View.VISIBLE);
            setupTextView(settingsFaq, getString(R.string.settings_faq), R.color.text_blue);
        }
    }

    /**
     * Touches no views and only fills tvGuideData, so unlike the settings callback it does not
     * check whether the view still exists.
     */
    public class TVGuideCursorLoaderCallback implements LoaderManager.LoaderCallbacks<TVGuide> {

        @Override
        public Loader<TVGuide> onCreateLoader(int id, Bundle args) {
            Loader<TVGuide> loader = CursorLoaderBuilder.forUri(TVGuide.Db.CONTENT_URI)
                    .transform(TVGuide.WRAP_CURSOR)
                    .build(getLifecycleActivity());
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<TVGuide> loader, TVGuide data) {
            // Empty JSON leaves tvGuideData as it was, so the region row stays inactive.
            if (!TextUtils.isEmpty(data.getJson())) {
                tvGuideData = data.getTVGuideOld();
            }
        }

        @Override
        public void onLoaderReset(Loader<TVGuide> loader) {
        }
    }

    /**
     * The position comes from the touch listener added in setupViews. The cast holds because
     * setupOtherApps is the only code here that sets an adapter.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        SettingsAppsRecyclerAdapter adapter = (SettingsAppsRecyclerAdapter) recyclerView.getAdapter();
        SettingsResponse.AppData appData = adapter.getItem(position);
        // Uses the same installed test as the row's check mark. An installed app is started
        // through its launch intent; otherwise its URL opens in whatever app handles ACTION_VIEW.
        if (Utils.appInstalledOrNot(getLifecycleActivity(), appData.getIdentifier())) {
            startActivity(getLifecycleActivity().getPackageManager().getLaunchIntentForPackage(appData.getIdentifier()));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appData.getUrl())));
        }
    }

    /**
     * Teams can finish loading after this screen is shown; calling setupCurrentTeam again fills
     * the My Team row once getTeamById can find the team.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamsLoadedEvent(final TeamsLoadedEvent event) {
        setupCurrentTeam();
    }

    @Override
    public void onClick(View view) {
        // Chooses the action by the tapped row's id; an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.settings_push_notifications:
                startPushNotifications();
                break;
            case R.id.settings_my_team:
                startMyTeamSelection();
                break;
            case R.id.settings_home_screen:
                startHomeScreenSelection();
                break;
            case R.id.settings_tv_region:
                startTVRegionSelection();
                break;
            case R.id.settings_faq:
                startFAQ();
                break;
            case R.id.settings_share:
                startShare();
                break;
            case R.id.settings_review:
                startPlayStoreReview();
                break;
            case R.id.settings_feedback:
                startFeedback();
                break;
            case R.id.settings_about:
                startAbout();
                break;
            case R.id.settings_legal_policy:
                SettingsAboutUsActivity.startPolicy(getLifecycleActivity());
                break;
            case R.id.settings_legal_terms:
                SettingsAboutUsActivity.startTerms(getLifecycleActivity());
                break;
        }
    }

    public final void startFAQ() {
        String faqUrl = settingsJsonData.getSettings().getFaqUrl();
        if (TextUtils.isEmpty(faqUrl)) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)));
    }

    public final void startHomeScreenSelection() {
        final HomeScreenDialogFragment fragment = new HomeScreenDialogFragment();
        // A freshly created fragment has a null tag, so the dialog is shown without one.
        fragment.show(getFragmentManager(), fragment.getTag());
    }

    public final void startTVRegionSelection() {
        // Returns silently until the TV guide loader has delivered data.
        if (tvGuideData == null) {
            return;
        }

        // The values of the regions map are copied into a list for the dialog, and setting this
        // fragment as target gives the dialog a reference back to it.
        TVRegionDialogFragment fragment = TVRegionDialogFragment.newInstance(new ArrayList<TVGuideRegion>(tvGuideData.getRegions().values()));
        fragment.setTargetFragment(SettingsFragment.this, 0);
        fragment.show(getLifecycleActivity().getSupportFragmentManager(), "dialog2");
    }

    public final void startMyTeamSelection() {
        TeamSelectBottomSheetDialog fragment = new TeamSelectBottomSheetDialog("settings");
        fragment.show(getFragmentManager(), fragment.getTag());
    }

    public final void startPushNotifications() {
        // Does nothing until the settings loader has stored data. The whole SettingsJson travels
        // as the "settings" extra, which requires it to be Serializable or Parcelable.
        if (settingsJsonData == null) {
            return;
        }

        Intent intent = new Intent(getLifecycleActivity().getApplicationContext(), PushNotificationsActivity.class);
        intent.putExtra("settings", settingsJsonData);
        startActivity(intent);
    }

    public final void startAbout() {
        Intent intent = new Intent(getLifecycleActivity().getApplicationContext(), SettingsAboutUsActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    /**
     * Opens a chooser for a send intent addressed to the support address from resources, with the
     * subject "<app name> Feedback".
     */
    public final void startFeedback() {
        String appName = getResources().getString(R.string.app_name);
        String recipientEmailAddress = getResources().getString(R.string.support_email);

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmailAddress});
        i.putExtra(Intent.EXTRA_SUBJECT, appName + " Feedback");
        startActivity(Intent.createChooser(i, "Send Feedback Email"));
    }

    public final void startShare() {
        String appName = getResources().getString(R.string.app_name);
        // The store URL resource is a format string filled with a fixed argument;
        // startPlayStoreReview builds the same URL and opens it.
        String playStoreUrl = getResources().getString(R.string.play_store_url, "nba.live");

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, playStoreUrl);
        startActivity(Intent.createChooser(sharingIntent, "Share " + appName));
    }

    public final void startPlayStoreReview() {
        String playStoreUrl = getResources().getString(R.string.play_store_url, "nba.live");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with request code 314 refreshes the My Team row; every other
        // result goes no further than super.
        if (resultCode == Activity.RESULT_OK && requestCode == 314) {
            setupCurrentTeam();
        }
    }

    /**
     * Selections from the team, home screen and TV region dialogs arrive on the main thread, so
     * these handlers can update views directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamSelectedEvent(TeamSelectedEvent event) {
        setupCurrentTeam();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeScreenTypeSelectedEvent(HomeScreenTypeSelectedEvent event) {
        onHomeScreenTypeSelected(event.getScreenType());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTVRegionSelectedEvent(TVRegionSelectedEvent event) {
        onTVGuideRegionSelected(event.getItem());
    }

    /**
     * Saves the region id and name through SMApplicationCore, then redraws the row from the stored
     * name.
     */
    public void onTVGuideRegionSelected(TVGuideRegion item) {
        SMApplicationCore.setTVRegion(getLifecycleActivity(), item.getId(), item.getName());
        setupTVGuideRegion();
    }

    /**
     * Saves the chosen screen type's id; setupHomeScreenType then reads it back to choose the
     * label.
     */
    public void onHomeScreenTypeSelected(HomeScreenType screenType) {
        SMApplicationCore.setHomeActivityId(getLifecycleActivity(), screenType.getId());
        setupHomeScreenType();
    }
}
