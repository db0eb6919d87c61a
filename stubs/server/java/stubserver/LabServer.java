package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's own server (JRetrofitHelper.HOST), which can't be had here: an HTTP server
 * on 127.0.0.1 that keeps its state in memory, starts from seed.json beside this file, checks the
 * token that the app sends (101003 for one it did not issue or forgot, 101004 once the account has
 * logged in again elsewhere), pages with index/num as each list's callers send them, and answers each path of JRetrofitApi with JSON
 * shaped as the app's beans read it (result "success" or "fail", resultCode, resultMsg, data,
 * totalRows). Every write changes the state that later reads return.
 */
public final class LabServer {

    /** One request: the form fields (url-encoded or multipart; a file's field holds its file name), the uploaded files and the caller. */
    public static final class Call {
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject user;

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }
    }

    /** The answer of one path. */
    public interface Route {
        JsonObject answer(LabServer server, Call call);
    }

    public static final String CONTEXT = "/inspectpass_platform/";
    private static final Gson GSON = new Gson();

    public final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** Tokens of sessions that ended when their account logged in again elsewhere. */
    private final Set<String> retired = new HashSet<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    private final HttpServer http;
    private int nextId = 1000;

    private LabServer(JsonObject seed) throws IOException {
        db = seed;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Routes.addAll(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the state of seed.json. */
    public static LabServer start() throws IOException {
        try (InputStream in = LabServer.class.getResourceAsStream("/seed.json")) {
            String seed = new String(readAll(in), StandardCharsets.UTF_8).replace("${today}", LocalDate.now().toString());
            return new LabServer(JsonParser.parseString(seed).getAsJsonObject());
        }
    }

    /** Adds the rows of a seed file (a JSON object of tables) to the state. */
    public void load(String resource) {
        try (InputStream in = LabServer.class.getResourceAsStream("/" + resource)) {
            String seed = new String(readAll(in), StandardCharsets.UTF_8).replace("${today}", LocalDate.now().toString());
            JsonObject more = JsonParser.parseString(seed).getAsJsonObject();
            for (String name : more.keySet()) table(name).addAll(more.getAsJsonArray(name));
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** The base URL to give JRetrofitHelper.setDataApiService (ends with "/"). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds the answer of a path (relative to the base URL, e.g. "server/pass/v1_0/loginCustomer.action"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps a file as a public file store would (served to anyone, no token) and returns its address. */
    public synchronized String store(String name, byte[] bytes) {
        stored.put(name, bytes);
        return url() + "files/" + name;
    }

    /** Keeps a file that the app sent, under an id of its own (names repeat), and returns its address. */
    public String keep(String name, byte[] bytes) {
        return store(newId() + "/" + name, bytes);
    }

    /** Logs the user in on a device: the sessions it had elsewhere end (101004 from then on), a new token is issued. */
    public String logIn(JsonObject user) {
        for (String token : new ArrayList<>(tokens.keySet())) {
            if (tokens.get(token) == user) retired.add(token);
        }
        tokens.keySet().removeAll(retired);
        return issueToken(user);
    }

    /** Issues a new token for the user; the old ones stay valid until forget() or the user's next log-in. */
    public String issueToken(JsonObject user) {
        String token = "tok-" + text(user, "userId") + "-" + newId();
        tokens.put(token, user);
        return token;
    }

    /** A token the server no longer accepts. */
    public void forget(String token) {
        tokens.remove(token);
    }

    public JsonObject userOf(String token) {
        return tokens.get(token);
    }

    /** Today's date as the seed and the app write dates: yyyy-MM-dd. */
    public String today() {
        return LocalDate.now().toString();
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The collection of that name in the state, made empty when missing. */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field has that value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            if (value.equals(text(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        o.addProperty("resultCode", "0");
        o.addProperty("resultMsg", "");
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        return o;
    }

    /** One page of rows, for the lists whose callers send index as the first row (from 0) and num as the page size. */
    public static JsonObject page(JsonArray rows, Call call) {
        int index = call.get("index").isEmpty() ? 0 : Integer.parseInt(call.get("index"));
        int num = call.get("num").isEmpty() ? rows.size() : Integer.parseInt(call.get("num"));
        return rows(rows, index, index + num);
    }

    /** The rows index to num, both counted from 0 and both included, for the lists whose callers send a range. */
    public static JsonObject range(JsonArray rows, Call call) {
        int index = call.get("index").isEmpty() ? 0 : Integer.parseInt(call.get("index"));
        int num = call.get("num").isEmpty() ? rows.size() - 1 : Integer.parseInt(call.get("num"));
        return rows(rows, index, num + 1);
    }

    private static JsonObject rows(JsonArray rows, int from, int to) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < to; i++) page.add(rows.get(i));
        JsonObject o = ok(page);
        o.addProperty("totalRows", rows.size());
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(CONTEXT) ? path.substring(CONTEXT.length()) : path.substring(1);
        if (path.startsWith("files/")) {
            byte[] file;
            synchronized (this) {
                file = stored.get(path.substring(6));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (file != null) os.write(file);
            }
            return;
        }
        Call call = new Call();
        parseQuery(exchange.getRequestURI().getRawQuery(), call.form);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.form);
        }
        Route route = routes.get(path);
        JsonObject answer;
        synchronized (this) {
            String token = exchange.getRequestHeaders().getFirst("token");
            call.user = tokens.get(token);
            if (route == null) {
                answer = null;
            } else if (call.user == null && !path.startsWith("server/pass/")) {
                answer = retired.contains(token) ? fail("101004", "您的账号已在其他设备登录，如非本人操作，请重新登录后修改密码")
                        : fail("101003", "登录已失效，请重新登录");
            } else {
                answer = route.answer(this, call);
            }
        }
        byte[] out = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> form) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into its fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attribute(headers, "name");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                String file = new String(attribute(headers, "filename").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                call.files.put(file, bytes);
                if (name != null) call.form.put(name, file);
            } else if (name != null) {
                call.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
