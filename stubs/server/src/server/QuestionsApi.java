// Stand-in for the app's backend: questions (categories, list/search/pages, detail, ask/edit with images, history, delete) and answers.
package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class QuestionsApi extends Api {
    /** Questions are rows of kind "question" in the posts table and share the post helpers. */
    private final NewsApi posts;

    private QuestionsApi(AppServer s) { super(s); posts = new NewsApi(s); }

    static void register(AppServer s) {
        QuestionsApi a = new QuestionsApi(s);
        s.on("getQuestionCategory", a::getQuestionCategory);
        s.on("getQuestion", a::getQuestion);
        s.on("addQuestionUserAllowed", r -> a.posts.userAllowed(r, "question"));
        s.on("addQuestion", r -> a.save(r, null));
        s.on("updateQuestion", r -> a.save(r, a.posts.own(r, "questionId", "question")));
        s.on("questionDelete", r -> a.posts.delete(a.posts.own(r, "questionId", "question"), r, "questionReasons"));
        s.on("questionHistory", r -> a.posts.history(r, "question", "questionReason", "questionReasons"));
        s.on("getAnswer", a::getAnswer);
        s.on("addAnswer", a::addAnswer);
        s.on("answerDelete", a::answerDelete);
    }

    Object getQuestionCategory(AppServer.Req r) {
        if (!List.of("get", "add").contains(r.str("cmd"))) return fail("Unknown command");
        List<JsonObject> rows = st.rows("questionCategories", x -> true);
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No category found" : "");
        o.addProperty("isSurveyForm", false);
        o.add("data", nameRows(rows));
        return o;
    }

    /** By questionId (detail) or the list by category and search. */
    Object getQuestion(AppServer.Req r) {
        if (r.has("questionId")) return posts.single(st.find("posts", r.num("questionId", -1)), "question", r, "This question has been removed");
        String search = r.str("search");
        return posts.feed(posts.live("question", r, q -> NewsApi.match(r, "categoryId", q)
                && (search.isEmpty() || NewsApi.contains(q, search, "question"))), r);
    }

    Object save(AppServer.Req r, JsonObject q) throws Exception {
        JsonObject u = needUser(r);
        if (q == null) {
            JsonObject no = posts.denied(u, "question");
            if (no != null) return no;
        } else if (n(q, "status") == 2) return fail("This question was declined and cannot be edited");
        if (r.str("question").isEmpty()) return fail("Please enter your question");
        if (st.find("questionCategories", r.num("categoryId", -1)) == null) return fail("Please select a category");
        List<AppServer.Req.Upload> files = r.files("file[]"), thumbs = r.files("thumb[]");
        int max = NewsApi.maxMedia(this, u);
        if ((q == null ? 0 : q.getAsJsonArray("media").size()) + files.size() > max) return fail("You can upload up to " + max + " photos");
        boolean isNew = q == null;
        if (isNew) {
            q = posts.newRow("question", u);
            for (String k : List.of("stateId", "districtId", "talukaId", "villageId")) q.addProperty(k, n(u, k));
            q.addProperty("allowComment", 1);
        }
        q.addProperty("categoryId", r.num("categoryId", -1));
        q.addProperty("tagsId", r.str("tagsId"));
        q.addProperty("question", r.str("question"));
        String code = r.str("languageCode");
        q.addProperty("languageCode", code.isEmpty() ? s(st.find("states", n(u, "stateId")), "languageCode") : code);
        q.addProperty("modifyDate", now());
        for (int i = 0; i < files.size(); i++)
            q.getAsJsonArray("media").add(posts.media(files.get(i), i < thumbs.size() ? thumbs.get(i) : null, "uploads/question/"));
        if (isNew) st.insert("posts", q);
        JsonObject o = ok(isNew ? "Your question has been added successfully" : "Your question has been updated successfully");
        o.addProperty("id", s(q, "id"));
        return o;
    }

    JsonObject liveQuestion(AppServer.Req r) {
        JsonObject q = st.find("posts", r.num("questionId", -1));
        return q == null || !s(q, "kind").equals("question") || n(q, "status") == 0 ? null : q;
    }

    Object getAnswer(AppServer.Req r) {
        JsonObject q = liveQuestion(r);
        if (q == null) return fail("Question not found");
        List<JsonObject> rows = st.rows("answers", x -> n(x, "questionId") == n(q, "id")).stream()
                .sorted(Comparator.comparingLong((JsonObject x) -> n(x, "id")).reversed()).collect(Collectors.toList());
        return paged(ok(""), rows, r, x -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", n(x, "id"));
            o.addProperty("answer", s(x, "answer"));
            o.addProperty("addDate", s(x, "addDate"));
            o.add("user", UsersApi.brief(st.find("users", n(x, "userId"))));
            return o;
        });
    }

    Object addAnswer(AppServer.Req r) {
        JsonObject u = needUser(r), q = liveQuestion(r);
        if (n(u, "status") != 1) return fail(s(u, "reasonMessage").isEmpty() ? "Your account is not active." : s(u, "reasonMessage"));
        if (q == null) return fail("Question not found");
        if (r.str("answer").isEmpty()) return fail("Please write your answer");
        JsonObject a = new JsonObject();
        a.addProperty("questionId", n(q, "id"));
        a.addProperty("userId", n(u, "id"));
        a.addProperty("answer", r.str("answer"));
        a.addProperty("addDate", now());
        st.insert("answers", a);
        JsonObject o = ok("Answer added");
        o.addProperty("answerId", n(a, "id"));
        return o;
    }

    Object answerDelete(AppServer.Req r) {
        JsonObject u = needUser(r), a = st.find("answers", r.num("answerId", -1));
        JsonObject q = a == null ? null : st.find("posts", n(a, "questionId"));
        if (a == null || q == null) return fail("Answer not found");
        if (n(a, "userId") != n(u, "id") && n(q, "userId") != n(u, "id")) return fail("You cannot delete this answer");
        st.remove("answers", a);
        return ok("Answer deleted");
    }
}
