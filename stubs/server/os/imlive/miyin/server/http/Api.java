// Stand-in for the app's own server (which can't be had here): the HTTP side, one JDK HttpServer.
package os.imlive.miyin.server.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import os.imlive.miyin.server.State;

/**
 * POST path + BaseParam JSON body -> {code, message, info, data}. Areas register their paths here
 * (see {@link os.imlive.miyin.server.area}); a path nobody registered answers F_NOT_FOUND so the run
 * shows which call the stand-in still lacks.
 */
public final class Api {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: computes its answer from the server state and the call. */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    /** A path outside the envelope protocol (uploads, files, the IM broker address). */
    public interface RawEndpoint {
        void handle(HttpExchange exchange, String rest) throws IOException;
    }

    private static final class Route {
        final Endpoint endpoint;
        final boolean signedIn;

        Route(Endpoint endpoint, boolean signedIn) {
            this.endpoint = endpoint;
            this.signedIn = signedIn;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, RawEndpoint> rawPrefixes = new ConcurrentHashMap<>();
    private HttpServer http;
    private volatile boolean verbose = true;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;

    public Api(State state) {
        this.state = state;
    }

    /** A path anyone may call (before sign-in); the call still carries the user if its token is live. */
    public void open(String path, Endpoint endpoint) {
        routes.put(norm(path), new Route(endpoint, false));
    }

    /** A path that needs a live uid + token; otherwise F_AUTH, which the app answers by going to login. */
    public void signed(String path, Endpoint endpoint) {
        routes.put(norm(path), new Route(endpoint, true));
    }

    /** Any method, every path starting with prefix. */
    public void raw(String prefix, RawEndpoint endpoint) {
        rawPrefixes.put(prefix, endpoint);
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Paths are matched with surrounding blanks and a missing leading slash forgiven (the app has both). */
    static String norm(String path) {
        String p = path.trim();
        return p.startsWith("/") ? p : "/" + p;
    }

    /** True while a request is being answered or was answered in the last quarter second. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastDone < 250;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            serveCounted(ex);
        } finally {
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void serveCounted(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            for (Map.Entry<String, RawEndpoint> e : rawPrefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    if (verbose) log(ex.getRequestMethod() + " " + path);
                    e.getValue().handle(ex, path.substring(e.getKey().length()));
                    return;
                }
            }
            String p = norm(java.net.URLDecoder.decode(path, "UTF-8"));
            byte[] body = readAll(ex.getRequestBody());
            JsonObject envelope = parse(body);
            State.User user = state.session(envelope);
            Route route = routes.get(p);
            Reply reply;
            if (route == null) {
                reply = Reply.fail("F_NOT_FOUND", "stand-in server has no " + p + " yet");
            } else if (route.signedIn && user == null) {
                reply = Reply.auth();
            } else {
                Call call = new Call(p, envelope, user, baseUrl());
                synchronized (state) {
                    reply = route.endpoint.handle(call);
                }
            }
            if (verbose) {
                log("POST " + p + " uid=" + envelope.get("uid") + " params=" + clip(String.valueOf(envelope.get("params")))
                        + " -> " + reply.code + (reply.data == null ? "" : " " + clip(GSON.toJson(reply.data))));
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", reply.code);
            out.addProperty("message", reply.message);
            if (reply.info != null) out.add("info", reply.info);
            if (reply.data != null) out.add("data", reply.dataJson());
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            e.printStackTrace();
            JsonObject out = new JsonObject();
            out.addProperty("code", "F_UNKNOWN");
            out.addProperty("message", String.valueOf(e));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject parse(byte[] body) {
        if (body.length == 0) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private static String clip(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }
}
