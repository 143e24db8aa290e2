/*
 * Stand-in for the app's own server, which can't be had (issue 9). A small working replacement on
 * the JDK's HttpServer, loopback only: every endpoint the app calls answers from an in-memory store
 * seeded from stubs/server/seed.json. Plain JSON envelopes {"code","message","data"}; request
 * signature and user-agent headers are ignored. Not part of the app.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** A server failure as the app reads it: envelope code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A response that is not an envelope (images, pages, files). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: path groups, query and form parameters, JSON body, uploaded files, cookie token. */
    static final class Req {
        String method;
        String path;
        String[] groups;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject json = new JSONObject();
        String token;

        String p(int i) {
            return groups[i];
        }

        String param(String name) {
            String v = params.get(name);
            return v != null ? v : json.getString(name);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private StandInServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
        store.host = "127.0.0.1:" + http.getAddress().getPort();
        store.routes(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8787, "stubs/server/seed.json");
        System.out.println("Stand-in server on http://" + server.store.host + "/");
    }

    /** Starts a server on the loopback port (0 = a free one), seeded from stubs/server/seed.json. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, "stubs/server/seed.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The text of the last image captcha served (what a user reads off the picture), or null once used. */
    public String captchaText() {
        synchronized (store) {
            return store.captcha;
        }
    }

    /** The last SMS code "sent" to this number, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The billing side: marks the order paid, which makes its user VIP. */
    public void markOrderPaid(String orderId) {
        synchronized (store) {
            store.markPaid(orderId);
        }
    }

    /** The tracker's batches, each decoded to its JSON. */
    public List<Object> trackedEvents() {
        synchronized (store) {
            return new ArrayList<>(store.tracked);
        }
    }

    /** A copy of a stored record as the store keeps it: kind is users, collections, stories, dialogs, comments... */
    public JSONObject record(String kind, String uuid) {
        synchronized (store) {
            JSONObject o = store.table(kind).get(uuid);
            return o == null ? null : (JSONObject) o.clone();
        }
    }

    /** A copy of a viewer's own state (likes, subscriptions, read log, settings...); null uuid = the guest. */
    public JSONObject viewerState(String userUuid) {
        synchronized (store) {
            return (JSONObject) JSON.toJSON(store.viewer(userUuid == null ? Store.GUEST : userUuid));
        }
    }

    /** The maker publishes a build: a version code of the constants (latest_, least_ or rc_version_code). */
    public void publishVersion(String field, int versionCode) {
        synchronized (store) {
            store.seed.getJSONObject("constants").put(field, versionCode);
        }
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        try {
            Req r = read(ex);
            Route route = null;
            for (Route candidate : routes) {
                Matcher m = candidate.pattern.matcher(r.path);
                if ((candidate.method == null || candidate.method.equals(r.method)) && m.matches()) {
                    route = candidate;
                    r.groups = new String[m.groupCount()];
                    for (int i = 0; i < m.groupCount(); i++) r.groups[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
                    break;
                }
            }
            if (route == null) {
                result = new Raw(404, "text/plain; charset=utf-8", ("no route: " + r.method + " " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    result = route.handler.handle(r);
                }
            }
        } catch (ApiError e) {
            result = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            result = envelope(1, String.valueOf(e), null);
        }
        Raw raw = result instanceof Raw ? (Raw) result : envelope(0, "", result);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static Raw envelope(int code, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        return new Raw(200, "application/json; charset=utf-8", JSON.toJSONString(env, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("token")) r.token = kv[1];
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return r;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.json = JSON.parseObject(text);
            else parseForm(text, r.params);
        }
        return r;
    }

    private static void parseForm(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name.group(1), bytes);
            else r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
