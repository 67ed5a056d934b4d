package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Stand-in server routes of the inbox: the signed-in user's messages from stores, as conversations
 * (one a store) or one by one, marking read, deleting and the unread count. Seed data:
 * data/inbox.json ("messages": {messageId, userId, customer_id, name, logo, text, typeId, offerId,
 * created_date, is_read}).
 */
public class InboxRoutes {

    static final String API = "/mobileapis/clientapi/user/";

    public static void register(StubServer s) {
        s.route("GET", API + "messagev1/searchByCustomer", InboxRoutes::conversations);
        s.route("PUT", API + "messageV1/read", c -> {
            List<String> ids = ids(c.arg("customerIds"));
            for (JsonObject m : mine(c)) {
                if (ids.contains(Db.str(m, "customer_id"))) m.addProperty("is_read", true);
            }
            return new JsonObject();
        });
        s.route("DELETE", API + "messageV1", c -> {
            JsonObject user = c.requireUser();
            List<String> ids = ids(c.arg("customerIds"));
            c.db().delete("messages", m -> Db.same(m.get("userId"), Db.str(user, "userId")) && ids.contains(Db.str(m, "customer_id")));
            return new JsonObject();
        });
        s.route("GET", API + "message/total", c -> {
            int n = 0;
            for (JsonObject m : mine(c)) if (!Db.bool(m, "is_read")) n++;
            return n;
        });
        s.route("GET", API + "message/search", InboxRoutes::messages);
        s.route("PUT", API + "message/read", c -> {
            for (JsonObject m : mine(c)) {
                if (Db.same(m.get("messageId"), c.arg("messageId"))) m.addProperty("is_read", true);
            }
            return new JsonObject();
        });
        s.route("DELETE", API + "message", c -> {
            JsonObject user = c.requireUser();
            List<String> ids = ids(c.arg("messageIds"));
            return c.db().delete("messages", m -> Db.same(m.get("userId"), Db.str(user, "userId")) && ids.contains(Db.str(m, "messageId")));
        });
    }

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** The user's messages, newest first. */
    static List<JsonObject> mine(Call c) {
        JsonObject user = c.requireUser();
        List<JsonObject> list = new ArrayList<>(c.db().filter("messages", "userId", user.get("userId")));
        list.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Db.str(m, "created_date"))).reversed());
        return list;
    }

    private static Object conversations(Call c) {
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonObject m : mine(c)) {
            String store = Db.str(m, "customer_id");
            JsonObject conv = byStore.get(store);
            if (conv == null) {
                if (!Db.contains(Db.str(m, "name"), c.query("name"))) continue;
                conv = new JsonObject();
                conv.add("customerId", m.get("customer_id"));
                conv.add("customerName", m.get("name"));
                conv.add("customerLogo", m.get("logo"));
                conv.add("text", m.get("text"));
                conv.add("typeId", m.get("typeId"));
                conv.add("createdDate", m.get("created_date"));
                conv.addProperty("unreadCount", 0);
                byStore.put(store, conv);
            }
            if (!Db.bool(m, "is_read")) conv.addProperty("unreadCount", Db.num(conv, "unreadCount", 0) + 1);
        }
        return Db.array(Db.slice(new ArrayList<>(byStore.values()), c.intQuery("pageNumber", 1), OffersRoutes.PAGE_SIZE));
    }

    private static Object messages(Call c) {
        int typeId = c.intQuery("typeId", 0);
        String store = c.query("customerId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mine(c)) {
            if (typeId > 0 && Db.num(m, "typeId", 1) != typeId) continue;
            if (store != null && !store.isEmpty() && !Db.same(m.get("customer_id"), store)) continue;
            JsonObject r = m.deepCopy();
            r.add("id", m.get("messageId"));
            out.add(r);
        }
        return Db.page(out, c.intQuery("pageNumber", 1), OffersRoutes.PAGE_SIZE);
    }
}
