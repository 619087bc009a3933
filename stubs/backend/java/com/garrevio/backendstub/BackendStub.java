// Part of the backend stand-in (a small replacement for the app's server, which can't be had here).
package com.garrevio.backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP server answering the app's API calls (POST JSON) and serving placeholder images (GET).
 * The app's bootstrap URL is {@link #baseUrl()}; getVersionURL points it at the API path below it.
 */
public final class BackendStub {
    private static final String VERSION_PATH = "/mobile_api/getVersionURL.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private volatile Shop shop;
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final List<String> calls = new ArrayList<>();

    /** An order as recorded by the server. */
    public static final class Order {
        public int orderId;
        public Integer businessOrderId;
        public String memberEmail, deviceIdentifier, paymentGateway, paymentRef, status, placedAt;
        public String orderTime, orderDate, message, couponCode;
        public int storeId, pointsRedeemed, pointsEarned;
        public boolean forDelivery, substitutionsAllowed;
        public double gatewaySurcharge, loyaltyDeduct, total;
        Shop.Session session;
        JsonObject json;
        final List<Shop.Line> lines = new ArrayList<>();
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Data data = Data.load(gson);
        shop = new Shop(gson, data, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + data.apiPath);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one). */
    public static BackendStub start(int port) {
        try {
            BackendStub stub = new BackendStub(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    /** The bootstrap URL for the app's HTTP client, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** Starts over from the data file: sessions, baskets, members, orders and counters as loaded. */
    public void reset() {
        Data data = Data.load(gson);
        shop = new Shop(gson, data, baseUrl() + data.apiPath);
        synchronized (calls) { calls.clear(); }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(stub.baseUrl());
    }

    // ---- state for tests ----

    public List<Order> orders() { synchronized (shop) { return new ArrayList<>(shop.orders); } }

    public String lastPushToken() { synchronized (shop) { return shop.lastPushToken; } }

    public int facebookShares() { synchronized (shop) { return shop.facebookShares; } }

    public List<String> beaconReports() { synchronized (shop) { return new ArrayList<>(shop.beaconReports); } }

    /** The latest unused password-reset code sent to an email, or null. */
    public String resetCodeFor(String email) { return shop.resetCodeFor(email); }

    /** A member's loyalty points, or -1 for an unknown email. */
    public int memberPoints(String email) { return shop.memberPoints(email); }

    /** Switches the business profile's order_time_model (e.g. "next_working_days"); returns the previous one. */
    public String orderTimeModel(String model) {
        synchronized (shop) {
            String before = shop.data.business.get("order_time_model").getAsString();
            shop.data.business.addProperty("order_time_model", model);
            return before;
        }
    }

    /** The basket the stand-in keeps for a session token (lines, totals, coupon), or null for an unknown token. */
    public com.google.gson.JsonObject basket(String sessionToken) { return shop.basketOf(sessionToken); }

    /** Sets the minimum Android app version every reply carries (an app below it must upgrade); returns the previous one. */
    public int minAndroidAppVersion(int version) {
        synchronized (shop) {
            int before = shop.data.minAndroidAppVersion;
            shop.data.minAndroidAppVersion = version;
            return before;
        }
    }

    /** Sets a business profile field (null removes it, e.g. to break the profile); returns the previous value or null. */
    public JsonElement businessValue(String key, JsonElement value) {
        synchronized (shop) {
            JsonElement before = value == null ? shop.data.business.remove(key) : shop.data.business.get(key);
            if (value != null) shop.data.business.add(key, value);
            return before;
        }
    }

    /** Opens or closes a store for orders (an inactive store is left out of location searches); returns the previous state. */
    public boolean storeActive(int storeId, boolean active) {
        synchronized (shop) {
            Data.Store store = shop.data.stores.stream().filter(s -> s.id == storeId).findFirst().get();
            boolean before = store.active;
            store.active = active;
            return before;
        }
    }

    /** The endpoint files the stand-in was asked for, in order (e.g. "getVersionURL.json", "restoreSession.json"). */
    public List<String> calls() { synchronized (calls) { return new ArrayList<>(calls); } }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), api = "/" + shop.data.apiPath;
            if (ex.getRequestMethod().equals("GET") && path.startsWith(api)) {
                byte[] png = png(path.substring(api.length()));
                if (png == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png);
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (calls) { calls.add(path.substring(path.lastIndexOf('/') + 1)); }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            if (!parsed.isJsonObject()) {
                send(ex, 400, "text/plain", "expected a JSON object".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            if (path.equals(VERSION_PATH)) reply = version();
            else reply = path.startsWith(api) ? shop.handle(path.substring(api.length()), parsed.getAsJsonObject()) : null;
            if (reply == null) send(ex, 404, "text/plain", "unknown endpoint".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Points the app's API base (domain + url) back at this server. */
    private JsonObject version() {
        JsonObject result = new JsonObject();
        result.addProperty("status", true);
        result.addProperty("apiVersionDomain", baseUrl());
        result.addProperty("apiVersionURL", shop.data.apiPath);
        JsonObject env = new JsonObject();
        env.addProperty("minAndroidAppVersion", shop.data.minAndroidAppVersion);
        env.add("result", result);
        return env;
    }

    /** A solid-colour placeholder for a known image path; the colour comes from the file name. */
    private byte[] png(String path) {
        int[] size = shop.imageSize(path);
        if (size == null) return null;
        return pngs.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            String name = p.substring(p.lastIndexOf('/') + 1);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < size[1]; y++) for (int x = 0; x < size[0]; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
