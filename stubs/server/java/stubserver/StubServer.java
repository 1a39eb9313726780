/*
 * STAND-IN, not the real service: a small stub of the app's HTTP API (/api/v1/...) for tests and
 * local runs. It keeps its state in memory, loads it from stubs/server/seed.json, answers from that
 * state and writes OTP codes to stdout. Tests start it in-process with StubServer.start(0); by
 * hand: mvn -q test-compile exec:java@stub -Dstub.port=8099. Binds to 127.0.0.1 only.
 * This file: the server, the router, tokens, devices, OTP codes, JSON helpers and the test hooks.
 * The routes are in AuthRoutes, AccountRoutes, BillingRoutes and CatalogRoutes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public final class StubServer {
    /** One request as received: method, path without query, raw query string, body and headers. */
    public record Request(String method, String path, String query, String body, com.sun.net.httpserver.Headers headers) {
        /** First value of a query or form field (form bodies and query strings are decoded). */
        public String param(String name) {
            List<String> v = parseForm(query).get(name);
            if (v == null) v = parseForm(body).get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
    }

    interface Handler { Object handle(Ctx c) throws Exception; }
    record Route(String method, String[] parts, int auth, Handler h) {}
    record Raw(String type, byte[] bytes) {}
    static final int NONE = 0, OPTIONAL = 1, USER = 2;

    /** An error answer: the HTTP status and the JSON body. */
    static final class Fail extends RuntimeException {
        final int status; final JsonObject body;
        Fail(int status, JsonObject body) { super(body.toString(), null, false, false); this.status = status; this.body = body; }
    }

    static final class Token { int user; String device; long expires; String refresh; }

    /** One call: decoded query and form (or JSON body) fields, path captures and the caller. */
    static final class Ctx {
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final List<String> seg = new ArrayList<>();
        JsonObject json, user;
        String device;
        HttpExchange ex;
        String s(String k) { List<String> l = p.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        List<String> all(String k) { return p.getOrDefault(k, List.of()); }
        Integer i(String k) { try { String v = s(k); return v == null || v.isBlank() ? null : Integer.valueOf(v.trim()); } catch (NumberFormatException e) { return null; } }
        int i(String k, int def) { Integer v = i(k); return v == null ? def : v; }
        boolean flag(String k) { Integer v = i(k); return v != null && v != 0 || "true".equals(s(k)); }
        int seg(int n) { try { return Integer.parseInt(seg.get(n)); } catch (NumberFormatException e) { throw fail(404, "Не найдено"); } }
        /** A header by name, or an app header "X-<app>-<name>". */
        String header(String k) {
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
                if (e.getKey().equalsIgnoreCase(k) || e.getKey().matches("(?i)x-[^-]+-" + k)) return e.getValue().get(0);
            return null;
        }
        JsonObject user() { if (user == null) throw fail(401, "Unauthenticated."); return user; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final HttpServer http;
    final JsonObject db;
    final List<Route> routes = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    final Map<String, String> lastOtp = new HashMap<>(), loginCodes = new HashMap<>();
    final Map<String, Token> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Integer> limitTokens = new HashMap<>();
    final Map<String, String> googleTokens = new HashMap<>();
    final Random random = new Random();
    long tokenTtlMs = 3_600_000;
    int nextId = 5000;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        list(arr("progress")).forEach(x -> { if (!x.has("updated_at")) x.addProperty("updated_at", now()); });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        AuthRoutes.register(this);
        AccountRoutes.register(this);
        BillingRoutes.register(this);
        CatalogRoutes.register(this);
        PhoneApi.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8099")));
        Thread.currentThread().join();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // ---- test hooks ----

    /** The last code sent to a phone or an email (login, registration, card, payment, password reset). */
    public synchronized String lastOtp(String phoneOrEmail) { return lastOtp.get(key(phoneOrEmail)); }

    /** Every request received so far, in order. */
    public synchronized List<Request> requests() { return new ArrayList<>(requests); }

    /** Expires every access token issued so far; the refresh tokens stay valid. */
    public synchronized void expireAccessTokens() { access.values().forEach(t -> t.expires = 0); }

    /** Marks a QR login code as used by the user with this phone or email (as a phone app would). */
    public synchronized void confirmQr(String code, String phoneOrEmail) {
        JsonObject qr = find(arr("qr_codes"), q -> code.equals(str(q, "code")));
        JsonObject u = userByLogin(phoneOrEmail);
        if (qr == null || u == null) throw new IllegalArgumentException("no such QR code or user");
        qr.addProperty("user_id", id(u));
    }

    /** Makes an ID token from Google's sign-in stand for this e-mail at /login/google. */
    public synchronized void googleAccount(String idToken, String email) { googleTokens.put(idToken, email); }

    /** The live state (users, payments, orders, ...) for reading in tests. */
    public synchronized JsonObject state() { return db; }

    // ---- routing ----

    void route(String method, String path, int auth, Handler h) {
        routes.add(new Route(method, strip(path).split("/"), auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            synchronized (this) {
                requests.add(new Request(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), query, body, ex.getRequestHeaders()));
                try {
                    out = dispatch(ex, query, body);
                } catch (Fail f) {
                    status = f.status;
                    out = f.body;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    out = err("Server error: " + e);
                }
            }
            byte[] bytes;
            String type;
            if (out instanceof Raw r) {
                bytes = r.bytes();
                type = r.type();
            } else {
                bytes = GSON.toJson((JsonElement) out).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex, String query, String body) throws Fail {
        String[] parts = strip(ex.getRequestURI().getRawPath()).split("/");
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.parts().length != parts.length) continue;
            Ctx c = new Ctx();
            boolean match = true;
            for (int k = 0; k < parts.length && match; k++) {
                if (r.parts()[k].equals("{}")) c.seg.add(URLDecoder.decode(parts[k], StandardCharsets.UTF_8));
                else match = r.parts()[k].equals(parts[k]);
            }
            if (!match) continue;
            pathKnown = true;
            if (!r.method().equals(ex.getRequestMethod())) continue;
            c.ex = ex;
            c.p.putAll(parseForm(query));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !body.isBlank()) {
                c.json = JsonParser.parseString(body).getAsJsonObject();
                c.json.entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) c.p.put(e.getKey(), List.of(e.getValue().getAsString()));
                });
            } else {
                parseForm(body).forEach((k, v) -> c.p.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            }
            c.device = c.header("Device-Id") == null ? "unknown" : c.header("Device-Id");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (r.auth() != NONE && auth != null && auth.startsWith("Bearer ")) {
                Token t = access.get(auth.substring(7).trim());
                if (t == null || t.expires < System.currentTimeMillis()) throw fail(401, "Unauthenticated.");
                c.user = user(t.user);
                if (c.user == null) throw fail(401, "Unauthenticated.");
                c.device = t.device;
            }
            if (r.auth() == USER) c.user();
            try {
                Object out = r.h().handle(c);
                return out == null ? ok(null) : out;
            } catch (Fail f) {
                throw f;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        throw fail(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
    }

    static String strip(String path) {
        return path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
    }

    static Map<String, List<String>> parseForm(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isBlank()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    // ---- JSON helpers and envelopes ----

    static JsonElement tree(Object v) { return v instanceof JsonElement e ? e : GSON.toJsonTree(v); }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) if (kv[k + 1] != null) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    static JsonObject ok(Object data) { return o("success", true, "data", data); }

    static JsonObject ok(Object data, JsonObject meta) { return o("success", true, "data", data, "meta", meta); }

    /** A failure: the TV reads its message, the phone (LoginError) its error. */
    static JsonObject err(String message) { return o("success", false, "message", message, "error", message); }

    static Fail fail(int status, String message) { return new Fail(status, err(message)); }

    /** A validation error: message plus {"field": [message]}. */
    static Fail fail(int status, String message, String field) {
        JsonObject b = err(message);
        b.add("errors", o(field, List.of(message)));
        return new Fail(status, b);
    }

    static int page(Ctx c) { return Math.max(1, c.i("page", 1)); }

    static int perPage(Ctx c) { return Math.max(1, c.i("per_page", 20)); }

    static JsonArray slice(List<? extends JsonElement> all, int page, int per) {
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(all.size(), page * per); k++) a.add(all.get(k));
        return a;
    }

    /** ApiResponseMeta with meta.pagination (MetaDto/PaginationDto). */
    static JsonObject paged(Ctx c, List<? extends JsonElement> all) {
        int page = page(c), per = perPage(c);
        return ok(slice(all, page, per), o("pagination", o("current_page", page, "has_more_pages", page * per < all.size(),
                "per_page", per, "total", all.size())));
    }

    /** PaginatedResponse: meta carries current_page and last_page directly. */
    static JsonObject pagedFlat(Ctx c, List<? extends JsonElement> all) {
        int page = page(c), per = perPage(c);
        return ok(slice(all, page, per), o("current_page", page, "last_page", Math.max(1, (all.size() + per - 1) / per),
                "per_page", per, "total", all.size()));
    }

    JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    static JsonObject byId(JsonArray a, int id) { return find(a, x -> id(x) == id); }

    static JsonObject need(JsonObject o) { if (o == null) throw fail(404, "Не найдено"); return o; }

    static int id(JsonObject o) { return num(o, "id"); }

    static int num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    static Integer intOrNull(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static boolean bool(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static boolean hasInt(JsonObject o, String k, int v) {
        if (!o.has(k)) return false;
        for (JsonElement e : o.getAsJsonArray(k)) if (e.getAsInt() == v) return true;
        return false;
    }

    /** A copy without the internal keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue()); });
        return c;
    }

    static String now() { return TIME.format(Instant.now()); }

    static String time(long epochMs) { return TIME.format(Instant.ofEpochMilli(epochMs)); }

    static long parseTime(String s) { try { return Instant.parse(s).toEpochMilli(); } catch (RuntimeException e) { return 0; } }

    int newId() { return nextId++; }

    static void log(String line) { System.out.println("[stub] " + line); }

    // ---- users, tokens, codes ----

    /** Phones keep only digits and a leading '+'; emails are lower-cased. */
    static String key(String login) {
        if (login == null) return "";
        String t = login.trim().toLowerCase();
        return t.contains("@") ? t : "+" + t.replaceAll("\\D", "");
    }

    JsonObject user(int id) { return byId(arr("users"), id); }

    JsonObject userByLogin(String login) {
        String k = key(login);
        return find(arr("users"), u -> k.equals(key(str(u, "email"))) || k.equals(key(str(u, "phone"))));
    }

    /** Sends (logs) a fresh 4-digit code to a phone or email and remembers it for lastOtp. */
    String sendCode(String to, String purpose) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        lastOtp.put(key(to), code);
        log("OTP " + code + " for " + key(to) + " (" + purpose + ")");
        return code;
    }

    /** Registers the calling device for the user and issues a token pair (TokenDto). */
    JsonObject issueTokens(JsonObject u, Ctx c, boolean isNew) {
        JsonArray devices = arr(u, "devices");
        JsonObject d = find(devices, x -> c.device.equals(str(x, "_uid")));
        if (d == null) {
            d = o("id", String.valueOf(newId()), "_uid", c.device);
            devices.add(d);
        }
        d.addProperty("brand", c.header("Brand"));
        d.addProperty("model", c.header("Model"));
        d.addProperty("app_type", c.header("App"));
        d.addProperty("app_version", c.header("Version"));
        d.addProperty("os_version", c.header("OS-Version"));
        d.addProperty("active_at", now());
        Token t = new Token();
        t.user = id(u);
        t.device = c.device;
        t.expires = System.currentTimeMillis() + tokenTtlMs;
        t.refresh = "r-" + Long.toHexString(random.nextLong());
        String api = "a-" + Long.toHexString(random.nextLong());
        access.put(api, t);
        refresh.put(t.refresh, t);
        return o("api_token", api, "api_refresh_token", t.refresh, "is_new", isNew);
    }

    /** Login for a known user: 403 with a device-limit token when the user's devices are full. */
    JsonObject login(JsonObject u, Ctx c, boolean isNew) {
        JsonArray devices = arr(u, "devices");
        int others = 0;
        for (JsonElement d : devices) if (!c.device.equals(str(d.getAsJsonObject(), "_uid"))) others++;
        int limit = u.has("device_limit") ? num(u, "device_limit") : 3;
        if (others >= limit) {
            String token = "l-" + Long.toHexString(random.nextLong());
            limitTokens.put(token, id(u));
            JsonObject b = err("Достигнут лимит устройств");
            b.add("data", o("token", token, "device_limit", String.valueOf(limit), "device_count", String.valueOf(devices.size())));
            throw new Fail(403, b);
        }
        return ok(issueTokens(u, c, isNew));
    }

    void revoke(int userId, String device) {
        access.values().removeIf(t -> t.user == userId && (device == null || device.equals(t.device)));
        refresh.values().removeIf(t -> t.user == userId && (device == null || device.equals(t.device)));
    }

    JsonObject profile(JsonObject u, Integer profileId) {
        return profileId == null ? null : find(arr(u, "profiles"), p -> id(p) == profileId);
    }

    /** DeviceDto with its profile. */
    JsonObject deviceDto(JsonObject u, JsonObject d) {
        JsonObject out = pub(d);
        out.remove("profile_id");
        JsonObject p = profile(u, intOrNull(d, "profile_id"));
        if (p != null) out.add("profile", profileDto(u, p));
        return out;
    }

    static JsonObject profileDto(JsonObject u, JsonObject p) {
        JsonObject out = pub(p);
        out.addProperty("user_id", id(u));
        return out;
    }

    /** The profile the calling device is set to, if any. */
    JsonObject currentProfile(Ctx c) {
        if (c.user == null) return null;
        JsonObject d = find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid")));
        return d == null ? null : profile(c.user, intOrNull(d, "profile_id"));
    }

    void checkPin(JsonObject u, String pin) {
        String set = str(u, "pincode");
        if (set != null && !set.equals(pin)) throw fail(422, "Неверный PIN-код", "pincode");
    }

    void notifyUser(JsonObject u, String subject, String message) {
        arr(u, "notifications").add(o("id", String.valueOf(newId()), "subject", subject, "excerpt", message,
                "message", message, "published_at", now()));
    }

    // ---- generated media ----

    /** A tiny PNG (a 4x4 square) whose colour follows the name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Color colour = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) img.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String pngBase64(String name) { return Base64.getEncoder().encodeToString(png(name)); }

    /** 100 seconds of a quiet 440 Hz tone (so that a start or seek position such as 42 s lies inside it): an 8 kHz, 8-bit mono PCM WAV file of about 800 KB. */
    static byte[] wav() {
        int rate = 8000, n = rate * 100;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * k / rate)));
        return b.array();
    }
}
