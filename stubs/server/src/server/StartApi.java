// Stand-in for the app's backend: start-up endpoints (remote config, splashScreen, language strings, pages, message dialogs, logs, token count).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StartApi extends Api {
    private StartApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        StartApi a = new StartApi(s);
        s.onPath("config.php", a::config);
        s.on("splashScreen", a::splashScreen);
        s.on("getLanguageString", a::getLanguageString);
        s.on("apiLog", a::apiLog);
        s.on("refreshToken", a::refreshToken);
        s.on("getMessagesDialogs", a::getMessagesDialogs);
        s.on("getPage", a::getPage);
    }

    /** Remote config: the seed's values plus where this server serves the API and images. */
    Object config(AppServer.Req r) {
        JsonObject c = st.config().deepCopy();
        c.addProperty("baseUrlv2", s.baseUrl());
        c.addProperty("imageUrl", s.imageUrl());
        return c;
    }

    Object splashScreen(AppServer.Req r) {
        JsonObject u = user(r);
        if (u == null) {
            // The app clears its stored user when user.isBlocked is true, so the next start signs in again.
            JsonObject o = fail("User not found. Please sign in again."), gone = new JsonObject();
            gone.addProperty("isBlocked", true);
            o.add("user", gone);
            return o;
        }
        if (!r.str("deviceToken").isEmpty()) u.addProperty("deviceToken", r.str("deviceToken"));
        if (r.num("version", 0) > 0) u.addProperty("version", r.num("version", 0));
        JsonObject o = ok("");
        for (Map.Entry<String, JsonElement> e : st.settings().entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.add("languageString", strings(r.str("languageCode")));
        o.add("user", UsersApi.splashUser(this, u));
        JsonArray splash = new JsonArray();
        for (JsonObject x : st.rows("splash", x -> s(x, "startDate").compareTo(today()) <= 0)) splash.add(x.deepCopy());
        o.add("splash", splash);
        return o;
    }

    /** The strings of a language over the English ones. */
    JsonObject strings(String code) {
        JsonObject all = st.object("languageStrings"), o = new JsonObject();
        for (String l : List.of("en", code))
            if (all.has(l)) all.getAsJsonObject(l).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    Object getLanguageString(AppServer.Req r) {
        JsonObject o = ok("");
        o.add("languageString", strings(r.str("languageCode")));
        return o;
    }

    Object apiLog(AppServer.Req r) {
        s.log(r.flat());
        return ok("Logged");
    }

    Object refreshToken(AppServer.Req r) {
        JsonObject o = ok("");
        o.addProperty("count", st.requestCount(r.str("userId")));
        return o;
    }

    /** The next active message after the one the app last showed (field id), or success false. */
    Object getMessagesDialogs(AppServer.Req r) {
        long last = r.num("id", 0);
        JsonObject next = st.rows("messageDialogs", m -> b(m, "active") && n(m, "id") > last).stream()
                .min(Comparator.comparingLong(m -> n(m, "id"))).orElse(null);
        if (next == null) return fail("No new message");
        JsonObject o = ok("");
        JsonObject d = new JsonObject();
        for (String k : List.of("id", "image", "buttonText", "link")) d.add(k, next.get(k));
        o.add("data", d);
        return o;
    }

    Object getPage(AppServer.Req r) {
        JsonElement page = st.object("pages").get(r.str("pageName"));
        if (page == null) return fail("Page not found");
        JsonObject o = ok("");
        o.addProperty("data", page.isJsonObject() ? name(page.getAsJsonObject(), lang(r)) : page.getAsString());
        return o;
    }
}
