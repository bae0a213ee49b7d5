/*
 * Stand-in for the app's backend (not the real service): a small in-memory server on loopback that
 * answers the app's requests from its own state.
 */
package com.torbedex.lift.stubserver;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Wire format: POST /{ServicePath}/{method} with a JSON object body (GET {path} answers an uploaded
 * picture); the reply is
 * {"IsSuccess":true,"Value":..} or {"IsSuccess":false,"ExceptionMsg":".."}. The login methods set
 * the cookie "Session"; later requests are answered for the user it names. Each service class
 * adds its methods with {@link #on}.
 *
 * In-process: {@code StubServer s = StubServer.start(); ApiConstants.baseUrl = s.baseUrl(); ... s.stop();}
 * Alone: {@code java com.torbedex.lift.stubserver.StubServer [port]} (0 or no port = a free port).
 */
public final class StubServer {

    /** One method of the backend. */
    public interface Method {
        JsonElement call(Call call) throws Failure;
    }

    /** A refused call; its message goes back as ExceptionMsg. */
    public static final class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /** One request: its parameters, its caller (from the session cookie) and a way to open a session. */
    public static final class Call {
        public final JsonObject params;
        public final Store.User user;
        String newSession;

        Call(JsonObject params, Store.User user) {
            this.params = params;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        /** A page size (or other positive count) sent under key, else otherwise. */
        public int size(String key, int otherwise) {
            return num(key) > 0 ? num(key) : otherwise;
        }

        /** The trimmed text sent under key, "" when absent. */
        public String text(String key) {
            return str(key) == null ? "" : str(key).trim();
        }

        /** The caller, or a refusal when the request carries no session. */
        public Store.User me() throws Failure {
            if (user == null) {
                throw new Failure("Please log in first");
            }
            return user;
        }

        /** Opens a session for the user; the reply sets its cookie. */
        public void login(Store.User u, Store store) {
            newSession = store.openSession(u);
        }
    }

    static final Gson GSON = new Gson();

    public final Store store = new Store();
    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        AccountService.install(this);
        PictureService.install(this);
        HabitService.install(this);
        RecordService.install(this);
        ZoneService.install(this);
        PeopleService.install(this);
        TopicService.install(this);
        GroupService.install(this);
        FeedbackService.install(this);
        AchieveService.install(this);
        http.start();
    }

    /** Starts on a free loopback port. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The value for ApiConstants.baseUrl, ending in "/". */
    public String baseUrl() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    /**
     * A picture field as the app loads it (UIL, straight from the field): an uploaded path becomes
     * its address on this server; an outside address (a platform's PicUrl) and "" stay as they are.
     */
    public String picture(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : baseUrl() + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a method under "{path}/{name}". */
    public void on(String path, String name, Method method) {
        methods.put(path + "/" + name, method);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                sendPicture(ex, path);
                return;
            }
            Method method = methods.get(path);
            if (method == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "{}", null);
                return;
            }
            String body = read(ex.getRequestBody());
            JsonObject params = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject reply = new JsonObject();
            String session;
            synchronized (store) {
                Call call = new Call(params, store.userOfSession(cookie(ex, "Session")));
                try {
                    JsonElement value = method.call(call);
                    reply.addProperty("IsSuccess", true);
                    if (value != null) {
                        reply.add("Value", value);
                    }
                } catch (Failure f) {
                    reply.addProperty("IsSuccess", false);
                    reply.addProperty("ExceptionMsg", f.getMessage());
                }
                session = call.newSession;
            }
            send(ex, 200, GSON.toJson(reply), session);
        } catch (RuntimeException e) {
            send(ex, 500, "{}", null);
        }
    }

    /** Answers GET {path} with an uploaded picture, or 404. */
    private void sendPicture(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.pictures.get(path);
        }
        if (bytes == null) {
            send(ex, 404, "{}", null);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String json, String session) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (session != null) {
            ex.getResponseHeaders().add("Set-Cookie", "Session=" + session + "; Path=/");
        }
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
