/*
 * Boots the ad, analytics, attribution and crash-logging SDKs when the process starts. It copies
 * saved user preferences and screen metrics into static fields and holds app-wide data such as
 * teams, players, banners and the TV guide, which other components load and set. Subclasses supply
 * sync services, dictionary loading and module factories through abstract methods, and the getters
 * build the modules lazily. A count of resumed activities opens a websocket thread when the first
 * activity resumes and closes it when the last one stops. Two timers drive refreshes: a periodic
 * task starts the quick-scores sync, and a countdown starts the news sync and keeps its remaining
 * time across pauses through SettingsManager.
 */
package com.telrozo.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArrayMap;
import androidx.collection.LruCache;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.smaato.soma.SOMA;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.db.Migrations;
import com.telrozo.core.feed.parser.FeedItemModule;
import com.telrozo.core.task.SettingsLoadTask;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import nba.live.R;

import timber.log.Timber;

public abstract class SMApplicationCore extends MultiDexApplication {

    /**
     * Default news countdown in milliseconds: 600000 ms is 10 minutes. It is used whenever no
     * saved remaining time is stored.
     */
    public static long NEWS_REFRESH_INTERVAL = 600000L;

    /**
     * Assigned at the start of onCreate. Static helpers such as getMyTeamName and isAustralia go
     * through getInstance, so they need onCreate to have run.
     */
    public static SMApplicationCore instance;

    /**
     * A random value from 1 to 100, fixed for the life of the process by initDispersion.
     */
    public int dispersion;
    /**
     * SIM country ISO code set by startLocationService. It can be empty when there is no SIM, and
     * getLocale then reads it again.
     */
    public static String locale;
    public static boolean isAustralia;
    public static String myTeamId;
    public static String tvRegion;
    public static String tvRegionName;
    public static boolean useOfficialLogos;
    /**
     * Built by setupImageCache with its size measured in kilobytes of bitmap memory, not in number
     * of entries.
     */
    public static LruCache<String, BitmapDrawable> imageCache;
    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    public static DisplayMetrics displayMetrics;
    public static String homeActivityId;
    public RefWatcher refWatcher;

    public List<SettingsResponse.Prompt> prompts;
    public List<SettingsResponse.Favouriting> favouriting;
    public List<Integer> favouritingTeams;

    public HashMap<String, SettingsResponse.Banner> interstitialBanners;
    public HashMap<String, SettingsResponse.Banner> banners;
    public HashMap<String, List<SettingsResponse.Banner>> videoBanners;
    public HashMap<String, SettingsResponse.Banner> mixedBanners;
    public SettingsResponse.VisualStats visualStatsBanner;

    public String advertisingId;

    /**
     * Non-null only while a websocket thread is running. The start and stop methods use null to
     * mean that no thread exists.
     */
    public WebSocketThread socketThread;
    public ApplicationModule appModule;
    public FeedItemModule feedItemModule;


    public NewsCountdownTimer newsCountdownTimer;
    /**
     * Milliseconds left on the news countdown, updated on each tick. disableQuickScoresTimer saves
     * it so the next callNewsFeedTimer resumes from that point.
     */
    public long remainingTime = 0;


    public Timer autoFetchTimer;
    public UpdateQuickScoresTimerTask updateTask;
    public AppDatabase database;

    public boolean isFlipHomeAwayTeams = false;

    public static SMApplicationCore getInstance() {
        return instance;
    }

    public ArrayMap<String, Player> players;
    public ArrayMap<String, Team> teams;
    public TVGuideOld tvGuide;
    public FirebaseRemoteConfig firebaseRemoteConfig;
    public FirebaseAnalytics firebaseAnalytics;


