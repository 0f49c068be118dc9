// Stand-in for the app's backend: its thread-safe in-memory data store, loaded fresh from the seed file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Tables are JSON arrays of rows with a numeric "id"; every method locks the store, as the server does per request. */
public final class Store {
    private final JsonObject root;
    private final Map<String, Integer> requestCounts = new HashMap<>();
    final Map<String, JsonObject> otpSessions = new HashMap<>();
    private long lastMediaId;

    Store(Path seed) throws IOException {
        root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A table (created empty if the seed has none), e.g. "users", "posts", "comments". */
    public synchronized JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** A top-level object of the seed, e.g. "config" (remote config), "settings" (splash values), "pages", "languageStrings". */
    public synchronized JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public JsonObject config() { return object("config"); }
    public JsonObject settings() { return object("settings"); }

    public synchronized JsonObject find(String table, long id) {
        for (JsonElement e : table(table)) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Adds a row with the next free id of its table (posts and questions share the "posts" table) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** Next id for post media, unique over every post's and question's media. */
    public synchronized long nextMediaId() {
        long max = lastMediaId;
        for (JsonElement p : table("posts"))
            for (JsonElement m : p.getAsJsonObject().getAsJsonArray("media")) max = Math.max(max, m.getAsJsonObject().get("id").getAsLong());
        return lastMediaId = max + 1;
    }

    public synchronized boolean remove(String table, JsonObject row) { return table(table).remove(row); }

    /** Per-user request counter (wraps like the client's token count) answered by refreshToken. */
    synchronized void countRequest(String userId) {
        if (userId != null && !userId.isEmpty()) requestCounts.merge(userId, 1, (a, b) -> (a + b) % 1001);
    }

    synchronized int requestCount(String userId) { return requestCounts.getOrDefault(userId, 0); }
}
