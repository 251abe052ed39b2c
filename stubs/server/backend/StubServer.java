// Replacement, on this machine only, for the services the app calls: its backend
// (service_api.php, one POST URL with the action in "request"), Google's reverse geocoding and
// distance services, and the world time service. stubs/hosts points their host names here.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One backend action: the request's JSON (or multipart fields) in, the reply object out. */
    public interface Action {
        Object answer(Call call) throws Exception;
    }

    /** What an action sees of one call. */
    public static class Call {
        public JsonObject body = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** The user whose access token came with the call (null for the actions before login). */
        public JsonObject user;

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public static final Gson GSON = new Gson();
    private static StubServer instance;

    public final Store store = new Store();
    private final Map<String, Action> actions = new HashMap<>();
    /** Actions that answer without an access token. */
    private final java.util.Set<String> open = new java.util.HashSet<>();
    private HttpsServer backend;
    /** Port 443: Google's services and the world time service. */
    private HttpsServer maps;
    /** Calls to answer once as a failing server would: action name or service path, HTTP status. */
    private final Map<String, Integer> failures = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer() {
        SessionActions.register(this);
        TripActions.register(this);
        AttendanceActions.register(this);
        DashboardActions.register(this);
        TeamActions.register(this);
        LeaveActions.register(this);
        ClaimActions.register(this);
    }

    public void action(String request, Action action) {
        actions.put(request, action);
    }

    public void openAction(String request, Action action) {
        actions.put(request, action);
        open.add(request);
    }

    /**
     * The next call of this backend action, or of the service whose path holds it (e.g.
     * "distancematrix"), fails: a failure reply (status "500") sent with the given HTTP status.
     */
    public void failNext(String call, int httpStatus) {
        failures.put(call, httpStatus);
    }

    /** Answers the call with the failure failNext asked for, if it did. */
    private boolean failed(HttpExchange ex, String call) {
        Integer status = failures.remove(call);
        if (status != null) {
            reply(ex, failure("500", "Server busy"), status);
        }
        return status != null;
    }

    /**
     * Starts the servers once per JVM and gives the running one, its state fresh from the seed;
     * a test calls it first, so the app's process starts fresh too.
     */
    public static synchronized StubServer start() throws Exception {
        host.AppDriver.newProcess();
        if (instance == null) {
            instance = new StubServer();
            instance.listen();
        }
        instance.store.reset();
        instance.failures.clear();
        return instance;
    }

    /** Stops answering (as an unreachable server); start() brings a fresh one up. */
    public static synchronized void stop() {
        instance.backend.stop(0);
        instance.maps.stop(0);
        instance = null;
    }

    /** The loopback address the JVM's hosts file gives the app's host names. */
    private static String address() throws java.io.IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        return hosts == null ? "127.0.0.1" : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(hosts))).split("\\s+")[0];
    }

    private void listen() throws Exception {
        String ip = address();
        SSLContext tls = tls();
        backend = HttpsServer.create(new InetSocketAddress(ip, 8080), 0);
        backend.setHttpsConfigurator(new HttpsConfigurator(tls));
        backend.createContext("/API/service_api.php", this::serveBackend);
        backend.start();
        maps = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        maps.setHttpsConfigurator(new HttpsConfigurator(tls));
        maps.createContext("/api/timezone/", this::serveTime);
        maps.createContext("/maps/api/geocode/json", ex -> reply(ex, MapsServices.geocode(store, query(ex))));
        maps.createContext("/maps/api/distancematrix/json", ex -> {
            if (!failed(ex, "distancematrix")) {
                reply(ex, MapsServices.distance(query(ex)));
            }
        });
        maps.start();
    }

    private static SSLContext tls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stubs.tls", "target/stub-tls/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serveBackend(HttpExchange ex) {
        try {
            Call call = new Call();
            ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(raw, type, call);
            } else {
                call.body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String request = call.str("request");
            Integer failing = failures.remove(request);
            Action action = actions.get(request);
            Object answer;
            synchronized (store) {
                store.log(request, call.body);
                if (failing != null) {
                    answer = failure("500", "Server busy");
                } else if (action == null) {
                    answer = failure("404", "Unknown request " + request);
                } else if (!open.contains(request) && (call.user = store.userByToken(call.headers.get("accesstoken"))) == null) {
                    // No msg: several screens read msg as a list.
                    answer = failure("401", "User is not allowed");
                    ((JsonObject) answer).remove("msg");
                } else {
                    answer = action.answer(call);
                }
            }
            reply(ex, answer, failing == null ? 200 : failing);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, failure("500", String.valueOf(e)));
        }
    }

    private void serveTime(HttpExchange ex) {
        String zone = ex.getRequestURI().getPath().substring("/api/timezone/".length());
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(zone));
        JsonObject o = new JsonObject();
        o.addProperty("timezone", zone);
        o.addProperty("datetime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx")));
        o.addProperty("utc_datetime", now.withZoneSameInstant(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx")));
        o.addProperty("utc_offset", now.format(DateTimeFormatter.ofPattern("xxx")));
        o.addProperty("unixtime", now.toEpochSecond());
        o.addProperty("day_of_week", now.getDayOfWeek().getValue() % 7);
        o.addProperty("day_of_year", now.getDayOfYear());
        reply(ex, o);
    }

    /** The usual failure reply: status and error, as the screens read them. */
    public static JsonObject failure(String status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", error);
        o.addProperty("error", error);
        return o;
    }

    /** The usual success reply, with msg as given (a text, or the list or object a screen reads). */
    public static JsonObject ok(Object msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.add("msg", GSON.toJsonTree(msg));
        o.addProperty("error", "");
        return o;
    }

    private static Map<String, String> query(HttpExchange ex) throws java.io.UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        String s = ex.getRequestURI().getRawQuery();
        if (s != null) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void reply(HttpExchange ex, Object answer) {
        reply(ex, answer, 200);
    }

    private static void reply(HttpExchange ex, Object answer, int httpStatus) {
        try {
            byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(httpStatus, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
