package com.telrozo.fayeclient;

/**
 * Callbacks of {@link FayeClient}. They run on the socket's reader thread.
 */
public interface FayeClientListener {

    /** The handshake succeeded and the client has a clientId; channels may be subscribed now. */
    void onConnectedServer(FayeClient client);

    /** The socket was closed or failed. */
    void onDisconnectedServer(FayeClient client);

    /** The data of a message published on a subscribed channel, as a JSON string. */
    void onReceivedMessage(FayeClient client, String message);
}
