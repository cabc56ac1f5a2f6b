/*
 * Runs a live-update socket: the thread creates the shared FayeClient for url, sets a listener and
 * connects, and once connected the listener subscribes to "/test" and "/general". Each incoming
 * message goes to parseMessage, which starts MatchUpdateSyncService with the raw JSON for
 * match-update events when the setting allows, while isCorrectScreenContext checks the stored
 * sockets type against a screen id.
 */
package com.telrozo.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.EventType;
import com.telrozo.core.service.MatchUpdateSyncService;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.fayeclient.FayeClient;
import com.telrozo.fayeclient.FayeClientListener;
import com.telrozo.fayeclient.MetaMessage;

import timber.log.Timber;

/**
 * Connects the shared FayeClient to the Bayeux endpoint at url and passes every received message
 * to parseMessage.
 */
public class WebSocketThread extends Thread {

    public String url;
    public WebSocketThread( String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // The thread is built without a Runnable, so this call does nothing.
        super.run();

        try {
            FayeClient.createInstance(url, new MetaMessage());

            // An already connected client makes the thread exit before a listener is set or a
            // second connect is attempted.
            if (FayeClient.getInstance().isConnectedServer() == true) {
                Timber.d("@99 ------- Already connected");
                return ;
            }

            // Set before connectServer below, so the connect callback is in place to subscribe the
            // channels.
            FayeClient.getInstance().setListener(new FayeClientListener() {
                @Override
                public void onConnectedServer(FayeClient client) {
                    connect(client);
                    Timber.d("@99@ onConnectedServer");
                }

                @Override
                public void onDisconnectedServer(FayeClient client) {
                    Timber.d("@99@ onDisconnectedServer");
                }

                @Override
                public void onReceivedMessage(FayeClient client, String message) {
                    WebSocketThread.this.parseMessage(message);
                    Timber.d("@99@ onReceivedMessage1 " + message);
                }

                private void connect(FayeClient clientParam) {
                    clientParam.subscribeChannel("/test");
                    clientParam.subscribeChannel("/general");
                }
            });
            FayeClient.getInstance().connectServer();

            Timber.d("@99@ connecting...");
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void close() {
        // Releases the shared instance from getInstance, not a client owned by this thread.
        FayeClient.getInstance().release();
    }

    public static boolean isCorrectScreenContext( Context appContext, int screenName) {
        String socketsTypeStr = SettingsManager.getSocketsType(appContext);
        Timber.d("@99@ socketsType " + socketsTypeStr + " screenName " + screenName);
        // An empty or missing sockets type means no screen qualifies; for example screen 1 with
        // "matchDay" gives true, screen 1 with "alwaysOn" gives false, and any screen id other
        // than 0, 1 or 2 gives false.
        if( TextUtils.isEmpty(socketsTypeStr)) {
            return false;
        }

        // each screen id (0, 1, 2) is paired with the sockets type it accepts
        return (screenName == 0 &&
                socketsTypeStr.equals("alwaysOn")) ||
                (screenName == 1 &&
                        socketsTypeStr.equals("matchDay")) ||
                (screenName == 2 &&
                        socketsTypeStr.equals("liveMatch"));
    }

    public final void parseMessage( String messageStr ) {
        try {
            Context context = SMApplicationCore.getInstance().getApplicationContext();


            EventType eventType = LoganSquare.parse(messageStr, EventType.class);
            final boolean isMatchUpdateEventTriggersFeedRefresh = SettingsManager.isMatchUpdateEventTriggersFeedRefresh(context);

            if (eventType != null && !TextUtils.isEmpty(eventType.getType())) {
                String eventTypeValue = eventType.getType();

                // Only "match-update" is handled; any other type is ignored.
                switch( eventTypeValue) {
                    case "match-update":
                        if( isMatchUpdateEventTriggersFeedRefresh ) {
                            Intent matchUpdateIntent = new Intent(context, MatchUpdateSyncService.class);
                            // The whole original message, not just the parsed event, goes to the
                            // service under the "json" extra.
                            matchUpdateIntent.putExtra( "json", messageStr );
                            context.startService( matchUpdateIntent);
                        }
                        break;
                }
            }
        }
        catch( Exception ex) {
            Timber.e( ex);
        }
    }

}
