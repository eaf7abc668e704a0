// Stand-in for the app's backend (stub server): a small HTTP server on 127.0.0.1 that answers
// every endpoint the app calls (form-encoded POSTs to WebConstants.BASE_URL + path, served under
// /json/<path> and //json/<path>), Google's Places autocomplete and nearby search, and LinkedIn's
// OAuth token and profile, from data kept in memory (Store, seeded from seed.json).
// Start: StubServer.start(port) (0 = a free port) or main [port] (default 8765).
package com.privovia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    /** One endpoint: returns the JSON object to send. */
    public interface Endpoint {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer {"status":0,"message":...}. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** One request: its path, method, headers and form/query fields. */
    public static class Req {
        public final String path;
        public final String method;
        public final Map<String, List<String>> fields;
        public final Map<String, String> headers;

        Req(String path, String method, Map<String, List<String>> fields, Map<String, String> headers) {
            this.path = path;
            this.method = method;
            this.fields = fields;
            this.headers = headers;
        }

        /** The field's (first) value, trimmed; "" when absent. */
        public String s(String key) {
            List<String> v = fields.get(key);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
        }

        public boolean has(String key) {
            return fields.containsKey(key);
        }

        public List<String> all(String key) {
            List<String> v = fields.get(key);
            return v == null ? Collections.emptyList() : v;
        }

        /** The first non-empty value among the keys. */
        public String any(String... keys) {
            for (String k : keys) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return "";
        }

        /** A required field: fails the request with "<label> is required" when empty. */
        public String need(String key, String label) {
            String v = s(key);
            if (v.isEmpty() || v.equals("null")) {
                throw new Fail(label + " is required");
            }
            return v;
        }

        public double num(String key) {
            try {
                return Double.parseDouble(s(key).replace(",", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The app currency the client sent (WebRequest adds it), USD by default. */
        public String currency() {
            return currency("currency_code");
        }

        /** The currency code the client sent under that key, USD by default. */
        public String currency(String key) {
            return s(key).isEmpty() ? "USD" : s(key);
        }
    }

    public static Rec ok(String message) {
        return Rec.of("status", 1, "message", message);
    }

    public static Rec fail(String message) {
        return Rec.of("status", 0, "message", message);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<Rec> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        store.baseUrl = url();
        HomeHandlers.register(this);
        AuthHandlers.register(this);
        PropertyHandlers.register(this);
        PaymentHandlers.register(this);
        TripHandlers.register(this);
        WishListHandlers.register(this);
        InboxHandlers.register(this);
        ProfileHandlers.register(this);
        ListingHandlers.register(this);
        ExperienceHandlers.register(this);
        CreateExperienceHandlers.register(this);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port, Store.fromSeed("seed.json"));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Every request served so far: {path, method, fields}. */
    public List<Rec> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers an endpoint by its path after /json/ (or, for outside APIs, its whole path). */
    void on(String name, Endpoint endpoint) {
        routes.put(name, endpoint);
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String name = path.replaceAll("^/+", "");
            if (name.startsWith("images/")) {
                sendImage(ex, name);
                return;
            }
            if (name.startsWith("json/")) {
                name = name.substring("json/".length());
            }
            Map<String, List<String>> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = ex.getRequestBody().readAllBytes();
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Req req = new Req(name, ex.getRequestMethod(), fields, headers);
            requests.add(Rec.of("path", name, "method", req.method, "fields", fields));

            Endpoint endpoint = routes.get(name);
            if (endpoint == null) {
                send(ex, 404, GSON.toJson(fail("Unknown endpoint: " + name)), "application/json");
                return;
            }
            Object result;
            synchronized (store) {
                try {
                    result = endpoint.handle(req);
                } catch (Fail f) {
                    result = fail(f.getMessage());
                }
            }
            send(ex, 200, GSON.toJson(result), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "Stub server error: " + e, "text/plain; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Uploaded images as stored; any other image path gets a small solid square of its own colour. */
    private void sendImage(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        if (name.startsWith("images/upload/")) {
            String id = name.substring("images/upload/".length()).replaceAll("\\..*$", "");
            synchronized (store) {
                bytes = store.uploads.get(id);
            }
        }
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
