/*
 * Builds the push settings screen at runtime. onCreate reads the SettingsJson extra and calls
 * setupChannels, which adds a header per channel group and a switch per topic into
 * channelsContainer. Each switch starts checked when its topic is in the saved subscription list.
 * When toggled, it calls subscribe or unsubscribe, which keep the Firebase topic and that list in
 * step. The saved list is read once per screen build, so the switches show the state from when the
 * screen opened.
 */
package com.telrozo.core.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nba.live.R;

import timber.log.Timber;

/**
 * Push settings: one switch per channel of the settings' channel groups (extra "settings"). A
 * team-specific channel gets a switch for each of the user's teams (my team and favourites) that
 * it covers, on topic "<channel>-<teamId>". Every subscription is saved in the channel list that
 * AppFirebaseMessagingService subscribes again when the push token changes.
 */
public class PushNotificationsActivity extends BaseActivity {

    /**
     * Parsed from the "settings" extra in onCreate, and setupChannels needs it set first.
     */
    public SettingsJson settingsJson;
    /**
     * All group headers and switches are appended here in the order they are built.
     */
    public LinearLayout channelsContainer;

    /**
     * Subscribes to a Firebase topic, e.g. "news-12", and adds it to the saved channel list.
     */
    public static void subscribe(Context ctx, String topic) {
        // The Firebase call is not awaited, so the topic is saved locally right away whatever the
        // outcome of that call.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        ArrayList<String> channels = SettingsManager.getChannelSubscriptions(ctx);
        // The contains check keeps the saved list free of duplicates and skips the write when
        // nothing changed.
        if (!channels.contains(topic)) {
            channels.add(topic);
            SettingsManager.setChannelSubscriptions(ctx, channels);
        }
        Timber.d("Subscribed to topic " + topic);
    }

    /**
     * Unsubscribes from a Firebase topic and drops it from the saved channel list.
     */
    public static void unsubscribe(Context ctx, String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        ArrayList<String> channels = SettingsManager.getChannelSubscriptions(ctx);
        // remove returns false when the topic was never saved, so no write happens then.
        if (channels.remove(topic)) {
            SettingsManager.setChannelSubscriptions(ctx, channels);
        }
        Timber.d("Unsubscribed from topic " + topic);
    }

    /**
     * Whether a team-specific channel covers a team. A channel without a team list covers all.
     */
    public static boolean coversTeam(SettingsResponse.PushChannel channel, String teamId) {
        // Team ids are Integers compared by their decimal text. For example, teams [12, 40] match
        // "12" but not "012" or "7".
        if (channel.getTeams() == null || channel.getTeams().isEmpty()) {
            return true;
        }
        for (Integer id : channel.getTeams()) {
            if (String.valueOf(id).equals(teamId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notifications);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_push_notifications);

        channelsContainer = findViewById(R.id.push_channels_container);
        settingsJson = getIntent().getParcelableExtra("settings");
        setupChannels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupChannels() {
        // Missing settings, a missing push block or an empty group list leaves the screen without
        // any switches.
        SettingsResponse.SettingsFeedContent settings = settingsJson.getSettings();
        if (settings == null || settings.getPushNotifications() == null
                || Utils.isEmpty(settings.getPushNotifications().getGroupList())) {
            return;
        }

        // Read once and shared by every switch built below.
        ArrayList<String> subscribed = SettingsManager.getChannelSubscriptions(this);
        Set<String> userTeamIds = getUserTeamIds();
        for (SettingsResponse.PushChannelGroup group : settings.getPushNotifications().getGroupList()) {
            addGroupHeader(group.getTitle());
            if (Utils.isEmpty(group.getChannelsList())) {
                continue;
            }
            for (SettingsResponse.PushChannel channel : group.getChannelsList()) {
                // A plain channel's topic is the channel name itself, with no team suffix.
                if (!channel.isTeamSpecific()) {
                    addChannelSwitch(channel.getLabel(), channel.getChannel(), subscribed);
                    continue;
                }
                // Example: channel "goals" with my team 12 and favourite 40 yields switches on
                // topics "goals-12" and "goals-40", each labelled with that team's name. A team id
                // unknown to SMApplicationCore gets no switch.
                for (String teamId : userTeamIds) {
                    Team team = SMApplicationCore.getInstance().getTeamById(teamId);
                    if (team != null && coversTeam(channel, teamId)) {
                        addChannelSwitch(team.getName() + " " + channel.getLabel(),
                                channel.getChannel() + "-" + teamId, subscribed);
                    }
                }
            }
        }
    }

    /**
     * My team first, then the favourite teams.
     */
    public final Set<String> getUserTeamIds() {
        // LinkedHashSet keeps insertion order and drops a favourite equal to my team, so no
        // duplicate switch appears for it.
        Set<String> teamIds = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(SMApplicationCore.getMyTeamId())) {
            teamIds.add(SMApplicationCore.getMyTeamId());
        }
        Set<String> favorites = SettingsManager.getFavoriteTeams(this);
        // A null favourite set simply adds nothing.
        if (favorites != null) {
            teamIds.addAll(favorites);
        }
        return teamIds;
    }

    public final void addGroupHeader(String title) {
        TextView header = new TextView(this);
        header.setText(title);
        // 16 dp converted to pixels; at density 2.0 that is 32 px, with half of that below the
        // header.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding / 2);
        channelsContainer.addView(header);
    }

    public final void addChannelSwitch(String label, final String topic, List<String> subscribed) {
        SwitchCompat channelSwitch = new SwitchCompat(this);
        channelSwitch.setText(label);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        channelSwitch.setPadding(padding, padding / 2, padding, padding / 2);
        // The checked state is set before the listener is attached, so showing the initial state
        // never calls subscribe or unsubscribe.
        channelSwitch.setChecked(subscribed.contains(topic));
        // Each toggle writes through at once; there is no separate save step.
        channelSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                subscribe(PushNotificationsActivity.this, topic);
            } else {
                unsubscribe(PushNotificationsActivity.this, topic);
            }
        });
        channelsContainer.addView(channelSwitch);
    }
}
