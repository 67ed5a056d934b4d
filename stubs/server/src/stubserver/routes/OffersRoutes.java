package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Stand-in server routes of the offers part: offer lists (nearby, now, daily, saved), offer details,
 * its photos, offer types, saving and unsaving, and redeeming. Seed data: data/offers.json
 * ("offers", "offerTypes", "offerImages", "savedOffers", "offerRedeems").
 */
public class OffersRoutes {

    static final int PAGE_SIZE = 10;
    static final String API = "/mobileapis/clientapi/";

    public static void register(StubServer s) {
        s.route("GET", API + "user/offer/search", c -> list(c, "nearby"));
        s.route("GET", API + "user/offer/now/search", c -> list(c, "now"));
        s.route("GET", API + "user/offer/daily/search", c -> list(c, "daily"));
        s.route("GET", API + "user/savedOffer/search", c -> list(c, "saved"));
        s.route("GET", API + "user/offer/{id}", OffersRoutes::details);
        s.route("GET", API + "user/offerType/search", c -> Db.array(c.db().all("offerTypes")));
        s.route("POST", API + "user/savedOffer", OffersRoutes::save);
        s.route("DELETE", API + "user/savedOffer/{offerId}", OffersRoutes::unsave);
        s.route("PUT", API + "user/offer/redeem", OffersRoutes::redeem);
    }

