package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Stand-in server route of the keyword search: stores, offers, events and their categories whose
 * name holds the text. The asked typeId picks the screen: 1 stores (stores and store categories), 5
 * offers (stores, offers, offer types), 6 events (stores, events, event types), 0 everything.
 * Result typeId: 1 store, 2 offer, 3 event, 4 store category, 5 offer type, 6 event type.
 */
public class SearchRoutes {

    public static void register(StubServer s) {
        s.route("GET", "/mobileapis/clientapi/searchData/search", SearchRoutes::search);
    }

    static JsonObject row(int typeId, String title) {
        JsonObject r = new JsonObject();
        r.addProperty("typeId", typeId);
        r.addProperty("title", title);
        return r;
    }

    private static Object search(Call c) {
        Db db = c.db();
        String text = c.query("text");
        int asked = c.intQuery("typeId", 0);
        List<JsonObject> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return Db.array(out);
        for (JsonObject st : db.all("stores")) {
            String name = Db.str(st, "name");
            if (name != null && Db.contains(name, text)) {
                JsonObject r = row(1, name);
                r.addProperty("customerId", String.valueOf(st.has("customerId") ? Db.str(st, "customerId") : Db.str(st, "id")));
                out.add(r);
            }
        }
        if (asked == 0 || asked == 1) {
            for (JsonObject cat : db.all("categories")) {
                if (Db.contains(Db.str(cat, "name"), text)) {
                    JsonObject r = row(4, Db.str(cat, "name"));
                    r.addProperty("valueId", Db.num(cat, "id", 0));
                    out.add(r);
                }
            }
        }
        if (asked == 0 || asked == 5) {
            for (JsonObject o : db.all("offers")) {
                if (OffersRoutes.expireIn(o) >= 0 && Db.contains(Db.str(o, "title"), text)) {
                    JsonObject r = row(2, Db.str(o, "title"));
                    r.addProperty("offerId", Db.str(o, "offer_id"));
                    r.addProperty("customerId", Db.str(o, "customer_id"));
                    out.add(r);
                }
            }
            for (JsonObject t : db.all("offerTypes")) {
                if (Db.contains(Db.str(t, "name"), text)) {
                    JsonObject r = row(5, Db.str(t, "name"));
                    r.addProperty("valueId", Db.num(t, "id", 0));
                    out.add(r);
                }
            }
        }
        if (asked == 0 || asked == 6) {
            for (JsonObject e : db.all("events")) {
                if (Db.contains(Db.str(e, "title"), text)) {
                    JsonObject r = row(3, Db.str(e, "title"));
                    r.addProperty("eventId", Db.str(e, "event_id"));
                    r.addProperty("customerId", Db.str(e, "customer_id"));
                    out.add(r);
                }
            }
            for (JsonObject t : db.all("eventTypes")) {
                if (Db.contains(Db.str(t, "name"), text)) {
                    JsonObject r = row(6, Db.str(t, "name"));
                    r.addProperty("valueId", Db.num(t, "id", 0));
                    out.add(r);
                }
            }
        }
        return Db.array(out);
    }
}
