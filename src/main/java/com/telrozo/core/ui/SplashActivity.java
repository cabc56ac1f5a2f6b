/*
 * Shows the splash screen, with a sponsored image when settings hold one, while settings and
 * competition data sync in the background. EventBus drives start-up: the activity stays registered
 * while in the foreground, and its handlers for the settings and competition loaded events start
 * any missing load tasks and call finishIfLoaded. Once the dictionary is loaded, the static finish
 * method records launch analytics and, after a short delay, opens either HomeActivity or the
 * screen named by the notification extras, then closes the splash.
 */
package com.telrozo.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.event.CompetitionLoadedEvent;
import com.telrozo.core.event.SettingsLoadedEvent;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.service.SettingsSyncService;
import com.telrozo.core.ui.news.NewsStartActivity;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.SettingsManager;
import com.squareup.picasso.Picasso;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends Activity
{
    /**
     * Only ever set to true, when a splash image is configured; it stretches the delay before the
     * next screen from 100 ms to 2000 ms.
     */
    public static boolean isSplashSponsored;

    /**
     * Tracks the EventBus registration so the onResume that follows onCreate does not register a
     * second time.
     */
    public boolean busRegistered;

    /**
     * Set once the delayed launch of the next screen is queued, so it is queued only once.
     */
    private boolean launchQueued;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sm_splash_screen);

        setupAdView();

        EventBus.getDefault().register(this);
        busRegistered = true;

        // The loaded-event handlers below take the start-up from here.
        startService(new Intent(getApplicationContext(), SettingsSyncService.class));
        startService(new Intent(getApplicationContext(), CompetitionSyncService.class));

        if (!getResources().getBoolean(R.bool.show_logo_on_splash)) {
            findViewById(R.id.sm_logo).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking
        SMApplicationCore.getInstance().trackScreen("Splash");
        SMApplicationCore.getInstance().trackFBScreen(this, "Splash");
        AnalyticsBuilder.trackFBScreenViewEvent("Splash");

        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }

        // The activity is unregistered while paused and misses events posted then, so the
        // dictionary state is checked again on return.
        finishIfLoaded();
    }

    /**
     * Queues the launch at most once for each activity instance, and only after the dictionary has
     * loaded.
     */
    public final void finishIfLoaded() {
        if (!launchQueued && SMApplicationCore.getInstance().hasLoadedDictionary()) {
            launchQueued = true;
            finish(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    /**
     * Does nothing when no splash image URL is stored. Otherwise it marks the splash as sponsored
     * and loads a 640x300 versioned image into the ad view. It runs again on settings load, so an
     * image that arrives late still shows and lengthens the delay.
     */
    public final void setupAdView() {
        // for vector image support
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        String cacheURL = SettingsManager.getSplashImage(this);
        if (TextUtils.isEmpty(cacheURL)) {
            return;
        }

        isSplashSponsored = true;

        // splash image
        ImageView adView = (ImageView) findViewById(R.id.splash_ad);
        String url = ImageUtils.createVersionedImageUrl(this, cacheURL, "640x300");
        Picasso.get().load(url).into(adView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompetitionLoadedEvent(final CompetitionLoadedEvent event) {
        // Ignore events once finishing, so no extra tasks start; finishIfLoaded queues the launch
        // only once.
        if (isFinishing()) {
            return;
        }

        // Competition data alone is not enough: without the dictionary a load task is started, and
        // the launch waits for a later call to finishIfLoaded.
        if (!SMApplicationCore.getInstance().hasLoadedDictionary()) {
            SMApplicationCore.getInstance().startDictionaryLoadTask(this);
        } else {
            finishIfLoaded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsLoadedEvent(final SettingsLoadedEvent event) {
        if (isFinishing()) {
            return;
        }

        setupAdView();
        finishIfLoaded();

        // Missing banners start a settings load task, but this does not hold up the launch.
        if (!SMApplicationCore.getInstance().hasLoadedBanners()) {
            SMApplicationCore.getInstance().startSettingsLoadTask(this);
        }
    }

    /**
     * Records launch analytics at once, then posts the navigation on a Handler bound to the
     * calling thread's looper. The action extra is read before the delay. With an action, the
     * matching screen is opened; otherwise HomeActivity opens with clear-top and no animation. The
     * splash finishes only after the next screen has been started.
     */
    public static void finish(final Activity activity) {
        final String action = activity.getIntent().getStringExtra("action");

        // Track app launches
        SMApplicationCore.getInstance().trackEvent("App Launch", SMApplicationCore.getMyTeamName(), 12);
        if (!TextUtils.isEmpty(SMApplicationCore.getMyTeamName())) {
            SMApplicationCore.getInstance().trackFBUserProperty("My_Team", SMApplicationCore.getMyTeamName());
        }

        boolean notificationsEnabled = NotificationManagerCompat.from(SMApplicationCore.getInstance().getApplicationContext()).areNotificationsEnabled();
        SMApplicationCore.getInstance().trackFBUserProperty("notifications_enabled", String.valueOf(notificationsEnabled));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent;
                if (!TextUtils.isEmpty(action)) {
                    intent = createNotificationIntent(activity, action);
                } else {
                    intent = new Intent(activity, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                activity.startActivity(intent);
                activity.finish();
            }
        }, isSplashSponsored ? 2000 : 100);
    }

    /**
     * Maps a notification action to a start activity and a URI path built from the matching id
     * extra: action news with articleID 42 gives NewsStartActivity with path /news/42. Both match
     * actions share the activity class the app module reports. Unknown actions, and a null class
     * from the module, fall back to HomeActivity. The tracking and action extras are passed on.
     */
    public static Intent createNotificationIntent(Activity activity, String action) {
        final Class clazz;
        final String path;
        final String tracking = activity.getIntent().getStringExtra("tracking");

        if (TextUtils.isEmpty(action)) {
            return new Intent(activity, HomeActivity.class);
        }

        switch (action) {
            case "news":
                clazz = NewsStartActivity.class;
                path = "/news/" + activity.getIntent().getStringExtra("articleID");
                break;

            case "video":
                clazz = NewsStartActivity.class;
                path = "/video/" + activity.getIntent().getStringExtra("videoID");
                break;

            case "prematch":
            case "livematch":
                clazz = SMApplicationCore.getInstance().getAppModule().getMatchStartActivityClass();
                path = "/match/" + activity.getIntent().getStringExtra("matchID");
                break;

            default:
                clazz = null;
                path = null;
                break;
        }

        if (clazz != null && path != null) {
            Intent intentList = new Intent(activity, clazz);
            intentList.setData(new Uri.Builder().path(path).build());
            intentList.putExtra("tracking", tracking);
            intentList.putExtra("action", action);
            intentList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intentList;
        }

        return new Intent(activity, HomeActivity.class);
    }
}
