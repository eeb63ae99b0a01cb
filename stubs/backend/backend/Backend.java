/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver, Gson) over an in-memory store seeded from seed-*.json beside it.
 * The app reaches it only over HTTP, through the OkGo stand-in's `backend.url` setting.
 * Areas register their paths in HomeApi, PersonalApi and CoreApi.
 * Run on its own: mvn -q test-compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final Gson GSON = new Gson();
    static final String PREFIX = "/api";

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    /** The hot-fix patch jar /down.timely.file.app serves; null (the default) answers 404. */
    public volatile byte[] patch;

    public Backend(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        route("/img", req -> Reply.file(Placeholder.png(), "image/png"));
        HomeApi.register(this);
        PersonalApi.register(this);
        CoreApi.register(this);
    }

    /** Starts a server; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    /**
     * The base to give the app as backend.url. It ends in a path prefix: the app's paths begin
     * with "//" ("//find.x.by"), and without a segment before them the JDK server reads "find.x.by"
     * as a host and finds no context. The prefix is dropped again when a request is served.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** A path ending in "/*" serves every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of the path, for a test to wrap. */
    public Handler route(String path) {
        return routes.get(path);
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        // "//path" would read as a host to java.net.URI: take the request line's text; a blank
        // segment ("/ /path", sent as "/%20/path") counts as a repeated slash
        String raw = exchange.getRequestURI().toString();
        raw = raw.startsWith(PREFIX + "/") ? raw.substring(PREFIX.length()) : raw;
        String path = (raw.contains("?") ? raw.substring(0, raw.indexOf('?')) : raw)
                .replaceAll("/(%20)+(?=/)", "/").replaceAll("/{2,}", "/");
        try {
            Req req = Req.parse(exchange, path);
            Handler handler = routes.get(path);
            if (handler == null && path.lastIndexOf('/') > 0) {
                handler = routes.get(path.substring(0, path.lastIndexOf('/')));
            }
            reply = handler == null ? Reply.notFound() : handler.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("0", "服务器错误：" + e);
        }
        byte[] body = reply.bytes;
        if (reply.json != null) {
            body = GSON.toJson(reply.json).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        log("listening on " + backend.url());
    }

    /** What a handler answers: the JSON envelope, or a file. */
    public static class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        JsonElement json;
        byte[] bytes = new byte[0];

        /** {"code": code, "msg": "", "value": value}; code is a JSON string, as the app reads it. */
        public static Reply ok(String code, Object value) {
            Reply reply = new Reply();
            com.google.gson.JsonObject envelope = new com.google.gson.JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("msg", "");
            envelope.add("value", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
            reply.json = envelope;
            return reply;
        }

        /** No value: callers that parse the whole bean before testing code get a null value. */
        public static Reply fail(String code, String msg) {
            Reply reply = ok(code, com.google.gson.JsonNull.INSTANCE);
            reply.json.getAsJsonObject().addProperty("msg", msg);
            return reply;
        }

        public static Reply file(byte[] bytes, String contentType) {
            Reply reply = new Reply();
            reply.bytes = bytes;
            reply.contentType = contentType;
            return reply;
        }

        public static Reply notFound() {
            Reply reply = file("not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            reply.status = 404;
            return reply;
        }
    }
}
