// Stand-in server routes of the chat part: the app server's chat user / store assistant searches, the
// legacy FCM send endpoint (https://fcm.googleapis.com/fcm/send, pushes kept in collection "pushes" until the
// device holding the token takes them: GET /fcm/device/pending?token=, see stubs/firebase PushChannel), and the Firebase Storage bucket of the stubs/firebase stand-in (host storage.example).
// Chat users and store assistants are the accounts ("appUsers", flags isChatUser / isChatAssistant); more of
// them in stubs/server/data/chat.json.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

public class ChatRoutes {
    static final int PAGE_SIZE = 10;

    public static void register(StubServer s) {
        s.route("GET", "/mobileapis/clientapi/chatAppUser/search", ChatRoutes::searchChatUsers);
        s.route("GET", "/mobileapis/clientapi/customer/chatAssistant/search", ChatRoutes::searchChatAssistants);
        s.route("GET", "/mobileapis/clientapi/chatAssistant/getbyIds", ChatRoutes::chatAssistantsByIds);
        s.route("POST", "/fcm/send", ChatRoutes::fcmSend);
        s.route("GET", "/fcm/device/pending", ChatRoutes::fcmPending);
        s.route("POST", "/v0/b/{bucket}/o", ChatRoutes::storagePut);
        s.route("GET", "/v0/b/{bucket}/o", ChatRoutes::storageGet);
    }

    /** The search text the app sends as "name" (WebServiceApis.getAvailableChatUsers/Assistants). */
    private static String searchText(Call call) {
        String v = call.arg("name");
        return v == null ? "" : v.trim();
    }

