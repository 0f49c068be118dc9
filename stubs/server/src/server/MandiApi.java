// Stand-in for the app's backend: mandi commodities per state and their market prices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class MandiApi extends Api {
    private MandiApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        MandiApi a = new MandiApi(s);
        s.on("getCommodityName", a::getCommodityName);
        s.on("getCommodityPrice", a::getCommodityPrice);
    }

    /** The state's commodities as name rows (id, commodity, variety, commodityImage and a name per language). */
    Object getCommodityName(AppServer.Req r) {
        long state = r.num("stateId", -1);
        List<JsonObject> rows = st.rows("commodities", c -> n(c, "stateId") == state);
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No commodity prices for this state yet" : "");
        o.add("data", nameRows(rows));
        return o;
    }

    /** The commodity's prices per market, newest first, with the district named in the request's language. */
    Object getCommodityPrice(AppServer.Req r) {
        long id = r.num("commodityId", -1);
        String lang = lang(r);
        JsonObject o = reply(st.find("commodities", id) != null, st.find("commodities", id) != null ? "" : "Commodity not found");
        JsonArray data = new JsonArray();
        for (JsonObject p : st.rows("commodityPrices", p -> n(p, "commodityId") == id).stream()
                .sorted(Comparator.comparing((JsonObject p) -> s(p, "addDate")).reversed()).collect(Collectors.toList())) {
            JsonObject d = new JsonObject();
            d.addProperty("district", name(st.find("districts", n(p, "districtId")), lang));
            for (String k : List.of("market", "minPrice", "maxPrice", "modalPrice", "income", "addDate")) d.addProperty(k, s(p, k));
            data.add(d);
        }
        o.add("data", data);
        JsonObject notice = st.object("mandi").getAsJsonObject("priceNotice");
        o.addProperty("priceNotice", notice == null ? "" : name(notice, lang));
        return o;
    }
}
