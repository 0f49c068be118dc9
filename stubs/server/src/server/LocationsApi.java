// Stand-in for the app's backend: places (states as the language list, districts, talukas, villages).
package server;

import com.google.gson.JsonObject;

import java.util.List;

final class LocationsApi extends Api {
    private LocationsApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        LocationsApi a = new LocationsApi(s);
        s.on("getState", a::getState);
        s.on("getDistrict", r -> a.level(r, "districts", "stateId", "No district found"));
        s.on("getTaluka", r -> a.level(r, "talukas", "districtId", "No taluka found"));
        s.on("getVillage", r -> a.level(r, "villages", "talukaId", "No village found"));
    }

    /** States: id, languageCode, localLanguage, local (name in its own language) and a name per language. */
    Object getState(AppServer.Req r) {
        JsonObject o = ok("");
        o.add("data", nameRows(st.rows("states", x -> true)));
        o.getAsJsonArray("data").forEach(e -> {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("local", row.get(row.get("languageCode").getAsString()).getAsString());
        });
        return o;
    }

    Object level(AppServer.Req r, String table, String parentKey, String none) {
        long parent = r.num(parentKey, -1);
        List<JsonObject> rows = st.rows(table, x -> n(x, parentKey) == parent);
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? none : "");
        o.add("data", nameRows(rows));
        return o;
    }
}
