// Stand-in for the app's backend: small reply helpers shared by its endpoint modules (success/message, paging, names per language).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

abstract class Api {
    static final int PAGE_SIZE = 10;
    final AppServer s;
    final Store st;

    Api(AppServer s) { this.s = s; this.st = s.store; }

    static JsonObject reply(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) { return reply(true, message); }
    static JsonObject fail(String message) { return reply(false, message); }

    /** Puts page `page` (1-based, PAGE_SIZE rows) of rows into out.data and the page count into out.totalPages. */
    static JsonObject paged(JsonObject out, List<JsonObject> rows, AppServer.Req r, Function<JsonObject, JsonElement> map) {
        int page = (int) Math.max(1, r.num("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(map.apply(rows.get(i)));
        out.addProperty("totalPages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        out.add("data", data);
        return out;
    }

    /** Language codes the data is named in: "en" and each state's languageCode. */
    List<String> languages() {
        List<String> l = new ArrayList<>(List.of("en"));
        for (JsonObject st : st.rows("states", x -> true)) if (!l.contains(s(st, "languageCode"))) l.add(s(st, "languageCode"));
        return l;
    }

    /** The UI language of the request (Accept-Language, as the app sends its KEY_LOCALE), else its languageCode, else "en". */
    String lang(AppServer.Req r) {
        List<String> l = languages();
        return l.contains(r.lang) ? r.lang : l.contains(r.str("languageCode")) ? r.str("languageCode") : "en";
    }

    /** A row's name in lang, falling back to English. */
    static String name(JsonObject row, String lang) {
        if (row == null) return "";
        String n = s(row, lang);
        return n.isEmpty() ? s(row, "en") : n;
    }

    /** A row as the app's HashMap&lt;String, String&gt; rows: scalar fields as text plus a name under every language code. */
    JsonObject nameRow(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet())
            if (e.getValue().isJsonPrimitive()) o.addProperty(e.getKey(), e.getValue().getAsString());
        for (String l : languages()) o.addProperty(l, name(row, l));
        return o;
    }

    JsonArray nameRows(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(x -> a.add(nameRow(x)));
        return a;
    }

    static String now() { return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME); }
    static String today() { return LocalDate.now().toString(); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String k) {
        try { return (long) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean b(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).getAsBoolean(); }

    static JsonPrimitive p(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }

    /** The signed-in user named by the request's userId, or null. */
    JsonObject user(AppServer.Req r) { return st.find("users", r.num("userId", -1)); }

    /** As user(), but an unknown user gets the error dialog (422). */
    JsonObject needUser(AppServer.Req r) {
        JsonObject u = user(r);
        if (u == null) throw new AppServer.ApiError(422, "User not found. Please sign in again.");
        return u;
    }

    /** Full URL of a stored image path ("" stays ""). */
    String fullImage(String rel) { return rel.isEmpty() || rel.startsWith("http") ? rel : s.imageUrl() + rel; }
}
