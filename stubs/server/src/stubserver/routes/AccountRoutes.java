/*
 * Stand-in for the app's backend server (test code): accounts. Email, guest and social login, sign-up with
 * activation, forgotten password, profile (its photo goes through the upload route of CommerceRoutes), device id,
 * logout and account deletion. Accounts live in
 * collection "appUsers" (data/account.json), tokens in "sessions", the e-mails the server "sends" in "emails".
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class AccountRoutes {

    private static final String API = "/mobileapis/";
    /** Never sent back to the app. */
    private static final String[] PRIVATE = {"password", "activationCode", "deviceId", "isAnonymous", "platform"};
    /** Profile fields the app may change (request name → stored name). */
    private static final String[][] PROFILE = {{"firstName", "firstName"}, {"lastName", "lastName"},
            {"mobileNumber", "mobileNumber"}, {"countryCode", "countryCode"}, {"city", "city"}, {"area", "area"},
            {"dateOfBirth", "DOB"}, {"imageUrl", "imageUrl"}, {"gender", "gender"}};

    public static void register(StubServer s) {
        s.route("POST", API + "appaccount/login", AccountRoutes::login);
        s.route("POST", API + "appaccount/loginAnonymous", AccountRoutes::loginAnonymous);
        s.route("POST", API + "appaccount/loginSM", AccountRoutes::loginSocial);
        s.route("POST", API + "appaccount/register", AccountRoutes::register);
        s.route("GET", API + "appaccount/activate/{code}", AccountRoutes::activate);
        s.route("POST", API + "password/client/forget", AccountRoutes::forgetPassword);
        s.route("GET", API + "clientapi/chatAssistant/getUserInfo", AccountRoutes::changedData);
        s.route("GET", API + "clientapi/appUser", c -> userInfo(c.requireUser()));
        s.route("PUT", API + "clientapi/appUser", AccountRoutes::updateProfile);
        s.route("DELETE", API + "clientapi/appUser", AccountRoutes::deleteAccount);
        s.route("POST", API + "clientapi/deviceId/update", AccountRoutes::updateDeviceId);
        s.route("PUT", API + "appAccount/logout", AccountRoutes::logout);
        s.route("PUT", API + "appAccount/logout/{deviceId}", AccountRoutes::logout);
        s.route("POST", API + "appAccount/logout", AccountRoutes::logout);
    }

    // ---------------------------------------------------------------- login

    /** {email, password, platform, deviceId, countrycode} */
    static Object login(Call c) {
        String email = c.field("email");
        JsonObject u = byEmail(c.db(), email);
        if (u == null || Db.bool(u, "isAnonymous") || !String.valueOf(c.field("password")).equals(Db.str(u, "password"))) {
            return new StubServer.Reply(false, "InvalidLogin", "InvalidLogin", null);
        }
        if (!Db.bool(u, "isActive")) {
            return new StubServer.Reply(false, "NotActive", "user not active", null);
        }
        remember(c, u);
        return new StubServer.Reply(true, "LoginSuccess", "LoginSuccess", session(c, u));
    }

    /** {platform, deviceId}: one guest account per device. */
    static Object loginAnonymous(Call c) {
        String deviceId = c.field("deviceId");
        JsonObject u = null;
        if (deviceId != null && !deviceId.isEmpty()) {
            u = c.db().find("appUsers", "guestDeviceId", deviceId);
        }
        if (u == null) {
            u = newUser(c.db());
            u.addProperty("isAnonymous", true);
            u.addProperty("guestDeviceId", deviceId);
            u.addProperty("email", "");
            c.db().insert("appUsers", "userId", u);
        }
        remember(c, u);
        return new StubServer.Reply(true, "LoginSuccess", "LoginSuccess", session(c, u));
    }

    /**
     * {email, platform, deviceId, socialMediaType (1 Facebook, 4 Google), authorizationToken, smSource, countrycode,
     * image, fullName, firstName, lastName, dateOfBirth?, gender?}: logs in the account of that e-mail, making it on
     * first use.
     */
    static Object loginSocial(Call c) {
        String email = c.field("email");
        if (email == null || email.trim().isEmpty() || isEmpty(c.field("authorizationToken"))) {
            return new StubServer.Reply(false, "InvalidLogin", "InvalidLogin", null);
        }
        JsonObject u = byEmail(c.db(), email);
        if (u == null) {
            u = newUser(c.db());
            u.addProperty("email", email.trim());
            u.addProperty("firstName", orEmpty(c.field("firstName")));
            u.addProperty("lastName", orEmpty(c.field("lastName")));
            u.addProperty("imageUrl", orEmpty(c.field("image")));
            u.addProperty("countryCode", orEmpty(c.field("countrycode")));
            u.addProperty("DOB", orEmpty(c.field("dateOfBirth")));
            if (c.field("gender") != null) {
                u.addProperty("gender", c.field("gender"));
            }
            u.addProperty("isEmailVerified", true);
            c.db().insert("appUsers", "userId", u);
        }
        u.addProperty("isSocialMedia", true);
        u.addProperty("isSocialMediaTypeId", c.intArg("socialMediaType", 0));
        if (!Db.bool(u, "isActive")) {
            JsonObject data = new JsonObject();
            data.addProperty("token", "");
            data.add("userInfo", userInfo(u));
            return new StubServer.Reply(true, "LoginSuccess", "user not active", data);
        }
        remember(c, u);
        return new StubServer.Reply(true, "LoginSuccess", "LoginSuccess", session(c, u));
    }

    // ---------------------------------------------------------------- sign-up

    /** {email, password, mobileNumber, firstName, lastName, platform, deviceId, countryCode, languageId} */
    static Object register(Call c) {
        String email = c.field("email");
        String password = c.field("password");
        if (isEmpty(email) || isEmpty(password)) {
            return new StubServer.Reply(false, "InvalidData", "email and password are required", null);
        }
        if (byEmail(c.db(), email) != null) {
            return new StubServer.Reply(false, "AlreadyExists", "AlreadyExists", null);
        }
        boolean activation = Db.bool(c.db().one("accountSettings"), "requireActivation");
        JsonObject u = newUser(c.db());
        u.addProperty("email", email.trim());
        u.addProperty("password", password);
        u.addProperty("firstName", orEmpty(c.field("firstName")));
        u.addProperty("lastName", orEmpty(c.field("lastName")));
        u.addProperty("mobileNumber", orEmpty(c.field("mobileNumber")));
        u.addProperty("countryCode", orEmpty(c.field("countryCode")));
        u.addProperty("languageId", orEmpty(c.field("languageId")));
        u.addProperty("isActive", !activation);
        String code = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("activationCode", code);
        c.db().insert("appUsers", "userId", u);
        remember(c, u);
        sendEmail(c, email, "activateAccount", "https://api.example" + API + "appaccount/activate/" + code);

        JsonObject details = new JsonObject();
        details.addProperty("token", activation ? null : c.server().newToken(u));
        details.add("userInfo", userInfo(u));
        JsonObject data = new JsonObject();
        data.addProperty("verificationEmailSent", true);
        data.add("userDetails", details);
        return new StubServer.Reply(true, "LoginSuccess", "LoginSuccess", data);
    }

    /** The link of the activation e-mail: activates the account and verifies its e-mail. */
    static Object activate(Call c) {
        JsonObject u = c.db().find("appUsers", "activationCode", c.param("code"));
        if (u == null) {
            throw new StubServer.Fail(404, "activationCodeNotFound");
        }
        u.addProperty("isActive", true);
        u.addProperty("isEmailVerified", true);
        return StubServer.Raw.html("<html><body><p>Your account is active. You can log in now.</p></body></html>");
    }

    /** {email, langId, deviceType} */
    static Object forgetPassword(Call c) {
        JsonObject u = byEmail(c.db(), c.field("email"));
        if (u == null || Db.bool(u, "isAnonymous")) {
            return new StubServer.Reply(false, "UserNotFound", "UserNotFound", "UserNotFound");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        JsonObject reset = new JsonObject();
        reset.add("userId", u.get("userId"));
        reset.addProperty("code", code);
        c.db().insert("passwordResets", reset);
        sendEmail(c, Db.str(u, "email"), "resetPassword", "https://api.example/index.html#/reset/" + code);
        return new StubServer.Reply(true, "success", "success", "EmailSent");
    }

    // ---------------------------------------------------------------- profile

    /** What the app's UserChangedData reads. */
    static Object changedData(Call c) {
        JsonObject u = c.requireUser();
        JsonObject o = new JsonObject();
        o.add("id", u.get("userId"));
        o.addProperty("appUserFirstName", Db.str(u, "firstName"));
        o.addProperty("appUserLastName", Db.str(u, "lastName"));
        o.addProperty("email", Db.str(u, "email"));
        o.addProperty("isActive", Db.bool(u, "isActive"));
        o.addProperty("isDeleted", Db.bool(u, "isDeleted"));
        o.addProperty("isChatAssistant", Db.bool(u, "isChatAssistant"));
        o.addProperty("isAdmin", Db.bool(u, "isAdminChatUser"));
        o.addProperty("branchIsActive", u.has("branchIsActive") ? Db.bool(u, "branchIsActive") : true);
        o.add("customerId", u.get("customerId"));
        o.addProperty("customerName", Db.str(u, "customerName"));
        o.addProperty("customerLogo", Db.str(u, "customerLogo"));
        o.addProperty("branchName", Db.str(u, "branchName"));
        return o;
    }

    /** {countryCode, firstName, lastName, dateOfBirth, mobileNumber, city, area, password, imageUrl?, gender} */
    static Object updateProfile(Call c) {
        JsonObject u = c.requireUser();
        for (String[] f : PROFILE) {
            JsonElement v = c.body().get(f[0]);
            if (v != null && !v.isJsonNull()) {
                u.addProperty(f[1], f[1].equals("DOB") ? isoDate(v.getAsString().trim()) : v.getAsString().trim());
            }
        }
        String password = c.field("password");
        if (!isEmpty(password)) {
            u.addProperty("password", password.trim());
        }
        return userInfo(u);
    }

    static Object deleteAccount(Call c) {
        JsonObject u = c.requireUser();
        String password = c.arg("password");
        if (password != null && !password.equals(Db.str(u, "password"))) {
            return new StubServer.Reply(false, "InvalidLogin", "wrongPassword", null);
        }
        u.addProperty("isDeleted", true);
        c.db().delete("sessions", "userId", u.get("userId"));
        return null;
    }

    /** {deviceId, platform?} */
    static Object updateDeviceId(Call c) {
        JsonObject u = c.requireUser();
        if (c.field("deviceId") != null) {
            u.addProperty("deviceId", c.field("deviceId"));
        }
        return null;
    }

    /** Ends the token's session; the device stops getting this account's pushes. */
    static Object logout(Call c) {
        JsonObject u = c.user();
        String token = c.header("x-access-token");
        if (token != null) {
            c.db().delete("sessions", "token", token);
        }
        if (u != null) {
            u.remove("deviceId");
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject byEmail(Db db, String email) {
        if (isEmpty(email)) {
            return null;
        }
        for (JsonObject u : db.all("appUsers")) {
            if (email.trim().equalsIgnoreCase(Db.str(u, "email")) && !Db.bool(u, "isDeleted")) {
                return u;
            }
        }
        return null;
    }

    static JsonObject newUser(Db db) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", db.nextId("appUsers", "userId"));
        u.addProperty("firstName", "");
        u.addProperty("lastName", "");
        u.addProperty("mobileNumber", "");
        u.addProperty("countryCode", "");
        u.addProperty("city", "");
        u.addProperty("area", "");
        u.addProperty("ariaNumber", "");
        u.addProperty("gender", "");
        u.addProperty("DOB", "");
        u.addProperty("imageUrl", "");
        u.addProperty("date", now());
        u.addProperty("isActive", true);
        u.addProperty("isDeleted", false);
        u.addProperty("isEmailVerified", false);
        u.addProperty("isSocialMedia", false);
        u.addProperty("isChatAssistant", false);
        u.addProperty("isCustomerChatUser", false);
        u.addProperty("isChatUser", false);
        u.addProperty("isAdminChatUser", false);
        u.addProperty("isActiveChatAssistant", false);
        u.addProperty("branchIsActive", true);
        u.add("chatAssistantList", new JsonArray());
        return u;
    }

    /** {token, userInfo} of a new session. */
    static JsonObject session(Call c, JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("token", c.server().newToken(u));
        data.add("userInfo", userInfo(u));
        return data;
    }

    /** The account as the app reads it (UserInfoData): everything but the private fields. */
    public static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        for (String p : PRIVATE) {
            o.remove(p);
        }
        o.remove("guestDeviceId");
        o.add("dateOfBirth", u.get("DOB"));
        return o;
    }

    private static void remember(Call c, JsonObject u) {
        if (c.field("deviceId") != null) {
            u.addProperty("deviceId", c.field("deviceId"));
        }
        if (c.field("platform") != null) {
            u.addProperty("platform", c.field("platform"));
        }
    }

    private static void sendEmail(Call c, String to, String kind, String link) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("kind", kind);
        mail.addProperty("link", link);
        mail.addProperty("date", now());
        c.db().insert("emails", mail);
    }

    /** The date picker's "d-M-yyyy" as the server keeps dates (UTC, as now() writes them); other text as it is. */
    static String isoDate(String dayMonthYear) {
        SimpleDateFormat f = new SimpleDateFormat("d-M-yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return iso.format(f.parse(dayMonthYear));
        } catch (java.text.ParseException e) {
            return dayMonthYear;
        }
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s.trim();
    }
}
