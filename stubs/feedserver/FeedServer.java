/*
 * Stand-in for the app's feed server (not to be had): serves the feed documents of a data folder
 * by request path on this machine, for the start host and by hand.
 *
 *   java stubs/feedserver/FeedServer.java [data folder, default stubs/data] [port, default 18080] [https port, default 18443]
 *
 * Both ports answer alike; the https one with the self-signed certificate for 127.0.0.1 of
 * stubs/feedserver/feedserver.p12 (password feedserver, run from the project root), which the
 * pom's test runs trust.
 *
 * GET or POST <path>            -> <data>/<path without its trailing slash>.json
 * GET <path>?<query>            -> <data>/<path without its trailing slash>/<query>.json
 * GET <path>?<query>            -> <data>/<path>.xml as text/xml when that file exists (the SDK's
 *                                  VAST search, /vast/2.0/<channel>?... -> vast/2.0/<channel>.xml)
 * e.g. /feeds/m/au/settings/2/default/ -> feeds/m/au/settings/2/default.json and
 * /feeds/m/au/news-article/3/default/?articleID=7 -> feeds/m/au/news-article/3/default/articleID=7.json.
 * Anything else answers 404. R.string.base_url_string points the app here.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

public class FeedServer {

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/data").toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 18443;
        // the key of the https side: the JDK's default key store, this keystore unless one is given
        System.getProperties().putIfAbsent("javax.net.ssl.keyStore", "stubs/feedserver/feedserver.p12");
        System.getProperties().putIfAbsent("javax.net.ssl.keyStorePassword", "feedserver");
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), https}) {
            server.createContext("/", exchange -> serve(data, exchange));
            server.start();
        }
        System.out.println("feed server on http://127.0.0.1:" + port + "/ and https://127.0.0.1:" + httpsPort + "/ serving " + data);
    }

    static void serve(Path data, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String query = exchange.getRequestURI().getRawQuery();
        Path file = data.resolve("." + path + (query == null ? "" : "/" + query) + ".json").normalize();
        Path xml = data.resolve("." + path + ".xml").normalize();
        boolean isXml = xml.startsWith(data) && Files.isRegularFile(xml);
        if (isXml) {
            file = xml;
        }
        exchange.getRequestBody().readAllBytes();
        byte[] body = file.startsWith(data) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        System.out.println(exchange.getLocalAddress().getPort() + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                + (body == null ? "404" : data.relativize(file)));
        exchange.getResponseHeaders().set("Content-Type", (isXml ? "text/xml" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