    /**
     * Number of activities that are resumed and not yet paused. Zero means no activity is in the
     * foreground.
     */
    public int count = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }
    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init call so code reached from the init methods can already use
        // getInstance.
        instance = this;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        initDispersion();
        initMoPub();

        initMobileAds();
        // The advertising id can't be read on the main thread; ad requests send it once it is set.
        new Thread(() -> setAdvertisingId(Utils.obtainAdvertisingId(this))).start();
        initFirebaseAnalytics();
        initAppsFlyer();
        AppsFlyerLib.getInstance().start(this);
        initFacebook();
        initLogger();
        initStetho();
        subscribeDevelopmentChannel();
        startLocationService();
        startSyncServices();
        initPreferences();

        // Clears the per-session snackbar flag, so each new process starts a fresh session.
        SettingsManager.setFixtureShownSnackbarInSession(getApplicationContext(), false);

        setupImageCache();
        initMetrics();

        startDictionaryLoadTask(this);
        startSettingsLoadTask(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Timber.d("@99 onActivityCreated " + count);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Timber.d("@99 onActivityStarted " + count);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // When you move between activities, the old one pauses before the new one resumes,
                // so count drops from 1 to 0 and back to 1. In that case socketThread is still
                // set, so no second thread starts.
                if(count == 0 && socketThread == null)
                    startWebSocketsIfNeeded(0);

                count++;
                Timber.d("@99 onActivityResumed " + count);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Lowered on pause, not on stop, so the stop check below sees 0 only when no other
                // activity has resumed in the meantime.
                count--;
                Timber.d("@99 stop PAUSE = " + count);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Timber.d("@99 onActivityStopped " + count);
                // The old activity's onStop comes after the new one's onResume (count 1), so the
                // socket closes only when the app actually leaves the foreground.
                if (count == 0) {
                    stopWebSocketsIfNeeded(0);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Timber.d("@9090 onActivitySaveInstanceState");

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.d("@99 onActivityDestroyed " + count);
            }
        });
    }

    public final void initMoPub() {
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mo_pub_ad_unit_id)).build();
        MoPub.initializeSdk(this, sdkConfiguration, null);
    }

    public void startWebSocketsIfNeeded(int screenName) {
        Timber.d("@99@ START SOCKETS!!!!" + " socketThread = " + socketThread + " screenName " + screenName);
        // The null check stops a second thread from starting.
        // WebSocketThread.isCorrectScreenContext decides for the given screen whether a socket is
        // wanted.
        if (socketThread == null && WebSocketThread.isCorrectScreenContext(getApplicationContext(), screenName)) {
            String url = getString(R.string.websocket_url);
            socketThread = new WebSocketThread(url);
            socketThread.start();
        }
    }

    public void stopWebSocketsIfNeeded(int screenName) {
        if (null != socketThread && WebSocketThread.isCorrectScreenContext(getApplicationContext(), screenName)) {
            // The field is cleared after closing so a later start builds a new thread rather than
            // reusing the closed one.
            socketThread.close();
            socketThread = null;
        }
    }


    public abstract void startQuickScoresSyncService(Context context);


    public abstract void startDictionaryLoadTask(Context context);

    public abstract boolean hasLoadedDictionary();

    public abstract void startSyncServices();

    public abstract ApplicationModule createApplicationModule();

    public abstract FeedItemModule createFeedItemModule();


    /**
     * Copies saved settings into static fields for fast reads. The static setters further down
     * update both the stored value and the field, which keeps the two in step.
     */
    public final void initPreferences() {
        myTeamId = SettingsManager.getMyTeamId(getApplicationContext());
        useOfficialLogos = SettingsManager.isUseOfficialLogos(getApplicationContext());
        tvRegion = SettingsManager.getTVRegion(getApplicationContext());
        tvRegionName = SettingsManager.getTVRegionName(getApplicationContext());
        homeActivityId = SettingsManager.getHomeActivityId(getApplicationContext());
        isFlipHomeAwayTeams = getResources().getBoolean(R.bool.flip_home_away_teams);
    }

    public final void initMobileAds() {
        // Ad SDK startup failures are logged through Timber instead of stopping application
        // startup.
        try {
            MobileAds.initialize(this);
            SOMA.init(this, new UserSettings());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final void initFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
    }

    public final void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        // The AppsFlyer id comes from string resources. init only configures the SDK; onCreate
        // calls start right after it.
        String afId = this.getString(R.string.apps_flyer_id);
        AppsFlyerLib.getInstance().init(afId, conversionListener, this);
    }

    public final void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The check keeps Audience Network from being initialized a second time.
        if (!AudienceNetworkAds.isInitialized(getApplicationContext())) {
            AudienceNetworkAds.buildInitSettings(getApplicationContext()).initialize();
        }
        AppEventsLogger.activateApp(this);
    }

    /**
     * Synchronized lazy creation, so threads that call at the same time share one configured
     * instance. The settings and the XML defaults are applied asynchronously, so a read made right
     * after the first call might not see them yet.
     */
    public synchronized FirebaseRemoteConfig getFirebaseRemoteConfig() {
        if (firebaseRemoteConfig == null) {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        }

        return firebaseRemoteConfig;
    }

    /**
     * Normally already set by initFirebaseAnalytics during onCreate. This path builds it only if
     * that has not happened yet.
     */
    public synchronized FirebaseAnalytics getFirebaseInstance() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }

        return firebaseAnalytics;
    }

    public void trackFBScreen(Activity activity, String screenName, String label) {
        getFirebaseInstance().setCurrentScreen(activity, screenName, label);
    }

    public void trackFBScreen(Activity activity, String fbScreenName) {
        trackFBScreen(activity, AnalyticsBuilder.getAnalyticsFormattedString(fbScreenName), null);
    }

    /**
     * Logs a Firebase event with an optional single parameter.
     */
    public void trackFBEvent(String eventName, String label, String labelValue) {
        // An empty event name is dropped without a sound. The label is optional, and without one
        // the event is logged with an empty Bundle.
        if (TextUtils.isEmpty(eventName)) return;

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(label)) {
            bundle.putString(AnalyticsBuilder.getAnalyticsFormattedString(label), labelValue);
        }

        // Both the event name and the parameter key go through getAnalyticsFormattedString before
        // Firebase receives them.
        SMApplicationCore.getInstance().getFirebaseInstance().logEvent(AnalyticsBuilder.getAnalyticsFormattedString(eventName), bundle);
    }


    public void trackFBEvent(String id) {
        trackFBEvent(id, null, null);
    }

    public void trackFBEvent(String id, Bundle params) {
        // Unlike the three-argument form, a null Bundle here means nothing is logged at all.
        if (params == null) return;
        SMApplicationCore.getInstance().getFirebaseInstance().logEvent(AnalyticsBuilder.getAnalyticsFormattedString(id), params);
    }


    public synchronized void trackScreen(String screenName, String customDimension) {
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        if (!TextUtils.isEmpty(customDimension)) {
            builder.setCustomDimension(13, customDimension);
        }
    }

    public synchronized void trackScreen(String screenName) {
        trackScreen(screenName, null);
    }

    public synchronized void trackEvent(String action, String label, String detail) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("User Interaction");
        builder.setAction(action);
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }
        if (!TextUtils.isEmpty(detail)) {
            builder.setCustomDimension(13, detail);
        }
    }

    public synchronized void trackEvent(String action, String teamName, int dimension) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("User Interaction");
        builder.setAction(action);
        // An empty or null team name is recorded as "None" under the given custom dimension index.
        builder.setCustomDimension(dimension, TextUtils.isEmpty(teamName) ? "None" : teamName);
    }

    /**
     * Sends one name to three sinks: Firebase gets the formatted name, while AppsFlyer and the
     * Facebook logger get the raw category.
     */
    public synchronized void trackEvent(String category) {
        trackFBEvent(AnalyticsBuilder.getAnalyticsFormattedString(category));
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), category, null);
        trackFacebookEvent(category);
    }


    public synchronized void trackFBUserProperty(String key, String value) {
        SMApplicationCore.getInstance().getFirebaseInstance().setUserProperty(key, value);
        trackFacebookUserProperty(key, value);
    }

    public synchronized void trackFacebookUserProperty(String key, String value) {
        // When the Facebook logger has no user id yet, a random UUID is set first. Later calls
        // find it set and keep it.
        if (TextUtils.isEmpty(AppEventsLogger.getUserID())) {
            UUID uuid = UUID.randomUUID();
            AppEventsLogger.setUserID(uuid.toString());
        }

        Bundle parameters = new Bundle();
        parameters.putString(key, value);
        AppEventsLogger.updateUserProperties(parameters, null);
    }

    public synchronized void trackFacebookEvent(String name) {
        // A new logger is created on each call from the application context.
        AppEventsLogger fbKitLogger = AppEventsLogger.newLogger(getApplicationContext());
        fbKitLogger.logEvent(name);
    }


    public final void subscribeDevelopmentChannel() {
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast throws ClassCastException if the application is not an SMApplicationCore
        // subclass.
        SMApplicationCore application = (SMApplicationCore) context.getApplicationContext();
        RefWatcher refWatcher = application.refWatcher;
        return refWatcher;
    }




    public final void initStetho() {

    }
    /**
     * Timber tree that forwards log output to Crashlytics as breadcrumbs and exceptions. Its
     * private constructor means only initLogger creates it.
     */
    public static class CrashReportingTree extends Timber.Tree {
        public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        private CrashReportingTree() {
        }

        @Override
        public void i(String message, Object... args) {
            // The message is formatted with its arguments before it is sent, so a message that
            // needs arguments must receive them.
            crashlytics.log(String.format(message, args));
        }

        @Override
        public void e(String message, Object... args) {
            // Error messages go through the same breadcrumb path as info, with an "ERROR: " prefix
            // added.
            i("ERROR: " + message, args);
        }

        @Override
        public void e(Throwable t, String message, Object... args) {
            // The breadcrumb is logged first. The custom key "message" keeps only the latest
            // non-empty message, because each call overwrites it. Then the throwable is recorded
            // as a non-fatal exception.
            e(message, args);
            if(!TextUtils.isEmpty(message))
                crashlytics.setCustomKey("message", message);
            crashlytics.recordException(t);
        }

        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            // The message is already formatted here, so it is logged as is.
            crashlytics.log(message);
        }
    }

    public final void initLogger() {
        Timber.plant(new CrashReportingTree());
    }

    /**
     * Read once at startup. The static width and height keep the orientation the app was in at
     * that moment.
     */
    public final void initMetrics() {
        displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Built on the first call by the subclass factory and reused after that.
     */
    public ApplicationModule getAppModule() {
        if (appModule == null) {
            appModule = createApplicationModule();
        }
        return appModule;
    }

    public FeedItemModule getFeedItemModule() {
        if (feedItemModule == null) {
            feedItemModule = createFeedItemModule();
        }
        return feedItemModule;
    }

    public void startSettingsLoadTask(Context ctx) {
        SettingsLoadTask loadTask = new SettingsLoadTask();
        loadTask.execute(ctx);
    }

    public void setTeams(ArrayMap<String, Team> teams) {
        this.teams = teams;
    }

    public ArrayMap<String, Team> getTeams() {
        return teams;
    }

    /**
     * Returns null when teams have not been set. Otherwise it returns a new list of primary teams
     * only, sorted by name. For example, primary teams Lakers, Bulls and Celtics come back as
     * Bulls, Celtics, Lakers.
     */
    public ArrayList<Team> getPrimaryTeams() {
        if (teams == null) {
            return null;
        }

        ArrayList<Team> result = new ArrayList<>();

        for (Team team : teams.values()) {
            if (team.isPrimaryTeam()) {
                result.add(team);
            }
        }

        Collections.sort(result, new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        return result;
    }

    public Team getTeamById(String teamId) {
        if (teams == null || teamId == null) {
            return null;
        }

        // The id is trimmed before lookup, so " 12 " finds the entry stored under "12".
        return teams.get(teamId.trim());
    }

    public static String getMyTeamName() {
        // Returns an empty string when no team is chosen, teams are not loaded, or the id has no
        // entry.
        Team myTeam = SMApplicationCore.getInstance().getTeamById(myTeamId);
        return myTeam != null ? myTeam.getName() : "";
    }

    public static boolean isAustralia() {
        // Compares case-insensitively, so "AU" and "au" both match. getLocale reads the SIM
        // country again if the cached value is empty.
        return "au".equalsIgnoreCase(getInstance().getLocale());
    }

    public String getLocale() {
        if (TextUtils.isEmpty(locale)) {
            startLocationService();
        }

        return locale;
    }

    public boolean isFlipHomeAwayTeams() {
        return isFlipHomeAwayTeams;
    }

    public static String getMyTeamId() {
        return myTeamId;
    }

    public void setPlayers(ArrayMap<String, Player> players) {
        this.players = players;
    }

    public ArrayMap<String, Player> getPlayers() {
        return players;
    }

    public Player getPlayerById(String playerId) {
        if (players == null || playerId == null) {
            return null;
        }

        return players.get(playerId);
    }

    public static boolean isUseOfficialLogos() {
        return useOfficialLogos;
    }

    public TVGuideOld getTvGuide() {
        return tvGuide;
    }

    public void setTvGuide(TVGuideOld tvGuide) {
        this.tvGuide = tvGuide;
    }

    /**
     * Saves the team, updates the static field, then starts the app module's news team sync
     * service so news follows the new choice.
     */
    public static void setMyTeamId(Context ctx, String myTeamId) {
        SettingsManager.setMyTeamId(ctx, myTeamId);
        SMApplicationCore.myTeamId = myTeamId;
        ctx.startService(new Intent(ctx, SMApplicationCore.getInstance().getAppModule().getNewsTeamSyncServiceClass()));
    }

    public static void setUseOfficialLogos(Context ctx, boolean useOfficialLogos) {
        SettingsManager.setUseOfficialLogos(ctx, useOfficialLogos);
        SMApplicationCore.useOfficialLogos = useOfficialLogos;
    }

    public static void setTVRegion(Context ctx, String regionId, String regionName) {
        SettingsManager.setTVRegion(ctx, regionId);
        SettingsManager.setTVRegionName(ctx, regionName);
        SMApplicationCore.tvRegion = regionId;
        SMApplicationCore.tvRegionName = regionName;
    }

    public static String getTVRegion() {
        return tvRegion;
    }

    public static String getTVRegionName() {
        return tvRegionName;
    }

    public static LruCache<String, BitmapDrawable> getImageCache() {
        return imageCache;
    }

    public static float getScreenDensity() {
        return density;
    }

    public static int getScreenWidth() {
        // Returns the smaller side whatever the orientation: 1920x1080 captured in landscape gives
        // 1080.
        return (screenWidth < screenHeight) ? screenWidth : screenHeight;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getCurrentScreenHeight(Context ctx) {
        DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
        int orientation = ctx.getResources().getConfiguration().orientation;
        return displaymetrics.heightPixels;
    }

    public static void setHomeActivityId(Context ctx, String newHomeActivityId) {
        SMApplicationCore.homeActivityId = newHomeActivityId;
        // The static field is already updated at this point, so the value stored equals
        // newHomeActivityId.
        SettingsManager.setHomeActivityId(ctx, homeActivityId);
    }

    public static String getHomeActivityId() {
        return homeActivityId;
    }

    public static void setupImageCache() {
        // maxMemory is converted to kilobytes, and a quarter of it goes to the cache. For example,
        // a 256 MB heap is 262144 KB, which gives a 65536 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        SMApplicationCore.imageCache = new LruCache<String, BitmapDrawable>(cacheSize) {
            @Override
            public int sizeOf(String key, BitmapDrawable bitmapDrawable) {
                // Entries with no drawable or no bitmap weigh nothing, so they never push other
                // entries out.
                if (bitmapDrawable == null || bitmapDrawable.getBitmap() == null) {
                    return 0;
                }

                // The cache size will be measured in kilobytes rather than
                // number of items.
                if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) >= 12) {
                    int result = bitmapDrawable.getBitmap().getByteCount() / 1024;
                    return result;
                }

                int result = (bitmapDrawable.getBitmap().getRowBytes() * bitmapDrawable.getBitmap().getHeight()) / 1024;
                return result;
            }
        };
    }

    public int getDispersion() {
        return dispersion;
    }

    public final void initDispersion() {
        // Math.random gives a value in [0,1), so 1 plus it times 100 lies in [1,101) and the cast
        // truncates to 1 through 100. For example, 0.999 gives 100.9, which becomes 100.
        dispersion = (int) (1 + Math.random() * 100);
    }

    public final void startLocationService() {
        // Uses the SIM's country ISO code rather than device location. Without a SIM the code is
        // typically empty, so isAustralia is false and getLocale tries again later.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getSimCountryIso();
        isAustralia = (countryCodeValue != null && "au".equalsIgnoreCase(countryCodeValue));

        locale = countryCodeValue;
    }

    public List<SettingsResponse.Prompt> getPrompts() {
        return prompts;
    }

    public void setPrompts(List<SettingsResponse.Prompt> prompts) {
        this.prompts = prompts;
    }

    public void setInterstitialBanners(HashMap<String, SettingsResponse.Banner> interstitialBanners) {
        this.interstitialBanners = interstitialBanners;
    }

    /**
     * Returns null both before banners are set and when the identifier has no entry.
     */
    public SettingsResponse.Banner getInterstitialBanners(String bannerIdentifer) {
        if(interstitialBanners != null) {
            SettingsResponse.Banner b = interstitialBanners.get(bannerIdentifer);
            return b;
        }
        return null;
    }

    public void setBanners(HashMap<String, SettingsResponse.Banner> banners) {
        this.banners = banners;
    }

    public SettingsResponse.Banner getBanner(String bannerIdentifer) {
        if (banners != null) {
            return banners.get(bannerIdentifer);
        }

        return null;
    }

    public List<SettingsResponse.Banner> getVideoBanners(String bannerIdentifer) {
        if (videoBanners != null) {
            return videoBanners.get(bannerIdentifer);
        }

        return null;
    }

    public void setVideoBanners(HashMap<String, List<SettingsResponse.Banner>> videoBanners) {
        this.videoBanners = videoBanners;
    }

    /**
     * Reports only whether the plain banners map is set. The interstitial, video and mixed banner
     * maps are not checked.
     */
    public boolean hasLoadedBanners() {
        return banners != null;
    }

    public void setMixedBanners(HashMap<String, SettingsResponse.Banner> mixedBanners) {
        this.mixedBanners = mixedBanners;
    }

    public SettingsResponse.VisualStats getVisualStatsBanner() {
        return visualStatsBanner;
    }

    public void setVisualStatsBanner(SettingsResponse.VisualStats visualStatsBanner) {
        this.visualStatsBanner = visualStatsBanner;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getTeamName(String teamId) {
        Team team = getTeamById(teamId);
        // Returns the team's nickname, not its full name, or null when the id is unknown.
        return team != null ? team.getNickName() : null;
    }

    public void setFavouritingNationalTeams(List<Integer> favouriting) {
        this.favouritingTeams = favouriting;
    }

    public List<Integer> getFavouritingTeams() {
        return favouritingTeams;
    }

    public void setFavouriting(List<SettingsResponse.Favouriting> favouriting) {
        this.favouriting = favouriting;
    }

    /**
     * A live task is simply unpaused. A task that was never created or has cancelled itself gets
     * replaced along with a new Timer, because a cancelled TimerTask cannot be scheduled again.
     * Either way the news countdown is restarted afterwards.
     */
    public void enableQuickScoresTimer(){
        if(updateTask != null && !updateTask.isCanceled()){
            updateTask.setPaused(false);
        } else {
            autoFetchTimer = new Timer();
            updateTask = new UpdateQuickScoresTimerTask();
            // First run is immediate. The stored period is in seconds, so 30 becomes 30000 ms
            // between runs.
            autoFetchTimer.schedule(updateTask, 0, SettingsManager.getQuickScoreRefreshPeriod(getApplicationContext()) * 1000);
        }

        callNewsFeedTimer();
    }

    public final void callNewsFeedTimer(){
        // The saved value is the remaining milliseconds stored on pause. Zero means nothing was
        // saved, and the full 10-minute countdown starts. Otherwise any running countdown is
        // cancelled and a new one resumes from the saved time.
        long value = SettingsManager.getNewsSyncInterval(this);
        Timber.d("@@ time interval from prefs returned = " + value);
        if(value == 0)
            newsCountdownTimer = new NewsCountdownTimer(NEWS_REFRESH_INTERVAL, 1000);
        else {
            Timber.d("@@ timer value = " + newsCountdownTimer);
            if(newsCountdownTimer != null)
                cancelTimer();

            newsCountdownTimer = new NewsCountdownTimer(value, 1000);
        }
        newsCountdownTimer.start();
        // Clears the saved time so the next call starts a full interval unless another pause
        // stores a value first.
        SettingsManager.setNewsSyncInterval(this, 0L);
    }

    /**
     * Created lazily on first use. Each Migrations entry is registered with Room so an existing
     * database file is upgraded when it is opened.
     */
    public AppDatabase getDatabase(){
        if(database == null)
            database = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "telrozo-database")
                        .addMigrations(Migrations.MIGRATIONS_12)
                        .addMigrations(Migrations.MIGRATIONS_23)
                        .addMigrations(Migrations.MIGRATIONS_34)
                        .addMigrations(Migrations.MIGRATIONS_45)
                        .addMigrations(Migrations.MIGRATIONS_56)
                        .addMigrations(Migrations.MIGRATIONS_67)
                        .addMigrations(Migrations.MIGRATIONS_78)
                        .addMigrations(Migrations.MIGRATIONS_89)
                        .addMigrations(Migrations.MIGRATIONS_910)
                        .addMigrations(Migrations.MIGRATIONS_1011)
                        .build();
        return database;
    }

    /**
     * Periodic task that starts the quick-scores sync. While paused, each run only counts; the
     * second paused run in a row cancels the task for good. With a 30-second period, that happens
     * within about a minute of pausing.
     */
    public class UpdateQuickScoresTimerTask extends TimerTask {
        public boolean paused = false, canceled = false;

        /**
         * Counts paused runs in a row, and any unpaused run resets it to zero.
         */
        public int pauseCount = 0;
        public boolean isPaused() {
            return paused;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public void setCanceled() {
            // TimerTask has no public cancelled check, so this flag records it for
            // enableQuickScoresTimer.
            canceled = true;
            cancel();
        }

        @Override
        public void run() {
            Timber.d("@@ --- run task");
                        if(isPaused()) {
                            Timber.d("@@ [quickscore] timer task is paused " + pauseCount);
                            if(++pauseCount == 2) {
                                Timber.d("@@ [quickscore] timer task killed");
                                setCanceled();
                            }
                            return;
                        }

                        pauseCount = 0;
                        Timber.d("@@ START QuickScoresSyncService!!!");
                        // Runs on the Timer's own background thread, not the main thread.
                        startQuickScoresSyncService(SMApplicationCore.getInstance().getApplicationContext());
        }
    }

    public void disableQuickScoresTimer(){
        // Requires that enableQuickScoresTimer ran first, since updateTask is used without a null
        // check.
        updateTask.setPaused(true);
        // Saves the countdown's remaining milliseconds so the next enable resumes the news timer
        // instead of starting over.
        SettingsManager.setNewsSyncInterval(this, remainingTime);
        if(newsCountdownTimer != null)
            cancelTimer();
    }

    /**
     * Countdown with one-second ticks. A tick with under a second left starts the news sync
     * service, and finishing starts the next cycle.
     */
    public class NewsCountdownTimer extends CountDownTimer {

        public NewsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clears the saved time so the restart below begins a full 10-minute interval rather
            // than a leftover one.
            SettingsManager.setNewsSyncInterval(getApplicationContext(), 0L);
            if(newsCountdownTimer != null)
                cancelTimer();

            //restart for another 10 minutes;
            callNewsFeedTimer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept on every tick so a pause can store the exact remaining time.
            remainingTime = millisUntilFinished;
            if(remainingTime < 1000) {
                Timber.d("@@  START NewsSyncService!!! -- " + remainingTime);
                startService(new Intent(getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getNewsSyncServiceClass()));
            }
        }

    }

    /**
     * Requires a running countdown; each caller checks for null before calling.
     */
    public final void cancelTimer(){
        newsCountdownTimer.cancel();
        newsCountdownTimer = null;
    }
}
