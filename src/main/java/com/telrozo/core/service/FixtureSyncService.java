/*
 * Syncs the "fixture" feed, version 3. A new response saves the default competition id, empties
 * the round and match tables, and deletes stored live-match and pre-match feed versions. It then
 * rewrites competitions, inserting each round and match with its parent ids and the match's venue
 * as JSON, and inserts the venues. As a bundled feed, it can read the packaged fixture when no
 * version is recorded and the device is offline. After any run that passes preExecuteSync, the
 * intent can ask for a quick-scores sync to start.
 */
package com.telrozo.core.service;

import android.content.ContentValues;
import android.content.Intent;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Round;
import com.telrozo.core.data.Venue;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.FixtureResponse;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Service for synchronization fixture feed
 */
public class FixtureSyncService extends BaseFeedSyncService2 {

    public FixtureSyncService() {
        super(FixtureResponse.class, FixtureSyncService.class.getName(),
                "fixture", "3");
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        FixtureResponse.FixtureFeedContent content = ((FixtureResponse) response).getContent();
        SettingsManager.setDefaultCompetitionId(getApplicationContext(), content.getDefaultCompetitionId());
        clearTables();
        // Deleting these version rows makes isNewFeedVersion return true for every live-match and
        // pre-match key, so those feeds sync again in full against the new fixture.
        clearLiveMatchFeedVersions();
        insertCompetitions(content.getCompetitionList(), content.getVenueList());
        insertValues(Venue.Db.CONTENT_URI, content.getVenueList());
        return true;
    }

    @Override
    public void postExecuteSync() {
        startQuickscoresSyncIfNeeded();
    }

    /**
     * The flag defaults to false. Because postExecuteSync runs on success, unchanged, empty and
     * failed runs alike, any of them starts QuickScoresSyncService when the flag is set.
     */
    public final void startQuickscoresSyncIfNeeded() {
        boolean startQuickscores = getIntent().getBooleanExtra("start_quickscores_onresult", false);
        if (startQuickscores) {
            Intent quickScoresService = new Intent(getApplicationContext(), QuickScoresSyncService.class);
            startService(quickScoresService);
        }
    }

    public final void insertCompetitions(List<Competition> competitionList, List<Venue> venueList) throws Exception {
        getContentResolver().delete(Competition.Db.CONTENT_URI, null, null);

        insertValues(Competition.Db.CONTENT_URI, competitionList);
        // Maps venue id to its JSON form. A match whose venue id is not in the map gets null venue
        // JSON.
        Map<String, String> venues = new HashMap<>();
        if (venueList != null) {
            for (Venue v : venueList) {
                venues.put(v.getId(), v.toJson());
            }
        }

        List<ContentValues> roundValuesList = new ArrayList<>();
        List<ContentValues> matchValuesList = new ArrayList<>();
        if (competitionList != null) {
            // Rounds are tagged with their competition id, and matches with both their competition
            // and round ids, before their values are collected. All rows then go in with one
            // bulkInsert per table.
            for (Competition c : competitionList) {
                for (Round r : c.getRounds()) {
                    r.setCompetitionId(c.getId());
                    roundValuesList.add(r.getContentValues());
                    for (Match m : r.getMatches()) {
                        m.setCompetitionId(c.getId());
                        m.setRoundId(r.getId());
                        m.setVenueJson(venues.get(m.getV()));
                        matchValuesList.add(m.getContentValues());
                    }
                }
            }
        }
        getContentResolver().bulkInsert(Round.Db.CONTENT_URI, roundValuesList.toArray(new ContentValues[roundValuesList.size()]));
        getContentResolver().bulkInsert(Match.Db.CONTENT_URI, matchValuesList.toArray(new ContentValues[matchValuesList.size()]));

    }


    public final void clearTables() throws Exception {

        getContentResolver().delete(Round.Db.CONTENT_URI, null, null);
        getContentResolver().delete(Match.Db.CONTENT_URI, null, null);

    }

    public final void clearLiveMatchFeedVersions() {
        // The LIKE patterns match keys beginning with "livematch" or "prematch". The returned row
        // count is only logged.
        Integer rows = ProviderAction.delete(FeedVersion.Db.CONTENT_URI).where("feedKey like ? OR feedKey like ?", "livematch%", "prematch%").perform(getContentResolver());
        Timber.d("@@ fixture removed live/pre matches count = " + rows);
    }

    @Override
    public boolean isBundledFeed() {
        return true;

    }

}
