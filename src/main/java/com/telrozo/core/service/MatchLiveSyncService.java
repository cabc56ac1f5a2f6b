/*
 * Downloads the live feed for one match, stores its JSON on that match's provider row, and posts
 * started, finished and empty-data events on the default EventBus. preExecuteSync reads the match
 * id and history fields from the intent, and executeSync relies on them. An existing row is
 * updated in place. When no row matches, a new row is inserted, and it is built from the history
 * match when the intent came from history.
 */
package com.telrozo.core.service;

import android.content.ContentValues;
import android.net.Uri;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveSyncEmptyDataEvent;
import com.telrozo.core.event.MatchLiveSyncFinishedEvent;
import com.telrozo.core.event.MatchLiveSyncStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class MatchLiveSyncService extends BaseFeedSyncService {

    public String matchId;

    /**
     * Set from the "from_history" extra, which defaults to false; historyMatch is read only when
     * this is true.
     */
    public boolean isFromHistory;

    public Match historyMatch;

    public MatchLiveSyncService() {
        super(MatchLiveSyncService.class.getName(), "livematch", "4");
    }

    @Override
    public boolean preExecuteSync() {
        EventBus.getDefault().post(new MatchLiveSyncStartedEvent());
        matchId = getIntent().getStringExtra("match_id");
        isFromHistory = getIntent().getBooleanExtra("from_history", false);
        if (isFromHistory) {
            historyMatch = (Match)getIntent().getSerializableExtra("match");
        }
        setFeedId(matchId);
        return true;
    }

    @Override
    public void postExecuteSync() {
        EventBus.getDefault().post(new MatchLiveSyncFinishedEvent());
    }

    @Override
    public void onEmptyDataLoaded() {
        EventBus.getDefault().post(new MatchLiveSyncEmptyDataEvent());
    }

    @Override
    public boolean executeSync(JSONObject content) throws Exception {
        ContentValues values = new ContentValues();
        values.put("liveMatchJson", content.toString());
        values.put("liveDataAttached", Integer.valueOf(1));

        Integer result;

        Uri uri = Match.Db.CONTENT_URI;
        // result counts the rows whose id equals matchId; 0 means the match is not stored yet.
        result = ProviderAction.update(uri)
                .where("id=?", new String[]{matchId})
                .values(values)
                .perform(getContentResolver());

        if (result == 0) {
            if (isFromHistory) {
                // For a history match, the new row takes its date and its home and away values
                // from historyMatch, and its quick score from the feed's "quickScore" object; a
                // missing key there throws JSONException out of executeSync.
                Match match = new Match();
                match.setLiveMatchJson(content.toString());
                match.setId(matchId);
                match.setLiveDataAttached(true);
                match.setS(historyMatch.getDate());
                JSONObject quickScoreJson = content.getJSONObject("quickScore");
                Match.Qs qs = new Match.Qs();
                qs.hs = quickScoreJson.getString("hs");
                qs.as = quickScoreJson.getString("as");
                qs.cs = quickScoreJson.getString("cs");
                qs.ms = quickScoreJson.getString("ms");
                match.setQs(qs);

                match.setH(historyMatch.getH());
                match.setA(historyMatch.getA());

                ProviderAction.insert(uri)
                        .values(match.getContentValues())
                        .perform(getContentResolver());
            } else {
                // Without history data, the inserted row holds only the live JSON and the attached
                // flag, with no id column set.
                ProviderAction.insert(uri)
                        .values(values)
                        .perform(getContentResolver());
            }
        }

        Timber.d("@@ Match updated with [livematch] json data " + result);

        return true;
    }
}
