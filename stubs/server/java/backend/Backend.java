/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on localhost
 * that answers the paths of the app's Retrofit interfaces (ReaderApi, BookService, DramaApi,
 * MediationApi) in the {"errcode","errmsg","data"} envelope, working from the JSON files under
 * /backend/data and from state kept in memory. This file: start, routing, envelope, requests, users.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shared server state sits in static fields: the route table, the user map and the uid counter,
 * all filled in the static initializer below. start sets no executor on the HttpServer, so the JDK
 * runs every exchange on the server's own dispatcher thread, one after another, and the plain
 * HashMaps here are never touched by two requests at once.
 */
public final class Backend {

    /**
     * A handler can return three kinds of result. A plain object is wrapped by serve as data with
     * errcode 0. A Raw is sent without the envelope, and a Bytes is sent as the raw response.
     */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** An answer with errcode other than 0. */
    static final class ApiError extends RuntimeException {
        /**
         * Becomes errcode in the envelope, while the HTTP status stays 200. Only exceptions other
         * than ApiError turn into status 500.
         */
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A JSON answer sent without the envelope (public/mioptions). */
    record Raw(Object body) {
    }

    /** A non-JSON answer: media, images, pages, redirects. */
    record Bytes(int status, String type, byte[] data, String location) {
    }

    /** One account, kept in memory. */
    static final class User {
        long uid;
        /**
         * Must equal the request's token parameter for serve to attach this user to the request.
         */
        String token;
        String nickname;
        String header = "";
        int gender;
        boolean guest;
        String phone;
        boolean weixinBound;
        long createdOn = System.currentTimeMillis();
        int coins;          // task coins
        int money;          // cents earned from tasks
        int bookCoins;      // bought coins spent on chapters
        long vipEnd;        // epoch millis, 0 = never VIP
        int checkinDays;
        String lastCheckinDay;
        boolean checkinNotify;
        long nextIntervalBonus;
        boolean fiveStar;
        boolean chargeUser;
        int unlockQuota;
        final java.util.Set<Long> startedExtras = new java.util.HashSet<>();
        final java.util.Set<Long> finishedExtras = new java.util.HashSet<>();
        final java.util.Set<String> rewardedVideos = new java.util.HashSet<>();
        final java.util.Set<String> rtDone = new java.util.HashSet<>();
        /**
         * Keys have the form "tf_<sourceId>/<chapterId>", as Catalog.buyChapter builds them, for
         * example "tf_12/15".
         */
        final java.util.Set<String> boughtChapters = new java.util.HashSet<>();
        final Map<String, Map<String, Object>> shelf = new LinkedHashMap<>();
        final List<Map<String, Object>> coinHistory = new ArrayList<>();
        final List<Map<String, Object>> moneyHistory = new ArrayList<>();
        final List<Map<String, Object>> durationHistory = new ArrayList<>();
        /**
         * Holds book sourceIds, which Catalog resolves with find and skips when unknown.
         */
        final List<String> readBooks = new ArrayList<>();
        int duration;

        boolean isVip() {
            // The check is done against the clock on each call. A vipEnd of 0 is therefore never
            // VIP, and a VIP term lapses without any write to the user.
            return vipEnd > System.currentTimeMillis();
        }
    }

    /** One request: path, query and form values merged, raw body, the caller's user if any. */
    static final class Req {
        String method;
        String path;
        /**
         * Query pairs are parsed first and form-body pairs second, and parse keeps the first value
         * for a key. A key in the query therefore wins over the same key in the body.
         */
        final Map<String, String> p = new HashMap<>();
        String body = "";
        User user;
        String base;

        String str(String k) {
            return p.get(k);
        }

