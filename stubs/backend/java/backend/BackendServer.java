// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: the HTTP server on 127.0.0.1, the signature check, routing and the {code,msg,data} envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Small working replacement of the app's backend (stand-in, not the real service): serves every
 * endpoint of retrofit/ApiService on 127.0.0.1 with the {code,msg,data} envelope, checks the common
 * parameters and the MD5 "token" signature of UserAgentInterceptor, keeps its state in memory and is
 * seeded from backend-seed.json. Cover, comic page and ad images, silent audio, H5 pages and the
 * update file are made by the server itself at request time.
 */
public final class BackendServer {
    /** Same literal as constants/Constant.SECRET. */
    static final String SECRET = "obdelia_cartoon_secret";
    /** The shared parameters UserAgentInterceptor adds to every signed request. */
    private static final String[] COMMON = {"device_type", "version", "platform", "device_id", "time"};
    /** Path prefixes served without a signature; such URLs are also sent to the app made absolute. */
    static final String[] FILE_PREFIXES = {"/img/", "/media/", "/h5/", "/download/"};

    private static BackendServer running;

    interface Api {
        Object call(Req r);
    }

    /** An answer other than 200: the envelope code, its message and the HTTP status to send. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final int status;

        ApiError(int code, String msg) {
            this(code, msg, 200);
        }

        ApiError(int code, String msg, int status) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    private static final class Route {
        final boolean login;
        final Api api;

        Route(boolean login, Api api) {
            this.login = login;
            this.api = api;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Catalog catalog;
    final Accounts accounts;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        catalog = Catalog.load(gson);
        accounts = new Accounts(catalog);
        ContentApi.register(this);
        UserApi.register(this);
        RewardApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port), or returns the one already running. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend could not start on 127.0.0.1:" + port + " (" + e + ")", e);
            }
            System.out.println("Backend listening on " + running.baseUrl());
        }
        return running;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(Integer.getInteger("backend.port", 8090));
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- test-only accessors -------------------------------------------------------------------

    /** The last SMS code issued to this phone (login, withdrawal or WeChat binding), or null. */
    public synchronized String lastSmsCode(String phone) {
        return accounts.smsCodes.get(phone);
    }

    /** Marks a recharge or VIP order paid and applies it (coins or VIP time). For tests only. */
    public synchronized boolean markOrderPaid(String orderId) {
        return accounts.markPaid(orderId);
    }

    /** The user token currently valid for this phone, or null. */
    public synchronized String tokenOf(String phone) {
        Accounts.User u = accounts.users.get(phone);
        return u == null ? null : u.token;
    }

    /** Moves the server's clock on, e.g. to test what happens once a day. */
    public synchronized void advanceDays(int days) {
        accounts.clockOffset += days * 86400000L;
    }

    /**
     * What the app_version endpoints answer from now on: status (2 puts the app in review mode) and
     * force_update (0 no update, 1 forced, 2 optional). For tests only.
     */
    public synchronized void setAppVersionAnswers(int status, int forceUpdate) {
        catalog.seed.app.addProperty("status", status);
        catalog.seed.app.addProperty("force_update", forceUpdate);
    }

    /** How often an event was counted (e.g. "td:<ad_id>:<ad_type>:<form>", "read:<book_id>", "heartbeat"). */
    public synchronized int countOf(String key) {
        Integer n = accounts.counters.get(key);
        return n == null ? 0 : n;
    }

    // ---- routing -------------------------------------------------------------------------------

