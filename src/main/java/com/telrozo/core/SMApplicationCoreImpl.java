/*
 * Concrete application core that starts the app's background sync services, checks whether team
 * and player data have been loaded, launches a dictionary load task and hands out new module
 * instances.
 */
package com.telrozo.core;

import android.content.Context;
import android.content.Intent;

import com.telrozo.core.feed.parser.FeedItemModule;
import com.telrozo.core.service.NewsSportTodaySyncService;
import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.service.NewsTweetsSyncService;
import com.telrozo.core.service.QuickScoresSyncService;
import com.telrozo.core.service.ScoresWidgetSyncService;
import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.task.DictionaryLoadTask;
import com.telrozo.core.util.Utils;

public class SMApplicationCoreImpl extends SMApplicationCore {


    @Override
    public void startSyncServices() {
        // The six sync services start only when Utils.isAppInForeground returns true, otherwise
        // the call does nothing; QuickScoresSyncService is not among them and has its own method
        // below.
        if( Utils.isAppInForeground( this)) {
            startService(new Intent(getApplicationContext(), NewsSyncService.class));
            startService(new Intent(getApplicationContext(), NewsSportTodaySyncService.class));
            startService(new Intent(getApplicationContext(), NewsTweetsSyncService.class));
            startService(new Intent(getApplicationContext(), VideoSyncService.class));
            startService(new Intent(getApplicationContext(), NewsTeamSyncService.class));
            startService(new Intent(getApplicationContext(), ScoresWidgetSyncService.class));
        }
    }


    @Override
    public boolean hasLoadedDictionary() {
        // The checks short-circuit from left to right, so a null instance returns false before
        // getTeams or getPlayers is called; both must be non-null, not necessarily non-empty.
        return ( getInstance() != null &&
                 getInstance().getTeams() != null &&
                 getInstance().getPlayers() != null);
    }

    @Override
    public void startDictionaryLoadTask(Context context) {
        new DictionaryLoadTask().execute( context);
    }

    @Override
    public void startQuickScoresSyncService( Context context) {
        // The intent is built from the caller's context but started through this application
        // object.
        startService( new Intent( context, QuickScoresSyncService.class));
    }

    @Override
    public ApplicationModule createApplicationModule() {
        // A new instance is returned on every call; nothing is cached here.
        return new ApplicationModuleImpl();
    }

    @Override
    public FeedItemModule createFeedItemModule() {
        return new FeedItemModuleImpl();
    }
}
