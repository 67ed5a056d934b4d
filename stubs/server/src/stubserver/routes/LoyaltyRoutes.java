/*
 * Stand-in server routes (test code) for the loyalty part of the app: the user's points by store and one store's
 * points history (points are the sum of the user's confirmed loyalty actions), vouchers bought with points (available,
 * generate, where accepted), the user's vouchers by store (ready, used, expired; use one), collecting points by
 * scanning a store's QR code, and the older stamp card with its pin code. Seed data: stubs/server/data/loyalty.json
 * (loyaltyActionTypes, loyaltyActions, loyaltyVouchers, myVouchers, qrCodes, stampCards, stamps); stores from
 * stores.json.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

public class LoyaltyRoutes {

    static final String API = "/mobileapis/clientapi/";
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /** Action ids (loyaltyActionTypes): 7 points of a QR code, 16 points paid for a voucher. */
    static final int QR_SCAN = 7, GET_VOUCHER = 16;

    public static void register(StubServer s) {
        s.route("GET", API + "loyaltyNew/search", LoyaltyRoutes::pointsByStore);
        s.route("GET", API + "loyaltyNew/search/{storeId}", LoyaltyRoutes::history);
        s.route("GET", API + "loyaltyNew/voucher/search", LoyaltyRoutes::availableVouchers);
        s.route("GET", API + "loyaltyNew/voucher/relatedCustomer/search", LoyaltyRoutes::voucherStores);
        s.route("POST", API + "loyaltyNew/myVoucher/generate", LoyaltyRoutes::generate);
        s.route("GET", API + "loyaltyNew/myVoucher/customer/search", LoyaltyRoutes::myVoucherStores);
        s.route("GET", API + "loyaltyNew/myVoucher/search", LoyaltyRoutes::myVouchers);
        s.route("POST", API + "loyaltyNew/myVoucher/use", LoyaltyRoutes::use);
        s.route("POST", API + "loyaltyNew/qrScan", LoyaltyRoutes::qrScan);
        s.route("POST", API + "loyalty/bunch", LoyaltyRoutes::stamp);
        s.route("GET", API + "loyalty/{storeId}", LoyaltyRoutes::stampCard);
    }

    // ------------------------------------------------------------------ helpers

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(STAMP);
    }

    static String uid(JsonObject user) {
        return Db.str(user, "userId");
    }

    static JsonObject store(Call c, Object storeId) {
        JsonObject st = c.db().get("stores", storeId);
        if (st == null) {
            throw new StubServer.Fail(404, "storeNotFound");
        }
        return st;
    }

    static List<JsonObject> actions(Call c, JsonObject user, Object storeId) {
        List<JsonObject> l = c.db().filter("loyaltyActions", a -> Db.same(a.get("userId"), uid(user))
                && (storeId == null || Db.same(a.get("customerId"), storeId)));
        l.sort(Comparator.comparing((JsonObject a) -> Db.str(a, "createdDate")).reversed());
        return l;
    }

    /** Confirmed points (status 1) of the user at a store. */
    static int points(Call c, JsonObject user, Object storeId) {
        int sum = 0;
        for (JsonObject a : actions(c, user, storeId)) {
            if (Db.num(a, "status", 1) == 1) {
                sum += Db.num(a, "point", 0);
            }
        }
        return sum;
    }

    static int pending(Call c, JsonObject user, Object storeId) {
        int sum = 0;
        for (JsonObject a : actions(c, user, storeId)) {
            if (Db.num(a, "status", 1) != 1) {
                sum += Db.num(a, "point", 0);
            }
        }
        return sum;
    }

    static String actionName(Call c, int actionId) {
        JsonObject t = c.db().find("loyaltyActionTypes", "actionId", actionId);
        return t == null ? "" : Db.str(t, "actionName");
    }

    static JsonObject addAction(Call c, JsonObject user, int storeId, int actionId, int point) {
        JsonObject a = new JsonObject();
        a.add("userId", user.get("userId"));
        a.addProperty("customerId", storeId);
        a.addProperty("actionId", actionId);
        a.addProperty("action", actionId);
        a.addProperty("point", point);
        a.addProperty("status", 1);
        a.addProperty("createdDate", now());
        return c.db().insert("loyaltyActions", a);
    }

    // ------------------------------------------------------------------ points

    /** One row per store where the user has loyalty actions, latest action first. */
    static Object pointsByStore(Call c) {
        JsonObject user = c.requireUser();
        Set<Integer> stores = new LinkedHashSet<>();
        for (JsonObject a : actions(c, user, null)) {
            stores.add(Db.num(a, "customerId", 0));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int storeId : stores) {
            JsonObject st = store(c, storeId);
            JsonObject last = actions(c, user, storeId).get(0);
            int total = points(c, user, storeId);
            List<JsonObject> offers = c.db().filter("loyaltyVouchers", "customerId", storeId);
            boolean canRedeem = false;
            for (JsonObject v : offers) {
                canRedeem |= Db.num(v, "point", 0) <= total;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", storeId);
            o.addProperty("customerId", storeId);
            o.add("customerName", st.get("name"));
            o.add("logo", st.get("logo"));
            o.add("coverImage", st.get("cover_image"));
            o.addProperty("customerPhoneNumber", "");
            o.addProperty("totalPoint", total);
            o.addProperty("pendingPoint", pending(c, user, storeId));
            o.add("createdDate", last.get("createdDate"));
            o.addProperty("lastActionName", actionName(c, Db.num(last, "actionId", 0)));
            o.addProperty("name", actionName(c, Db.num(last, "actionId", 0)));
            o.add("description", st.get("description"));
            o.addProperty("haveVoucher", !offers.isEmpty());
            o.addProperty("canRedeemVoucher", canRedeem);
            rows.add(o);
        }
        return Db.page(rows, c.intArg("pageNumber", 1), PAGE_SIZE);
    }

    /** The user's actions at one store, newest first, with the store and the point totals. */
    static Object history(Call c) {
        JsonObject user = c.requireUser();
        int storeId = Integer.parseInt(c.param("storeId"));
        JsonObject st = store(c, storeId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : actions(c, user, storeId)) {
            JsonObject o = a.deepCopy();
            o.remove("userId");
            o.addProperty("actionName", actionName(c, Db.num(a, "actionId", 0)));
            o.addProperty("actionDescription", "");
            rows.add(o);
        }
        JsonObject page = Db.page(rows, c.intArg("pageNumber", 1), PAGE_SIZE);
        page.addProperty("customerId", storeId);
        page.add("customerName", st.get("name"));
        page.add("logo", st.get("logo"));
        page.add("coverImage", st.get("cover_image"));
        page.addProperty("customerPhoneNumber", "");
        page.addProperty("totalPoinst", points(c, user, storeId));
        page.addProperty("pendingPoint", pending(c, user, storeId));
        return page;
    }

    // ------------------------------------------------------------------ vouchers to buy

    static JsonObject voucherRow(Call c, JsonObject v, int userPoints) {
        JsonObject st = store(c, v.get("customerId"));
        JsonObject o = new JsonObject();
        o.add("id", v.get("id"));
        o.add("voucherId", v.get("id"));
        o.add("name", v.get("name"));
        o.add("description", v.get("description"));
        o.add("image", v.get("image"));
        o.add("point", v.get("point"));
        o.add("customerId", v.get("customerId"));
        o.add("customerName", st.get("name"));
        o.add("customerLogo", st.get("logo"));
        o.addProperty("canGenerate", Db.num(v, "point", 0) <= userPoints);
        return o;
    }

    /** Vouchers of one store (customerId) or of every store, with the user's points there (or in all). */
    static Object availableVouchers(Call c) {
        JsonObject user = c.requireUser();
        String storeId = c.query("customerId");
        boolean one = storeId != null && !storeId.isEmpty() && !"0".equals(storeId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : c.db().all("loyaltyVouchers")) {
            if (!one || Db.same(v.get("customerId"), storeId)) {
                rows.add(voucherRow(c, v, points(c, user, Db.num(v, "customerId", 0))));
            }
        }
        int page = c.intArg("pageNumber", 1);
        JsonObject data = new JsonObject();
        data.addProperty("userPoint", one ? points(c, user, storeId) : points(c, user, null));
        if (one) {
            JsonObject st = store(c, storeId);
            data.add("customerLogo", st.get("logo"));
            data.add("customerCoverImage", st.get("cover_image"));
        }
        data.add("vouchers", Db.array(Db.slice(rows, page, PAGE_SIZE)));
        JsonObject out = new JsonObject();
        out.addProperty("isLastPage", Db.isLastPage(page, rows.size(), PAGE_SIZE));
        out.add("data", data);
        return out;
    }

    /** The voucher's own store and the stores it names, where it is accepted. */
    static Object voucherStores(Call c) {
        JsonObject v = c.db().get("loyaltyVouchers", c.intArg("voucherId", 0));
        if (v == null) {
            throw new StubServer.Fail(404, "voucherNotFound");
        }
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(Db.num(v, "customerId", 0));
        if (v.has("relatedCustomerIds")) {
            for (JsonElement e : v.getAsJsonArray("relatedCustomerIds")) {
                ids.add(e.getAsInt());
            }
        }
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject st = store(c, id);
            JsonObject o = new JsonObject();
            o.addProperty("customerId", id);
            o.add("customerName", st.get("name"));
            o.add("logo", st.get("logo"));
            out.add(o);
        }
        return out;
    }

    /** Buys a voucher with the user's points at its store: the points are paid and a voucher number is made. */
    static Object generate(Call c) {
        JsonObject user = c.requireUser();
        JsonObject v = c.db().get("loyaltyVouchers", c.intArg("voucherId", 0));
        if (v == null) {
            throw new StubServer.Fail(404, "voucherNotFound");
        }
        int storeId = Db.num(v, "customerId", 0);
        int cost = Db.num(v, "point", 0);
        if (points(c, user, storeId) < cost) {
            throw new StubServer.Fail("notEnoughPoints", "notEnoughPoints");
        }
        JsonObject paid = addAction(c, user, storeId, GET_VOUCHER, -cost);
        paid.add("voucherName", v.get("name"));
        paid.add("voucherDescription", v.get("description"));
        JsonObject mine = new JsonObject();
        mine.add("voucherId", v.get("id"));
        mine.add("userId", user.get("userId"));
        mine.addProperty("customerId", storeId);
        mine.addProperty("createdDate", now());
        mine.addProperty("expiryDate", LocalDate.now().plusDays(Db.num(v, "validDays", 30)).toString());
        mine.addProperty("isUsed", 0);
        c.db().insert("myVouchers", mine);
        String number = "V" + storeId + "-" + String.format("%06d", Db.num(mine, "id", 0) * 7919 % 1000000);
        mine.addProperty("generatedNumber", number);
        paid.addProperty("generatedNumber", number);
        JsonObject data = new JsonObject();
        data.add("id", mine.get("id"));
        data.addProperty("generatedNumber", number);
        data.addProperty("userPoint", points(c, user, storeId));
        return data;
    }

    // ------------------------------------------------------------------ my vouchers

    static boolean expired(JsonObject mine) {
        String d = Db.str(mine, "expiryDate");
        return d != null && LocalDate.parse(d).isBefore(LocalDate.now());
    }

    static JsonObject myVoucherRow(Call c, JsonObject mine) {
        JsonObject v = c.db().get("loyaltyVouchers", mine.get("voucherId"));
        JsonObject o = voucherRow(c, v, 0);
        o.remove("canGenerate");
        o.add("id", mine.get("id"));
        o.add("generatedNumber", mine.get("generatedNumber"));
        o.add("expiryDate", mine.get("expiryDate"));
        o.add("usedDate", mine.get("usedDate"));
        return o;
    }

    /** Stores where the user holds vouchers, with how many are ready to use. */
    static Object myVoucherStores(Call c) {
        JsonObject user = c.requireUser();
        Set<Integer> stores = new LinkedHashSet<>();
        for (JsonObject m : c.db().filter("myVouchers", "userId", uid(user))) {
            stores.add(Db.num(m, "customerId", 0));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int id : stores) {
            JsonObject st = store(c, id);
            int ready = c.db().filter("myVouchers", m -> Db.same(m.get("userId"), uid(user))
                    && Db.same(m.get("customerId"), id) && Db.num(m, "isUsed", 0) == 0 && !expired(m)).size();
            JsonObject o = new JsonObject();
            o.addProperty("customerId", id);
            o.add("customerName", st.get("name"));
            o.add("customerLogo", st.get("logo"));
            o.addProperty("readyVoucherCount", ready);
            rows.add(o);
        }
        int page = c.intArg("pageNumber", 1);
        JsonObject out = new JsonObject();
        out.addProperty("isLastPage", Db.isLastPage(page, rows.size(), PAGE_SIZE));
        out.add("data", Db.array(Db.slice(rows, page, PAGE_SIZE)));
        return out;
    }

    /** Ready (isUsed=0) or used (isUsed=1) vouchers of a store, paged; isExpired=1: every expired voucher. */
    static Object myVouchers(Call c) {
        JsonObject user = c.requireUser();
        if ("1".equals(c.query("isExpired"))) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.db().filter("myVouchers", m -> Db.same(m.get("userId"), uid(user))
                    && Db.num(m, "isUsed", 0) == 0 && expired(m))) {
                rows.add(myVoucherRow(c, m));
            }
            JsonObject group = new JsonObject();
            group.add("vouchers", Db.array(rows));
            JsonArray out = new JsonArray();
            out.add(group);
            return out;
        }
        int used = c.intArg("isUsed", 0);
        String storeId = c.query("customerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db().filter("myVouchers", m -> Db.same(m.get("userId"), uid(user))
                && (storeId == null || Db.same(m.get("customerId"), storeId))
                && Db.num(m, "isUsed", 0) == used && (used == 1 || !expired(m)))) {
            rows.add(myVoucherRow(c, m));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Db.str(o, used == 1 ? "usedDate" : "expiryDate"))));
        int page = c.intArg("pageNumber", 1);
        JsonObject out = new JsonObject();
        out.addProperty("isLastPage", Db.isLastPage(page, rows.size(), PAGE_SIZE));
        out.add("vouchers", Db.array(Db.slice(rows, page, PAGE_SIZE)));
        return out;
    }

    static Object use(Call c) {
        JsonObject user = c.requireUser();
        JsonObject m = c.db().get("myVouchers", c.intArg("id", 0));
        if (m == null || !Db.same(m.get("userId"), uid(user))) {
            throw new StubServer.Fail(404, "voucherNotFound");
        }
        if (Db.num(m, "isUsed", 0) == 1 || expired(m)) {
            throw new StubServer.Fail("voucherNotReady", "voucherNotReady");
        }
        m.addProperty("isUsed", 1);
        m.addProperty("usedDate", now());
        return myVoucherRow(c, m);
    }

    // ------------------------------------------------------------------ QR code

    /** A store's QR code gives its points once a day to each user. */
    static Object qrScan(Call c) {
        JsonObject user = c.requireUser();
        JsonObject qr = c.db().find("qrCodes", "qrCode", c.arg("qrCode"));
        if (qr == null) {
            throw new StubServer.Fail("invalidQrCode", "qrFailMSG");
        }
        int storeId = Db.num(qr, "customerId", 0);
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        for (JsonObject a : actions(c, user, storeId)) {
            if (Db.num(a, "actionId", 0) == QR_SCAN && String.valueOf(Db.str(a, "createdDate")).startsWith(today)) {
                throw new StubServer.Fail("alreadyScanned", "qrFailMSG");
            }
        }
        int point = Db.num(qr, "point", 0);
        addAction(c, user, storeId, QR_SCAN, point);
        JsonObject st = store(c, storeId);
        JsonObject row = new JsonObject();
        row.addProperty("customerId", storeId);
        row.add("customerName", st.get("name"));
        row.add("logo", st.get("logo"));
        row.addProperty("Point", point);
        row.addProperty("totalPoint", points(c, user, storeId));
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    // ------------------------------------------------------------------ stamp card

    static JsonObject stampCount(Call c, JsonObject user, int storeId) {
        for (JsonObject s : c.db().filter("stamps", "userId", uid(user))) {
            if (Db.same(s.get("customerId"), storeId)) {
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.add("userId", user.get("userId"));
        s.addProperty("customerId", storeId);
        s.addProperty("usedBunch", 0);
        return c.db().insert("stamps", s);
    }

    static Object stampCard(Call c) {
        JsonObject user = c.requireUser();
        int storeId = Integer.parseInt(c.param("storeId"));
        JsonObject card = c.db().find("stampCards", "customerId", storeId);
        if (card == null) {
            throw new StubServer.Fail("noLoyalty", "noLoyalty");
        }
        JsonObject o = card.deepCopy();
        o.addProperty("usedBunch", Db.num(stampCount(c, user, storeId), "usedBunch", 0));
        return o;
    }

    /** One stamp, when the pin code is the store's and the last stamp is older than the card's interval. */
    static Object stamp(Call c) {
        JsonObject user = c.requireUser();
        int storeId = c.intArg("customerId", 0);
        JsonObject card = c.db().find("stampCards", "customerId", storeId);
        if (card == null || !Db.same(card.get("pincode"), c.arg("pincode"))) {
            throw new StubServer.Fail("wrongPinCode", "wrongPinCode");
        }
        JsonObject count = stampCount(c, user, storeId);
        String last = Db.str(count, "lastStamp");
        if (last != null) {
            long wait = Db.num(card, "stampIntervalMinutes", 60)
                    - ChronoUnit.MINUTES.between(LocalDateTime.parse(last, STAMP), LocalDateTime.now(ZoneOffset.UTC));
            if (wait > 0) {
                JsonObject after = new JsonObject();
                after.addProperty("useAfterHour", String.valueOf(wait / 60));
                after.addProperty("useAfterMinute", String.format("%02d", wait % 60));
                throw new StubServer.Fail(200, "cannotBunch", "cannotBunch", after);
            }
        }
        int used = Db.num(count, "usedBunch", 0) + 1;
        // a full card wins its gift and starts again
        count.addProperty("usedBunch", used >= Db.num(card, "numberOfPunches", 0) ? 0 : used);
        count.addProperty("lastStamp", now());
        JsonObject data = new JsonObject();
        data.addProperty("usedBunch", used);
        data.addProperty("freeGift", used >= Db.num(card, "numberOfPunches", 0));
        return data;
    }
}
