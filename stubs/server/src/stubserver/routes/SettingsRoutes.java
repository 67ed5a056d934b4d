/*
 * Stand-in for the app's backend server (test code): settings and information. About us, terms, help questions,
 * contact us, and the privacy, terms and loyalty-terms pages the app opens. Seed data: data/settings.json, which
 * also holds the languages (English, and Arabic written right to left) and their texts that CoreRoutes serves.
 */
package stubserver.routes;

import com.google.gson.JsonObject;
import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SettingsRoutes {

    private static final String API = "/mobileapis/";

    public static void register(StubServer s) {
        s.route("GET", API + "appAccount/settings/aboutus", c -> text(c, "aboutUs"));
        s.route("GET", API + "appAccount/settings/termsconditions", c -> text(c, "termsConditions"));
        s.route("GET", API + "appAccount/settings/help", SettingsRoutes::help);
        s.route("POST", API + "contactUs", SettingsRoutes::contactUs);
        for (JsonObject page : s.db().all("pages")) {
            String path = Db.str(page, "path");
            s.route("GET", path, c -> page(c, path));
        }
    }

    /** The language a request asks for, or the default one when it names none that exists. */
    public static int languageId(Call c, String value) {
        int id = parse(value);
        JsonObject lang = c.db().get("languages", id);
        if (lang == null || !Db.bool(lang, "isActive")) {
            lang = c.db().find("languages", "isDefault", true);
        }
        return lang == null ? 1 : Db.num(lang, "id", 1);
    }

    /** {text} in the asked language. */
    static Object text(Call c, String collection) {
        JsonObject t = c.db().find(collection, "languageId", languageId(c, c.query("languageId")));
        JsonObject o = new JsonObject();
        o.addProperty("text", t == null ? "" : Db.str(t, "text"));
        return o;
    }

    /** [{id, order, question, answer}] in the asked language, in their order. */
    static Object help(Call c) {
        int lang = languageId(c, c.query("languageId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : c.db().filter("help", "languageId", lang)) {
            JsonObject o = new JsonObject();
            o.add("id", q.get("id"));
            o.add("order", q.get("order"));
            o.add("question", q.get("question"));
            o.add("answer", q.get("answer"));
            items.add(o);
        }
        items.sort(Comparator.comparingInt(o -> Db.num(o, "order", 0)));
        return items;
    }

    /** {email, subject, name, message}: kept in "contactMessages". */
    static Object contactUs(Call c) {
        String email = c.field("email");
        String message = c.field("message");
        if (email == null || email.trim().isEmpty() || message == null || message.trim().isEmpty()) {
            return new StubServer.Reply(false, "InvalidData", "email and message are required", null);
        }
        JsonObject m = new JsonObject();
        m.addProperty("email", email.trim());
        m.addProperty("name", c.field("name"));
        m.addProperty("subject", c.field("subject"));
        m.addProperty("message", message.trim());
        JsonObject u = c.user();
        m.add("userId", u == null ? null : u.get("userId"));
        m.addProperty("date", AccountRoutes.now());
        c.db().insert("contactMessages", m);
        return null;
    }

    static Object page(Call c, String path) {
        JsonObject page = c.db().find("pages", "path", path);
        if (page == null) {
            throw new StubServer.Fail(404, "pageNotFound");
        }
        return StubServer.Raw.html(Db.str(page, "html"));
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