    /** Registers an endpoint path relative to the base URL; login says whether a valid user_token is required. */
    void route(String path, boolean login, Api api) {
        routes.put(path, new Route(login, api));
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            for (String prefix : FILE_PREFIXES) {
                if (path.startsWith(prefix)) {
                    serveFile(ex, path);
                    return;
                }
            }
            List<String[]> pairs = new ArrayList<>();
            parsePairs(ex.getRequestURI().getRawQuery(), false, pairs);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(ex.getRequestMethod()) && type != null
                    && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), true, pairs);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            Object[] answer;
            synchronized (this) {
                answer = dispatch(path, pairs);
            }
            JsonElement json = gson.toJsonTree(answer[1]);
            absolutize(json, base);
            send(ex, (Integer) answer[0], "application/json;charset=UTF-8",
                    gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json;charset=UTF-8",
                        "{\"code\":500,\"msg\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    /** Returns {HTTP status, envelope}. */
    private Object[] dispatch(String path, List<String[]> pairs) {
        Route route = routes.get(path.startsWith("/") ? path.substring(1) : path);
        if (route == null) {
            return new Object[]{404, envelope(404, "接口不存在", null)};
        }
        // The signature is the last "token"; every other name keeps its first value, which is the
        // one UserAgentInterceptor signed (the caller's fields come before the shared ones).
        int last = -1;
        for (int i = 0; i < pairs.size(); i++) {
            if ("token".equals(pairs.get(i)[0])) {
                last = i;
            }
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pairs.size(); i++) {
            if (i != last && !params.containsKey(pairs.get(i)[0])) {
                params.put(pairs.get(i)[0], pairs.get(i)[1]);
            }
        }
        for (String name : COMMON) {
            if (!params.containsKey(name)) {
                return new Object[]{200, envelope(401, "缺少公共参数 " + name, null)};
            }
        }
        if (last < 0 || !pairs.get(last)[1].equalsIgnoreCase(sign(params, path))) {
            return new Object[]{200, envelope(401, "签名错误", null)};
        }
        Accounts.User user = accounts.byToken(params.get("user_token"));
        if (route.login && user == null) {
            return new Object[]{401, envelope(501, "登录状态失效，请重新登录", null)};
        }
        Req r = new Req(params, user);
        try {
            Object data = route.api.call(r);
            return new Object[]{200, envelope(200, r.msg, data)};
        } catch (ApiError e) {
            return new Object[]{e.status, envelope(e.code, e.getMessage(), null)};
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** MD5 of the sorted key+value+"|" pairs, the secret and the encoded path, as UserAgentInterceptor makes it. */
    static String sign(Map<String, String> params, String encodedPath) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append(e.getValue()).append('|');
        }
        sb.append(SECRET).append(encodedPath);
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * plusIsSpace: true for a form body (OkHttp's FormBody decodes '+' as a space), false for a query,
     * where the interceptor signs the shared values as it adds them unencoded, '+' included.
     */
    private static void parsePairs(String raw, boolean plusIsSpace, List<String[]> out) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            out.add(new String[]{decode(name, plusIsSpace), decode(value, plusIsSpace)});
        }
    }

    /** Percent-decoding as OkHttp does it; a broken escape stays as it is. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
                    b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
                    i++;
                }
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Turns the server's own relative file URLs ("/img/...") into absolute ones on the host the app used. */
    private static void absolutize(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (isFileUrl(en.getValue())) {
                    en.setValue(new JsonPrimitive(base + en.getValue().getAsString()));
                } else {
                    absolutize(en.getValue(), base);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isFileUrl(a.get(i))) {
                    a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                } else {
                    absolutize(a.get(i), base);
                }
            }
        }
    }

    private static boolean isFileUrl(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return false;
        }
        String s = e.getAsString();
        for (String prefix : FILE_PREFIXES) {
            if (s.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    // ---- files made at request time ------------------------------------------------------------

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", images.computeIfAbsent(path, BackendServer::drawPng));
        } else if (path.startsWith("/media/")) {
            send(ex, 200, "audio/wav", silentWav());
        } else if (path.startsWith("/h5/")) {
            String q = ex.getRequestURI().getQuery();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + path.substring(4) + "</title></head><body>"
                    + "<h3>" + path.substring(4) + "</h3><p>" + (q == null ? "" : q.replace("<", "&lt;"))
                    + "</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/download/")) {
            // An empty zip archive stands for the update package.
            byte[] zip = new byte[22];
            zip[0] = 0x50;
            zip[1] = 0x4b;
            zip[2] = 0x05;
            zip[3] = 0x06;
            send(ex, 200, "application/vnd.android.package-archive", zip);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A solid picture with a label, e.g. /img/page/2001/200101/3.png shows "P3". */
    private static byte[] drawPng(String path) {
        String[] seg = path.substring("/img/".length(), path.length() - 4).split("/");
        String kind = seg[0];
        int w = 300;
        int h = 300;
        String label = String.join(" ", Arrays.copyOfRange(seg, Math.min(1, seg.length - 1), seg.length))
                .toUpperCase();
        switch (kind) {
            case "cover":
                w = 240;
                h = 320;
                break;
            case "banner":
            case "ad":
                w = 750;
                h = 300;
                break;
            case "video":
                w = 640;
                h = 360;
                break;
            case "page":
                w = 720;
                h = 1000;
                label = "P" + seg[seg.length - 1];
                break;
            case "avatar":
                w = 120;
                h = 120;
                break;
            default:
                break;
        }
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        try {
            g.setColor(Color.BLACK);
            int size = Math.max(12, Math.min(w, h) / 5);
            do {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
                size -= 2;
            } while (size > 10 && g.getFontMetrics().stringWidth(label) > w - 16);
            int tw = g.getFontMetrics().stringWidth(label);
            g.drawString(label, Math.max(4, (w - tw) / 2), h / 2);
        } catch (Throwable noFonts) {
            // without fonts the picture stays a plain colour
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of silence, 8 kHz 8-bit mono; the real length travels in the URL's duration parameter. */
    private static byte[] silentWav() {
        int n = 8000;
        byte[] b = new byte[44 + n];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int i = 0; i < 4; i++) {
            System.arraycopy(tags[i].getBytes(StandardCharsets.US_ASCII), 0, b, at[i], 4);
        }
        le(b, 4, 36 + n, 4);
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, 1, 2);
        le(b, 24, 8000, 4);
        le(b, 28, 8000, 4);
        le(b, 32, 1, 2);
        le(b, 34, 8, 2);
        le(b, 40, n, 4);
        for (int i = 44; i < b.length; i++) {
            b[i] = (byte) 0x80;
        }
        return b;
    }

    private static void le(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
