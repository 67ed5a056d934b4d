/*
 * Stand-in for the app's backend server (test code): loyalty. Scanning a store's QR code earns points, points
 * buy the store's vouchers, vouchers are used; the user's stores with points, their history, the vouchers on offer
 * and the user's own vouchers, where a voucher is accepted; the older stamp card (pin code). Seed data:
 * data/loyalty.json. A history entry has action 1 (points added) or 2
 * (points spent) and status 1 (counted) or 0 (pending).
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class LoyaltyRoutes {

    private static final String API = "/mobileapis/clientapi/loyaltyNew/";
    private static final int PAGE_SIZE = 10;

    public static void register(StubServer s) {
        s.route("POST", API + "qrScan", LoyaltyRoutes::qrScan);
        s.route("GET", API + "search", LoyaltyRoutes::stores);
        s.route("GET", API + "search/{customerId}", LoyaltyRoutes::history);
        s.route("GET", API + "voucher/search", LoyaltyRoutes::vouchers);
        s.route("POST", API + "myVoucher/generate", LoyaltyRoutes::generate);
        s.route("GET", API + "myVoucher/customer/search", LoyaltyRoutes::myVoucherStores);
        s.route("GET", API + "myVoucher/search", LoyaltyRoutes::myVouchers);
        s.route("POST", API + "myVoucher/use", LoyaltyRoutes::use);
        s.route("PUT", API + "myVoucher/use", LoyaltyRoutes::use);
        s.route("GET", API + "voucher/relatedCustomer/search", LoyaltyRoutes::voucherStores);
        // the older stamp card: clientapi/loyalty/{customerId}, clientapi/loyalty/bunch
        s.route("GET", "/mobileapis/clientapi/loyalty/{customerId}", LoyaltyRoutes::stampCard);
        s.route("POST", "/mobileapis/clientapi/loyalty/bunch", LoyaltyRoutes::stamp);
    }

    /** ?voucherId: the stores where a voucher is accepted, its own and those it names, [{customerId, customerName, logo}]. */
    static Object voucherStores(Call c) {
        JsonObject v = c.db().get("loyaltyVouchers", c.query("voucherId"));
        if (v == null) {
            throw new StubServer.Fail(404, "voucherNotFound");
        }
        JsonArray ids = new JsonArray();
        ids.add(v.get("customerId"));
        if (v.has("relatedCustomerIds")) {
            ids.addAll(v.getAsJsonArray("relatedCustomerIds"));
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject store = c.db().find("loyaltyStores", "customerId", ids.get(i));
            if (store != null) {
                JsonObject o = new JsonObject();
                o.add("customerId", store.get("customerId"));
                o.add("customerName", store.get("customerName"));
                o.add("logo", store.get("logo"));
                out.add(o);
            }
        }
        return out;
    }

    /** The user's stamps on a store's card ("stamps"), made on first use. */
    static JsonObject stamps(Call c, JsonObject user, Object customerId) {
        for (JsonObject s : c.db().filter("stamps", "userId", Db.str(user, "userId"))) {
            if (Db.same(s.get("customerId"), String.valueOf(customerId))) {
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.add("userId", user.get("userId"));
        s.addProperty("customerId", String.valueOf(customerId));
        s.addProperty("usedBunch", 0);
        return c.db().insert("stamps", s);
    }

    /** A store's stamp card {id, customerId, title, description, imageUrl, numberOfPunches, pincode} with the user's usedBunch. */
    static Object stampCard(Call c) {
        JsonObject user = c.requireUser();
        JsonObject card = c.db().find("stampCards", "customerId", c.param("customerId"));
        if (card == null) {
            return new StubServer.Reply(false, "notFound", "noLoyalty", null);
        }
        JsonObject o = card.deepCopy();
        o.addProperty("usedBunch", Db.num(stamps(c, user, c.param("customerId")), "usedBunch", 0));
        return o;
    }

    /**
     * {customerId, pincode}: one stamp when the pin code is the card's and the last stamp is older than the card's
     * stampIntervalMinutes (else statusCode "wait" with data {useAfterHour, useAfterMinute}); a full card starts again.
     */
    static Object stamp(Call c) {
        JsonObject user = c.requireUser();
        JsonObject card = c.db().find("stampCards", "customerId", c.arg("customerId"));
        if (card == null || !Db.same(card.get("pincode"), c.arg("pincode"))) {
            return new StubServer.Reply(false, "wrongPinCode", "wrongPinCode", null);
        }
        JsonObject mine = stamps(c, user, c.arg("customerId"));
        String last = Db.str(mine, "lastStamp");
        if (last != null) {
            long wait = Db.num(card, "stampIntervalMinutes", 60) - java.time.Duration.between(
                    java.time.Instant.parse(last), java.time.Instant.now()).toMinutes();
            if (wait > 0) {
                JsonObject after = new JsonObject();
                after.addProperty("useAfterHour", String.valueOf(wait / 60));
                after.addProperty("useAfterMinute", String.format("%02d", wait % 60));
                return new StubServer.Reply(false, "wait", "cannotBunch", after);
            }
        }
        int used = Db.num(mine, "usedBunch", 0) + 1;
        mine.addProperty("usedBunch", used >= Db.num(card, "numberOfPunches", 0) ? 0 : used);
        mine.addProperty("lastStamp", java.time.Instant.now().toString());
        JsonObject data = new JsonObject();
        data.addProperty("usedBunch", used);
        return data;
    }

    /** {qrCode, longitude, latitude, password, customerId}: earns the code's points once; data.data[0] = {customerName, logo, Point}. */
    static Object qrScan(Call c) {
        JsonObject user = c.requireUser();
        String code = c.field("qrCode");
        JsonObject qr = c.db().find("loyaltyQrCodes", "code", code);
        if (qr == null || !mine(c, user, Db.str(qr, "customerId")).stream()
                .noneMatch(h -> Db.same(h.get("generatedNumber"), code))) {
            return new StubServer.Reply(false, "invalidCode", "qrFailMSG", null);
        }
        JsonObject store = c.db().find("loyaltyStores", "customerId", qr.get("customerId"));
        addHistory(c, user, Db.num(qr, "customerId", 0), Db.num(qr, "point", 0), 2, 1, code, "Points for a purchase", null);
        JsonObject item = new JsonObject();
        item.add("customerName", store == null ? null : store.get("customerName"));
        item.add("logo", store == null ? null : store.get("logo"));
        item.add("Point", qr.get("point"));
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    /** ?pageNumber&languageId: the stores where the user has points, latest activity first. */
    static Object stores(Call c) {
        JsonObject user = c.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject store : c.db().all("loyaltyStores")) {
            List<JsonObject> h = mine(c, user, Db.str(store, "customerId"));
            if (h.isEmpty()) {
                continue;
            }
            int total = total(h);
            JsonObject o = new JsonObject();
            o.add("id", store.get("customerId"));
            o.add("userId", user.get("userId"));
            o.add("customerId", store.get("customerId"));
            o.add("customerName", store.get("customerName"));
            o.add("logo", store.get("logo"));
            o.add("coverImage", store.get("coverImage"));
            o.add("customerPhoneNumber", store.get("customerPhoneNumber"));
            o.add("name", store.get("name"));
            o.add("description", store.get("description"));
            o.addProperty("totalPoint", total);
            o.addProperty("pendingPoint", pending(h));
            o.add("createdDate", h.get(0).get("createdDate"));
            o.add("lastActionName", h.get(0).get("actionName"));
            o.addProperty("canRedeemVoucher", !c.db().filter("loyaltyVouchers", v -> Db.same(v.get("customerId"),
                    Db.str(store, "customerId")) && Db.num(v, "point", 0) <= total).isEmpty());
            o.addProperty("haveVoucher", !ready(c, user, Db.str(store, "customerId")).isEmpty());
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Db.str(o, "createdDate")).reversed());
        return Db.page(out, c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    /** The user's history at one store, newest first, with the store and its points. */
    static Object history(Call c) {
        JsonObject user = c.requireUser();
        String customerId = c.param("customerId");
        JsonObject store = c.db().find("loyaltyStores", "customerId", customerId);
        if (store == null) {
            throw new StubServer.Fail(404, "storeNotFound");
        }
        List<JsonObject> h = mine(c, user, customerId);
        JsonObject page = Db.page(h, c.intQuery("pageNumber", 1), PAGE_SIZE);
        page.add("customerId", store.get("customerId"));
        page.add("customerName", store.get("customerName"));
        page.add("coverImage", store.get("coverImage"));
        page.add("logo", store.get("logo"));
        page.add("customerPhoneNumber", store.get("customerPhoneNumber"));
        page.addProperty("totalPoinst", total(h));
        page.addProperty("pendingPoint", pending(h));
        return page;
    }

    /**
     * ?pageNumber&languageId[&customerId]: the vouchers points can buy; data.data = {userPoint, vouchers, customerLogo,
     * customerCoverImage} with count, numberOfPages and isLastPage beside it.
     */
    static Object vouchers(Call c) {
        JsonObject user = c.requireUser();
        String customerId = c.query("customerId");
        boolean one = customerId != null && !customerId.isEmpty();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : c.db().filter("loyaltyVouchers", v -> !one || Db.same(v.get("customerId"), customerId))) {
            int points = total(mine(c, user, Db.str(v, "customerId")));
            JsonObject o = v.deepCopy();
            JsonObject store = c.db().find("loyaltyStores", "customerId", v.get("customerId"));
            o.add("customerName", store == null ? null : store.get("customerName"));
            o.add("customerLogo", store == null ? null : store.get("logo"));
            o.addProperty("canRedeem", points >= Db.num(v, "point", 0));
            list.add(o);
        }
        JsonObject page = Db.page(list, c.intQuery("pageNumber", 1), PAGE_SIZE);
        JsonObject inner = new JsonObject();
        inner.add("vouchers", page.remove("data"));
        JsonObject store = one ? c.db().find("loyaltyStores", "customerId", customerId) : null;
        inner.addProperty("userPoint", one ? total(mine(c, user, customerId)) : totalAll(c, user));
        inner.add("customerLogo", store == null ? null : store.get("logo"));
        inner.add("customerCoverImage", store == null ? null : store.get("coverImage"));
        page.add("data", inner);
        return page;
    }

    /** {voucherId}: spends the points on a voucher of the store; the new voucher is ready to use. */
    static Object generate(Call c) {
        JsonObject user = c.requireUser();
        JsonObject v = c.db().get("loyaltyVouchers", c.arg("voucherId") != null ? c.arg("voucherId") : c.arg("id"));
        if (v == null) {
            throw new StubServer.Fail(404, "voucherNotFound");
        }
        String customerId = Db.str(v, "customerId");
        if (total(mine(c, user, customerId)) < Db.num(v, "point", 0)) {
            return new StubServer.Reply(false, "notEnoughPoints", "notEnoughPoints", null);
        }
        String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        addHistory(c, user, Db.num(v, "customerId", 0), Db.num(v, "point", 0), 3, 2, code, "Points spent on a voucher", v);
        JsonObject mv = new JsonObject();
        mv.add("userId", user.get("userId"));
        mv.add("voucherId", v.get("id"));
        mv.add("customerId", v.get("customerId"));
        mv.add("name", v.get("name"));
        mv.add("description", v.get("description"));
        mv.add("imageUrl", v.get("imageUrl"));
        mv.add("point", v.get("point"));
        mv.addProperty("code", code);
        mv.addProperty("createdDate", AccountRoutes.now());
        mv.addProperty("expiryDate", LocalDate.now().plusDays(Db.num(v, "validDays", 30)).toString());
        mv.addProperty("isUsed", false);
        c.db().insert("myVouchers", mv);
        return mv;
    }

    /** ?pageNumber&languageId: the stores where the user has vouchers ready, [{customerId, customerName, readyVoucherCount, customerLogo}]. */
    static Object myVoucherStores(Call c) {
        JsonObject user = c.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject store : c.db().all("loyaltyStores")) {
            int ready = ready(c, user, Db.str(store, "customerId")).size();
            if (ready > 0) {
                JsonObject o = new JsonObject();
                o.add("customerId", store.get("customerId"));
                o.add("customerName", store.get("customerName"));
                o.add("customerLogo", store.get("logo"));
                o.addProperty("readyVoucherCount", ready);
                out.add(o);
            }
        }
        return Db.page(out, c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    /**
     * ?pageNumber&languageId&customerId&isUsed=0|1: {count, numberOfPages, isLastPage, vouchers}; with isExpired=1
     * the expired ones, as a list holding one {vouchers}.
     */
    static Object myVouchers(Call c) {
        JsonObject user = c.requireUser();
        String customerId = c.query("customerId");
        String today = LocalDate.now().toString();
        boolean expired = "1".equals(c.query("isExpired"));
        boolean used = "1".equals(c.query("isUsed"));
        List<JsonObject> list = c.db().filter("myVouchers", v -> Db.same(v.get("userId"), Db.str(user, "userId"))
                && (customerId == null || customerId.isEmpty() || Db.same(v.get("customerId"), customerId))
                && (expired ? !Db.bool(v, "isUsed") && Db.str(v, "expiryDate").compareTo(today) < 0
                : used ? Db.bool(v, "isUsed") : !Db.bool(v, "isUsed") && Db.str(v, "expiryDate").compareTo(today) >= 0));
        list.sort(Comparator.comparing((JsonObject v) -> Db.str(v, "createdDate")).reversed());
        JsonObject page = Db.page(list, c.intQuery("pageNumber", 1), PAGE_SIZE);
        page.add("vouchers", page.remove("data"));
        if (expired) {
            JsonArray a = new JsonArray();
            a.add(page);
            return a;
        }
        return page;
    }

    /** {id or code}: uses a ready voucher of the user. */
    static Object use(Call c) {
        JsonObject user = c.requireUser();
        String id = c.arg("id") != null ? c.arg("id") : c.arg("voucherId");
        JsonObject v = id != null ? c.db().get("myVouchers", id) : c.db().find("myVouchers", "code", c.arg("code"));
        if (v == null || !Db.same(v.get("userId"), Db.str(user, "userId"))) {
            throw new StubServer.Fail(404, "voucherNotFound");
        }
        if (Db.bool(v, "isUsed") || Db.str(v, "expiryDate").compareTo(LocalDate.now().toString()) < 0) {
            return new StubServer.Reply(false, "notAllowed", "voucherNotAvailable", null);
        }
        v.addProperty("isUsed", true);
        v.addProperty("usedDate", AccountRoutes.now());
        addHistory(c, user, Db.num(v, "customerId", 0), 0, 5, 1, Db.str(v, "code"), "Voucher used",
                c.db().get("loyaltyVouchers", v.get("voucherId")));
        return v;
    }

    // ---------------------------------------------------------------- helpers

    /** The user's history at a store, newest first. */
    static List<JsonObject> mine(Call c, JsonObject user, String customerId) {
        List<JsonObject> h = c.db().filter("loyaltyHistory", e -> Db.same(e.get("userId"), Db.str(user, "userId"))
                && Db.same(e.get("customerId"), customerId));
        h.sort(Comparator.comparing((JsonObject e) -> Db.str(e, "createdDate")).reversed());
        return h;
    }

    static int total(List<JsonObject> history) {
        int sum = 0;
        for (JsonObject e : history) {
            int p = Db.num(e, "point", 0);
            if (Db.num(e, "action", 1) == 2) {
                sum -= p;
            } else if (Db.num(e, "status", 1) == 1) {
                sum += p;
            }
        }
        return sum;
    }

    static int pending(List<JsonObject> history) {
        int sum = 0;
        for (JsonObject e : history) {
            if (Db.num(e, "action", 1) == 1 && Db.num(e, "status", 1) == 0) {
                sum += Db.num(e, "point", 0);
            }
        }
        return sum;
    }

    static int totalAll(Call c, JsonObject user) {
        int sum = 0;
        for (JsonObject store : c.db().all("loyaltyStores")) {
            sum += total(mine(c, user, Db.str(store, "customerId")));
        }
        return sum;
    }

    static List<JsonObject> ready(Call c, JsonObject user, String customerId) {
        String today = LocalDate.now().toString();
        return c.db().filter("myVouchers", v -> Db.same(v.get("userId"), Db.str(user, "userId"))
                && Db.same(v.get("customerId"), customerId) && !Db.bool(v, "isUsed")
                && Db.str(v, "expiryDate").compareTo(today) >= 0);
    }

    static void addHistory(Call c, JsonObject user, int customerId, int point, int actionId, int action,
                           String number, String description, JsonObject voucher) {
        JsonObject e = new JsonObject();
        e.add("userId", user.get("userId"));
        e.addProperty("customerId", customerId);
        e.addProperty("createdDate", AccountRoutes.now());
        e.addProperty("point", point);
        e.addProperty("actionId", actionId);
        e.addProperty("action", action);
        e.addProperty("status", 1);
        e.addProperty("generatedNumber", number);
        JsonObject a = c.db().find("loyaltyActions", "actionId", actionId);
        e.add("actionName", a == null ? null : a.get("actionName"));
        e.addProperty("actionDescription", description);
        e.add("relatedCustomerId", null);
        e.add("relatedCustomerName", null);
        e.add("voucherName", voucher == null ? null : voucher.get("name"));
        e.add("voucherDescription", voucher == null ? null : voucher.get("description"));
        c.db().insert("loyaltyHistory", e);
    }
}
