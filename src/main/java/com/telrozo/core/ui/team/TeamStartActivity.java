/*
 * Resolves a team id from an incoming link, looks the team up in the local database and routes to
 * its profile. A path in the launching intent's data is handled at once through sendPath, while
 * the AppsFlyer open-attribution callback may supply a path later. Both store teamId and start the
 * same loader, whose callback reads that field. A found team opens TeamActivity and this activity
 * finishes; otherwise a competition sync is started and the splash screen is shown.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.ui.SplashActivity;

import java.util.Map;

/**
 * Opens a team profile from a deep link (AppsFlyer or a web url path),
 * falling back to the splash screen if the team can't be found.
 */

public class TeamStartActivity extends AppCompatActivity {

    /** for AppsFlyer and custom weburl */
    public String teamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDeepLinking();

        // Without a data path, only the AppsFlyer listener registered above can supply a team id.
        if(getIntent().getData() == null || TextUtils.isEmpty(getIntent().getData().getPath()))    return;
        sendPath(getIntent().getData().getPath());
    }

    public final void setupDeepLinking() {
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            public void onConversionDataSuccess(Map<String, Object> conversionData) {}
            public void onConversionDataFail(String errorMessage) {}
            public void onAttributionFailure(String errorMessage) {}

            // Deep Link callback
            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                String path = conversionData.get("path");
                if(TextUtils.isEmpty(path)) return;
                // Strips every slash, so a path "/123/" gives teamId "123".
                teamId = path.replaceAll("/", "");

                // retrieve the team from the db
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same loader id as sendPath; initLoader returns the existing
                        // loader for an id already in use, whose query was built from teamId when
                        // it was created.
                        getSupportLoaderManager().initLoader(19, null, new TeamCursorLoaderCallback());
                    }
                });
            }
        });
    }

    public final void sendPath(String path) {
        // Every "team" substring is removed before the slashes, so "/team/123" becomes "//123" and
        // then "123".
        if(path.contains("team"))   path = path.replace("team", "");
        teamId = path.replaceAll("/", "");

        // retrieve the team from the db
        getSupportLoaderManager().initLoader(19, null, new TeamCursorLoaderCallback());
    }

    public final void startSyncService() {
        Intent intent = new Intent(getApplicationContext(), CompetitionSyncService.class);
        startService(intent);
    }

    public final void startTeamProfileActivity(Team team) {
        Intent i = new Intent(this, TeamActivity.class);
        i.putExtra("team", (Parcelable) team);
        startActivity(i);

    }

    public class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Team> {

        @Override
        public Loader<Team> onCreateLoader(int i, Bundle bundle) {
            return CursorLoaderBuilder.forUri(Team.Db.CONTENT_URI)
                    .where("id=?", new String[]{teamId})
                    .transform(Team.WRAP_CURSOR_FULL)
                    .build(TeamStartActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Team> loader, Team data) {

            // Once the activity is finishing, a late load starts nothing further.
            if(isFinishing())   return;

            // In this branch the activity is not finished, so it stays beneath the splash screen.
            if(data == null || TextUtils.isEmpty(data.getId())) {
                startSyncService();
                startActivity(new Intent(TeamStartActivity.this, SplashActivity.class));
            }else{
                startTeamProfileActivity(data);
                finish();
            }
        }

        @Override
        public void onLoaderReset(Loader<Team> loader) {

        }
    }
}
