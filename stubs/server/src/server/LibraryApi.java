// Stand-in for the app's backend: books, blogs and the content library (categories, sub-categories, posts with media).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class LibraryApi extends Api {
    private LibraryApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        LibraryApi a = new LibraryApi(s);
        s.on("getBook", r -> a.list(r, "books", a.filter(r), b -> a.book(b, r)));
        s.on("getBookSearch", r -> a.search(r, "books", b -> a.book(b, r)));
        s.on("getBookCategory", r -> a.list(r, "bookCategories", x -> true, c -> a.named(c, r)));
        s.on("getBookAuthor", r -> a.list(r, "bookAuthors", x -> true, LibraryApi::author));
        s.on("getBlog", r -> a.list(r, "blogs", a.filter(r), b -> a.blog(b, r)));
        s.on("getBlogSearch", r -> a.search(r, "blogs", b -> a.blog(b, r)));
        s.on("getBlogCategory", r -> a.list(r, "blogCategories", x -> true, c -> a.named(c, r)));
        s.on("getBlogAuthor", r -> a.list(r, "blogAuthors", x -> true, LibraryApi::author));
        s.on("getBlogDetails", a::getBlogDetails);
        s.onPath("content:getPost", a::content);
    }

    /** Rows passing f, newest first: page 0 (the pickers) gets them all, else one page. */
    JsonObject list(AppServer.Req r, String table, Predicate<JsonObject> f, Function<JsonObject, JsonElement> map) {
        List<JsonObject> rows = st.rows(table, f).stream()
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "addDate")).thenComparing(x -> n(x, "id")).reversed()).collect(Collectors.toList());
        if (table.endsWith("Categories") || table.endsWith("Authors")) rows.sort(Comparator.comparingLong(x -> n(x, "id")));
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No data found" : "");
        if (r.num("page", 1) > 0) return paged(o, rows, r, map);
        JsonArray data = new JsonArray();
        rows.forEach(x -> data.add(map.apply(x)));
        o.addProperty("totalPages", 1);
        o.add("data", data);
        return o;
    }

    /** The book or blog filter: authorId and categoryId, "" for any. */
    Predicate<JsonObject> filter(AppServer.Req r) { return x -> NewsApi.match(r, "authorId", x) && NewsApi.match(r, "categoryId", x); }

    /** Books or blogs whose title, description, author or category holds the search text. */
    JsonObject search(AppServer.Req r, String table, Function<JsonObject, JsonElement> map) {
        String q = r.str("search");
        if (q.isEmpty()) return list(r, table, x -> false, map);
        return list(r, table, x -> {
            JsonObject shown = map.apply(x).getAsJsonObject();
            return NewsApi.contains(shown, q, "title", "description", "firstName", "lastName", "authorName", "categoryName");
        }, map);
    }

    JsonObject named(JsonObject c, AppServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("name", name(c, lang(r)));
        if (c.has("titleImage")) {
            o.addProperty("titleImage", s(c, "titleImage"));
            o.addProperty("folderPath", s(c, "folderPath"));
        }
        return o;
    }

    static JsonObject author(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : List.of("id", "firstName", "lastName", "name")) if (a.has(k)) o.addProperty(k, s(a, k));
        return o;
    }

    JsonObject book(JsonObject b, AppServer.Req r) {
        JsonObject o = new JsonObject(), a = st.find("bookAuthors", n(b, "authorId"));
        for (String k : List.of("id", "authorId", "categoryId")) o.addProperty(k, n(b, k));
        for (String k : List.of("title", "description", "price", "titleImage", "folderPath")) o.addProperty(k, s(b, k));
        o.addProperty("firstName", s(a, "firstName"));
        o.addProperty("lastName", s(a, "lastName"));
        o.addProperty("categoryName", name(st.find("bookCategories", n(b, "categoryId")), lang(r)));
        JsonArray images = new JsonArray();
        for (JsonElement i : b.getAsJsonArray("bookImages")) images.add(StoreApi.media(images.size() + 1, s(b, "folderPath"), i.getAsString()));
        o.add("bookImages", images);
        return o;
    }

    JsonObject blog(JsonObject b, AppServer.Req r) {
        JsonObject o = new JsonObject(), a = st.find("blogAuthors", n(b, "authorId"));
        o.addProperty("id", n(b, "id"));
        for (String k : List.of("title", "description", "image", "folderPath")) o.addProperty(k, s(b, k));
        o.addProperty("authorName", s(a, "name"));
        o.addProperty("authorImage", s(a, "image"));
        o.addProperty("categoryName", name(st.find("blogCategories", n(b, "categoryId")), lang(r)));
        return o;
    }

    Object getBlogDetails(AppServer.Req r) {
        JsonObject b = st.find("blogs", r.num("blogId", -1));
        if (b == null) throw new AppServer.ApiError(422, "This blog is no longer available");
        JsonObject o = ok("");
        JsonArray data = new JsonArray();
        data.add(blog(b, r));
        o.addProperty("totalPages", 1);
        o.add("data", data);
        return o;
    }

    /** getPost with userId + parentId: "" = the root categories; a category = its sub-categories, or else its posts. */
    Object content(AppServer.Req r) {
        long parent = r.str("parentId").isEmpty() ? 0 : r.num("parentId", -1);
        if (parent != 0 && st.find("contentCategories", parent) == null) return fail("Category not found");
        String lang = lang(r);
        JsonArray cats = new JsonArray(), posts = new JsonArray();
        for (JsonObject c : st.rows("contentCategories", c -> n(c, "parentId") == parent)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(c, "id"));
            o.addProperty("name", name(c, lang));
            o.addProperty("image", s(c, "image"));
            o.addProperty("addDate", s(c, "addDate"));
            cats.add(o);
        }
        if (cats.isEmpty())
            for (JsonObject p : st.rows("contentPosts", p -> n(p, "categoryId") == parent)) {
                JsonObject o = new JsonObject();
                for (String k : List.of("id", "title", "details", "thumbImage", "addDate")) o.addProperty(k, s(p, k));
                JsonArray media = new JsonArray();
                for (JsonElement m : p.getAsJsonArray("mediaArray")) {
                    JsonObject x = m.getAsJsonObject().deepCopy();
                    x.addProperty("postId", s(p, "id"));
                    media.add(x);
                }
                o.add("mediaArray", media);
                posts.add(o);
            }
        JsonObject o = reply(parent != 0 || !cats.isEmpty(), cats.isEmpty() && posts.isEmpty() ? "No content available" : "");
        o.add("data", cats);
        o.add("post", posts);
        return o;
    }
}
