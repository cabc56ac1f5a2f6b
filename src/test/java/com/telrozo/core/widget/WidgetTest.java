/*
 * Hosts the home-screen widgets through Robolectric's ShadowAppWidgetManager. The news widget is
 * created with its layout. The scores widget is only bound by id and is filled once the
 * USER_PRESENT broadcast arrives. tap clicks a widget button, and waitFor steps the host until
 * text reads the expected value from the widget's current view.
 */
package com.telrozo.core.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;
import nba.live.TestFeeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widgets: the update button syncs and shows the first served item; next and previous page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WidgetTest {

    @Rule
    public final TestFeeds.Served feeds = new TestFeeds.Served();
    /**
     * A fresh host and widget shadow for each test, since JUnit makes a new instance per test
     * method.
     */
    private final StartHost host = new StartHost();
    private final ShadowAppWidgetManager widgets =
            shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

    @Test
    public void theNewsWidgetShowsTheServedHeadlinesAndPages() throws Exception {
        // createWidget inflates the layout for the provider and returns the new widget id.
        int id = widgets.createWidget(NewsWidgetProvider.class, R.layout.widget_news);
        tap(id, R.id.btn_widget_update, R.id.headline_text, "Finals set for Friday");
        // Prev on the first headline leaves the first headline shown.
        tap(id, R.id.btn_widget_prev, R.id.headline_text, "Finals set for Friday");
        tap(id, R.id.btn_widget_next, R.id.headline_text, "Coach signs on for two more years");
        tap(id, R.id.btn_widget_prev, R.id.headline_text, "Finals set for Friday");
    }

    @Test
    public void theScoresWidgetShowsTheServedMatchesAndPages() throws Exception {
        // a scores widget is on the home screen; the user unlocks the device
        Context app = RuntimeEnvironment.getApplication();
        // The id is picked by the test. The binding gives the widget no layout, so its view is
        // null until the app first draws it.
        int id = 7;
        widgets.bindAppWidgetId(id, new ComponentName(app, ScoresWidgetProvider.class));
        // USER_PRESENT is the broadcast that brings the bound scores widget its first content.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        waitFor(id, R.id.homeName, "Hawks");
        assertEquals("98", text(id, R.id.homeScore));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.match_fulltime), text(id, R.id.matchStatus));
        tap(id, R.id.btn_widget_next, R.id.homeName, "Rangers");
        // The second match shows an empty home score.
        assertEquals("", text(id, R.id.homeScore));
        tap(id, R.id.btn_widget_prev, R.id.homeName, "Hawks");
    }

    /** Taps a widget button and lets the host run until the widget shows the text. */
    private void tap(int widgetId, int button, int textView, String expected) throws Exception {
        // getViewFor returns the widget's current view. Clicking a button fires the broadcast
        // behind it.
        widgets.getViewFor(widgetId).findViewById(button).performClick();
        // the tap's broadcast reaches the provider before the text is read, also where it stays
        host.step();
        waitFor(widgetId, textView, expected);
    }

    private void waitFor(int widgetId, int textView, String expected) throws Exception {
        // Stops as soon as the text matches, after at most 50 steps. A null text from an undrawn
        // widget never matches. The assertion below then reports the expected text against the
        // text actually shown.
        for (int step = 0; step < 50 && !expected.equals(text(widgetId, textView)); step++) {
            host.step();
        }
        assertEquals(expected, text(widgetId, textView));
    }

    private String text(int widgetId, int textView) {
        View view = widgets.getViewFor(widgetId);
        // a bound widget has no view until the app first draws it
        return view == null ? null : ((TextView) view.findViewById(textView)).getText().toString();
    }
}
