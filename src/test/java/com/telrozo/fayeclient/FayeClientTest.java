/*
 * Plays a Bayeux server over a MockWebServer WebSocket upgrade. The server answers each handshake
 * with clientId "c1", then "c2". It fails the connect that follows the first handshake with advice
 * to handshake again. It releases the latch when a subscribe carries "c2". The client subscribes
 * to /general on every connect, so a resubscription with the second clientId proves the whole
 * cycle ran. After the test, the shared FayeClient instance is released and the server shut down.
 */
package com.telrozo.fayeclient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nba.live.HostApplication;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Bayeux exchange: when the server's connect advice asks for a new handshake, the client handshakes and subscribes again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FayeClientTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        // FayeClient keeps one shared instance, so it is released here to keep it from reaching
        // the next test.
        if (FayeClient.getInstance() != null) {
            FayeClient.getInstance().release();
        }
        server.shutdown();
    }

    @Test
    public void aHandshakeAdviceLeadsToANewHandshakeAndSubscription() throws Exception {
        // Written on the socket's thread and read on the test thread, hence a copy-on-write list.
        List<String> received = new CopyOnWriteArrayList<>();
        CountDownLatch resubscribed = new CountDownLatch(1);
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            int handshakes;

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the client's close with the same code, so the close completes.
                socket.close(code, null);
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    // Only the first message of each array is read.
                    JSONObject message = new JSONArray(text).getJSONObject(0);
                    String channel = message.getString("channel");
                    // optString gives an empty clientId for the first handshake, which carries
                    // none.
                    received.add(channel + " " + message.optString("clientId"));
                    if ("/meta/handshake".equals(channel)) {
                        handshakes++;
                        // The clientId counts the handshakes: "c1" for the first, "c2" for the
                        // second.
                        socket.send("[{\"channel\":\"/meta/handshake\",\"successful\":true,\"clientId\":\"c" + handshakes + "\"}]");
                    } else if ("/meta/connect".equals(channel) && handshakes == 1) {
                        socket.send("[{\"channel\":\"/meta/connect\",\"successful\":false,\"advice\":{\"reconnect\":\"handshake\",\"interval\":0}}]");
                    } else if ("/meta/subscribe".equals(channel) && "c2".equals(message.optString("clientId"))) {
                        resubscribed.countDown();
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }));
        server.start();

        FayeClient.createInstance(server.url("/bayeux").toString().replaceFirst("^http", "ws"), new MetaMessage());
        FayeClient.getInstance().setListener(new FayeClientListener() {
            @Override
            public void onConnectedServer(FayeClient client) {
                // Subscribing here makes each new connection send a subscribe, which after the
                // second handshake carries "c2".
                client.subscribeChannel("/general");
            }

            @Override
            public void onDisconnectedServer(FayeClient client) {
            }

            @Override
            public void onReceivedMessage(FayeClient client, String message) {
            }
        });
        FayeClient.getInstance().connectServer();

        // Waits up to 10 seconds. On timeout the message shows every channel and clientId
        // received.
        assertTrue(received.toString(), resubscribed.await(10, TimeUnit.SECONDS));
        // The first message is the handshake with an empty clientId, hence the trailing space.
        assertEquals("/meta/handshake ", received.get(0));
        assertEquals(2, received.stream().filter(m -> m.startsWith("/meta/handshake")).count());
        assertTrue(FayeClient.getInstance().isConnectedServer());
    }
}
