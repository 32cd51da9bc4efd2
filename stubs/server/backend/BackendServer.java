// Stands in for the app's backend server (ApiUrls.baseUrl, the JSON API) and its file host (ApiUrls.backupBaseUrl):
// both are served under /prod-api1 on one loopback port, with state in memory and the catalogue from seed/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final String PREFIX = "/prod-api1";
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(boolean auth, Handler h) {}

    final Db db;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port, Path seed) throws IOException {
        db = new Db(seed);
        AccountApi.register(this, db);
        ContentApi.register(this, db);
        ShopApi.register(this, db);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX + "/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one this JVM already runs there. */
    public static synchronized BackendServer start(int port) {
        return RUNNING.computeIfAbsent(port, p -> {
            try {
                return new BackendServer(p, Paths.get(System.getProperty("backend.seed", "stubs/server/backend/seed")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public synchronized void stop() {
        http.stop(0);
        RUNNING.values().remove(this);
    }

    /** Each seed piece's MusicXML by its music name (what the analysis server matches recordings against). */
    public Map<String, String> musicXmlByName() {
        Map<String, String> m = new LinkedHashMap<>();
        for (JsonObject p : db.pieces) {
            try {
                m.put(Db.str(p, "musicName"), Files.readString(db.staticDir.resolve(Db.str(p, "musicForSdk").substring(1))));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    /** The last SMS code issued to phone (the SMS gateway's outbox), or null. */
    public String smsCode(String phone) {
        synchronized (db) { return db.codes.get(phone); }
    }

    /** Back-office approval of the user's pending teacher or organisation authentication. */
    public boolean approveAuthentication(int userId) {
        synchronized (db) { return AccountApi.approve(db, userId); }
    }

    /** Back-office release of a version: what select/edition answers (forced and reminded versions may be ""). */
    public void publishVersion(String versionNumber, String forcedUpdate, String reminderUpdate, String url, String content) {
        synchronized (db) {
            db.seed.add("version", Db.o("versionNumber", versionNumber, "forcedUpdate", forcedUpdate,
                    "reminderUpdate", reminderUpdate, "content", content, "url", url));
        }
    }

    /** Back-office issue of a coupon worth amount to the user, valid until expires (epoch ms); gives its id. */
    public int issueCoupon(int userId, double amount, long expires) {
        synchronized (db) { return ShopApi.giveCoupon(db, userId, amount, expires); }
    }

    void on(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length()).replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("profile/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(path);
            int cut = path.lastIndexOf('/');
            String id = null;
            if (route == null && cut > 0) {
                route = routes.get(path.substring(0, cut) + "/*");
                id = path.substring(cut + 1);
            }
            if (route == null) {
                send(ex, 404, "application/json", Db.fail(404, "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            try {
                Req r = new Req(ex);
                r.id = id;
                synchronized (db) {
                    r.user = db.byToken(r.token);
                    reply = route.auth && r.user == null ? Db.fail(401, "请先登录") : route.h.handle(r);
                }
            } catch (Exception e) {
                reply = Db.fail(500, String.valueOf(e));
            }
            boolean text = reply instanceof String;
            send(ex, 200, text ? "text/plain" : "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body;
        synchronized (db) { body = db.uploads.get(path); }
        Path file = db.staticDir.resolve(path).normalize();
        if (body == null && file.startsWith(db.staticDir) && Files.isRegularFile(file)) body = Files.readAllBytes(file);
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(Paths.get(path));
        if (path.endsWith(".svg")) type = "image/svg+xml";
        else if (path.endsWith(".musicxml")) type = "application/vnd.recordare.musicxml+xml";
        send(ex, 200, type == null ? "application/octet-stream" : type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Stores a multipart upload (part "multipartFile") and gives its absolute URL under the file host. */
    Object upload(Req r) {
        String type = r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) return Db.fail(500, "not multipart");
        byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        for (int start = indexOf(raw, sep, 0); start >= 0; ) {
            int next = indexOf(raw, sep, start + sep.length);
            if (next < 0) break;
            int head = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, head - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"multipartFile\"")) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
                byte[] data = java.util.Arrays.copyOfRange(raw, head + 4, next - 2);
                String rel = "profile/upload/" + new SimpleDateFormat("yyyy/MM/dd/yyyyMMddHHmmss").format(new Date())
                        + "A" + db.nextId() + ext;
                db.uploads.put(rel, data);
                return Db.ok(Db.o("url", r.abs("/" + rel), "fileName", "/" + rel));
            }
            start = next;
        }
        return Db.fail(500, "no multipartFile part");
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** One request: query and body parameters (JSON or form), the bearer token and its user, a trailing path id. */
    static final class Req {
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        final String host, token, contentType;
        final byte[] raw;
        Db.User user;
        String id;

        Req(HttpExchange ex) throws IOException {
            host = ex.getRequestHeaders().getFirst("Host");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            raw = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery());
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(text);
            else if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String kv : query.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) q.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }

        /** A parameter from the query or the JSON body; absent, JSON null and the text "null" all give null. */
        String s(String k) {
            String v = q.get(k);
            if (v == null) {
                JsonElement e = body.get(k);
                v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.equals("null") ? null : v;
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        long l(String k, long def) {
            try {
                return Math.round(Double.parseDouble(s(k)));
            } catch (RuntimeException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        /** Relative media paths made absolute under this host's file root, as the screens that load raw need. */
        String abs(String rel) {
            return rel == null || rel.isEmpty() || rel.startsWith("http") ? rel : "http://" + host + PREFIX + rel;
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(Integer.getInteger("backend.port", 18080));
        int analysisPort = Integer.getInteger("analysis.port", 18090);
        analysis.AnalysisServer.start(analysisPort, s.musicXmlByName());
        System.out.println("backend: http://127.0.0.1:" + s.http.getAddress().getPort() + PREFIX + "/  analysis: http://127.0.0.1:" + analysisPort);
        Thread.currentThread().join();
    }
}
