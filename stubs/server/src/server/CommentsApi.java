// Stand-in for the app's backend: comments on posts and spam reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class CommentsApi extends Api {
    private CommentsApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        CommentsApi a = new CommentsApi(s);
        s.on("getComment", a::getComment);
        s.on("addComment", a::addComment);
        s.on("commentStatus", a::commentStatus);
        s.on("commentDelete", a::commentDelete);
        s.on("getSpamCategory", a::getSpamCategory);
        s.on("addSpamRequest", a::addSpamRequest);
    }

    JsonObject livePost(AppServer.Req r) {
        JsonObject p = st.find("posts", r.num("postId", -1));
        return p == null || n(p, "status") == 0 ? null : p;
    }

    Object getComment(AppServer.Req r) {
        JsonObject p = livePost(r);
        if (p == null) return fail("Post not found");
        List<JsonObject> rows = st.rows("comments", c -> n(c, "postId") == n(p, "id")).stream()
                .sorted(Comparator.comparingLong((JsonObject c) -> n(c, "id")).reversed()).collect(Collectors.toList());
        return paged(ok(""), rows, r, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", n(c, "id"));
            o.addProperty("type", s(c, "type"));
            o.addProperty("comment", s(c, "comment"));
            o.addProperty("answer", s(c, "answer"));
            o.addProperty("addDate", s(c, "addDate"));
            o.add("user", UsersApi.brief(st.find("users", n(c, "userId"))));
            return o;
        });
    }

    Object addComment(AppServer.Req r) {
        JsonObject u = needUser(r), p = livePost(r);
        if (n(u, "status") != 1) return fail(s(u, "reasonMessage").isEmpty() ? "Your account is not active." : s(u, "reasonMessage"));
        if (p == null) return fail("Post not found");
        if (n(p, "allowComment") != 1) return fail("Comments are turned off for this post");
        if (r.str("comment").isEmpty()) return fail("Please enter a comment");
        JsonObject c = new JsonObject();
        c.addProperty("postId", n(p, "id"));
        c.addProperty("userId", n(u, "id"));
        c.addProperty("comment", r.str("comment"));
        c.addProperty("type", "");
        c.addProperty("answer", "");
        c.addProperty("addDate", now());
        st.insert("comments", c);
        JsonObject o = ok("Comment added");
        o.addProperty("commentId", n(c, "id"));
        return o;
    }

    /** The post's author turns comments and comment notifications on or off. */
    Object commentStatus(AppServer.Req r) {
        JsonObject u = needUser(r), p = livePost(r);
        if (p == null || n(p, "userId") != n(u, "id")) return fail("Only the author can change this");
        p.addProperty("notificationStatus", r.num("notificationStatus", 1));
        p.addProperty("allowComment", r.num("allowComment", 1));
        return ok("Saved");
    }

    Object commentDelete(AppServer.Req r) {
        JsonObject u = needUser(r), c = st.find("comments", r.num("commentId", -1));
        JsonObject p = c == null ? null : st.find("posts", n(c, "postId"));
        if (c == null || p == null) return fail("Comment not found");
        if (n(p, "userId") != n(u, "id") && n(c, "userId") != n(u, "id")) return fail("You cannot delete this comment");
        st.remove("comments", c);
        return ok("Comment deleted");
    }

    Object getSpamCategory(AppServer.Req r) {
        JsonObject o = ok("");
        JsonArray data = new JsonArray();
        for (JsonObject x : st.rows("spamCategories", x -> true)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", n(x, "id"));
            d.addProperty("name", name(x, lang(r)));
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    Object addSpamRequest(AppServer.Req r) {
        JsonObject u = needUser(r), p = livePost(r);
        if (p == null) return fail("Post not found");
        long cat = r.num("categoryId", -1);
        if (st.find("spamCategories", cat) == null) return fail("Please select a reason");
        if (!st.rows("spamReports", x -> n(x, "userId") == n(u, "id") && n(x, "postId") == n(p, "id")).isEmpty())
            return fail("You have already reported this post");
        JsonObject x = new JsonObject();
        x.addProperty("userId", n(u, "id"));
        x.addProperty("postId", n(p, "id"));
        x.addProperty("categoryId", cat);
        x.addProperty("message", r.str("message"));
        x.addProperty("addDate", now());
        st.insert("spamReports", x);
        return ok("Thank you. Your report has been sent.");
    }
}
