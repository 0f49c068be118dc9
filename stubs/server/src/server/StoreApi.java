// Stand-in for the app's backend: the store (home screen, products by category) and paid-ad plans, orders and invoices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Serves store screens and paid-ad plan orders from the in-memory Store. homeScreen lists the
 * slider images and every category with its first PAGE_SIZE products on sale today, while
 * getCategoryWiseProduct pages one category's full list; each product goes out through product(),
 * which joins the seller, taluka, district and state rows. A plan purchase runs createTransaction
 * first, which checks the sent amount against the plan and stores an order with status "created".
 * updateTransaction then needs a matching payer and planId and a non-empty transactionId; it marks
 * the order paid and sets its end date from the plan's validity. Only paid orders bought by or for
 * the user reach getOrder and getOrderInvoice, and the invoice is a one-page PDF built by pdf(),
 * saved once and remembered on the order.
 */
final class StoreApi extends Api {
    private StoreApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        StoreApi a = new StoreApi(s);
        s.on("homeScreen", a::homeScreen);
        s.on("getCategoryWiseProduct", a::getCategoryWiseProduct);
        s.on("getPlan", a::getPlan);
        s.on("createTransaction", a::createTransaction);
        s.on("updateTransaction", a::updateTransaction);
        s.on("getOrder", a::getOrder);
        s.on("getOrderInvoice", a::getOrderInvoice);
    }

    /** An image as the app's MediaPOJO; products and sliders load IMAGE_URL + image. */
    static JsonObject media(long id, String folder, String file) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("mediaName", file);
        m.addProperty("folderPath", folder);
        m.addProperty("thumbImage", file);
        m.addProperty("thumbFolderPath", folder);
        m.addProperty("images", "");
        m.addProperty("type", 1);
        m.addProperty("image", folder + file);
        return m;
    }

    /** Products on sale today in a category, featured first, then newest. */
    List<JsonObject> products(long categoryId) {
        String today = today();
        return st.rows("products", p -> n(p, "categoryId") == categoryId && s(p, "startDate").compareTo(today) <= 0 && s(p, "endDate").compareTo(today) >= 0)
                .stream().sorted(Comparator.comparing((JsonObject p) -> s(p, "isFeatured")).thenComparingLong(p -> n(p, "id")).reversed())
                .collect(Collectors.toList());
    }

    /** A product as the app's ProductPojo (every field sent: it has no no-argument constructor). */
    JsonObject product(JsonObject p, String lang) {
        JsonObject o = new JsonObject(), seller = st.find("users", n(p, "userId")), taluka = st.find("talukas", n(p, "talukaId"));
        JsonObject district = st.find("districts", n(taluka, "districtId"));
        o.addProperty("isLoader", false);
        for (String k : List.of("id", "userId", "categoryId", "name", "regularPrice", "salePrice", "description", "deliveryAvailable", "startDate", "endDate", "isFeatured"))
            o.addProperty(k, s(p, k));
        o.addProperty("cityId", s(p, "talukaId"));
        o.addProperty("city", name(taluka, lang));
        o.addProperty("district", name(district, lang));
        o.addProperty("state", name(st.find("states", n(district, "stateId")), lang));
        for (String k : List.of("firstName", "lastName", "mobileNo")) o.addProperty(k, s(seller, k));
        JsonArray images = new JsonArray();
        for (JsonElement i : p.getAsJsonArray("images")) images.add(media(images.size() + 1, s(p, "folderPath"), i.getAsString()));
        o.add("image", images);
        return o;
    }

    Object homeScreen(AppServer.Req r) {
        String lang = lang(r);
        JsonObject o = ok("");
        JsonArray slider = new JsonArray(), data = new JsonArray();
        for (JsonObject x : st.rows("productSlider", x -> true)) {
            String img = s(x, "image");
            slider.add(media(n(x, "id"), img.substring(0, img.lastIndexOf('/') + 1), img.substring(img.lastIndexOf('/') + 1)));
        }
        for (JsonObject c : st.rows("productCategories", c -> true)) {
            JsonObject cat = new JsonObject();
            cat.addProperty("id", n(c, "id"));
            cat.addProperty("name", name(c, lang));
            cat.addProperty("image", s(c, "image"));
            JsonArray items = new JsonArray();
            products(n(c, "id")).stream().limit(PAGE_SIZE).forEach(p -> items.add(product(p, lang)));
            cat.add("productArray", items);
            data.add(cat);
        }
        o.add("slider", slider);
        o.add("data", data);
        return o;
    }

    Object getCategoryWiseProduct(AppServer.Req r) {
        JsonObject c = st.find("productCategories", r.num("categoryId", -1));
        if (c == null) return fail("Category not found");
        String lang = lang(r);
        List<JsonObject> rows = products(n(c, "id"));
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No products in this category yet" : "");
        o.addProperty("id", n(c, "id"));
        o.addProperty("name", name(c, lang));
        return paged(o, rows, r, p -> product(p, lang));
    }

    // ---- paid-ad plans: the server makes the order; only updateTransaction marks it paid ----

    Object getPlan(AppServer.Req r) {
        JsonObject o = ok(""), pay = st.object("payment");
        JsonArray data = new JsonArray();
        for (JsonObject t : st.rows("planTypes", t -> true)) {
            JsonObject type = new JsonObject();
            for (String k : List.of("id", "app_name", "app_description", "type")) type.addProperty(k, s(t, k));
            JsonArray plans = new JsonArray();
            for (JsonObject p : st.rows("plans", p -> n(p, "planTypeId") == n(t, "id"))) {
                JsonObject plan = new JsonObject();
                for (String k : List.of("id", "name_gu", "details")) plan.addProperty(k, s(p, k));
                plan.addProperty("amount", n(p, "amount"));
                plans.add(plan);
            }
            type.add("plans", plans);
            data.add(type);
        }
        o.add("data", data);
        o.addProperty("RAZORPAY_API_KEY", s(pay, "RAZORPAY_API_KEY"));
        o.addProperty("RAZORPAY_API_SECRET", "");
        o.addProperty("UPI_ID", s(pay, "UPI_ID"));
        return o;
    }

    Object createTransaction(AppServer.Req r) {
        JsonObject u = needUser(r), plan = st.find("plans", r.num("planId", -1));
        if (plan == null) return fail("Plan not found");
        if (r.num("amount", -1) != n(plan, "amount")) return fail("The plan's price has changed. Please open the plans again.");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
        order.addProperty("userId", n(u, "id"));
        order.addProperty("planId", n(plan, "id"));
        order.addProperty("amount", n(plan, "amount"));
        order.addProperty("discount", 0);
        order.addProperty("notes", r.str("notes"));
        order.addProperty("status", "created");
        order.addProperty("addDate", now());
        st.insert("orders", order);
        JsonObject o = ok("");
        o.addProperty("orderId", s(order, "orderId"));
        o.addProperty("razorpay_key", s(st.object("payment"), "RAZORPAY_API_KEY"));
        o.addProperty("UPI_ID", s(st.object("payment"), "UPI_ID"));
        return o;
    }

    /** After a payment: userId is the plan's user; paidBy (when sent) is the payer, else the user paid. */
    Object updateTransaction(AppServer.Req r) {
        String payer = r.has("paidBy") ? r.str("paidBy") : r.str("userId");
        JsonObject forUser = needUser(r);
        JsonObject order = st.rows("orders", x -> s(x, "orderId").equals(r.str("orderId"))).stream().findFirst().orElse(null);
        if (order == null || !s(order, "userId").equals(payer) || n(order, "planId") != r.num("planId", -1)) return fail("Order not found");
        if (r.str("transactionId").isEmpty()) return fail("Payment not found");
        if (s(order, "status").equals("paid")) return fail("This order is already paid");
        JsonObject plan = st.find("plans", n(order, "planId"));
        LocalDate start = LocalDate.now();
        order.addProperty("status", "paid");
        order.addProperty("transactionId", r.str("transactionId"));
        order.addProperty("forUserId", n(forUser, "id"));
        order.addProperty("paymentMode", s(st.object("payment"), "paymentMode"));
        order.addProperty("startDate", start.toString());
        order.addProperty("endDate", start.plusDays(n(plan, "validity")).toString());
        return ok("Payment successful. Your plan runs from " + start + " to " + s(order, "endDate") + ".");
    }

    /** The paid orders the user bought or was bought, newest first. */
    Object getOrder(AppServer.Req r) {
        JsonObject u = needUser(r);
        List<JsonObject> rows = mine(u).stream().sorted(Comparator.comparingLong((JsonObject x) -> n(x, "id")).reversed()).collect(Collectors.toList());
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "You have no orders yet" : "");
        JsonArray data = new JsonArray();
        for (JsonObject x : rows) {
            JsonObject d = new JsonObject(), to = st.find("users", n(x, "forUserId")), by = st.find("users", n(x, "userId")), plan = st.find("plans", n(x, "planId"));
            d.addProperty("id", n(x, "id"));
            d.addProperty("userId", s(x, "forUserId"));
            for (String k : List.of("firstName", "lastName", "mobileNo")) d.addProperty(k, s(to, k));
            d.addProperty("planName", s(plan, "name_gu"));
            d.addProperty("billingName", UsersApi.fullName(by));
            d.addProperty("billingAddress", s(by, "address"));
            d.addProperty("details", s(plan, "details"));
            d.addProperty("days", s(plan, "day"));
            for (String k : List.of("amount", "discount", "paymentMode", "startDate", "endDate", "addDate")) d.addProperty(k, s(x, k));
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    List<JsonObject> mine(JsonObject u) {
        return st.rows("orders", x -> s(x, "status").equals("paid") && (n(x, "userId") == n(u, "id") || n(x, "forUserId") == n(u, "id")));
    }

    /** orderId is the order's number in getOrder's list; the invoice is a small PDF the server writes once. */
    Object getOrderInvoice(AppServer.Req r) throws Exception {
        JsonObject u = needUser(r);
        JsonObject x = mine(u).stream().filter(o -> n(o, "id") == r.num("orderId", -1)).findFirst().orElse(null);
        if (x == null) return fail("Invoice not found");
        if (s(x, "invoice").isEmpty()) {
            JsonObject by = st.find("users", n(x, "userId")), plan = st.find("plans", n(x, "planId"));
            byte[] pdf = pdf(List.of("Invoice for order " + s(x, "orderId"), "Date: " + s(x, "addDate").substring(0, 10),
                    "Billed to: " + UsersApi.fullName(by) + ", " + s(by, "mobileNo"), "Plan: " + s(plan, "details"),
                    "Period: " + s(x, "startDate") + " to " + s(x, "endDate"), "Amount: Rs. " + s(x, "amount") + ", discount: Rs. " + s(x, "discount"),
                    "Paid by " + s(x, "paymentMode") + ", payment " + s(x, "transactionId")));
            x.addProperty("invoice", s.saveUpload("uploads/invoice/", new AppServer.Req.Upload("invoice.pdf", "application/pdf", pdf)));
        }
        JsonObject o = ok("");
        o.addProperty("url", s.imageUrl() + "uploads/invoice/" + s(x, "invoice"));
        return o;
    }

    /** A one-page PDF of text lines (non-ASCII shown as '?'). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 780 Td 18 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*");
        text.append(" ET");
        List<String> objs = List.of("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
