// Stand-in for the app's backend: each user's farms (list, add, edit, delete) and power-cut reports.
package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class FarmsApi extends Api {
    private FarmsApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        FarmsApi a = new FarmsApi(s);
        s.on("getFarm", a::getFarm);
        s.on("addFarm", r -> a.saveFarm(r, null));
        s.on("updateFarm", r -> a.saveFarm(r, a.ownFarm(r)));
        s.on("farmDelete", a::farmDelete);
        s.on("electricity/getElectricity", a::getElectricity);
        s.on("electricity/addElectricity", a::addElectricity);
        s.on("electricity/getElectricityHistory", a::getElectricityHistory);
        s.on("electricity/electricityStatusChange", a::electricityStatusChange);
    }

    static final List<String> PARTNER = List.of("partnerName", "partnerMobileNo", "percentPart");
    static final List<String> FARM_TEXT = List.of("name", "vigha", "partnerName", "partnerMobileNo", "percentPart", "otherCondition");

    static JsonObject farm(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n(f, "id"));
        o.addProperty("isPartner", n(f, "isPartner"));
        for (String k : FARM_TEXT) o.addProperty(k, s(f, k));
        return o;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        return rows.stream().sorted(Comparator.comparingLong((JsonObject x) -> n(x, "id")).reversed()).collect(Collectors.toList());
    }

    /** The user's farms, newest first (page comes as a query parameter). */
    Object getFarm(AppServer.Req r) {
        JsonObject u = needUser(r);
        return paged(ok(""), newestFirst(st.rows("farms", f -> n(f, "userId") == n(u, "id"))), r, FarmsApi::farm);
    }

    JsonObject ownFarm(AppServer.Req r) {
        JsonObject u = needUser(r), f = st.find("farms", r.num("id", -1));
        if (f == null || n(f, "userId") != n(u, "id")) throw new AppServer.ApiError(422, "Farm not found");
        return f;
    }

    Object saveFarm(AppServer.Req r, JsonObject f) {
        JsonObject u = needUser(r);
        boolean partner = r.num("isPartner", 0) == 1;
        if (r.str("name").isEmpty()) return fail("Please enter the farm name");
        if (r.str("vigha").isEmpty()) return fail("Please enter bigha");
        if (partner && (r.str("partnerName").isEmpty() || r.str("partnerMobileNo").isEmpty() || r.str("percentPart").isEmpty()))
            return fail("Please enter the partner's name, mobile number and share");
        boolean isNew = f == null;
        if (isNew) {
            f = new JsonObject();
            f.addProperty("userId", n(u, "id"));
            f.addProperty("addDate", now());
        }
        f.addProperty("isPartner", partner ? 1 : 0);
        for (String k : FARM_TEXT) f.addProperty(k, partner || !PARTNER.contains(k) ? r.str(k) : "");
        if (isNew) st.insert("farms", f);
        JsonObject o = ok(isNew ? "Farm added" : "Farm updated");
        o.add("data", farm(f));
        return o;
    }

    /** The app sends only the farm's id. */
    Object farmDelete(AppServer.Req r) {
        JsonObject f = st.find("farms", r.num("id", -1));
        if (f == null) return fail("Farm not found");
        st.remove("farms", f);
        return ok("Farm deleted");
    }

    // ---- power-cut reports: status 1 = power is off (report open), 0 = power came back ----

    JsonObject report(JsonObject e) {
        JsonObject o = new JsonObject(), u = st.find("users", n(e, "userId"));
        o.addProperty("id", n(e, "id"));
        o.addProperty("userId", s(e, "userId"));
        for (String k : List.of("firstName", "lastName", "mobileNo")) o.addProperty(k, s(u, k));
        o.addProperty("address", s(e, "address"));
        o.addProperty("latitude", e.get("latitude").getAsDouble());
        o.addProperty("longitude", e.get("longitude").getAsDouble());
        o.addProperty("status", n(e, "status"));
        o.addProperty("addDate", s(e, "addDate"));
        return o;
    }

    /** Open reports of everyone, newest first. */
    Object getElectricity(AppServer.Req r) {
        return paged(ok(""), newestFirst(st.rows("electricityReports", e -> n(e, "status") == 1)), r, this::report);
    }

    Object getElectricityHistory(AppServer.Req r) {
        JsonObject u = needUser(r);
        return paged(ok(""), newestFirst(st.rows("electricityReports", e -> n(e, "userId") == n(u, "id"))), r, this::report);
    }

    Object addElectricity(AppServer.Req r) {
        JsonObject u = needUser(r);
        double lat, lng;
        try {
            lat = Double.parseDouble(r.str("latitude"));
            lng = Double.parseDouble(r.str("longitude"));
        } catch (NumberFormatException e) {
            return fail("Location not found");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return fail("Location not found");
        if (!st.rows("electricityReports", e -> n(e, "userId") == n(u, "id") && n(e, "status") == 1).isEmpty())
            return fail("You have already reported a power cut");
        JsonObject e = new JsonObject();
        e.addProperty("userId", n(u, "id"));
        e.addProperty("latitude", lat);
        e.addProperty("longitude", lng);
        // The app sends no address; the user's village, taluka and district stand in for it.
        String place = String.join(", ", List.of("village", "taluka", "district").stream()
                .map(t -> name(st.find(t + "s", n(u, t + "Id")), lang(r))).filter(x -> !x.isEmpty()).collect(Collectors.toList()));
        e.addProperty("address", r.str("address").isEmpty() ? place : r.str("address"));
        e.addProperty("status", 1);
        e.addProperty("addDate", now().replace('T', ' '));
        st.insert("electricityReports", e);
        return ok("Power cut reported");
    }

    /** "Power is back": closes the user's open report. */
    Object electricityStatusChange(AppServer.Req r) {
        JsonObject u = needUser(r), e = st.find("electricityReports", r.num("id", -1));
        if (e == null || n(e, "userId") != n(u, "id")) return fail("Report not found");
        if (n(e, "status") != 1) return fail("This report is already closed");
        e.addProperty("status", 0);
        e.addProperty("closeDate", now().replace('T', ' '));
        return ok("Thank you, the report is closed");
    }
}
