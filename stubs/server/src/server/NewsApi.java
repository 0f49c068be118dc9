// Stand-in for the app's backend: news posts (categories, feed with filters/search/pages, detail, posting with media, history, delete, repost).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class NewsApi extends Api {
    NewsApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        NewsApi a = new NewsApi(s);
        s.on("getCategory", a::getCategory);
        s.on("getPost", a::getPost);
        s.on("addPostUserAllowed", r -> a.userAllowed(r, "post"));
        s.on("addPost", r -> a.savePost(r, null));
        s.on("updatePost", r -> a.savePost(r, a.own(r, "postId", "post")));
        s.on("addPostMedia", a::addPostMedia);
        s.on("deletePostMedia", a::deletePostMedia);
        s.on("postDelete", a::postDelete);
        s.on("postHistory", r -> a.history(r, "post", "postReason", "postReasons"));
        s.on("addRepost", a::addRepost);
        s.on("getUserProfilePost", a::getUserProfilePost);
    }

    // ---- shared with QuestionsApi ----

    /** A post or question as the app's NewsPojo. */
    JsonObject post(JsonObject p, String lang) {
        JsonObject o = new JsonObject();
        for (String k : List.of("address", "reasonMessage", "reasonId", "addDate", "uniqueId", "title", "languageCode", "details", "modifyDate", "price", "question"))
            o.addProperty(k, s(p, k));
        for (String k : List.of("id", "allowComment", "status", "categoryId", "type", "notificationStatus")) o.addProperty(k, n(p, k));
        boolean q = s(p, "kind").equals("question");
        o.addProperty("categoryName", name(st.find(q ? "questionCategories" : "categories", n(p, "categoryId")), lang));
        o.add("user", UsersApi.author(this, st.find("users", n(p, "userId")), lang));
        for (String t : List.of("state", "district", "taluka", "village")) {
            JsonObject place = new JsonObject();
            place.addProperty("id", n(p, t + "Id"));
            place.addProperty("name", name(st.find(t + "s", n(p, t + "Id")), lang));
            o.add(t, place);
        }
        o.add("media", p.getAsJsonArray("media").deepCopy());
        return o;
    }

    JsonArray posts(List<JsonObject> rows, String lang) {
        JsonArray a = new JsonArray();
        rows.forEach(p -> a.add(post(p, lang)));
        return a;
    }

    /** Live (status 1) posts or questions in the request's languageCode (if any) passing f, newest first. */
    List<JsonObject> live(String kind, AppServer.Req r, Predicate<JsonObject> f) {
        String code = r.str("languageCode");
        return st.rows("posts", p -> s(p, "kind").equals(kind) && n(p, "status") == 1 && (code.isEmpty() || s(p, "languageCode").equals(code)) && f.test(p))
                .stream().sorted(Comparator.comparing((JsonObject p) -> s(p, "modifyDate")).thenComparing(p -> n(p, "id")).reversed())
                .collect(Collectors.toList());
    }

    /** True when the request does not filter by key ("", "0", "-1") or the row has that value. */
    static boolean match(AppServer.Req r, String key, JsonObject row) {
        long v = r.num(key, 0);
        return v <= 0 || n(row, key) == v;
    }

    static boolean contains(JsonObject p, String search, String... keys) {
        String q = search.toLowerCase(Locale.ROOT);
        for (String k : keys) if (s(p, k).toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    /** Page 1 also carries the pinned and boosted rows and the affiliate (homePage) rows, all left out of data, and the ads. */
    JsonObject feed(List<JsonObject> all, AppServer.Req r) {
        JsonObject o = ok("");
        String lang = lang(r);
        if (r.num("page", 1) <= 1) {
            o.add("pinPost", posts(all.stream().filter(p -> b(p, "pinned")).collect(Collectors.toList()), lang));
            o.add("freeBooster", posts(all.stream().filter(p -> b(p, "booster") && !b(p, "pinned")).collect(Collectors.toList()), lang));
            o.add("advertisement", ads(r));
            o.add("homePagePost", posts(all.stream().filter(p -> b(p, "homePage")).collect(Collectors.toList()), lang));
        }
        return paged(o, all.stream().filter(p -> !b(p, "pinned") && !b(p, "booster") && !b(p, "homePage")).collect(Collectors.toList()), r, p -> post(p, lang));
    }

    /** Ads for the request's languageCode (rows without one go everywhere). */
    JsonArray ads(AppServer.Req r) {
        JsonArray a = new JsonArray();
        st.rows("ads", x -> s(x, "languageCode").isEmpty() || s(x, "languageCode").equals(r.str("languageCode"))).forEach(x -> a.add(x.deepCopy()));
        return a;
    }

    /** One row as a list reply (detail screens read data[0]), or success false when it is gone. */
    JsonObject single(JsonObject p, String kind, AppServer.Req r, String gone) {
        if (p == null || !s(p, "kind").equals(kind) || n(p, "status") == 0) return fail(gone);
        JsonObject o = ok("");
        o.add("advertisement", ads(r));
        JsonArray data = new JsonArray();
        data.add(post(p, lang(r)));
        o.add("data", data);
        o.addProperty("totalPages", 1);
        return o;
    }

    /** The request user's own post or question named by field key; an unknown one gets the error dialog. */
    JsonObject own(AppServer.Req r, String key, String kind) {
        JsonObject u = needUser(r), p = st.find("posts", r.num(key, -1));
        if (p == null || !s(p, "kind").equals(kind) || n(p, "userId") != n(u, "id"))
            throw new AppServer.ApiError(422, kind.equals("post") ? "Post not found" : "Question not found");
        return p;
    }

    /** Why the user may not add a post or question now, or null: blocked, profile incomplete (reasonId "5"), daily limit. */
    JsonObject denied(JsonObject u, String kind) {
        JsonObject o = null;
        if (n(u, "status") == 0) o = fail(s(u, "reasonMessage").isEmpty() ? "Your account has been blocked." : s(u, "reasonMessage"));
        else if (n(u, "villageId") <= 0 || s(u, "firstName").isEmpty()) {
            o = fail("Please complete your profile (name and village) first.");
            o.addProperty("reasonId", "5");
        } else {
            long max = n(st.settings(), "maxPostPerDay");
            long today = st.rows("posts", p -> s(p, "kind").equals(kind) && n(p, "userId") == n(u, "id") && s(p, "addDate").startsWith(today())).size();
            if (max > 0 && today >= max) o = fail("You can add only " + max + (kind.equals("post") ? " posts" : " questions") + " a day.");
        }
        if (o != null && !o.has("reasonId")) o.addProperty("reasonId", "");
        return o;
    }

    Object userAllowed(AppServer.Req r, String kind) {
        JsonObject u = needUser(r), o = denied(u, kind);
        if (o != null) return o;
        o = ok("");
        if (kind.equals("post"))
            o.addProperty("count", st.rows("posts", p -> s(p, "kind").equals("post") && n(p, "userId") == n(u, "id") && n(p, "status") != 2).isEmpty() ? 0 : 1);
        return o;
    }

    /** A media row for an uploaded file (and its thumbnail) stored under folder. */
    JsonObject media(AppServer.Req.Upload f, AppServer.Req.Upload thumb, String folder) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextMediaId());
        m.addProperty("mediaName", s.saveUpload(folder, f));
        m.addProperty("folderPath", folder);
        m.addProperty("thumbImage", thumb == null ? "" : s.saveUpload(folder + "thumb/", thumb));
        m.addProperty("thumbFolderPath", folder + "thumb/");
        m.addProperty("images", "");
        String t = (f.type + " " + f.name).toLowerCase(Locale.ROOT);
        m.addProperty("type", t.contains("audio") || t.endsWith(".mp3") ? 2 : t.contains("video") || t.endsWith(".mp4") ? 3 : t.contains("pdf") ? 4 : 1);
        return m;
    }

    static int maxMedia(Api a, JsonObject u) {
        return (int) n(a.st.settings(), n(u, "isVerified") == 1 ? "maxMediaUploadVerified" : "maxMediaUpload");
    }

    JsonObject newRow(String kind, JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("kind", kind);
        p.addProperty("userId", n(u, "id"));
        p.addProperty("status", 1);
        p.addProperty("reasonId", "");
        p.addProperty("reasonMessage", "");
        p.addProperty("notificationStatus", 1);
        p.addProperty("uniqueId", UUID.randomUUID().toString().substring(0, 8));
        p.addProperty("addDate", now());
        p.add("media", new JsonArray());
        return p;
    }

    /** Deletes the user's post or question with a user-selectable reason. */
    Object delete(JsonObject p, AppServer.Req r, String reasons) {
        if (n(p, "status") == 0) return fail("It is already deleted");
        long reasonId = r.num("reasonId", -1);
        if (reasonId > 0 && st.rows(reasons, x -> n(x, "id") == reasonId && n(x, "type") == 0).isEmpty()) return fail("Please select a reason");
        p.addProperty("status", 0);
        p.addProperty("reasonId", reasonId > 0 ? String.valueOf(reasonId) : "");
        p.addProperty("reasonMessage", r.str("reason"));
        return ok("Deleted successfully");
    }

    /** The user's posts or questions in a language, every status, with the status labels and the reasons. */
    Object history(AppServer.Req r, String kind, String reasonKey, String reasons) {
        JsonObject u = needUser(r);
        String code = r.str("languageCode");
        List<JsonObject> rows = st.rows("posts", p -> s(p, "kind").equals(kind) && n(p, "userId") == n(u, "id") && (code.isEmpty() || s(p, "languageCode").equals(code)))
                .stream().sorted(Comparator.comparing((JsonObject p) -> s(p, "modifyDate")).thenComparing(p -> n(p, "id")).reversed())
                .collect(Collectors.toList());
        JsonObject o = ok("");
        o.add("status", st.object("statusLabels").deepCopy());
        JsonArray rs = new JsonArray();
        for (JsonObject x : st.rows(reasons, x -> true)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", n(x, "id"));
            d.addProperty("reason", name(x, lang(r)));
            d.addProperty("type", n(x, "type"));
            rs.add(d);
        }
        o.add(reasonKey, rs);
        String lang = lang(r);
        return paged(o, rows, r, p -> post(p, lang));
    }

    // ---- endpoints ----

    Object getCategory(AppServer.Req r) {
        if (!List.of("get", "add").contains(r.str("cmd"))) return fail("Unknown command");
        List<JsonObject> rows = st.rows("categories", c -> r.str("cmd").equals("get") || !b(c, "adminOnly"));
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No category found" : "");
        o.addProperty("isSurveyForm", false);
        o.addProperty("isBuySell", 1);
        o.addProperty("url", false);
        o.add("data", nameRows(rows));
        return o;
    }

    /** One endpoint, three requests: by postId (detail), userId + parentId only (content library), else the news feed. */
    Object getPost(AppServer.Req r) throws Exception {
        if (r.has("postId")) return single(st.find("posts", r.num("postId", -1)), "post", r, "This post has been removed");
        if (r.has("parentId") && !r.has("page")) {
            // The content library's module registers this route (issues 14-16).
            AppServer.Handler content = s.route("content:getPost");
            return content == null ? fail("No content available") : content.handle(r);
        }
        String search = r.str("search"), type = r.str("type");
        return feed(live("post", r, p -> match(r, "categoryId", p) && match(r, "stateId", p) && match(r, "districtId", p)
                && match(r, "talukaId", p) && match(r, "villageId", p) && (type.isEmpty() || s(p, "type").equals(type))
                && (search.isEmpty() || contains(p, search, "title", "details"))), r);
    }

    Object savePost(AppServer.Req r, JsonObject p) {
        JsonObject u = needUser(r);
        if (p == null) {
            JsonObject no = denied(u, "post");
            if (no != null) return no;
        } else if (n(p, "status") == 2) return fail("This post was declined and cannot be edited");
        if (r.str("title").isEmpty()) return fail("Please enter a title");
        if (st.find("categories", r.num("categoryId", -1)) == null) return fail("Please select a category");
        if (r.num("villageId", -1) <= 0) return fail("Please select a village");
        boolean isNew = p == null;
        if (isNew) p = newRow("post", u);
        for (String k : List.of("title", "details", "price", "latitude", "longitude", "googleAddress")) p.addProperty(k, r.str(k));
        p.addProperty("address", r.str("googleAddress"));
        for (String k : List.of("categoryId", "stateId", "districtId", "talukaId", "villageId", "type", "allowComment")) p.addProperty(k, r.num(k, 0));
        String code = r.str("languageCode");
        p.addProperty("languageCode", code.isEmpty() ? s(st.find("states", r.num("stateId", -1)), "languageCode") : code);
        p.addProperty("modifyDate", now());
        if (isNew) st.insert("posts", p);
        JsonObject o = ok(isNew ? "Your post has been added successfully" : "Your post has been updated successfully");
        o.addProperty("id", s(p, "id"));
        return o;
    }

    Object addPostMedia(AppServer.Req r) throws Exception {
        JsonObject p = st.find("posts", r.num("postId", -1));
        if (p == null || !s(p, "kind").equals("post")) return fail("Post not found");
        AppServer.Req.Upload f = r.file("file");
        if (f == null || f.bytes.length == 0) return fail("Please select a photo");
        int max = maxMedia(this, st.find("users", n(p, "userId")));
        if (p.getAsJsonArray("media").size() >= max) return fail("You can upload up to " + max + " photos");
        p.getAsJsonArray("media").add(media(f, r.file("thumb"), "uploads/post/"));
        if (r.str("sync").equals("true")) p.addProperty("mediaSynced", true);
        return ok("Media uploaded");
    }

    Object deletePostMedia(AppServer.Req r) {
        JsonObject u = needUser(r), p = st.find("posts", r.num("postId", -1));
        if (p == null || n(p, "userId") != n(u, "id")) return fail("Post not found");
        for (JsonElement m : p.getAsJsonArray("media"))
            if (n(m.getAsJsonObject(), "id") == r.num("mediaId", -1)) {
                p.getAsJsonArray("media").remove(m);
                return ok("Media deleted");
            }
        return fail("Media not found");
    }

    Object postDelete(AppServer.Req r) { return delete(own(r, "postId", "post"), r, "postReasons"); }

    /** Puts the user's post or question back at the top of the list (questions are reposted through here too). */
    Object addRepost(AppServer.Req r) {
        JsonObject u = needUser(r), p = st.find("posts", r.num("postId", -1));
        if (p == null || n(p, "userId") != n(u, "id")) return fail("Post not found");
        if (n(p, "status") == 2) return fail("It was declined and cannot be reposted");
        String reasons = s(p, "kind").equals("post") ? "postReasons" : "questionReasons";
        if (!s(p, "reasonId").isEmpty() && st.rows(reasons, x -> s(x, "id").equals(s(p, "reasonId")) && n(x, "type") == 0).isEmpty())
            return fail("It was removed and cannot be reposted");
        p.addProperty("status", 1);
        p.addProperty("reasonId", "");
        p.addProperty("reasonMessage", "");
        p.addProperty("modifyDate", now());
        return ok("Reposted successfully");
    }

    Object getUserProfilePost(AppServer.Req r) {
        long other = r.num("profileUserId", -1);
        if (st.find("users", other) == null) return fail("User not found");
        JsonObject o = ok("");
        o.add("advertisement", ads(r));
        String lang = lang(r);
        return paged(o, live("post", r, p -> n(p, "userId") == other), r, p -> post(p, lang));
    }
}
