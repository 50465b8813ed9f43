/*
 * Stand-in for the app server, which can't be had here: a small in-memory HTTP server on loopback
 * (com.sun.net.httpserver), seeded from data.json beside it. It answers the app's net adapter for
 * real: API calls are POSTs to /api/<name> with form or multipart parameters, lists and pages are
 * GETs of their path, files are served under /files/. Every reply is the envelope
 * {"success", "code", "msg", "data", ...}. It listens on the port of the app's server_url setting.
 */
package com.syriren.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {

    private static final File HOME = new File("stubs/server");
    private static final String OWNER = "syriren.server.stop";
    private static AppServer running;

    public final Gson gson = new Gson();
    public final String base;
    /** The seed data, changed by the calls as they come. */
    public final JsonObject data;
    /** Uploaded files by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every API call made, in order: its name and parameters. */
    public final List<Call> calls = new ArrayList<>();

    private final HttpServer http;
    private final Runnable stop;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Api> pages = new HashMap<>();
    private final Map<String, Html> htmls = new HashMap<>();

    /** One API or page handler; it returns the reply's envelope. */
    public interface Api {
        JsonObject handle(Call call) throws IOException;
    }

    /** A web page (the points mall's), served as HTML rather than an envelope. */
    public interface Html {
        String handle(Call call) throws IOException;
    }

    /** One request: its path and its parameters (query, form or multipart). */
    public static class Call {
        public final String name;
        public final Map<String, String> params = new HashMap<>();
        /** The uploaded files, in the order they came: {field name, file name} and the bytes. */
        public final List<String[]> fileNames = new ArrayList<>();
        public final List<byte[]> files = new ArrayList<>();

        Call(String name) {
            this.name = name;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /**
     * Starts the server on the port that the app's setting names and leaves it up for the tests and
     * the start that share it. Each Robolectric sandbox (one for each graphics mode) loads this
     * class anew, so the port goes to the sandbox that asks last: it stops the other's server first
     * and starts its own.
     */
    public static synchronized AppServer startOnSettingPort() throws IOException {
        Object owner = System.getProperties().get(OWNER);
        if (running == null || owner != running.stop) {
            if (owner instanceof Runnable) {
                ((Runnable) owner).run();
            }
            String config = new String(Files.readAllBytes(new File("src/main/res/values/config.xml").toPath()),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"server_url\"[^>]*>http://[^:/]+:(\\d+)/").matcher(config);
            if (!m.find()) {
                throw new IOException("no server_url with a port in config.xml");
            }
            running = new AppServer(Integer.parseInt(m.group(1)));
            System.getProperties().put(OWNER, running.stop);
        }
        return running;
    }

    private AppServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        String seed = new String(Files.readAllBytes(new File(HOME, "data.json").toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(seed.replace("{base}", base)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        stop = () -> http.stop(0);
        new StartApi(this);
        new UserApi(this);
        new ColumnApi(this);
        new CommentApi(this);
        new PostApi(this);
        new MallApi(this);
        new AnchorApi(this);
        new LiveApi(this);
        new CityApi(this);
        new NewsApi(this);
        new AnchorPostApi(this);
        new SearchApi(this);
        http.start();
    }

    public void api(String name, Api api) {
        apis.put(name, api);
    }

    public void page(String path, Api api) {
        pages.put(path, api);
    }

    public void html(String path, Html page) {
        htmls.put(path, page);
    }

    /** The user with this id, or null. */
    public JsonObject user(String userId) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose token the call carries, or null when it carries none that is valid. */
    public JsonObject userOf(Call call) {
        String token = call.get("token");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!token.isEmpty() && u.has("token") && u.get("token").getAsString().equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** The post with this id, or null. */
    public JsonObject post(String infoId) {
        for (JsonElement e : data.getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("infoId").getAsString().equals(infoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One page (0-based) of the items: {pageIndex, pageAll, count, list}.
     */
    public JsonObject page(JsonArray items, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            list.add(items.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("pageIndex", page);
        p.addProperty("pageAll", (items.size() + size - 1) / Math.max(size, 1));
        p.addProperty("count", items.size());
        p.add("list", list);
        return p;
    }

    /** The reply to a call whose token is not (or no longer) valid. */
    public JsonObject expired() {
        return fail(401, "登录已过期，请重新登录");
    }

    public JsonObject ok(Object payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        if (payload != null) {
            reply.add("data", payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload));
        }
        return reply;
    }

    public JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /**
     * Keeps an uploaded file and gives its URL.
     */
    public String store(String name, byte[] bytes) {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^\\w.]", "_");
        files.put(stored, bytes);
        return base + "files/" + stored;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                out = files.get(name);
                File f = new File(HOME, path);
                if (out == null && f.isFile()) {
                    out = Files.readAllBytes(f.toPath());
                }
                type = "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else if (htmls.containsKey(path)) {
                Call call = new Call(path);
                readParams(ex, call);
                synchronized (this) {
                    calls.add(call);
                    out = htmls.get(path).handle(call).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
            } else {
                boolean isApi = path.startsWith("api/");
                Call call = new Call(isApi ? path.substring(4) : path);
                readParams(ex, call);
                Api api = isApi ? apis.get(call.name) : pages.get(path);
                JsonObject reply;
                if (api == null) {
                    reply = fail(404, "no such call: " + path);
                } else {
                    synchronized (this) {
                        calls.add(call);
                        reply = api.handle(call);
                    }
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void readParams(HttpExchange ex, Call call) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return;
        }
        if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Splits a multipart body at its boundary; a part with a filename is a file.
     */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (name.find()) {
                if (file.find()) {
                    call.fileNames.add(new String[]{name.group(1), file.group(1)});
                    call.files.add(content);
                } else {
                    call.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
