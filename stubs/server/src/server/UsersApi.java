// Stand-in for the app's backend: users (OTP sign-in with the SMS gateway's log, register, profiles, business details, blocking).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Handles sign-in, profiles and blocking over the Store's "users" and "blocks" tables. sendOtp
 * accepts only 6 to 15 digits and stores a four-digit SecureRandom code in otpSessions under a
 * random session id. The session's type is "register" or "login", depending on whether byMobile
 * finds the number, and the text goes to s.sms. verifyOtp accepts a session once, and only when
 * both its type and its code match. loginRegister then creates the user, starting at status 1, or
 * overwrites the one found by mobile number. Status 0 means blocked: profileByMobile fails with
 * the reasonMessage and splashUser sets isBlocked. The static helpers shape user rows for other
 * endpoints.
 */
final class UsersApi extends Api {
    private static final SecureRandom RND = new SecureRandom();

    private UsersApi(AppServer s) { super(s); }

    static void register(AppServer s) {
        UsersApi a = new UsersApi(s);
        s.on("sendOtp", a::sendOtp);
        s.on("verifyOtp", a::verifyOtp);
        s.on("profileByMobile", a::profileByMobile);
        s.on("getReferral", a::getReferral);
        s.on("loginRegister", a::loginRegister);
        s.on("profileById", a::profileById);
        s.on("updateProfile", a::updateProfile);
        s.on("profileImageUpload", a::profileImageUpload);
        s.on("addUpdateYourBusiness", a::addUpdateYourBusiness);
        s.on("getBlockUser", a::getBlockUser);
        s.on("addBlockUser", a::addBlockUser);
        s.on("deleteBlockUser", a::deleteBlockUser);
    }

    static String fullName(JsonObject u) { return (s(u, "firstName") + " " + s(u, "lastName")).trim(); }

    /** Author of a post or question as the app's DataPojo. */
    static JsonObject author(Api a, JsonObject u, String lang) {
        JsonObject o = brief(u);
        o.addProperty("type", s(u, "type"));
        o.addProperty("districtName", name(a.st.find("districts", n(u, "districtId")), lang));
        o.addProperty("talukaName", name(a.st.find("talukas", n(u, "talukaId")), lang));
        o.addProperty("villageName", name(a.st.find("villages", n(u, "villageId")), lang));
        return o;
    }