    /** An account (collection "appUsers") as the app's ChatUserDetailsObject. */
    static JsonObject chatUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("userId"));
        o.addProperty("email", text(u, "email"));
        o.addProperty("name", (text(u, "firstName") + " " + text(u, "lastName")).trim());
        o.add("imageUrl", u.get("imageUrl"));
        o.addProperty("isActive", Db.bool(u, "isActive") && (!Db.bool(u, "isChatAssistant") || Db.bool(u, "isActiveChatAssistant")));
        o.addProperty("mobileNumber", text(u, "mobileNumber"));
        o.addProperty("customerId", Db.num(u, "customerId", 0));
        o.add("customerName", u.get("customerName"));
        o.add("customerLogo", u.get("customerLogo"));
        o.add("branchName", u.get("branchName"));
        o.addProperty("branchId", Db.num(u, "branchId", 0));
        o.addProperty("branchIsActive", !u.has("branchIsActive") || Db.bool(u, "branchIsActive"));
        o.addProperty("isDeletedUser", String.valueOf(Db.bool(u, "isDeleted")));
        return o;
    }

    private static String text(JsonObject o, String field) {
        String v = Db.str(o, field);
        return v == null ? "" : v;
    }

    private static boolean chatAccount(JsonObject u) {
        return !Db.bool(u, "isAnonymous") && !Db.bool(u, "isDeleted") && Db.bool(u, "isActive") && !text(u, "email").isEmpty();
    }

    private static JsonObject page(Call call, List<JsonObject> accounts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : accounts) {
            out.add(chatUser(u));
        }
        return Db.page(out, call.intArg("pageNumber", 1), PAGE_SIZE);
    }

    /** Other app users one can chat with (chat users, not store assistants), by name or email; the caller is left out. */
    static Object searchChatUsers(Call call) {
        JsonObject me = call.requireUser();
        String text = searchText(call);
        return page(call, call.db().filter("appUsers", u -> chatAccount(u) && Db.bool(u, "isChatUser")
                && !Db.bool(u, "isChatAssistant") && !Db.same(u.get("userId"), text(me, "userId"))
                && (Db.contains(text(u, "firstName") + " " + text(u, "lastName"), text) || Db.contains(text(u, "email"), text))));
    }

    /** Store assistants one can chat with, by store or branch name. */
    static Object searchChatAssistants(Call call) {
        call.requireUser();
        String text = searchText(call);
        return page(call, call.db().filter("appUsers", u -> chatAccount(u) && Db.bool(u, "isChatAssistant")
                && (Db.contains(text(u, "customerName"), text) || Db.contains(text(u, "branchName"), text))));
    }

    /** The assistants with the given ids ("ids" as 1,2,3). */
    static Object chatAssistantsByIds(Call call) {
        call.requireUser();
        List<String> ids = new ArrayList<>();
        String arg = call.arg("ids");
        if (arg != null) {
            for (String id : arg.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : call.db().filter("appUsers", u -> Db.bool(u, "isChatAssistant") && ids.contains(text(u, "userId")))) {
            out.add(chatUser(u));
        }
        return out;
    }

    /** Legacy FCM HTTP send: {to, priority, data, notification?} → {success, failure, results}. */
    static Object fcmSend(Call call) {
        String key = call.header("Authorization");
        if (key == null || !key.startsWith("key=")) {
            return new StubServer.Raw(401, "text/plain", "The request's Authorization header is missing or invalid.".getBytes());
        }
        JsonObject body = call.body();
        String to = Db.str(body, "to");
        JsonObject reply = new JsonObject();
        reply.addProperty("multicast_id", System.nanoTime());
        JsonArray results = new JsonArray();
        JsonObject result = new JsonObject();
        if (to == null || to.isEmpty()) {
            reply.addProperty("success", 0);
            reply.addProperty("failure", 1);
            result.addProperty("error", "MissingRegistration");
        } else {
            JsonObject push = new JsonObject();
            push.addProperty("to", to);
            push.addProperty("priority", Db.str(body, "priority"));
            // FCM hands the data part to the device as string values
            JsonObject data = new JsonObject();
            if (body.has("data") && body.get("data").isJsonObject()) {
                for (java.util.Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        data.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            push.add("data", data);
            if (body.has("notification")) {
                push.add("notification", body.get("notification"));
            }
            push.addProperty("sentAt", System.currentTimeMillis());
            push.addProperty("delivered", false);
            JsonObject stored = call.db().insert("pushes", push);
            reply.addProperty("success", 1);
            reply.addProperty("failure", 0);
            result.addProperty("message_id", "0:" + Db.str(stored, "id"));
        }
        results.add(result);
        reply.add("results", results);
        return StubServer.Raw.json(reply);
    }

    /** The pushes sent to a device token that the device has not taken yet, oldest first; they count as delivered. */
    static Object fcmPending(Call call) {
        String token = call.query("token");
        JsonArray out = new JsonArray();
        if (token == null || token.isEmpty()) {
            return StubServer.Raw.json(out);
        }
        synchronized (call.db()) {
            for (JsonObject push : call.db().filter("pushes", p -> token.equals(Db.str(p, "to")) && !Db.bool(p, "delivered"))) {
                push.addProperty("delivered", true);
                out.add(push.deepCopy());
            }
        }
        return StubServer.Raw.json(out);
    }

    /** Firebase Storage upload of the stubs/firebase stand-in: the raw bytes of object ?name=. */
    static Object storagePut(Call call) {
        String name = call.query("name");
        if (name == null || name.isEmpty()) {
            return new StubServer.Raw(400, "text/plain", "name is required".getBytes());
        }
        String url = call.server().storeUpload("chat", name.substring(name.lastIndexOf('/') + 1), "image/jpeg", call.rawBody());
        JsonObject meta = new JsonObject();
        meta.addProperty("bucket", call.param("bucket"));
        meta.addProperty("name", name);
        meta.addProperty("size", call.rawBody().length);
        meta.addProperty("downloadUrl", url);
        call.db().delete("storageObjects", o -> name.equals(Db.str(o, "name")) && call.param("bucket").equals(Db.str(o, "bucket")));
        call.db().insert("storageObjects", meta.deepCopy());
        return StubServer.Raw.json(meta);
    }

    /** Firebase Storage metadata of object ?name=, with the URL the server serves it at. */
    static Object storageGet(Call call) {
        String name = call.query("name");
        List<JsonObject> found = call.db().filter("storageObjects", o ->
                Db.same(o.get("name"), name) && Db.same(o.get("bucket"), call.param("bucket")));
        if (found.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "Not Found.");
            return new StubServer.Raw(404, "application/json", error.toString().getBytes());
        }
        JsonObject meta = found.get(0).deepCopy();
        meta.remove("id");
        return StubServer.Raw.json(meta);
    }
}
