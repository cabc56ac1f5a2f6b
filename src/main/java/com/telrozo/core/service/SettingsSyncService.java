/*
 * Stores the settings feed and pushes its values into app state. The serialized content is
 * inserted as a SettingsJson row, logo and favouriting options go to the application core, and
 * sponsor images, remote tabs and the fixture notification go to SettingsManager. postExecuteSync
 * posts a SettingsLoadedEvent when the run ends.
 */
package com.telrozo.core.service;

import android.content.Context;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.event.SettingsLoadedEvent;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class SettingsSyncService extends BaseFeedSyncService2 {

    public SettingsSyncService() {
        super(SettingsResponse.class, SettingsSyncService.class.getName(), "settings", "2");
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }

    @Override
    public void postExecuteSync() {
        EventBus.getDefault().post(new SettingsLoadedEvent());
    }

    @Override
    public boolean executeSync(BaseResponse baseResponse) throws Exception {

        final Context context = getApplicationContext();

        SettingsResponse.SettingsFeedContent feedContent = ((SettingsResponse) baseResponse).getContent();

        SettingsJson settingsJson = new SettingsJson();
        // The whole content is serialized back to JSON and stored as one row. The favouriting
        // values below are read from this SettingsJson object, not from feedContent.
        settingsJson.setJson(feedContent.serialize());
        ProviderAction.insert(SettingsJson.Db.CONTENT_URI).values(settingsJson.getContentValues()).perform(getContentResolver());

        SMApplicationCore.setUseOfficialLogos(context, feedContent.getSettingsData().isUseOfficialLogos());
        // National teams come from the first favouriting entry, so the list must be non-empty
        // before get(0) is called. When it is empty, both favouriting values stay as they were.
        if (!Utils.isEmpty(settingsJson.getSettings().getFavouriting())) {
            SMApplicationCore.getInstance().setFavouritingNationalTeams(settingsJson.getSettings().getFavouriting().get(0).getTeams());
            SMApplicationCore.getInstance().setFavouriting(settingsJson.getSettings().getFavouriting());
        }



        // Sponsor images change only when a sponsorship block is present. Without a watermark,
        // only the splash image is set.
        if (feedContent.getSponsorship() != null) {
            SettingsManager.setSplashImage(context, feedContent.getSponsorship().getSplashImage());

            if (feedContent.getSponsorship().getWaterMark() != null) {
                SettingsManager.setSponsorLineupsImage(context, feedContent.getSponsorship().getWaterMark().getLineups());
                SettingsManager.setSponsorLineupsImageLight(context, feedContent.getSponsorship().getWaterMark().getLineupsLight());
                SettingsManager.setSponsorWormImage(context, feedContent.getSponsorship().getWaterMark().getWorm());
            }
        }

        SettingsManager.setRemoteTabNavigationItems(context, feedContent.getRemoteTabs());

        // When the feed has no fixture notification, all three values are cleared to null, so a
        // notification from an earlier sync does not linger.
        if (feedContent.getFixtureNotification() != null) {
            SettingsManager.setFixtureNotificationCompetitionId(context, feedContent.getFixtureNotification().getCompetitionId());
            SettingsManager.setFixtureNotificationTitle(context, feedContent.getFixtureNotification().getTitle());
            SettingsManager.setFixtureNotificationSubTitle(context, feedContent.getFixtureNotification().getText());

        } else {

            SettingsManager.setFixtureNotificationCompetitionId(context, null);
            SettingsManager.setFixtureNotificationTitle(context, null);
            SettingsManager.setFixtureNotificationSubTitle(context, null);
        }

        return true;
    }


}
