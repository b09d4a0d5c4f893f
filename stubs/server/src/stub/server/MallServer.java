// Stands in for the mall app's backend: a loopback HTTP server answering network/api/*.kt from seed data kept in memory.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every answer is wrapped as BaseResult: {"code":200,"message":"success","result":...}; refusals keep HTTP 200 and carry
 * another code with a message (401 unknown token, 26003 already authorised, 25000/6012 WeChat login). Paths are matched
 * without their leading and trailing slash, so "app/x" and "/app/x/" meet. Seed users (users.json): u1 13800000001 /
 * Passw0rd1, VIP, verified, token "seed-token-u1"; u2 13800000002 / Passw0rd2, ordinary, unverified, token "seed-token-u2";
 * u3 13800000003 without an inviter; u4 WeChat ("wx-openid-u4") and email (u4@mail.example) without a mobile. Codes: codeFor(mobile or email)
 * after code/mobile or code/mail, imageCodeFor(session) after code/image; a new mobile registers on its first SMS or one-tap login (mobileToken "mt-" + number).
 */
public class MallServer {

    /** One request as the server saw it. */
    public static final class Request {
        public final String method, path, query, authorization, body;

        Request(String method, String path, String query, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }

        /** The first value of a query parameter, decoded, or null when it was not sent. */
        public String param(String name) {
            List<String> v = parseQuery(query).get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    /** A refusal: answered with this code and message instead of 200. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String[] SEED_FILES = {"settings", "users", "goods", "home", "messages", "circle", "orders", "shops"};

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    final AtomicInteger counter = new AtomicInteger(1000);
    /** The seed files merged into one object, changed by the writes. */
    JsonObject db;
    /** token or refresh token -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** mobile or email -> code handed out by code/mobile or code/mail; session -> image code. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    /** WeChat code -> user id waiting for the "rebind this WeChat" confirmation (code 6012). */
    final Map<String, String> pendingRebind = new ConcurrentHashMap<>();
    /** WeChat codes that have logged a user in or been bound: single-use, so never bound again. */
    final Set<String> usedWechatCodes = ConcurrentHashMap.newKeySet();
    /** Uploaded images by file name, served back under files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastAnswer = System.nanoTime();

    private MallServer(HttpServer http) {
        this.http = http;
        reset();
        LoginApi.register(this);
        HomeApi.register(this);
        SearchApi.register(this);
        DetailApi.register(this);
        UserApi.register(this);
        LifeApi.register(this);
        http.createContext("/", ex -> {
            open.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastAnswer = System.nanoTime();
                open.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static MallServer start() {
        try {
            return new MallServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed and forgets requests, issued tokens and codes. */
    public synchronized void reset() {
        JsonObject all = new JsonObject();
        for (String name : SEED_FILES) {
            try (InputStream in = MallServer.class.getResourceAsStream("/seed/" + name + ".json")) {
                if (in == null) throw new IllegalStateException("seed/" + name + ".json not on the classpath");
                JsonObject part = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : part.keySet()) all.add(key, part.get(key));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        db = all;
        requests.clear();
        tokens.clear();
        refreshTokens.clear();
        codes.clear();
        imageCodes.clear();
        pendingRebind.clear();
        usedWechatCodes.clear();
        files.clear();
        for (JsonElement u : list("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("token")) tokens.put(user.get("token").getAsString(), user.get("id").getAsString());
        }
    }

    /** Whether a request is being answered, or one was answered less than {@code quietMillis} ms ago. */
    public boolean busy(long quietMillis) {
        return open.get() > 0 || System.nanoTime() - lastAnswer < quietMillis * 1_000_000;
    }

    /** The requests seen since start or the last reset, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last code handed out for a mobile number or email address, or null. */
    public String codeFor(String mobileOrEmail) {
        return codes.get(mobileOrEmail);
    }

    /** The image code handed out by code/image for a session, or null. */
    public String imageCodeFor(String sessionId) {
        return imageCodes.get(sessionId);
    }

    /** A seeded or changed user as stored, or null. */
    public synchronized JsonObject user(String id) {
        return find("users", "id", id);
    }

    void route(String method, String path, Handler handler) {
        String regex = trim(path).replace("{id}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new Request(method, path, query, auth, body));
        JsonObject answer = new JsonObject();
        int status = 200;
        String p = trim(URLDecoder.decode(path, StandardCharsets.UTF_8));
        Route found = null;
        Matcher m = null;
        for (Route r : routes) {
            m = r.pattern.matcher(p);
            if (r.method.equals(method) && m.matches()) {
                found = r;
                break;
            }
        }
        if (found == null) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("message", "no such endpoint: " + method + " /" + p);
            answer.add("result", JsonNull.INSTANCE);
        } else {
            Call call = new Call(this, m.groupCount() > 0 ? m.group(1) : null, parseQuery(query), auth, body);
            try {
                Object result;
                synchronized (this) {
                    result = found.handler.handle(call);
                }
                if (result instanceof byte[]) {
                    byte[] raw = (byte[]) result;
                    ex.getResponseHeaders().set("Content-Type", p.endsWith(".png") ? "image/png" : "image/jpeg");
                    ex.sendResponseHeaders(200, raw.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(raw);
                    }
                    return;
                }
                answer.addProperty("code", 200);
                answer.addProperty("message", "success");
                answer.add("result", toJson(result));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("message", e.getMessage());
                answer.add("result", JsonNull.INSTANCE);
            } catch (Throwable e) {
                e.printStackTrace();
                status = 500;
                answer.addProperty("code", 500);
                answer.addProperty("message", String.valueOf(e));
                answer.add("result", JsonNull.INSTANCE);
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof String) return new JsonPrimitive((String) o);
        if (o instanceof Number) return new JsonPrimitive((Number) o);
        if (o instanceof Boolean) return new JsonPrimitive((Boolean) o);
        return GSON.toJsonTree(o);
    }

    // ---- data helpers used by the handler groups ----

    JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    JsonObject obj(String key) {
        return db.getAsJsonObject(key);
    }

    JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    List<JsonObject> filter(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    String nextId(String prefix) {
        return prefix + counter.incrementAndGet();
    }

    /** A page bean: content plus total, size, current and pages (1-based page numbers). */
    static JsonObject page(List<? extends JsonElement> items, int pageNumber, int size) {
        int current = Math.max(pageNumber, 1);
        int per = size <= 0 ? 10 : size;
        JsonArray content = new JsonArray();
        for (int i = (current - 1) * per; i < Math.min(items.size(), current * per); i++) content.add(items.get(i).deepCopy());
        JsonObject p = new JsonObject();
        p.add("content", content);
        p.addProperty("total", items.size());
        p.addProperty("size", per);
        p.addProperty("current", current);
        p.addProperty("pages", (items.size() + per - 1) / per);
        return p;
    }

    /** A copy of o holding only the given fields (absent ones stay absent). */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o.has(f)) out.add(f, o.get(f).deepCopy());
        return out;
    }

    /** Adds "" for each listed field the object lacks (the app's beans hold non-null Strings). */
    static JsonObject fill(JsonObject o, String... fields) {
        for (String f : fields) if (!o.has(f)) o.addProperty(f, "");
        return o;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static double num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    static Comparator<JsonObject> byNumber(String field) {
        return Comparator.comparingDouble(o -> num(o, field));
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** A QR code of the text as base64 PNG (what the app's BitmapStringUtils turns back into a bitmap). */
    static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200,
                    java.util.Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
