/*
 * Stand-in server routes (test code) for the stores part of the app: store search (nearby, with offers, featured,
 * by category, by name, by booking filters; favourites), a store's branches, photo galleries, menus and menu photos,
 * branch calls and clicks on a store's external links. Seed data: stubs/server/data/stores.json.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

public class StoresRoutes {

    static final int PAGE_SIZE = 10;
    static final int GALLERY_PAGE_SIZE = 12;

    public static void register(StubServer s) {
        s.route("GET", "/mobileapis/clientapi/store/search", c -> searchStores(c, false));
        s.route("GET", "/mobileapis/clientapi/user/store/search", c -> searchStores(c, true));
        s.route("POST", "/mobileapis/clientapi/user/store/like", StoresRoutes::like);
        s.route("DELETE", "/mobileapis/clientapi/user/store/unlike/{storeId}", StoresRoutes::unlike);
        s.route("GET", "/mobileapis/clientapi/store/branch/search/{storeId}", StoresRoutes::branches);
        s.route("POST", "/mobileapis/clientapi/mobileCall", StoresRoutes::mobileCall);
        s.route("GET", "/mobileapis/clientapi/image/customer", c -> gallery(c, "customer", "customerId"));
        s.route("GET", "/mobileapis/clientapi/image/event", c -> gallery(c, "event", "eventId"));
        s.route("GET", "/mobileapis/clientapi/image/offer", c -> gallery(c, "offer", "offerId"));
        s.route("GET", "/mobileapis/clientapi/menu/menuGallery/search", StoresRoutes::menuGallery);
        s.route("GET", "/mobileapis/clientapi/menu/{storeId}", c -> menus(c, c.param("storeId")));
        s.route("GET", "/mobileapis/clientapi/menu", c -> menus(c, c.query("customerId")));
        s.route("GET", "/mobileapis/clientapi/customTab/search", StoresRoutes::customTabs);
        s.route("PUT", "/mobileapis/clientapi/customtab/click", StoresRoutes::linkClick);
    }

    // ------------------------------------------------------------------ stores

    static Object searchStores(Call c, boolean favouritesOnly) {
        JsonObject user = favouritesOnly ? c.requireUser() : c.user();
        Db db = c.db();
        Set<Integer> favourites = favouritesOf(db, user);
        double lat = parse(c.query("latitude"), Double.NaN);
        double lng = parse(c.query("longitude"), Double.NaN);
        boolean miles = "mi".equalsIgnoreCase(c.query("distanceUnit"));
        String name = c.query("name") == null ? "" : c.query("name").trim().toLowerCase();
        int categoryId = c.intQuery("categoryId", -1);
        boolean withOffers = "1".equals(c.query("offerExist"));
        boolean featured = "1".equals(c.query("isFeatured"));
        Set<Integer> bookingSubs = ids(c.query("bookingSubIds"));
        int bookingModelId = c.intQuery("bookingModelId", -1);
        int bookingTypeId = c.intQuery("bookingTypeId", -1);

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : db.all("stores")) {
            int id = Db.num(store, "id", 0);
            if (favouritesOnly && !favourites.contains(id)) continue;
            if (!name.isEmpty() && !Db.str(store, "name").toLowerCase().contains(name)) continue;
            if (categoryId > 0 && !inCategory(db, store, categoryId)) continue;
            if (withOffers && Db.num(store, "offer_count", 0) <= 0) continue;
            if (featured && !Db.bool(store, "isFeatured")) continue;
            if (!bookingSubs.isEmpty() && !intersects(store.getAsJsonArray("bookingSubIds"), bookingSubs)) continue;
            if (bookingModelId > 0 && Db.num(store, "bookingModelId", 0) != bookingModelId) continue;
            if (bookingTypeId > 0 && Db.num(store, "bookingTypeId", 0) != bookingTypeId) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", Db.str(store, "name"));
            item.addProperty("description", Db.str(store, "description"));
            item.addProperty("logo", Db.str(store, "logo"));
            item.addProperty("cover_image", Db.str(store, "cover_image"));
            item.addProperty("number_of_likes", Db.num(store, "number_of_likes", 0));
            item.addProperty("is_virtual", Db.num(store, "is_virtual", 0));
            item.addProperty("state_province", Db.str(store, "state_province"));
            item.addProperty("is_favorite", favourites.contains(id) ? "1" : "0");
            item.addProperty("offer_count", Db.num(store, "offer_count", 0));
            item.addProperty("hasBooking", Db.num(store, "hasBooking", 0));
            item.addProperty("distance", distance(lat, lng, Db.dbl(store, "latitude", 0), Db.dbl(store, "longitude", 0), miles));
            found.add(item);
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return Db.page(found, c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    /** A store is in a category when one of its categories is that category or a child of it. */
    static boolean inCategory(Db db, JsonObject store, int categoryId) {
        for (JsonElement e : store.getAsJsonArray("categoryIds")) {
            int own = e.getAsInt();
            if (own == categoryId) return true;
            JsonObject cat = db.find("categories", "id", own);
            if (cat != null && Db.num(cat, "parentId", 0) == categoryId) return true;
        }
        return false;
    }

    static Set<Integer> favouritesOf(Db db, JsonObject user) {
        Set<Integer> ids = new HashSet<>();
        if (user == null) return ids;
        for (JsonObject f : db.filter("favoriteStores", "userId", Db.str(user, "userId"))) {
            ids.add(Db.num(f, "storeId", 0));
        }
        return ids;
    }

    static Object like(Call c) {
        JsonObject user = c.requireUser();
        int storeId = c.intArg("customerId", 0);
        if (c.db().get("stores", storeId) == null) throw new StubServer.Fail(404, "store not found");
        if (!favouritesOf(c.db(), user).contains(storeId)) {
            JsonObject fav = new JsonObject();
            fav.addProperty("userId", Db.str(user, "userId"));
            fav.addProperty("storeId", storeId);
            c.db().insert("favoriteStores", fav);
            changeLikes(c.db(), storeId, 1);
        }
        return new JsonObject();
    }

    static Object unlike(Call c) {
        JsonObject user = c.requireUser();
        int storeId = c.intArg("storeId", 0);
        String userId = Db.str(user, "userId");
        int removed = c.db().delete("favoriteStores", f -> Db.same(f.get("userId"), userId) && Db.num(f, "storeId", 0) == storeId);
        if (removed > 0) changeLikes(c.db(), storeId, -1);
        return new JsonObject();
    }

    static void changeLikes(Db db, int storeId, int by) {
        JsonObject store = db.get("stores", storeId);
        JsonObject change = new JsonObject();
        change.addProperty("number_of_likes", Math.max(0, Db.num(store, "number_of_likes", 0) + by));
        db.update("stores", "id", storeId, change);
    }

    // ------------------------------------------------------------------ branches and calls

    static Object branches(Call c) {
        int storeId = c.intArg("storeId", 0);
        double lat = parse(c.query("latitude"), Double.NaN);
        double lng = parse(c.query("longitude"), Double.NaN);
        boolean miles = "mi".equalsIgnoreCase(c.query("distanceUnit"));
        int branchId = c.intQuery("branchId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : c.db().filter("storeBranches", "customer_id", storeId)) {
            if (branchId > 0 && Db.num(b, "id", 0) != branchId) continue;
            JsonObject item = b.deepCopy();
            item.addProperty("distance", distance(lat, lng, Db.dbl(b, "latitude", 0), Db.dbl(b, "longitude", 0), miles));
            found.add(item);
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        for (JsonObject item : found) item.addProperty("count", found.size());
        return Db.page(found, c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    static Object mobileCall(Call c) {
        int branchId = c.intArg("branchId", -1);
        if (branchId < 0) throw new StubServer.Fail(400, "branchId is required");
        JsonObject call = new JsonObject();
        call.addProperty("branchId", branchId);
        JsonObject user = c.user();
        call.addProperty("userId", user == null ? null : Db.str(user, "userId"));
        call.addProperty("time", System.currentTimeMillis());
        c.db().insert("mobileCalls", call);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ galleries and menus

    static Object gallery(Call c, String entityType, String idParam) {
        String entityId = c.query(idParam);
        List<JsonObject> found = new ArrayList<>(c.db().filter("galleries",
                g -> entityType.equals(Db.str(g, "entityType")) && Db.same(g.get("entityId"), entityId)));
        // The same paths serve the event and offer screens: their photos (the events and offers seed data) too,
        // with the large image under both names.
        String own = "event".equals(entityType) ? "eventImages" : "offer".equals(entityType) ? "offerImages" : null;
        if (own != null) {
            for (JsonObject g : c.db().filter(own, idParam, entityId)) {
                JsonObject item = g.deepCopy();
                if (!item.has("logoLarge") && item.has("logo_large")) item.add("logoLarge", item.get("logo_large"));
                found.add(item);
            }
        }
        return Db.page(found, c.intQuery("pageNumber", 1), GALLERY_PAGE_SIZE);
    }

    static Object menuGallery(Call c) {
        String storeId = c.query("customerId");
        List<JsonObject> found = c.db().filter("menuGallery", "customerId", storeId);
        return Db.page(found, c.intQuery("pageNumber", 1), GALLERY_PAGE_SIZE);
    }

    static Object menus(Call c, String storeId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : c.db().filter("menus", "customerId", storeId)) {
            out.add(m);
        }
        return out;
    }

    static Object customTabs(Call c) {
        return Db.array(c.db().filter("customTabs", "customerId", c.query("customerId")));
    }

    /** A clicked external link of a store (form fields), kept so the store can count them. */
    static Object linkClick(Call c) {
        if (c.arg("customerId") == null) throw new StubServer.Fail(400, "customerId is required");
        JsonObject click = new JsonObject();
        for (String f : new String[]{"customerId", "tabType", "tabValue", "androidPackageName", "androidDeepLink",
                "iosDeepLink", "iosUrl", "tabName"}) {
            click.addProperty(f, c.arg(f));
        }
        JsonObject user = c.user();
        click.addProperty("userId", user == null ? null : Db.str(user, "userId"));
        c.db().insert("externalLinkClicks", click);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ helpers

    /** Great-circle distance, rounded to two decimals; 0 when the caller sent no position. */
    static double distance(double lat1, double lng1, double lat2, double lng2, boolean miles) {
        if (Double.isNaN(lat1) || Double.isNaN(lng1)) return 0;
        double r = miles ? 3958.8 : 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    static double parse(String s, double dflt) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> out = new HashSet<>();
        if (csv == null) return out;
        for (String p : csv.split(",")) {
            try {
                out.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    static boolean intersects(JsonArray values, Set<Integer> wanted) {
        if (values == null) return false;
        for (JsonElement e : values) {
            if (wanted.contains(e.getAsInt())) return true;
        }
        return false;
    }
}
