/*
 * A single process-wide Bayeux client runs over an OkHttp WebSocket. connectServer opens the
 * socket, and the socket's onOpen sends the handshake. A successful handshake stores the clientId
 * and starts a /meta/connect loop, in which each connect reply schedules the next connect after
 * the advised interval. Socket callbacks and scheduler tasks write the shared state (clientId,
 * connectedServer, listener) from other threads, so those fields are volatile. release ends the
 * loop, sends a disconnect, closes the socket and clears the singleton.
 */
package com.telrozo.fayeclient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import timber.log.Timber;

/**
 * Shared Bayeux (Faye) client over one WebSocket. It handshakes, repeats /meta/connect as the
 * server's advice says, subscribes channels and passes the data of every channel message to the
 * listener.
 */
public class FayeClient {

    /**
     * The class lock guards this field in createInstance, getInstance and release.
     */
    private static FayeClient instance;

    private final String serverUrl;
    private final MetaMessage metaMessage;
    private final OkHttpClient httpClient = new OkHttpClient();

    private volatile FayeClientListener listener;
    private volatile WebSocket webSocket;
    private volatile String clientId;
    private volatile boolean connectedServer;
    /**
     * A new executor is made on every connectServer call. schedule and send assume connectServer
     * has already run, because the executor and the socket are null until then.
     */
    private ScheduledExecutorService scheduler;
    /**
     * This is the delay in milliseconds before retries and repeated connects. It starts at 0, so
     * retries are immediate until the server's advice sets a value, and it keeps the last advised
     * value afterwards.
     */
    private long interval;

    private FayeClient(String serverUrl, MetaMessage metaMessage) {
        this.serverUrl = serverUrl;
        this.metaMessage = metaMessage;
    }

    /**
     * Creates the shared client unless one exists; an existing one is kept with its connection.
     */
    public static synchronized void createInstance(String serverUrl, MetaMessage metaMessage) {
        if (instance == null) {
            instance = new FayeClient(serverUrl, metaMessage);
        }
    }

    public static synchronized FayeClient getInstance() {
        return instance;
    }

    public void setListener(FayeClientListener listener) {
        this.listener = listener;
    }

    /**
     * @return true once the handshake has given a clientId, until the socket closes.
     */
    public boolean isConnectedServer() {
        return connectedServer;
    }

    /**
     * Opens the socket; the handshake is sent as soon as it is open.
     */
    public void connectServer() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        Request request = new Request.Builder().url(serverUrl).build();
        webSocket = httpClient.newWebSocket(request, new SocketListener());
    }

    public void subscribeChannel(String channel) {
        try {
            // clientId is set only after a successful handshake, so callers should subscribe from
            // onConnectedServer.
            send(metaMessage.subscribe(clientId, channel));
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Disconnects from the server, closes the socket and drops the shared instance.
     */
    public void release() {
        synchronized (FayeClient.class) {
            // The shared slot is cleared only if it still holds this client, so a newer client
            // made with createInstance is kept.
            if (instance == this) {
                instance = null;
            }
        }
        // The listener is cleared first, so the close and failure callbacks caused by this release
        // reach no one.
        listener = null;
        try {
            if (clientId != null) {
                // The disconnect is queued before the socket is closed; OkHttp sends queued
                // messages ahead of the close frame.
                send(metaMessage.disconnect(clientId));
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        connectedServer = false;
        clientId = null;
        if (scheduler != null) {
            // shutdownNow cancels any pending connect or handshake, and schedule then refuses new
            // tasks.
            scheduler.shutdownNow();
        }
        if (webSocket != null) {
            // Code 1000 is a normal closure.
            webSocket.close(1000, null);
        }
    }

    private void send(JSONObject message) {
        // Every outgoing message is wrapped in a one-element JSON array.
        webSocket.send(new JSONArray().put(message).toString());
    }

    private void handshake() {
        try {
            send(metaMessage.handshake());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    private void schedule(Runnable action) {
        // Without this check, scheduling on an executor that release has shut down would throw
        // RejectedExecutionException.
        if (!scheduler.isShutdown()) {
            scheduler.schedule(action, interval, TimeUnit.MILLISECONDS);
        }
    }

    private void handleMessage(JSONObject message) throws JSONException {
        String channel = message.optString("channel");
        boolean successful = message.optBoolean("successful");
        JSONObject advice = message.optJSONObject("advice");
        // When there is no advice, or the advice has no reconnect field, the policy is "retry".
        String reconnect = "retry";
        if (advice != null) {
            // Example: advice of {"interval":5000} makes this and later retries wait 5 s, even
            // when later messages carry no advice.
            interval = advice.optLong("interval", interval);
            reconnect = advice.optString("reconnect", reconnect);
        }

        // A message without a channel gives "" here and goes to the default branch.
        switch (channel) {
            case MetaMessage.HANDSHAKE:
                if (successful) {
                    clientId = message.getString("clientId");
                    connectedServer = true;
                    // The first connect is sent at once; every later connect is scheduled from the
                    // CONNECT branch.
                    send(metaMessage.connect(clientId));
                    FayeClientListener handshakeListener = listener;
                    if (handshakeListener != null) {
                        handshakeListener.onConnectedServer(this);
                    }
                } else if (!"none".equals(reconnect)) {
                    // A failed handshake is retried after the interval unless the advice says
                    // "none".
                    schedule(this::handshake);
                }
                break;
            case MetaMessage.CONNECT:
                // The server no longer knows this clientId, so the state is cleared and a new
                // handshake is made.
                if ("handshake".equals(reconnect)) {
                    connectedServer = false;
                    clientId = null;
                    schedule(this::handshake);
                } else if ("none".equals(reconnect)) {
                    // The close leads to onClosing and onClosed, and onClosed clears the state and
                    // tells the listener.
                    webSocket.close(1000, null);
                } else {
                    // The id is captured when the connect is scheduled, not when it is sent.
                    final String connectClientId = clientId;
                    schedule(() -> {
                        try {
                            send(metaMessage.connect(connectClientId));
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                    });
                }
                break;
            case MetaMessage.SUBSCRIBE:
                if (!successful) {
                    Timber.w("Subscribe to %s failed: %s", message.optString("subscription"), message.optString("error"));
                }
                break;
            case MetaMessage.DISCONNECT:
                break;
            default:
                // The volatile listener is read once into a local variable, so a release running
                // at the same time cannot null it between the check and the call.
                FayeClientListener messageListener = listener;
                if (message.has("data") && messageListener != null) {
                    // An object or array in data is passed as JSON text; a string in data is
                    // passed as its bare value.
                    messageListener.onReceivedMessage(this, message.get("data").toString());
                }
                break;
        }
    }

    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            handshake();
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                Object value = new JSONTokener(text).nextValue();
                // The server may send a single object or a batch; a single object is wrapped so
                // both take the same path.
                JSONArray messages = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
                for (int i = 0; i < messages.length(); i++) {
                    // A JSONException on any element ends the loop, so the rest of that frame is
                    // not handled.
                    handleMessage(messages.getJSONObject(i));
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Replying with a close completes the closing handshake, and onClosed follows.
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            disconnected();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            Timber.e(t);
            disconnected();
        }

        /**
         * The close and failure paths both use this, so the connected flag and clientId are reset
         * the same way in each case.
         */
        private void disconnected() {
            connectedServer = false;
            clientId = null;
            FayeClientListener closedListener = listener;
            if (closedListener != null) {
                closedListener.onDisconnectedServer(FayeClient.this);
            }
        }
    }
}
