// The replacement backend for local runs and tests (not part of the app): a small HTTP server on
// 127.0.0.1 built on the JDK's com.sun.net.httpserver and fastjson. It answers the app's ApiClient
// calls on the wire format of infra.md §12 from in-memory state seeded from stubs/server/seed.json,
// stores uploads and serves them back, and serves the APK named in upgradeInfo.
package com.dorsarex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request passes through handle, which strips a leading /gw and any trailing slashes, takes
 * the session from the sid cookie or else the p-sid header, and checks x-sign only when that
 * header is present. The shared Api then builds the Reply while handle holds the Api's monitor,
 * which is the same lock the static test helpers take. The static current field points at the
 * server started most recently and is cleared only when that server stops. As a result,
 * lastSmsCode, lastImageCode and setting act only on that server, and they return null or do
 * nothing when none is running.
 */
public final class StubServer {

    private static volatile StubServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    final Api api;

    private StubServer(HttpServer http, ExecutorService pool, Api api) {
        this.http = http;
        this.pool = pool;
        this.api = api;
    }

    /** Starts on a free port of 127.0.0.1 with a fresh state from seed.json. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            Api api = new Api(loadSeed());
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, api);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            current = server;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the URL provider answers: "127.0.0.1:<port>". */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /** The URLs of the video files this server serves. */
    public List<String> videos() {
        List<String> urls = new ArrayList<String>();
        synchronized (api) {
            for (Object f : api.files) {
                if (((JSONObject) f).getString("contentType").startsWith("video/")) {
                    urls.add("http://" + host() + "/files/" + ((JSONObject) f).getInteger("id"));
                }
            }
        }
        return urls;
    }

    /** The last SMS code the running server issued for this phone number, or null. */
    public static String lastSmsCode(String phone) {
        StubServer s = current;
        if (s == null) {
            return null;
        }
        synchronized (s.api) {
            return s.api.lastSms.get(phone);
        }
    }

    /** The answer of the last image captcha the running server issued, or null. */
    public static String lastImageCode() {
        StubServer s = current;
        if (s == null) {
            return null;
        }
        synchronized (s.api) {
            return s.api.lastImage;
        }
    }

    /** Changes a setting of the running server's config (seed.json "config"), e.g. "latestVersion". */
    public static void setting(String key, Object value) {
        StubServer s = current;
        if (s != null) {
            synchronized (s.api) {
                s.api.cfg.put(key, value);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + s.host());
        Thread.currentThread().join();
    }

    /** seed.json from -Dstub.seed, stubs/server/seed.json under the working directory, or the class path. */
    static JSONObject loadSeed() throws Exception {
        String prop = System.getProperty("stub.seed");
        for (String path : new String[] { prop, "stubs/server/seed.json", "seed.json" }) {
            if (path != null && new File(path).isFile()) {
                return JSON.parseObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            }
        }
        for (String res : new String[] { "/seed.json", "/stubs/server/seed.json" }) {
            InputStream in = StubServer.class.getResourceAsStream(res);
            if (in != null) {
                try (InputStream i = in) {
                    return JSON.parseObject(new String(i.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        throw new IllegalStateException("seed.json not found");
    }

    // ---- HTTP plumbing ----

    /** A failure the app shows: HTTP status, rtCode and a message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** A finished reply: status, content type and body. */
    static final class Reply {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
    }

    private void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath();
            if (path.startsWith("/gw/")) {
                path = path.substring(3);
            }
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Api.Req r = new Api.Req();
            r.query = parseQuery(uri.getRawQuery());
            r.body = ex.getRequestBody().readAllBytes();
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : host());
            r.sid = cookie(ex.getRequestHeaders().getFirst("Cookie"), "sid");
            if (r.sid == null) {
                r.sid = ex.getRequestHeaders().getFirst("p-sid");
            }
            checkSign(ex, path, r);
            String m = r.query.get("_method");
            r.verb = m != null ? m.toUpperCase() : ex.getRequestMethod().toUpperCase();
            r.path = path;
            Reply reply;
            synchronized (api) {
                reply = api.serve(r);
            }
            if (r.newSid != null) {
                ex.getResponseHeaders().add("Set-Cookie", "sid=" + r.newSid + "; Path=/");
            } else if (r.dropSid) {
                ex.getResponseHeaders().add("Set-Cookie", "sid=; Path=/; Max-Age=0");
            }
            if (reply.status == 200) {
                ex.getResponseHeaders().add("p-rtcode", "200");
            }
            send(ex, reply);
        } catch (ApiError e) {
            sendError(ex, e.status, e.code, e.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            sendError(ex, 500, 500, "服务器开小差了，请稍后再试");
        }
    }

    /** The app's secret for its test app key; signed calls carry p-appkey and x-sign. */
    private static final Map<String, String> SECRETS = Map.of("TEST_APP_ID_PLACEHOLDER", "TEST_SECRET_PLACEHOLDER");

    /**
     * Checks x-sign: uppercase hex HMAC-SHA1(secret, api + "&k=v" over the p-* headers and the
     * query parameters sorted by key [+ "&" + body for POST]).
     */
    private static void checkSign(HttpExchange ex, String api, Api.Req r) throws Exception {
        String sign = ex.getRequestHeaders().getFirst("x-sign");
        if (sign == null) {
            return;
        }
        String secret = SECRETS.get(ex.getRequestHeaders().getFirst("p-appkey"));
        java.util.TreeMap<String, String> signed = new java.util.TreeMap<String, String>();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            String key = h.getKey().toLowerCase(java.util.Locale.ROOT);
            if (key.startsWith("p-")) {
                signed.put(key, h.getValue().get(0));
            }
        }
        signed.putAll(r.query);
        StringBuilder text = new StringBuilder(api);
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            text.append('&').append(new String(r.body, StandardCharsets.UTF_8));
        }
        String expected = null;
        if (secret != null) {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            expected = String.format("%040X", new java.math.BigInteger(1, mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))));
        }
        if (!sign.equals(expected)) {
            throw new ApiError(401, 1401, "签名错误");
        }
    }

    private static void sendError(HttpExchange ex, int status, int code, String msg) {
        try {
            ex.getResponseHeaders().add("p-rtcode", String.valueOf(code));
            ex.getResponseHeaders().add("p-rtmsg", URLEncoder.encode(msg, "UTF-8"));
            Reply reply = new Reply();
            reply.status = status;
            JSONObject body = new JSONObject(true);
            body.put("rtCode", code);
            body.put("rtMsg", msg);
            reply.body = body.toJSONString().getBytes(StandardCharsets.UTF_8);
            send(ex, reply);
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws java.io.IOException {
        ex.getResponseHeaders().add("Content-Type", reply.type);
        ex.getResponseHeaders().add("p-systime", String.valueOf(System.currentTimeMillis()));
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=") && p.length() > name.length() + 1) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }
}
