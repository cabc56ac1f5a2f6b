/*
 * Resolves a match from the launch input and opens the match screen, or falls back to the splash
 * screen. The ID comes from the "matchID" extra, or else from the intent's URI path, and an
 * attribution callback can also supply one. Each route ends in setupLoader, whose cursor loader
 * looks the ID up in the match table. When the load finishes, the stored match is handed to the
 * match activity and this activity finishes. If the match is not stored but an action was given, a
 * bare model built from the ID is handed over instead.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.telrozo.core.data.Match;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.fixture.FixtureListFragment;
import com.telrozo.core.util.Utils;

import java.util.Map;

/**
 * Activity taking in start parameters for loading the match fragment(s).
 * If we only get a match ID (e.g. from deep links) the match model is loaded from the DB.
 */
public class MatchStartActivity extends AppCompatActivity {

    public String matchId;
    public String action;
    /**
     * Set only when an action extra is present: "prematch" maps to "s" and any other action maps
     * to "l". The value is later written into the model's ms field.
     */
    public String matchState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.logPushNotificationTracking(getIntent().getExtras());

        matchId = getIntent().getStringExtra("matchID");

        action = getIntent().getStringExtra("action");

        if(!TextUtils.isEmpty(action)){
            switch (action){
                case "prematch": matchState = "s"; break;
                default: matchState = "l"; break;
            }
        }

        if (!TextUtils.isEmpty(matchId)) {
            // A direct ID skips URI parsing and attribution entirely.
            setupLoader();
        }else{
            if(getIntent().getData() != null){
                Uri data = getIntent().getData();
                String path = data.getPath();
                if (!TextUtils.isEmpty(path)){
                    // The listener is registered before the path is used, so an attribution path
                    // can later replace matchId.
                    setupDeepLinking();
                    sendPath(path);
                }else{
                    // A URI with no path gives no ID to look up, so the app starts normally.
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                }

            }else{
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
        }
    }

    public final void setupDeepLinking(){
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                String path = attributionData.get("path");
                if(TextUtils.isEmpty(path)){
                    return;
                }
                // Strips every slash; for example, "/123/" becomes "123".
                matchId = path.replaceAll("/", "");
                // The load is started on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        setupLoader();
                    }
                });
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }
        });
    }

    public final void sendPath(String path){
        // For example, "/match/123" becomes "//123", and removing the slashes then gives "123".
        if (path.contains("match")) {
            path = path.replace("match", "");
        }
        matchId = path.replaceAll("/", "");
        setupLoader();
    }

    public final void setupLoader(){
        // Calls with the same loader id reuse the loader already created, and its query holds the
        // matchId read when the loader was first built.
        getSupportLoaderManager().initLoader(19, null, new MatchCursorLoaderCallback());
    }

    public class MatchCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Cursor loaders can deliver results more than once; this flag keeps a found match from
         * being opened twice.
         */
        public boolean isMatchLoaded = false;

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            return new CursorLoader(getApplicationContext(), Match.Db.CONTENT_URI, null, "id=?", new String[]{matchId}, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
            // Once the activity is finishing it has already handed off or left, so later results
            // are ignored.
            if (!isMatchLoaded && !isFinishing()) {
                Match matchModel;
                if (cursor.moveToFirst()) {
                    isMatchLoaded = true;
                    matchModel = Match.parseCursor(cursor);
                } else if (TextUtils.isEmpty(action)) {
                    // A link to a match that is not stored has no state to open it with, so the
                    // app starts normally.
                    startActivity(new Intent(MatchStartActivity.this, SplashActivity.class));
                    finish();
                    return;
                } else {
                    // Wrap the plain match ID in a model
                    matchModel = new Match();
                    matchModel.setId(matchId);
                    matchModel.setQs(new Match.Qs());
                }

                if(!TextUtils.isEmpty(action)){
                    // Applies the state derived from the action to stored and bare models alike.
                    matchModel.getQs().ms = matchState;
                }

                // Start the activity
                FixtureListFragment.startMatchActivity(MatchStartActivity.this, matchModel, true, "notification");

                finish();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {

        }
    }

}
