/*
 * Builds the JSON objects for the four Bayeux meta channels. The channel constants double as the
 * keys that FayeClient switches on when replies arrive. Each message is returned unwrapped;
 * FayeClient puts it into a JSON array before sending it.
 */
package com.telrozo.fayeclient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the Bayeux meta messages (handshake, connect, subscribe, disconnect) of a WebSocket client.
 */
public class MetaMessage {

    public static final String HANDSHAKE = "/meta/handshake";
    public static final String CONNECT = "/meta/connect";
    public static final String SUBSCRIBE = "/meta/subscribe";
    public static final String DISCONNECT = "/meta/disconnect";

    private static final String VERSION = "1.0";
    private static final String MINIMUM_VERSION = "1.0";
    private static final String CONNECTION_TYPE = "websocket";

    public JSONObject handshake() throws JSONException {
        JSONObject message = new JSONObject();
        message.put("channel", HANDSHAKE);
        message.put("version", VERSION);
        message.put("minimumVersion", MINIMUM_VERSION);
        // The handshake offers websocket as the only connection type, and version 1.0 as both the
        // version and the minimum version.
        message.put("supportedConnectionTypes", new JSONArray().put(CONNECTION_TYPE));
        return message;
    }

    public JSONObject connect(String clientId) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("channel", CONNECT);
        // With a null clientId, such as before a handshake, JSONObject.put removes the key instead
        // of storing null.
        message.put("clientId", clientId);
        message.put("connectionType", CONNECTION_TYPE);
        return message;
    }

    public JSONObject subscribe(String clientId, String subscription) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("channel", SUBSCRIBE);
        message.put("clientId", clientId);
        message.put("subscription", subscription);
        return message;
    }

    public JSONObject disconnect(String clientId) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("channel", DISCONNECT);
        message.put("clientId", clientId);
        return message;
    }
}