    /** Days from today to the offer's toDate (yyyy-MM-dd...), negative once it has ended. */
    static int expireIn(JsonObject offer) {
        String to = Db.str(offer, "toDate");
        if (to == null || to.length() < 10) {
            return 0;
        }
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(to.substring(0, 10)));
    }

    static boolean startedBy(JsonObject offer, LocalDate day) {
        String from = Db.str(offer, "fromDate");
        return from == null || from.length() < 10 || !LocalDate.parse(from.substring(0, 10)).isAfter(day);
    }

    static double coord(String v, double dflt) {
        try {
            return v == null || v.isEmpty() ? dflt : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** An id filter the app sends: empty, 0 and -1 stand for "any". */
    static boolean filters(String id) {
        return id != null && !id.isEmpty() && !id.equals("0") && !id.equals("-1");
    }

    private static Object list(Call c, String kind) {
        Db db = c.db();
        JsonObject user = kind.equals("saved") ? c.requireUser() : c.user();
        String searchKey = c.query("searchKey");
        String offerType = c.query("offerType");
        String categoryId = c.query("categoryId");
        int customerId = c.intQuery("customerId", 0);
        boolean specialDay = "true".equals(c.query("isSpecialDay"));
        double lat = coord(c.query("latitude"), 0), lng = coord(c.query("longitude"), 0);
        LocalDate today = LocalDate.now();
        List<JsonObject> saved = user == null ? new ArrayList<>() : db.filter("savedOffers", "userId", user.get("userId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : db.all("offers")) {
            int offerId = Db.num(o, "offer_id", 0);
            if (expireIn(o) < 0 || !Db.bool(o, "isActive")) continue;
            if (kind.equals("saved") && saved.stream().noneMatch(x -> Db.num(x, "offerId", -1) == offerId)) continue;
            if (kind.equals("now") && !(startedBy(o, today) && Db.bool(o, "isNow"))) continue;
            if (kind.equals("daily") && !startedBy(o, today)) continue;
            if (filters(offerType) && !Db.same(o.get("offerType"), offerType)) continue;
            if (filters(categoryId) && !Db.same(o.get("categoryId"), categoryId)) continue;
            if (customerId > 0 && Db.num(o, "customer_id", 0) != customerId) continue;
            if (specialDay && !Db.bool(o, "isSpecialDay")) continue;
            if (!Db.contains(Db.str(o, "title"), searchKey) && !Db.contains(Db.str(o, "customer_name"), searchKey)) continue;
            found.add(o);
        }
        if (kind.equals("daily") && "1".equals(c.query("orderByDate"))) {
            found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Db.str(o, "fromDate"))).reversed());
        } else {
            found.sort(Comparator.comparingDouble(o -> Db.distanceKm(lat, lng,
                    coord(Db.str(o, "latitude"), 0), coord(Db.str(o, "longitude"), 0))));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : found) {
            JsonObject r = new JsonObject();
            r.add("offer_id", o.get("offer_id"));
            r.add("customer_id", o.get("customer_id"));
            r.add("customer_name", o.get("customer_name"));
            r.addProperty("expire_in", expireIn(o));
            r.add("title", o.get("title"));
            r.add("imageUrl", o.get("imageUrl"));
            r.add("customerLogoUrl", o.get("customerLogoUrl"));
            r.add("logo", o.get("logo"));
            for (JsonObject x : saved) {
                if (Db.num(x, "offerId", -1) == Db.num(o, "offer_id", 0)) r.add("saved_date", x.get("saved_date"));
            }
            rows.add(r);
        }
        return Db.page(rows, c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    private static int redeemCount(Db db, JsonObject user, int offerId) {
        if (user == null) return 0;
        int n = 0;
        for (JsonObject r : db.filter("offerRedeems", "userId", user.get("userId"))) {
            if (Db.num(r, "offerId", -1) == offerId) n++;
        }
        return n;
    }

    private static Object details(Call c) {
        Db db = c.db();
        JsonObject o = db.find("offers", "offer_id", c.param("id"));
        if (o == null) {
            return new StubServer.Reply(true, "success", "offerNotFound", null);
        }
        if (expireIn(o) < 0) {
            return new StubServer.Reply(true, "expired", "expiredOffer", null);
        }
        JsonObject user = c.user();
        int offerId = Db.num(o, "offer_id", 0);
        JsonObject d = o.deepCopy();
        d.addProperty("expire_in", expireIn(o));
        int count = redeemCount(db, user, offerId);
        d.addProperty("totalRedeemCount", count);
        d.addProperty("is_redeemed", count > 0);
        d.addProperty("isSaved", user != null && db.filter("savedOffers", "userId", user.get("userId")).stream()
                .anyMatch(x -> Db.num(x, "offerId", -1) == offerId));
        return d;
    }

    private static Object save(Call c) {
        JsonObject user = c.requireUser();
        int offerId = c.intArg("offerId", 0);
        if (c.db().find("offers", "offer_id", offerId) == null) {
            throw new StubServer.Fail(404, "offerNotFound");
        }
        Db db = c.db();
        boolean saved = db.filter("savedOffers", "userId", user.get("userId")).stream()
                .anyMatch(x -> Db.num(x, "offerId", -1) == offerId);
        if (!saved) {
            JsonObject s = new JsonObject();
            s.add("userId", user.get("userId"));
            s.addProperty("offerId", offerId);
            s.addProperty("saved_date", LocalDate.now().toString());
            db.insert("savedOffers", s);
        }
        return new JsonObject();
    }

    private static Object unsave(Call c) {
        JsonObject user = c.requireUser();
        int offerId = Integer.parseInt(c.param("offerId").trim());
        c.db().delete("savedOffers", x -> Db.same(x.get("userId"), Db.str(user, "userId"))
                && Db.num(x, "offerId", -1) == offerId);
        return new JsonObject();
    }

    private static Object redeem(Call c) {
        JsonObject user = c.requireUser();
        Db db = c.db();
        JsonObject o = db.find("offers", "offer_id", c.intArg("offerId", 0));
        if (o == null) throw new StubServer.Fail(404, "offerNotFound");
        if (expireIn(o) < 0) throw new StubServer.Fail(400, "expired", "expiredOffer", null);
        int offerId = Db.num(o, "offer_id", 0);
        int count = redeemCount(db, user, offerId);
        if (!Db.bool(o, "isMultiuse") && count > 0) throw new StubServer.Fail(409, "alreadyRedeemed");
        if (Db.bool(o, "isUserLimited") && count >= Db.num(o, "userLimit", 0)) throw new StubServer.Fail(409, "userLimitReached");
        JsonObject r = new JsonObject();
        r.add("userId", user.get("userId"));
        r.addProperty("offerId", offerId);
        r.addProperty("date", LocalDate.now().toString());
        db.insert("offerRedeems", r);
        JsonObject d = new JsonObject();
        d.addProperty("totalRedeemCount", count + 1);
        return d;
    }
}
