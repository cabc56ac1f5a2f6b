/*
 * Settings arrive through a loader on the settings content provider; the first non-empty delivery
 * turns the on-boarding push channels into switches in a container. Each switch and its topic are
 * stored at the same index of two parallel lists, which Done walks together to subscribe the
 * checked topics. Close and Back skip subscribing, and all three end in finishOnBoarding, which
 * marks the first run done and opens HomeActivity again with a flag.
 */
package com.telrozo.core.ui.onboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.settings.PushNotificationsActivity;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

/**
 * Last onboarding step: offers the suggested push channels, with a team-specific channel offered
 * for each team picked during onboarding (extra "teams_data"). All start switched on. Done
 * subscribes the switched-on topics; either button ends the onboarding and opens the home screen.
 */
public class TeamNotificationActivity extends BaseActivity {

    /**
     * May be null when the intent carries no "teams_data"; then team-specific channels get no
     * switches.
     */
    public ArrayList<Team> teams;
    public LinearLayout channelsContainer;
    /**
     * channelSwitches.get(i) always belongs to channelTopics.get(i), since addChannelSwitch adds
     * to both together.
     */
    public List<SwitchCompat> channelSwitches = new ArrayList<>();
    public List<String> channelTopics = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_notification);
        setupActionBarToolbar();
        getSupportActionBar().setTitle(R.string.settings_push_notifications);

        teams = getIntent().getParcelableArrayListExtra("teams_data");
        channelsContainer = findViewById(R.id.team_notification_channels);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            subscribeSelectedChannels();
            finishOnBoarding();
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> finishOnBoarding());

        // initLoader reuses a loader that already exists under this id, so recreation does not
        // start a second query.
        LoaderManager.getInstance(this).initLoader(15, null, new SettingsCursorLoaderCallback());
    }

    /**
     * The screen behind this one was closed when onboarding moved here, so Back skips ahead.
     */
    @Override
    public void onBackPressed() {
        finishOnBoarding();
    }

    public class SettingsCursorLoaderCallback implements LoaderManager.LoaderCallbacks<SettingsJson> {

        @NonNull
        @Override
        public Loader<SettingsJson> onCreateLoader(int id, @Nullable Bundle args) {
            // Queries the id and json columns and wraps the cursor as a SettingsJson.
            return CursorLoaderBuilder.forUri(SettingsJson.Db.CONTENT_URI)
                    .projection("id", "json")
                    .transform(SettingsJson.WRAP_CURSOR)
                    .build(TeamNotificationActivity.this);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<SettingsJson> loader, SettingsJson data) {
            // The loader can deliver again, for example when the settings change; skipping once
            // switches exist keeps them from being added twice.
            if (isFinishing() || TextUtils.isEmpty(data.getJson()) || !channelSwitches.isEmpty()) {
                return;
            }
            SettingsResponse.SettingsFeedContent settings = data.getSettings();
            if (settings != null) {
                setupChannels(settings.getOnBoardingPushChannels());
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<SettingsJson> loader) {
        }
    }

    public final void setupChannels(List<SettingsResponse.PushChannel> channels) {
        if (Utils.isEmpty(channels)) {
            return;
        }
        for (SettingsResponse.PushChannel channel : channels) {
            // A general channel gets one switch; a team-specific channel gets one per picked team
            // that PushNotificationsActivity.coversTeam accepts.
            if (!channel.isTeamSpecific()) {
                addChannelSwitch(channel.getLabel(), channel.getChannel());
            } else if (teams != null) {
                for (Team team : teams) {
                    if (team != null && PushNotificationsActivity.coversTeam(channel, team.getId())) {
                        // For a team named "Team A" with id "14" and a channel labelled "News" on
                        // topic "news", the switch reads "Team A News" and the topic is "news-14".
                        addChannelSwitch(team.getName() + " " + channel.getLabel(), channel.getChannel() + "-" + team.getId());
                    }
                }
            }
        }
    }

    public final void addChannelSwitch(String label, String topic) {
        SwitchCompat channelSwitch = new SwitchCompat(this);
        channelSwitch.setText(label);
        // 16 dp converted to pixels: at density 2.0 this is 32 px at the sides and 16 px above and
        // below.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        channelSwitch.setPadding(padding, padding / 2, padding, padding / 2);
        // Switches start on, so Done without any change subscribes every offered topic.
        channelSwitch.setChecked(true);
        channelsContainer.addView(channelSwitch);
        channelSwitches.add(channelSwitch);
        channelTopics.add(topic);
    }

    public final void subscribeSelectedChannels() {
        // Only switches still checked at tap time are subscribed; unchecked ones are not
        // unsubscribed.
        for (int i = 0; i < channelSwitches.size(); i++) {
            if (channelSwitches.get(i).isChecked()) {
                PushNotificationsActivity.subscribe(this, channelTopics.get(i));
            }
        }
    }

    /**
     * Marks the first run done and opens the home screen again, now past onboarding.
     */
    public final void finishOnBoarding() {
        // Set before HomeActivity starts, so it sees the first run as finished.
        SettingsManager.setFirstRunDone(this);
        Intent intent = new Intent(this, HomeActivity.class);
        // The extra tells HomeActivity it was opened from onboarding.
        intent.putExtra("from_on_boarding", true);
        startActivity(intent);
        finish();
    }
}
