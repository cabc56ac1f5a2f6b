/*
 * Applies a quick-score update, carried as JSON in the intent's "json" extra, to the matching
 * stored match row.
 */
package com.telrozo.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.response.QuickScoresResponse;

import java.io.IOException;

import timber.log.Timber;

public class MatchUpdateSyncService extends IntentService {

    public MatchUpdateSyncService() {
        super(MatchUpdateSyncService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            String json = null;
            if (intent != null) {
                json = intent.getStringExtra("json");
            }

            // A null intent, or a missing or empty extra, ends the work with nothing written.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch quickScoresMatch =
                    LoganSquare.parse(json, QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch.class);

            Timber.d("@99 ------ MATCH " + quickScoresMatch.getQuickScore().hs);
            Timber.d("@99 ------ MATCH " + quickScoresMatch.getQuickScore().as);

            // Only the quick-score content values are written, to the row whose id equals the
            // parsed match id; count is 0 when no such row exists.
            int count = this.getContentResolver().update(
                    Match.Db.CONTENT_URI, quickScoresMatch.getQuickScore().getContentValues(),
                    "id=?", new String[]{String.valueOf(quickScoresMatch.getId())});

            Timber.d("@99@ COUNT = " + count);

        } catch (IOException e) {
            // A parse failure is logged and the intent is dropped; nothing here tries again.
            Timber.e(e);
        }
    }
}
