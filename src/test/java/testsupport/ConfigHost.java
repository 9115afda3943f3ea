/*
 * Runs a small HTTP server for tests that fetch config or images over the network. start() binds
 * the server and registers handle() for every request; close() stops the server at once. put()
 * runs on the test thread while handle() runs on the server's threads, so the overrides map is
 * read and written from both. poll() lets a test wait for work on background threads that finishes
 * by posting to the main looper.
 */
package testsupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The config host on 127.0.0.1 (free port): serves each file of src/test/resources/confighost/ by
 * name, with "${host}" in text files replaced by its base URL; unknown names get 404.
 * put(name, text) serves other text under a name.
 */
public final class ConfigHost implements AutoCloseable {
    private final HttpServer server;
    /**
     * Entries in this map win over resource files of the same name.
     */
    private final Map<String, byte[]> overrides = new ConcurrentHashMap<>();

    private ConfigHost(HttpServer server) {
        this.server = server;
    }

    public static ConfigHost start() throws IOException {
        // Port 0 lets the system choose a free port, and backlog 0 uses the system default. base()
        // later reads the port that was actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ConfigHost host = new ConfigHost(server);
        // The "/" context matches every request path, so handle() sees all requests.
        server.createContext("/", host::handle);
        server.start();
        return host;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String url(String name) {
        return base() + "/" + name;
    }

    public void put(String name, String text) {
        // ${host} is expanded when the text is stored, not when it is served, so the base URL is
        // fixed at put time.
        overrides.put(name, text.replace("${host}", base()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash, so "/app.json" becomes "app.json". getPath excludes any query
        // string, so "?x=1" does not change which file is served.
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body = overrides.get(name);
        // A name containing "/" or an empty name is never looked up among the resources. Such
        // names return 404 unless an override exists for them, so only files sitting directly in
        // the confighost folder can be served.
        if (body == null && !name.contains("/") && !name.isEmpty()) {
            try (InputStream in = ConfigHost.class.getResourceAsStream("/confighost/" + name)) {
                if (in != null) {
                    body = in.readAllBytes();
                    // Files ending in .png are sent byte for byte. Every other file is decoded as
                    // UTF-8 so ${host} can be replaced, then encoded again.
                    if (!name.endsWith(".png")) {
                        body = new String(body, StandardCharsets.UTF_8).replace("${host}", base())
                                .getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        }
        if (body == null) {
            // A length of -1 sends the 404 with no response body at all.
            exchange.sendResponseHeaders(404, -1);
        } else {
            // The whole body is already in memory, so its exact length can be declared up front.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        // Ends the exchange on both the 404 path and the 200 path.
        exchange.close();
    }

    /** Runs the main looper until the condition holds (fails after 10 s): for work on real threads. */
    public static void poll(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked only after the condition, so the condition is always tested at
        // least once. Each 20 ms sleep gives the background threads time to post work, which the
        // next idleMainLooper call then runs.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
