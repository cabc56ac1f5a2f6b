/*
 * Subscribes the device to a match's Firebase messaging topic, or unsubscribes it, and records the
 * choice in settings.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telrozo.core.util.SettingsManager;

public class MatchSubscriptionService extends IntentService {

    public MatchSubscriptionService() {
        super(MatchSubscriptionService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String matchId = intent.getStringExtra("match_id");
        // A missing "is_subscribed" extra counts as false, so the topic is unsubscribed.
        boolean isSubscribed = intent.getBooleanExtra("is_subscribed", false);

        // Match id "42" gives the topic "match-42"; a missing id gives "match-null".
        String fcmTopicName = "match-" + matchId;
        if (isSubscribed) {
            FirebaseMessaging fm = FirebaseMessaging.getInstance();
            fm.subscribeToTopic(fcmTopicName);
        } else {
            FirebaseMessaging fm = FirebaseMessaging.getInstance();
            fm.unsubscribeFromTopic(fcmTopicName);
        }

        // The setting is stored in both branches, right after the topic call.
        SettingsManager.updateMatchSubscribed(getApplicationContext(), matchId, isSubscribed);
    }
}
