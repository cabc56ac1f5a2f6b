/*
 * Works as an AsyncTask. doInBackground fills the team and player maps from the content resolver
 * off the main thread. onPostExecute hands the maps to SMApplicationCore, posts TeamsLoadedEvent
 * and lets a waiting splash screen continue. The Boolean result records whether the team table had
 * any rows.
 */
package com.telrozo.core.task;

import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamsLoadedEvent;
import com.telrozo.core.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Reads the teams and players that the competition sync stored in the provider and puts them in
 * memory (SMApplicationCore.setTeams/setPlayers), keyed by id. While the team table is still
 * empty nothing is set, so the dictionary counts as not loaded until the competition sync has
 * stored it.
 */
public class DictionaryLoadTask extends AsyncTask<Context, Void, Boolean> {

    /**
     * The context the task was started with; the splash screen when it waits for the dictionary.
     */
    public Context context;
    public ArrayMap<String, Team> teams;
    public ArrayMap<String, Player> players;

    @Override
    public Boolean doInBackground(Context... params) {
        // Only the first argument is read, so execute must be given a Context.
        context = params[0];

        teams = new ArrayMap<>();
        FluentCursor teamCursor = ProviderAction.query(Team.Db.CONTENT_URI).perform(context.getContentResolver());
        while (teamCursor.moveToNext()) {
            Team team = Team.parseCursor(teamCursor);
            // The map is keyed by id, so when an id appears twice the later row wins.
            teams.put(team.getId(), team);
        }
        teamCursor.close();

        // Players are not read when there are no teams, so players stays null on this path.
        // onPostExecute returns before it touches either map.
        if (teams.isEmpty()) {
            return false;
        }

        players = new ArrayMap<>();
        FluentCursor playerCursor = ProviderAction.query(Player.Db.CONTENT_URI).perform(context.getContentResolver());
        while (playerCursor.moveToNext()) {
            Player player = Player.parseCursor(playerCursor);
            players.put(player.getId(), player);
        }
        playerCursor.close();

        return true;
    }

    /**
     * Runs on the main thread: sets the maps, tells the screens that wait for teams, and lets a
     * waiting splash screen move on.
     */
    @Override
    public void onPostExecute(Boolean loaded) {
        if (!loaded) {
            Timber.d("@@ dictionary is empty, waiting for the competition sync");
            return;
        }

        Timber.d("@@ dictionary loaded: " + teams.size() + " teams, " + players.size() + " players");
        // Teams and players are both set before the event is posted, so subscribers find the maps
        // in place.
        SMApplicationCore.getInstance().setTeams(teams);
        SMApplicationCore.getInstance().setPlayers(players);
        EventBus.getDefault().post(new TeamsLoadedEvent());

        // isFinishing skips a splash screen that closed while the task ran, and other kinds of
        // context are ignored.
        if (context instanceof SplashActivity && !((SplashActivity) context).isFinishing()) {
            ((SplashActivity) context).finishIfLoaded();
        }
    }
}