        String str(String k, String def) {
            String v = p.get(k);
            // An empty value is treated like a missing one and gives def.
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String k, int def) {
            String v = p.get(k);
            try {
                // Surrounding spaces are trimmed. A missing, empty or unparsable value gives def,
                // so "page=abc" or a number beyond int range both fall back to def.
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long lng(String k, long def) {
            String v = p.get(k);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean bool(String k) {
            // Only "true" in any letter case or "1" counts as true; anything else, including a
            // missing key, is false.
            return "true".equalsIgnoreCase(p.get(k)) || "1".equals(p.get(k));
        }

        String need(String k) {
            String v = p.get(k);
            // Answers with errcode -1 and HTTP 200 instead of passing null on to the handler.
            if (v == null || v.isEmpty()) throw new ApiError(-1, "missing parameter " + k);
            return v;
        }

        /** The signed-in user; paths under auth/ need one. */
        User user() {
            // user is set by serve only when both the uid and the token match, so a wrong token
            // looks the same here as no login.
            if (user == null) throw new ApiError(10002, "login required");
            return user;
        }
    }

    static final Gson GSON = new Gson();
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<Long, User> USERS = new LinkedHashMap<>();
    /**
     * New accounts take uids from 100001 upwards. Loaded users keep the uids from users.json, and
     * USERS.put replaces any earlier entry that has the same uid.
     */
    static long nextUid = 100001;

    static {
        // Each module puts its paths into the shared ROUTES map, and a later put for the same path
        // replaces an earlier one.
        Catalog.register(ROUTES);
        Dramas.register(ROUTES);
        Comments.register(ROUTES);
        Accounts.register(ROUTES);
        Missions.register(ROUTES);
        // Every field read below must be present in each entry of users.json. A missing key makes
        // get return null and the call throw, which fails the class initializer.
        for (JsonElement e : load("users").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsLong();
            // Loaded users get a fresh random token on every start, in dashed UUID form. newUser
            // strips the dashes instead.
            u.token = UUID.randomUUID().toString();
            u.nickname = o.get("nickname").getAsString();
            u.header = o.get("header").getAsString();
            u.gender = o.get("gender").getAsInt();
            u.duration = o.get("duration").getAsInt();
            for (JsonElement b : o.getAsJsonArray("readBooks")) u.readBooks.add(b.getAsString());
            USERS.put(u.uid, u);
        }
    }

    private Backend() {
    }

    static JsonElement load(String name) {
        // The file is read from the classpath at /backend/data/<name>.json. A missing file or a
        // read failure throws IllegalStateException, which stops class initialisation when it is
        // hit from a static field or block.
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("missing data file " + name + ".json");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static User newUser(boolean guest) {
        User u = new User();
        u.uid = nextUid++;
        // The token is 32 hex digits and the nickname is built from the uid, for example
        // "Guest100001" or "Reader100001".
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.guest = guest;
        u.nickname = (guest ? "Guest" : "Reader") + u.uid;
        USERS.put(u.uid, u);
        return u;
    }

    /** Builds a JSON object from key/value pairs, leaving out null values. */
    static Map<String, Object> m(Object... kv) {
        // Keys keep their insertion order in the JSON, and each key must be a String because of
        // the cast. For example, m("a", 1, "b", null) gives {"a":1}, and an odd number of
        // arguments throws ArrayIndexOutOfBoundsException.
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    /** One page (0-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        // A size of zero or less falls back to 10 and a negative page counts as 0. With 23 items
        // and size 10, page 2 returns items 20 to 22 and page 3 returns an empty list; the result
        // is a new list, so callers may sort or shuffle it.
        if (size <= 0) size = 10;
        int from = Math.max(0, page) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int maxPage(int total, int size) {
        // Gives the last 0-based page index. For 23 items and size 10 this is (23+9)/10-1 = 2; for
        // 0 items it is 0, and it is also 0 for a size of zero or less.
        return size <= 0 ? 0 : Math.max(0, (total + size - 1) / size - 1);
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    public static HttpServer start(int port) throws IOException {
        // The server binds to the loopback address only, so just local clients reach it. A backlog
        // of 0 leaves the queue length to the system, and a port of 0 lets the system pick one,
        // which getAddress then reports.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::serve);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // The port comes from the first argument, else the backend.port system property, else
        // 8787. A non-numeric argument throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8787);
        HttpServer server = start(port);
        System.out.println("backend stand-in listening on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        // Without a Host header the local port is used instead.
        r.base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
        parse(ex.getRequestURI().getRawQuery(), r.p);
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        // The body is merged into p only for form posts. Any other body, JSON included, stays only
        // in r.body.
        if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.p);
        // A missing or bad uid gives -1, which matches no user.
        User u = USERS.get(r.lng("uid", -1));
        if (u != null && u.token.equals(r.str("token"))) r.user = u;

        // Paths may carry a prefix from the base URL (feedback/, adx/): drop leading segments until
        // a route matches.
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = ROUTES.get(path);
        while (route == null && path.contains("/")) {
            // The first segment alone is tried so that prefixes such as cover/ can carry a file
            // name after them. For "adx/ty/book", neither the full path nor "adx" matches, so the
            // path becomes "ty/book", which is found. For "cover/12.png", "cover" matches, the
            // loop stops, and r.path keeps the whole "cover/12.png".
            route = ROUTES.get(path.substring(0, path.indexOf('/')));   // media/…, cover/…
            if (route != null) break;
            path = path.substring(path.indexOf('/') + 1);
            route = ROUTES.get(path);
        }
        r.path = path;
        // Any unmatched path ending in .html is answered with a generated page rather than a 404.
        if (route == null && path.endsWith(".html")) route = Backend::page;
        Object out;
        int status = 200;
        if (route == null) {
            status = 404;
            out = envelope(404, "no such path", null);
        } else {
            try {
                Object data = route.handle(r);
                out = data instanceof Raw || data instanceof Bytes ? data : envelope(0, "", data);
            } catch (ApiError e) {
                out = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                status = 500;
                // The exception's toString is sent as errmsg.
                out = envelope(500, String.valueOf(e), null);
            }
        }
        byte[] bytes;
        String type = "application/json; charset=UTF-8";
        if (out instanceof Bytes) {
            Bytes b = (Bytes) out;
            status = b.status();
            type = b.type();
            bytes = b.data();
            if (b.location() != null) ex.getResponseHeaders().set("Location", b.location());
        } else {
            bytes = GSON.toJson(out instanceof Raw ? ((Raw) out).body() : out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // Under the HttpExchange contract, -1 means no response body, while any other value fixes
        // the Content-Length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("errcode", code);
        env.put("errmsg", msg == null ? "" : msg);
        env.put("data", data);
        return env;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // URLDecoder also turns '+' into a space. A pair without '=' gets an empty value.
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // putIfAbsent keeps the first value for a repeated key, and on the second call it
            // keeps query values over form values.
            into.putIfAbsent(k, v);
        }
    }

    /** Web pages the app opens in WebViews (help, rights, activities): a plain page named by the path. */
    private static Object page(Req r) {
        // The title is the last path segment without ".html", with underscores turned into spaces,
        // so "help/user_agreement.html" gives "user agreement".
        String title = r.path.replaceAll(".*/", "").replace(".html", "").replace('_', ' ');
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new Bytes(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null);
    }
}
