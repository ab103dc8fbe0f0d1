/*
 * Runs a JDK HttpServer on a free localhost port and points the API and web domain properties at
 * it, so the app's calls reach it. Tests register JSON bodies per path with answer or ok. Every
 * request is recorded as path?query in arrival order, and a path with no registered body gets
 * status 500 and {}. The constructor also resets EventBus's default bus. The static await pumps
 * the Robolectric main looper so results observed on the main thread are delivered.
 */
package com.torlanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test helper: a local API server answering the JSON a test gives (else 500), recording "path?query". */
public final class FakeShopApi {
    /**
     * The list is copy-on-write because the server thread appends while the test thread reads and
     * clears it.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Keys include the leading slash so they match getPath() directly. Registering the same path
     * again replaces its body.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public FakeShopApi() throws IOException {
        // Port 0 lets the OS pick any free port, and the chosen port is read back below to build
        // the domain.
        this.server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        this.server.createContext("/", exchange -> {
            // A request with no query is recorded as path?null, since getQuery() returns null.
            this.requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            String body = this.answers.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            // Unregistered paths answer 500 with {}, which the client treats as a failed call. The
            // tests use this to reach connection-error paths, for example a total balance with no
            // answer.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        this.server.start();
        String domain = "http://localhost:" + this.server.getAddress().getPort();
        System.setProperty("torlanix.api.domain", domain);
        System.setProperty("torlanix.web.domain", domain);
        try {
            // Setting the private static defaultInstance to null makes the next
            // EventBus.getDefault() create a new bus. Subscribers and sticky events from earlier
            // tests are dropped.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds an ApiResponse-shaped body. data is inserted as raw JSON text such as [..], "AUTH-1"
     * or null, while message is placed inside quotes. Example: answer(p, "API0002", "Oops",
     * "null", 0) gives {"returnCode":"API0002","message":"Oops","data":null,"totalCount":0}.
     */
    public FakeShopApi answer(String path, String returnCode, String message, String data, int totalCount) {
        this.answers.put("/" + path, "{\"returnCode\":\"" + returnCode + "\",\"message\":\"" + message
            + "\",\"data\":" + data + ",\"totalCount\":" + totalCount + "}");
        return this;
    }

    /**
     * Shorthand used for successful answers: returnCode API0001, empty message and totalCount 0.
     */
    public FakeShopApi ok(String path, String data) {
        return answer(path, "API0001", "", data, 0);
    }

    /**
     * Returns the first recorded request for exactly that path, or null. The "?" suffix keeps a
     * path from matching a longer one that starts with it.
     */
    public String request(String path) {
        return this.requests.stream().filter(r -> r.startsWith("/" + path + "?")).findFirst().orElse(null);
    }

    public void stop() {
        this.server.stop(0);
    }

    /** Runs the main looper until the condition holds (up to 5 s). */
    public static boolean await(BooleanSupplier condition) {
        // Up to 500 rounds of idling the looper, then sleeping 10 ms, about 5 s in all. The sleep
        // gives the io thread time to finish the HTTP call so the next idle can deliver its
        // result.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling continues until the rounds run out.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs work posted during the final sleep before the condition is read for the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