    /** A commenter or answerer (UserData / UserBean): the image is a path under imageUrl, the number has its country code. */
    static JsonObject brief(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n(u, "id"));
        o.addProperty("name", fullName(u));
        o.addProperty("mobileNo", s(u, "countryCode") + s(u, "mobileNo"));
        o.addProperty("image", s(u, "image"));
        o.addProperty("isVerified", n(u, "isVerified"));
        o.addProperty("hideVerifiedSign", n(u, "hideVerifiedSign"));
        return o;
    }

    static JsonObject splashUser(Api a, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : List.of("firstName", "lastName", "email", "countryCode", "mobileNo", "reasonMessage")) o.addProperty(k, s(u, k));
        o.addProperty("profileImage", a.fullImage(s(u, "image")));
        for (String k : List.of("status", "isPremium", "isVerified")) o.addProperty(k, n(u, k));
        o.addProperty("readContacts", b(u, "readContacts"));
        o.addProperty("isBlocked", n(u, "status") == 0);
        return o;
    }

    JsonObject byMobile(String cc, String mobile) {
        String code = cc.replaceAll("\\D", "");
        return st.rows("users", u -> s(u, "mobileNo").equals(mobile) && (code.isEmpty() || s(u, "countryCode").replaceAll("\\D", "").equals(code)))
                .stream().findFirst().orElse(null);
    }

    /** Profile keys read by RegisterActivity, ProfileFragment, ProfileActivity and PaidAdsInfoFragment. */
    JsonObject profile(JsonObject o, JsonObject u, String lang) {
        for (String k : List.of("firstName", "lastName", "email", "countryCode", "mobileNo", "address")) o.addProperty(k, s(u, k));
        JsonObject state = st.find("states", n(u, "stateId"));
        o.addProperty("state", name(state, lang));
        o.addProperty("stateCode", s(state, "languageCode"));
        o.addProperty("district", name(st.find("districts", n(u, "districtId")), lang));
        o.addProperty("taluka", name(st.find("talukas", n(u, "talukaId")), lang));
        o.addProperty("village", name(st.find("villages", n(u, "villageId")), lang));
        for (String k : List.of("stateId", "districtId", "talukaId", "villageId", "isVerified")) o.addProperty(k, n(u, k));
        o.addProperty("userId", s(u, "id"));
        o.addProperty("profileImage", fullImage(s(u, "image")));
        o.addProperty("reasonMessage", s(u, "reasonMessage"));
        return o;
    }

    Object sendOtp(AppServer.Req r) {
        String cc = r.str("countryCode"), mobile = r.str("mobileNo");
        if (!mobile.matches("\\d{6,15}")) return fail("Please enter a valid mobile number");
        String code = String.format(Locale.ROOT, "%04d", RND.nextInt(10_000)), session = UUID.randomUUID().toString();
        String type = byMobile(cc, mobile) == null ? "register" : "login";
        JsonObject sess = new JsonObject();
        sess.addProperty("otp", code);
        sess.addProperty("type", type);
        sess.addProperty("mobileNo", cc + mobile);
        st.otpSessions.put(session, sess);
        String hash = r.str("appHash").isEmpty() ? r.str("hash") : r.str("appHash");
        s.sms(cc + mobile, code + " is your verification code. Do not share it with anyone." + (hash.isEmpty() ? "" : "\n" + hash));
        JsonObject o = ok("Verification code sent");
        o.addProperty("session_id", session);
        o.addProperty("type", type);
        return o;
    }

    Object verifyOtp(AppServer.Req r) {
        JsonObject sess = st.otpSessions.get(r.str("sessionId"));
        if (sess == null || b(sess, "used") || !s(sess, "type").equals(r.str("type")) || !s(sess, "otp").equals(r.str("otp")))
            return fail("Invalid verification code");
        sess.addProperty("used", true);
        return ok("Verified");
    }

    Object profileByMobile(AppServer.Req r) {
        JsonObject u = byMobile(r.str("countryCode"), r.str("mobileNo"));
        JsonObject o;
        if (u == null) {
            o = fail("No user is registered with this mobile number");
            o.addProperty("status", "1");
        } else if (n(u, "status") == 0) {
            o = fail(s(u, "reasonMessage").isEmpty() ? "Your account has been blocked." : s(u, "reasonMessage"));
            o.addProperty("status", "0");
        } else {
            o = profile(ok(n(u, "status") == 2 ? s(u, "reasonMessage") : ""), u, lang(r));
            o.addProperty("status", s(u, "status"));
        }
        return o;
    }

    Object getReferral(AppServer.Req r) {
        JsonObject o = ok("");
        JsonArray data = new JsonArray();
        for (JsonObject x : st.rows("referrals", x -> true)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", n(x, "id"));
            d.addProperty("name", name(x, lang(r)));
            d.addProperty("value", s(x, "value"));
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    Object loginRegister(AppServer.Req r) {
        if (r.str("mobileNo").isEmpty()) return fail("Mobile number is required");
        if (r.str("firstName").isEmpty()) return fail("Please enter your first name");
        JsonObject u = byMobile(r.str("countryCode"), r.str("mobileNo"));
        boolean isNew = u == null;
        if (isNew) {
            u = new JsonObject();
            for (String k : List.of("status", "isPremium", "isVerified", "hideVerifiedSign")) u.addProperty(k, k.equals("status") ? 1 : 0);
            u.addProperty("type", "0");
            u.addProperty("image", "");
            u.addProperty("reasonMessage", "");
            u.addProperty("addDate", now());
        }
        for (String k : List.of("firstName", "lastName", "email", "countryCode", "mobileNo", "address", "deviceToken", "googleAddress", "referralId", "value"))
            u.addProperty(k, r.str(k));
        for (String k : List.of("stateId", "districtId", "talukaId", "villageId", "version")) u.addProperty(k, r.num(k, -1));
        for (String k : List.of("latitude", "longitude")) u.addProperty(k, r.str(k));
        if (isNew) st.insert("users", u);
        JsonObject o = ok(isNew ? "Registered successfully" : "Welcome back");
        o.addProperty("userId", s(u, "id"));
        o.addProperty("profileImage", fullImage(s(u, "image")));
        for (String k : List.of("status", "isPremium", "isVerified")) o.addProperty(k, n(u, k));
        o.addProperty("reasonMessage", s(u, "reasonMessage"));
        return o;
    }

    Object profileById(AppServer.Req r) {
        JsonObject u = st.find("users", r.num("profileUserId", -1));
        if (u == null) return fail("User not found");
        JsonObject o = profile(ok(""), u, lang(r));
        o.addProperty("status", n(u, "status"));
        JsonObject biz = u.has("business") ? u.getAsJsonObject("business").deepCopy() : new JsonObject();
        for (String k : List.of("name", "address", "contactNo", "contactPerson")) if (!biz.has(k)) biz.addProperty(k, "");
        JsonArray info = new JsonArray();
        info.add(biz);
        o.add("businessInformation", info);
        return o;
    }

    Object updateProfile(AppServer.Req r) {
        JsonObject u = needUser(r);
        if (r.str("firstName").isEmpty()) return fail("Please enter your first name");
        for (String k : List.of("firstName", "lastName", "email", "address")) u.addProperty(k, r.str(k));
        for (String k : List.of("stateId", "districtId", "talukaId", "villageId")) u.addProperty(k, r.num(k, -1));
        return ok("Profile updated successfully");
    }

    Object profileImageUpload(AppServer.Req r) throws Exception {
        JsonObject u = needUser(r);
        AppServer.Req.Upload f = r.file("profileImage");
        if (f == null || f.bytes.length == 0) return fail("Please select an image");
        u.addProperty("image", "uploads/profile/" + s.saveUpload("uploads/profile/", f));
        JsonObject o = ok("Profile photo updated");
        o.addProperty("image", fullImage(s(u, "image")));
        return o;
    }

    Object addUpdateYourBusiness(AppServer.Req r) {
        JsonObject u = needUser(r), biz = new JsonObject();
        for (String k : List.of("name", "address", "contactNo", "contactPerson")) biz.addProperty(k, r.str(k));
        u.add("business", biz);
        return ok("Business details saved");
    }

    Object getBlockUser(AppServer.Req r) {
        JsonObject o = ok("");
        JsonArray data = new JsonArray();
        for (JsonObject x : st.rows("blocks", x -> s(x, "userId").equals(r.str("userId")))) {
            JsonObject d = new JsonObject(), bu = new JsonObject(), other = st.find("users", n(x, "blockUserId"));
            d.addProperty("id", n(x, "id"));
            for (String k : List.of("userId", "blockUserId", "reason")) d.addProperty(k, s(x, k));
            bu.addProperty("name", fullName(other));
            bu.addProperty("image", s(other, "image"));
            d.add("user", bu);
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    Object addBlockUser(AppServer.Req r) {
        JsonObject u = needUser(r), other = st.find("users", r.num("blockUserId", -1));
        if (other == null) return fail("User not found");
        if (other == u) return fail("You cannot block yourself");
        String id = s(other, "id");
        if (!st.rows("blocks", x -> s(x, "userId").equals(s(u, "id")) && s(x, "blockUserId").equals(id)).isEmpty())
            return ok("User already blocked");
        JsonObject row = new JsonObject();
        row.addProperty("userId", s(u, "id"));
        row.addProperty("blockUserId", id);
        row.addProperty("reason", r.str("reason"));
        row.addProperty("addDate", now());
        st.insert("blocks", row);
        return ok("User blocked");
    }

    Object deleteBlockUser(AppServer.Req r) {
        List<JsonObject> rows = st.rows("blocks", x -> s(x, "userId").equals(r.str("userId")) && s(x, "blockUserId").equals(r.str("blockUserId")));
        if (rows.isEmpty()) return fail("This user is not blocked");
        rows.forEach(x -> st.remove("blocks", x));
        return ok("User unblocked");
    }
}
