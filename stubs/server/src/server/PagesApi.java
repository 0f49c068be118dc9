// Stand-in for the app's backend: FAQ, contact-us requests and the advertisement list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class PagesApi extends Api {
    private PagesApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        PagesApi a = new PagesApi(s);
        s.on("getFaq", a::getFaq);
        s.on("addContactRequest", a::addContactRequest);
        s.on("getAds", a::getAds);
    }

    /** The questions in the app's language, else the English ones. */
    Object getFaq(AppServer.Req r) {
        String lang = lang(r);
        List<JsonObject> rows = st.rows("faq", f -> s(f, "languageCode").equals(lang));
        if (rows.isEmpty()) rows = st.rows("faq", f -> s(f, "languageCode").equals("en"));
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No questions yet" : "");
        JsonArray data = new JsonArray();
        for (JsonObject f : rows) {
            JsonObject d = new JsonObject();
            d.addProperty("id", n(f, "id"));
            d.addProperty("question", s(f, "question"));
            d.addProperty("answer", s(f, "answer"));
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    Object addContactRequest(AppServer.Req r) {
        JsonObject u = needUser(r);
        if (r.str("message").isEmpty()) return fail("Please write your message");
        JsonObject c = new JsonObject();
        c.addProperty("userId", n(u, "id"));
        c.addProperty("message", r.str("message"));
        c.addProperty("addDate", now());
        st.insert("contactRequests", c);
        return ok("Thank you. We have received your message and will contact you soon.");
    }

    /** The ads for the request's language, as the news feed sends them. */
    Object getAds(AppServer.Req r) {
        JsonObject o = ok("");
        o.add("advertisement", new NewsApi(s).ads(r));
        return o;
    }
}
