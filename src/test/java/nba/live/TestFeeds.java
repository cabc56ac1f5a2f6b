package nba.live;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The feed server in tests, where {@code R.string.base_url_string} points: answers a path with the
 * test resource named as the stub feed server names its files ({@code /feeds/m/au/settings/2/default/}
 * gives {@code feeds/m/au/settings/2/default.json}, a query goes into the name), else 404.
 */
public class TestFeeds extends Dispatcher {

    /** A test's feed server: started before each test and shut down after it. */
    public static class Served extends ExternalResource {
        public MockWebServer server;

        @Override
        protected void before() throws Exception {
            server = start();
        }

        @Override
        protected void after() {
            try {
                server.shutdown();
            } catch (IOException e) {
                // after cannot throw checked exceptions, so the IOException of shutdown goes out
                // unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new TestFeeds());
        return bind(server);
    }

    /** Starts a server on the feed port of base_url_string, waiting while another run holds it. */
    public static MockWebServer bind(MockWebServer server) throws Exception {
        InetAddress host = InetAddress.getByName("127.0.0.1");
        for (int attempt = 0; ; attempt++) {
            // The probe is closed at once; it only shows that the port is free.
            try (ServerSocket probe = new ServerSocket(18080, 1, host)) {
                break;
            } catch (BindException e) {
                // 600 sleeps of 200 ms pass before the BindException is rethrown, about 120 s.
                if (attempt == 600) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        server.start(host, 18080);
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String[] pathAndQuery = request.getPath().split("\\?", 2);
        // Example: /feeds/x/?a=1 gives feeds/x/a=1.json; the query is kept raw.
        String name = pathAndQuery[0].replaceAll("/+$", "").substring(1)
                + (pathAndQuery.length > 1 ? "/" + pathAndQuery[1] : "") + ".json";
        try (InputStream in = TestFeeds.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setBody(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A resource that exists but cannot be read answers 500.
            return new MockResponse().setResponseCode(500);
        }
    }
}
