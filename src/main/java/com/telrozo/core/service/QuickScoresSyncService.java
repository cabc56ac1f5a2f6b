/*
 * Applies the quick-scores feed. It stores the current round for each competition, updates match
 * scores in the content provider, saves refresh periods and socket settings, and starts other sync
 * services whose feed versions have changed. executeSync calls these helpers in a fixed order, and
 * the pre- and post-execute hooks post started and finished events on the default EventBus. Every
 * version check reads the versions map carried inside the feed itself.
 */
package com.telrozo.core.service;

import android.content.ContentValues;
import android.content.Intent;

import com.getbase.android.db.provider.Batcher;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.QuickScoresResponse;
import com.telrozo.core.event.QuickScoresSyncFinishedEvent;
import com.telrozo.core.event.QuickScoresSyncStartedEvent;
import com.telrozo.core.util.SettingsManager;

import java.util.List;
import java.util.Map;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class QuickScoresSyncService extends BaseFeedSyncService2 {

    public QuickScoresSyncService() {
        super(QuickScoresResponse.class, QuickScoresSyncService.class.getName(), "quickscores", "3");
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }

    @Override
    public boolean preExecuteSync() {

        EventBus.getDefault().post(new QuickScoresSyncStartedEvent());

        return true;
    }

    @Override
    public void postExecuteSync() {
        EventBus.getDefault().post(new QuickScoresSyncFinishedEvent());
    }

    @Override
    public boolean executeSync(BaseResponse baseResponse) throws Exception {

        QuickScoresResponse.QuickScoresFeedContent content = ((QuickScoresResponse) baseResponse).getContent();

        Map<String, String> feedVersions = content.getFeedVersion().getVersions();

        syncCurrentRounds(content.getCurrentRounds());

        if (isNewFeedVersion(feedVersions, "fixture", "3")) {
            startFixtureSyncService();
            return false;
        }

        syncMatches(content.getMatchList());

        syncRefreshPeriods(content.getLiveRefreshPeriod(), content.getQuickScoreRefreshPeriod());

        syncDependentFeeds(feedVersions);

        syncSocketsConfig(content.getSocketsConfig());

        return true;
    }

    public final void syncRefreshPeriods(int liveRefreshPeriod, int quickRefreshPeriod) {
        SettingsManager.setLiveRefreshPeriod(getApplicationContext(), liveRefreshPeriod);
        SettingsManager.setQuickScoreRefreshPeriod(getApplicationContext(), quickRefreshPeriod);
    }

    /**
     * A null map does nothing. Otherwise the map is saved whole to settings first, then each
     * competition id gets an update of its currentRound column, and all updates are applied in one
     * batch. Any exception is logged and swallowed, so a bad map does not stop executeSync.
     * Example: {"a":"5","b":"7"} gives two updates, for ids a and b.
     */
    public final void syncCurrentRounds (Map<String, String> currentRoundsMap) {

        if(currentRoundsMap == null) {
            return;
        }
        try {
            SettingsManager.setCurrentRoundsFromQuickScore(getApplicationContext(), currentRoundsMap);

            Batcher batcher = Batcher.begin();

            for (String competitionId : currentRoundsMap.keySet()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("currentRound", currentRoundsMap.get(competitionId));

                batcher.append(ProviderAction
                        .update(Competition.Db.CONTENT_URI)
                        .where("id=?", competitionId)
                        .values(contentValues));
            }

            batcher.applyBatch("nba.live", getContentResolver());

        }catch (Exception e) {
            Timber.e(e,"Can't parse current rounds");
        }
    }

    /**
     * Each match row is updated by id with the values from its quick score. Rows are only updated,
     * never inserted, so a match id with no stored row changes nothing. Unlike syncCurrentRounds,
     * exceptions here reach the caller.
     */
    public final void syncMatches(List<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch> matchList) throws Exception {

        Batcher batcher = Batcher.begin();

        for (QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch match : matchList) {
            batcher.append(ProviderAction
                    .update(Match.Db.CONTENT_URI)
                    .where("id=?", match.getId())
                    .values(match.getQuickScore().getContentValues()));

        }

        batcher.applyBatch("nba.live", getContentResolver());
    }

    /**
     * Each listed feed is checked against its expected version, and its service is started only
     * when a newer version is reported. Feeds absent from the map are skipped.
     */
    public final void syncDependentFeeds(Map<String, String> feedVersions) throws Exception {

        Timber.d("@@ DEPENDENT FEEDS UPDATE!! ");

        //check dependent feed versions for update
        startServiceIfUpdate(feedVersions, "competition", "3", CompetitionSyncService.class);
        startServiceIfUpdate(feedVersions, "video", "1", VideoSyncService.class);
        startServiceIfUpdate(feedVersions, "ladder", "3", LadderSyncService.class);
        startServiceIfUpdate(feedVersions, "settings", "2", SettingsSyncService.class);
        startServiceIfUpdate(feedVersions, "stats", "3", StatsCentralSyncService.class);

        // The TV guide is checked only when the tv_guide_enabled string resource equals "true",
        // ignoring case.
        if (getResources().getString(R.string.tv_guide_enabled).equalsIgnoreCase("true")) {
            startServiceIfUpdate(feedVersions, "tvguide", "3", TVGuideSyncService.class);
        }
    }

    public final boolean isNewFeedVersion(Map<String, String> feedVersions, String feedName, String version) throws Exception {
        return isNewFeedVersion(feedVersions, feedName, version, "default");
    }

    /**
     * Builds the lookup key from the name, version and versionKey, and returns false when the feed
     * does not list that key. Otherwise it parses the value as a long and leaves the comparison to
     * the two-argument overload. A non-numeric value throws NumberFormatException.
     */
    public final boolean isNewFeedVersion(Map<String, String> feedVersions, String feedName, String version, String versionKey) throws Exception {

        String sharedPreferenceKey = getFeedVersionKey(feedName, version, versionKey);

        if (!feedVersions.containsKey(sharedPreferenceKey)) {
            return false;
        }

        return isNewFeedVersion(Long.parseLong(feedVersions.get(sharedPreferenceKey)), sharedPreferenceKey);
    }

    //if [fixture] is not up do date, fetch it before [quickscores]
    public final void startFixtureSyncService() {

        Timber.d("@@ Should fetch new [fixture] before [quickscores]");

        Intent intent = new Intent(getApplicationContext(), FixtureSyncService.class);
        intent.putExtra("start_quickscores_onresult", true);
        startService(intent);
    }

    public final void startServiceIfUpdate(Map<String, String> feedVersions, String feedName, String version, Class<?> classToStart) throws Exception {
        startServiceIfUpdate(feedVersions, feedName, version, classToStart, "default");
    }

    /**
     * The service is started with a plain intent, without extras, and only when the version check
     * reports a change.
     */
    public final void startServiceIfUpdate(Map<String, String> feedVersions, String feedName, String version, Class<?> classToStart, String versionKey) throws Exception {
        boolean p = isNewFeedVersion(feedVersions, feedName, version, versionKey);

        if (p) {
            Intent intent = new Intent(getApplicationContext(), classToStart);
            startService(intent);
        }
    }

    /**
     * A null config leaves every setting unchanged. Otherwise the type and the refresh-trigger
     * flag are stored first. Then "alwaysOn" starts web sockets, "alwaysOff" stops them, and any
     * other type is only stored.
     */
    public final void syncSocketsConfig (QuickScoresResponse.QuickScoresFeedContent.SocketsConfig config) {

        if (config == null) {
            return;
        }
        SettingsManager.setSocketsType(getApplicationContext(), config.getType());
        SettingsManager.setMatchUpdateEventTriggersFeedRefresh(getApplicationContext(), config.isMatchUpdateEventTriggersFeedRefresh());

        if ("alwaysOn".equals(config.getType())) {
            SMApplicationCore.getInstance().startWebSocketsIfNeeded(0);
        }

        if ("alwaysOff".equals(config.getType())) {
            SMApplicationCore.getInstance().stopWebSocketsIfNeeded(0);
        }
    }


}
