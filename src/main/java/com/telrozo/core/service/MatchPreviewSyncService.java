/*
 * Downloads the pre-match feed for one match and writes its JSON onto that match's provider row,
 * posting started, finished and empty-data events on the default EventBus. The match id read from
 * the intent in preExecuteSync serves as both the feed id and the row filter in executeSync.
 */
package com.telrozo.core.service;

import android.content.ContentValues;
import android.net.Uri;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchPreviewSyncEmptyDataEvent;
import com.telrozo.core.event.MatchPreviewSyncFinishedEvent;
import com.telrozo.core.event.MatchPreviewSyncStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class MatchPreviewSyncService extends BaseFeedSyncService {

    public String matchId;

    public MatchPreviewSyncService() {
        super(MatchPreviewSyncService.class.getName(), "prematch", "4");
    }

    @Override
    public boolean preExecuteSync() {
        EventBus.getDefault().post(new MatchPreviewSyncStartedEvent());
        // The id is read as a serializable extra and cast, so a value that is not a String throws
        // ClassCastException here.
        matchId = (String)getIntent().getSerializableExtra("match_id");
        setFeedId(matchId);
        return true;
    }

    @Override
    public void postExecuteSync() {
        EventBus.getDefault().post(new MatchPreviewSyncFinishedEvent());
    }

    @Override
    public void onEmptyDataLoaded() {
        EventBus.getDefault().post(new MatchPreviewSyncEmptyDataEvent());
    }

    @Override
    public boolean executeSync(JSONObject content) throws Exception {
        ContentValues values = new ContentValues();
        values.put("previewMatchJson", content.toString());
        values.put("previewDataAttached", Integer.valueOf(1));

        Integer result;

        Uri uri = Match.Db.CONTENT_URI;
        // Only an update is made: if no row has this id, result is 0, the log shows that, and
        // nothing is inserted.
        result = ProviderAction.update(uri)
                .where("id=?", new String[]{matchId})
                .values(values)
                .perform(getContentResolver());

        Timber.d("@@ Match updated with [prematch] json data " + result);

        return true;
    }
}
