// Stand-in for the app's backend: the HTTP core (loopback server, routing, request parsing, JSON replies, media files).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.stream.Stream;

public final class AppServer {
    /**
     * Each module registers its endpoints; further modules (issues 14-16) are added to this list. The content library
     * answers getPost's userId + parentId form by registering onPath("content:getPost", ...) (see NewsApi.getPost).
     */
    static final List<Consumer<AppServer>> MODULES = List.of(
            StartApi::register, LocationsApi::register, UsersApi::register,
            NewsApi::register, CommentsApi::register, QuestionsApi::register,
            MandiApi::register, FarmsApi::register, LibraryApi::register, StoreApi::register, PagesApi::register);

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown by a handler to answer with an HTTP error and {"message": ...}. */
    public static final class ApiError extends RuntimeException {
        final int code;
        public ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    final Path mediaDir, uploadDir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> smsLog = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> apiLogs = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService pool;

    private AppServer(Path seed) throws IOException {
        store = new Store(seed);
        mediaDir = seed.toAbsolutePath().getParent().resolve("media");
        uploadDir = Files.createTempDirectory("server-uploads");
        for (Consumer<AppServer> m : MODULES) m.accept(this);
    }

    public static AppServer start() {
        try {
            AppServer s = new AppServer(Paths.get(System.getProperty("server.seed", "stubs/server/seed.json")));
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "app-server"); t.setDaemon(true); return t; });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("server did not start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public String imageUrl() { return baseUrl() + "images/"; }
    public String configUrl() { return baseUrl() + "config.php"; }
    public String weatherUrl() { return imageUrl() + "weather/satellite.png"; }
    public List<String> smsLog() { return smsLog; }
    public List<Map<String, String>> apiLogs() { return apiLogs; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws InterruptedException {
        AppServer s = start();
        System.out.println("Server running at " + s.baseUrl() + " (config " + s.configUrl() + ")");
        Thread.currentThread().join();
    }

    /** Registers api/v1/&lt;name&gt;. */
    void on(String name, Handler h) { routes.put("api/v1/" + name, h); }
    void onPath(String path, Handler h) { routes.put(path, h); }
    Handler route(String path) { return routes.get(path); }

    void sms(String to, String text) {
        smsLog.add(text);
        System.out.println("[SMS to " + to + "] " + text);
    }

    void log(Map<String, String> entry) { apiLogs.add(entry); }

    /** Stores an uploaded file under folder (e.g. "uploads/post/") and returns its new file name. */
    String saveUpload(String folder, Req.Upload f) throws IOException {
        String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')) : ".png";
        String name = System.nanoTime() + ext.toLowerCase();
        Path dir = uploadDir.resolve(folder);
        Files.createDirectories(dir);
        Files.write(dir.resolve(name), f.bytes);
        return name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler h = routes.get(path);
            if (h == null) {
                if (!ex.getRequestMethod().equals("GET") || !file(ex, path.startsWith("images/") ? path.substring(7) : path))
                    send(ex, 404, "{\"message\":\"Not found\"}", "application/json; charset=utf-8");
                return;
            }
            Req r = new Req(ex);
            Object out;
            synchronized (store) {
                store.countRequest(r.get("userId"));
                out = h.handle(r);
            }
            send(ex, 200, out instanceof String ? (String) out : GSON.toJson(out), "application/json; charset=utf-8");
        } catch (ApiError e) {
            send(ex, e.code, GSON.toJson(Map.of("message", e.getMessage())), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(Map.of("message", String.valueOf(e))), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private boolean file(HttpExchange ex, String rel) throws IOException {
        for (Path root : new Path[]{uploadDir, mediaDir}) {
            Path p = root.resolve(rel).normalize();
            if (p.startsWith(root) && Files.isRegularFile(p)) {
                String n = p.getFileName().toString().toLowerCase();
                String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                        : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                ex.getResponseHeaders().set("Content-Type", type);
                byte[] b = Files.readAllBytes(p);
                ex.sendResponseHeaders(200, b.length);
                try (OutputStream o = ex.getResponseBody()) { o.write(b); }
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** One request: form, multipart and query fields (repeatable), uploaded files, and the language header. */
    public static final class Req {
        public static final class Upload {
            public final String name, type;
            public final byte[] bytes;
            Upload(String name, String type, byte[] bytes) { this.name = name; this.type = type; this.bytes = bytes; }
        }

        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();
        final String lang;

        Req(HttpExchange ex) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) form(q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
            String l = ex.getRequestHeaders().getFirst("Accept-Language");
            lang = l == null ? "" : l.split("[,;-]")[0].trim();
        }

        public boolean has(String k) { return fields.containsKey(k); }
        public String get(String k) { List<String> v = fields.get(k); return v == null ? null : v.get(0); }
        public String str(String k) { String v = get(k); return v == null ? "" : v.trim(); }
        public List<Upload> files(String k) { return files.getOrDefault(k, List.of()); }
        public Upload file(String k) { List<Upload> f = files(k); return f.isEmpty() ? null : f.get(0); }
        public Map<String, String> flat() { Map<String, String> m = new LinkedHashMap<>(); fields.forEach((k, v) -> m.put(k, v.get(0))); return m; }

        /** Integer field; blank or malformed gives def. Doubles like "3.0" are cut. */
        public long num(String k, long def) {
            try { return (long) Double.parseDouble(str(k)); } catch (NumberFormatException e) { return def; }
        }

        private void form(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        String ct = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                        files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Upload(filename, ct.equals(head) ? "" : ct.trim(), data));
                    } else fields.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] p, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
