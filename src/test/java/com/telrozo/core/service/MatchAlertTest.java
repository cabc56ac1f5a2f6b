/*
 * Starts the match subscription service twice for the same match, first to subscribe and then to
 * unsubscribe, and checks both results. After each start it checks the Firebase topic queue and
 * the set of subscribed matches that SettingsManager keeps.
 */
package com.telrozo.core.service;

import android.app.Application;
import android.content.Intent;

import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import nba.live.HostApplication;
import nba.live.StartHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A match alert: the subscription service, started with a match and a choice, subscribes or
 * unsubscribes the match's topic and keeps the subscribed matches. Nothing in the app starts it
 * yet, so the test starts it as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MatchAlertTest {

    @Test
    public void aMatchAlertSubscribesAndUnsubscribesTheMatchTopic() throws Exception {
        StartHost host = new StartHost();
        Application app = RuntimeEnvironment.getApplication();
        // The service reads the match id and the subscribe choice from these two extras, as a
        // caller would send them.
        app.startService(new Intent(app, MatchSubscriptionService.class).putExtra("match_id", "102").putExtra("is_subscribed", true));
        // The queue only grows, so after this start it holds the single subscribe operation for
        // match 102's topic.
        PushTopicsTest.awaitQueued(host, "S!match-102");
        assertEquals(Collections.singleton("102"), SettingsManager.getMatchSubscribed(app));

        app.startService(new Intent(app, MatchSubscriptionService.class).putExtra("match_id", "102").putExtra("is_subscribed", false));
        // The unsubscribe is appended behind the earlier subscribe instead of replacing it, so the
        // queue now holds both operations in call order.
        PushTopicsTest.awaitQueued(host, "S!match-102", "U!match-102");
        assertTrue(SettingsManager.getMatchSubscribed(app).isEmpty());
    }
}
