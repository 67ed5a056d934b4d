/*
 * Stand-in server routes (test code) for the home part of the app: the store categories (all of a language, or the
 * ones whose ids the app asks for) and the city list of the city picker. The home page design ("homePage") and the
 * section titles ("homeTranslations") are seed data here too (stubs/server/data/home.json), served with the rest of
 * the cached content by the content route.
 */
package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

public class HomeRoutes {

    public static void register(StubServer s) {
        s.route("GET", "/mobileapis/appAccount/category/{languageId}", HomeRoutes::categories);
        s.route("GET", "/mobileapis/appAccount/location/{languageId}", c -> Db.array(c.db().all("cities")));
    }

    /**
     * Every category, or, when the query names category ids (any parameter holding a number or a comma list of
     * them, e.g. "ids=1,2" or "id=1&id=2"), only those.
     */
    static Object categories(Call c) {
        Set<Integer> wanted = new java.util.HashSet<>();
        for (Map.Entry<String, String> q : c.queries().entrySet()) {
            if (q.getKey().toLowerCase().startsWith("language")) continue;
            wanted.addAll(StoresRoutes.ids(q.getValue()));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : c.db().all("categories")) {
            if (wanted.isEmpty() || wanted.contains(Db.num(cat, "id", 0))) out.add(cat);
        }
        return Db.array(out);
    }
}
