/*
 * Stand-in for the app's backend server (test code): the store front, products, cart, checkout,
 * orders, delivery addresses, wish list, store likes, jobs and store info. Seed data:
 * stubs/server/data/commerce.json.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

public class CommerceRoutes {

    static final String API = "/mobileapis/";
    static final int PAGE_SIZE = 10;

    public static void register(StubServer s) {
        // ---- store front (the store list, likes, branches, galleries and external links are the
        // stores part's routes; the stores themselves are in its "stores" collection) ----
        s.route("GET", API + "clientapi/store/{storeId}", CommerceRoutes::storeDetails);
        s.route("GET", API + "clientapi/googlePlace/{storeId}", CommerceRoutes::googleData);
        s.route("GET", API + "clientapi/customerJob/search", CommerceRoutes::jobs);
        s.route("POST", API + "clientapi/customerJob/apply", CommerceRoutes::applyForJob);
        s.route("POST", API + "uploads/clientApi/upload", CommerceRoutes::upload);
        // ---- products ----
        s.route("GET", API + "clientapi/cartCategory/search", CommerceRoutes::categories);
        s.route("GET", API + "clientapi/cartCatalog/search", CommerceRoutes::products);
        s.route("GET", API + "clientapi/cartCatalog/{productId}", CommerceRoutes::productDetails);
        s.route("GET", API + "clientapi/favouriteCatalog/search", CommerceRoutes::favourites);
        s.route("POST", API + "clientapi/favouriteCatalog/add", CommerceRoutes::addFavourite);
        s.route("DELETE", API + "clientapi/favouriteCatalog/{productId}", CommerceRoutes::deleteFavourite);
        // ---- cart ----
        s.route("GET", API + "clientapi/appUserCart/search", CommerceRoutes::cart);
        s.route("POST", API + "clientapi/appUserCart/add", CommerceRoutes::addToCart);
        s.route("PUT", API + "clientapi/appUserCart/edit", CommerceRoutes::editCartItem);
        s.route("DELETE", API + "clientapi/appUserCart/deleteAll", CommerceRoutes::clearCart);
        s.route("POST", API + "clientapi/appUserCart/deleteAll", CommerceRoutes::clearCart);
        s.route("DELETE", API + "clientapi/appUserCart/{cartId}", CommerceRoutes::deleteCartItem);
        s.route("DELETE", API + "clientapi/appUserCart", CommerceRoutes::deleteCartItem);
        // ---- addresses ----
        s.route("GET", API + "clientapi/userDeliverySetting/search", CommerceRoutes::addresses);
        s.route("POST", API + "clientapi/userDeliverySetting", CommerceRoutes::saveAddress);
        s.route("DELETE", API + "clientapi/userDeliverysetting/{addressId}", CommerceRoutes::deleteAddress);
        // ---- checkout and orders ----
        s.route("POST", API + "clientapi/appUserCart/checkout", CommerceRoutes::checkout);
        s.route("GET", API + "clientapi/appUserCart/createLabelDelivery", CommerceRoutes::placeOrder);
        s.route("POST", API + "clientapi/appUserCart/refund", CommerceRoutes::refund);
        s.route("GET", API + "clientapi/appUserCartOrder/search", CommerceRoutes::orders);
        s.route("PUT", API + "clientapi/appUserCartOrder", CommerceRoutes::rateOrder);
        s.route("GET", API + "clientapi/pigeonShip/quotation", CommerceRoutes::shippingStatus);
        // ---- the card processor the app's Stripe library talks to (api.stripe.com) ----
        s.route("POST", "/v1/payment_intents/{intentId}/confirm", CommerceRoutes::stripeConfirm);
        s.route("GET", "/v1/payment_intents/{intentId}", CommerceRoutes::stripeRetrieve);
    }

    // ------------------------------------------------------------------------------------------
    // helpers

    /** The first of the given argument names the app sent (query, path or body), or null. */
    static String arg(Call c, String... names) {
        for (String n : names) {
            String v = c.arg(n);
            if (v != null && !v.isEmpty() && !"null".equals(v)) {
                return v;
            }
        }
        return null;
    }

    static String userId(JsonObject user) {
        return Db.str(user, "userId");
    }

    /** The commerce settings of a store ("commerceStores"), or a 404. */
    static JsonObject store(Call c, Object storeId) {
        JsonObject st = c.db().get("commerceStores", storeId);
        if (st == null) {
            throw new StubServer.Fail(404, "storeNotFound");
        }
        return st;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    // ------------------------------------------------------------------------------------------
    // store front

    static Object storeDetails(Call c) {
        String storeId = c.param("storeId");
        JsonObject base = c.db().get("stores", storeId);
        if (base == null) {
            throw new StubServer.Fail(404, "storeNotFound");
        }
        JsonObject st = new JsonObject();
        st.addProperty("id", Db.num(base, "id", 0));
        st.addProperty("name", Db.str(base, "name"));
        st.addProperty("description", Db.str(base, "description"));
        st.addProperty("logo", Db.str(base, "logo"));
        st.addProperty("coverImage", Db.str(base, "cover_image"));
        st.addProperty("latitude", Db.str(base, "latitude"));
        st.addProperty("longitude", Db.str(base, "longitude"));
        st.addProperty("stateProvince", Db.str(base, "state_province"));
        st.addProperty("numberOfLikes", Db.num(base, "number_of_likes", 0));
        st.addProperty("offerCount", Db.num(base, "offer_count", 0));
        st.addProperty("is_virtual", Db.num(base, "is_virtual", 0));
        st.addProperty("isAcitveBooking", Db.num(base, "hasBooking", 0));
        // the store's settings of its page's booking, loyalty and menu actions
        for (String f : new String[]{"bookingModelType", "hasLoyalty", "type", "isActiveMenu", "menuType", "menuIcon"}) {
            if (base.has(f)) {
                st.add(f, base.get(f).deepCopy());
            }
        }
        // stores without commerce settings: no cart, no ads
        JsonObject off = new JsonObject();
        off.addProperty("isActiveCart", false);
        st.add("cartSetting", off);
        JsonObject noAd = new JsonObject();
        noAd.addProperty("adIsActive", false);
        st.add("customerAdvertisement", noAd);
        JsonObject extra = c.db().get("commerceStores", storeId);
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                st.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        // its categories (the chips that list other stores of one), its events still to come or
        // going on, and its chat assistants (accounts that assist this store)
        JsonArray categories = new JsonArray();
        for (JsonElement id : base.getAsJsonArray("categoryIds")) {
            JsonObject cat = c.db().find("categories", "id", id);
            if (cat != null) {
                JsonObject o = new JsonObject();
                o.add("categoryId", cat.get("id"));
                o.add("categoryName", cat.get("name"));
                o.addProperty("parentId", Db.str(cat, "parentId"));
                categories.add(o);
            }
        }
        st.add("customerCategory", categories);
        st.addProperty("eventCount", c.db().filter("events", e -> Db.same(e.get("customer_id"), storeId)
                && !EventsRoutes.time(e, "endDate").isBefore(java.time.LocalDateTime.now())).size());
        JsonArray assistants = new JsonArray();
        for (JsonObject u : c.db().filter("appUsers", u -> Db.bool(u, "isChatAssistant") && !Db.bool(u, "isDeleted")
                && Db.same(u.get("customerId"), storeId))) {
            assistants.add(ChatRoutes.chatUser(u));
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("isActive", assistants.size() > 0);
        chat.add("users", assistants);
        st.add("chatAssistant", chat);
        // the branch asked for, else the store's own (its first branch where its settings name none)
        String branchId = arg(c, "branchId");
        List<JsonObject> branches = c.db().filter("storeBranches", "customer_id", storeId);
        if (branchId == null)
            branchId = st.has("branchId") ? Db.str(st, "branchId") : branches.isEmpty() ? null : Db.str(branches.get(0), "id");
        for (JsonObject br : branches) {
            if (Db.same(br.get("id"), branchId)) {
                st.addProperty("branchId", Db.num(br, "id", 0));
                st.addProperty("branchName", Db.str(br, "name"));
                st.addProperty("branchPhoneNumber", Db.str(br, "phone_number"));
                st.addProperty("latitude", Db.str(br, "latitude"));
                st.addProperty("longitude", Db.str(br, "longitude"));
                st.addProperty("streetAddress", Db.str(br, "street_address"));
                st.addProperty("zipPostalCode", Db.str(br, "zip_postal_code"));
            }
        }
        JsonObject user = c.user();
        boolean liked = user != null && !c.db().filter("favoriteStores",
                o -> Db.same(o.get("storeId"), storeId) && Db.same(o.get("userId"), Db.str(user, "userId"))).isEmpty();
        st.addProperty("isFavorite", liked ? 1 : 0);
        st.addProperty("hasJobs", !c.db().filter("customerJobs", "customerId", storeId).isEmpty());
        st.addProperty("distance", distance(c, st));
        return st;
    }

    static double distance(Call c, JsonObject place) {
        String lat = arg(c, "latitude");
        String lng = arg(c, "longitude");
        if (lat == null || lng == null || Db.str(place, "latitude") == null) {
            return 0.0;
        }
        try {
            double d = Db.distance(Double.parseDouble(lat), Double.parseDouble(lng),
                    Db.dbl(place, "latitude", 0), Db.dbl(place, "longitude", 0), arg(c, "distanceUnit"));
            return round2(d);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    static Object googleData(Call c) {
        JsonObject g = c.db().find("googlePlaces", "storeId", c.param("storeId"));
        if (g == null) {
            throw new StubServer.Fail(404, "noGoogleData");
        }
        JsonObject o = new JsonObject();
        o.add("rating", g.get("rating"));
        o.add("url", g.get("url"));
        o.add("reviews", g.has("reviews") ? g.get("reviews") : new JsonArray());
        return o;
    }

    static Object jobs(Call c) {
        String storeId = arg(c, "customerId", "storeId");
        JsonObject user = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : c.db().filter("customerJobs", "customerId", storeId)) {
            JsonObject o = copy(job);
            o.addProperty("customerId", String.valueOf(Db.str(job, "customerId")));
            o.addProperty("isApplied", user != null && !c.db().filter("jobApplications",
                    a -> Db.same(a.get("jobId"), Db.str(job, "id")) && Db.same(a.get("userId"), userId(user))).isEmpty());
            out.add(o);
        }
        return Db.page(out, c.intArg("pageNumber", 1), PAGE_SIZE);
    }

    static Object applyForJob(Call c) {
        JsonObject user = c.requireUser();
        String jobId = c.field("jobId");
        if (jobId == null || c.db().get("customerJobs", jobId) == null) {
            throw new StubServer.Fail(404, "jobNotFound");
        }
        for (String f : new String[]{"fullName", "email", "phoneNumber"}) {
            if (c.field(f) == null || c.field(f).trim().isEmpty()) {
                throw new StubServer.Fail(400, "fillAllRequiredFields");
            }
        }
        String resume = c.field("resumeFile");
        if (resume != null && c.db().find("uploads", "fileName", resume) == null) {
            throw new StubServer.Fail(400, "fileNotFound");
        }
        JsonObject a = new JsonObject();
        a.addProperty("jobId", Integer.parseInt(jobId));
        a.addProperty("userId", userId(user));
        a.addProperty("fullName", c.field("fullName"));
        a.addProperty("email", c.field("email"));
        a.addProperty("phoneNumber", c.field("phoneNumber"));
        a.addProperty("message", c.field("message"));
        a.addProperty("resumeFile", resume);
        c.db().insert("jobApplications", a);
        return new JsonObject();
    }

    static Object upload(Call c) {
        if (c.files().isEmpty()) {
            throw new StubServer.Fail(400, "noFile");
        }
        JsonObject f = c.files().get(0);
        JsonObject up = new JsonObject();
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + Db.str(f, "fileName");
        up.addProperty("fileName", name);
        up.addProperty("fullImgPath", Db.str(f, "url"));
        up.addProperty("size", Db.num(f, "size", 0));
        up.addProperty("entityName", arg(c, "entityName"));
        c.db().insert("uploads", up);
        return up;
    }

    // ------------------------------------------------------------------------------------------
    // products

    static Object categories(Call c) {
        String storeId = arg(c, "customerId", "storeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : c.db().filter("cartCategories", "customerId", storeId)) {
            if (Db.num(cat, "parentId", 0) == 0) {
                out.add(cat);
            }
        }
        return Db.array(out);
    }

    static boolean inStock(JsonObject product) {
        JsonElement inv = product.get("inventory");
        if (inv == null || !inv.isJsonArray()) {
            return false;
        }
        for (JsonElement e : inv.getAsJsonArray()) {
            JsonElement q = e.getAsJsonObject().get("quantity");
            if (q == null || q.isJsonNull() || q.getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    static JsonArray categoryRefs(Call c, JsonObject product, boolean main) {
        JsonArray out = new JsonArray();
        for (JsonElement id : product.getAsJsonArray("categoryIds")) {
            JsonObject cat = c.db().get("cartCategories", id.getAsString());
            if (cat == null || (Db.num(cat, "parentId", 0) == 0) != main) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("cartCategoryId", Db.str(cat, "id"));
            r.addProperty("cartCategoryName", Db.str(cat, "name"));
            r.addProperty("parentId", Db.str(cat, "parentId"));
            out.add(r);
        }
        return out;
    }

    static Object products(Call c) {
        String storeId = arg(c, "customerId", "storeId");
        String categoryId = arg(c, "categoryId", "cartCategoryId");
        String search = arg(c, "searchKey", "searchText", "name");
        String priceFrom = arg(c, "priceFrom");
        String priceTo = arg(c, "priceTo");
        String inStock = arg(c, "inStock");
        String order = arg(c, "order", "orderBy");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : c.db().filter("cartCatalogs", "customerId", storeId)) {
            if (categoryId != null) {
                boolean in = false;
                for (JsonElement id : p.getAsJsonArray("categoryIds")) {
                    in |= Db.same(id, categoryId);
                }
                if (!in) {
                    continue;
                }
            }
            if (!Db.contains(Db.str(p, "name"), search)) {
                continue;
            }
            double price = Db.dbl(p, "currentPrice", 0);
            if (priceFrom != null && price < Double.parseDouble(priceFrom)) {
                continue;
            }
            if (priceTo != null && price > Double.parseDouble(priceTo)) {
                continue;
            }
            if (inStock != null && inStock(p) != Boolean.parseBoolean(inStock)) {
                continue;
            }
            list.add(p);
        }
        if (order != null) {
            Comparator<JsonObject> cmp;
            switch (order) {
                case "LF": cmp = Comparator.comparing((JsonObject o) -> Db.str(o, "createdDate")).reversed(); break;
                case "OF": cmp = Comparator.comparing((JsonObject o) -> Db.str(o, "createdDate")); break;
                case "AZ": cmp = Comparator.comparing((JsonObject o) -> Db.str(o, "name").toLowerCase()); break;
                case "ZA": cmp = Comparator.comparing((JsonObject o) -> Db.str(o, "name").toLowerCase()).reversed(); break;
                case "HP": cmp = Comparator.comparingDouble((JsonObject o) -> Db.dbl(o, "currentPrice", 0)).reversed(); break;
                case "LP": cmp = Comparator.comparingDouble((JsonObject o) -> Db.dbl(o, "currentPrice", 0)); break;
                default: throw new StubServer.Fail(400, "unknownOrder");
            }
            list.sort(cmp);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "customerId", "name", "description", "defaultImage", "listPrice", "currentPrice"}) {
                r.add(k, p.get(k));
            }
            r.addProperty("cartCatalogId", Db.num(p, "id", 0));
            r.addProperty("inStock", inStock(p));
            r.add("mainCategories", categoryRefs(c, p, true));
            r.add("subCategories", categoryRefs(c, p, false));
            rows.add(r);
        }
        return Db.page(rows, c.intArg("pageNumber", c.intArg("page", 1)), PAGE_SIZE);
    }

    static JsonObject productDetails(Call c, String productId) {
        JsonObject p = c.db().get("cartCatalogs", productId);
        if (p == null) {
            throw new StubServer.Fail(404, "productNotFound");
        }
        JsonObject r = copy(p);
        r.remove("categoryIds");
        r.remove("createdDate");
        r.addProperty("cartCatalogId", Db.num(p, "id", 0));
        r.addProperty("inStock", inStock(p));
        JsonArray cats = new JsonArray();
        for (JsonElement e : categoryRefs(c, p, true)) cats.add(e);
        for (JsonElement e : categoryRefs(c, p, false)) cats.add(e);
        r.add("categories", cats);
        JsonObject user = c.user();
        r.addProperty("isFavourite", user != null && !c.db().filter("favouriteCatalogs",
                f -> Db.same(f.get("cartCatalogId"), productId) && Db.same(f.get("userId"), userId(user))).isEmpty());
        return r;
    }

    static Object productDetails(Call c) {
        return productDetails(c, c.param("productId"));
    }

    static Object favourites(Call c) {
        JsonObject user = c.requireUser();
        String search = arg(c, "searchText", "searchKey", "name");
        JsonArray out = new JsonArray();
        for (JsonObject f : c.db().filter("favouriteCatalogs", "userId", userId(user))) {
            JsonObject p = productDetails(c, Db.str(f, "cartCatalogId"));
            if (Db.contains(Db.str(p, "name"), search)) {
                out.add(p);
            }
        }
        return out;
    }

    static Object addFavourite(Call c) {
        JsonObject user = c.requireUser();
        String productId = c.field("cartCatalogId");
        productDetails(c, productId);
        c.db().delete("favouriteCatalogs", f -> Db.same(f.get("cartCatalogId"), productId) && Db.same(f.get("userId"), userId(user)));
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId(user));
        f.addProperty("cartCatalogId", Integer.parseInt(productId));
        c.db().insert("favouriteCatalogs", f);
        return new JsonObject();
    }

    static Object deleteFavourite(Call c) {
        JsonObject user = c.requireUser();
        String productId = c.param("productId");
        c.db().delete("favouriteCatalogs", f -> Db.same(f.get("cartCatalogId"), productId) && Db.same(f.get("userId"), userId(user)));
        return new JsonObject();
    }

    // ------------------------------------------------------------------------------------------
    // cart

    /** The product and the inventory row of an inventory id, or a 404. */
    static JsonObject[] inventory(Call c, String inventoryId) {
        for (JsonObject p : c.db().all("cartCatalogs")) {
            for (JsonElement e : p.getAsJsonArray("inventory")) {
                if (Db.same(e.getAsJsonObject().get("id"), inventoryId)) {
                    return new JsonObject[]{p, e.getAsJsonObject()};
                }
            }
        }
        throw new StubServer.Fail(404, "productNotAvailable");
    }

    static JsonObject variant(JsonObject product, String variantId) {
        for (JsonElement o : product.getAsJsonArray("options")) {
            for (JsonElement v : o.getAsJsonObject().getAsJsonArray("variants")) {
                if (Db.same(v.getAsJsonObject().get("id"), variantId)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("variantId", Db.num(v.getAsJsonObject(), "id", 0));
                    r.addProperty("optionId", Db.num(o.getAsJsonObject(), "id", 0));
                    r.addProperty("variantName", Db.str(v.getAsJsonObject(), "variantName"));
                    r.addProperty("optionName", Db.str(o.getAsJsonObject(), "optionName"));
                    r.addProperty("variantAdditionalCharge", Db.dbl(v.getAsJsonObject(), "additionalCharge", 0));
                    return r;
                }
            }
        }
        throw new StubServer.Fail(400, "variantNotFound");
    }

    static List<JsonObject> userCart(Call c, JsonObject user) {
        return c.db().filter("cartItems", "userId", userId(user));
    }

    /** The user's cart as one CartObject a shop, totals on the server's prices. */
    static JsonArray cartObjects(Call c, JsonObject user, String locationId) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject item : userCart(c, user)) {
            JsonObject[] pi = inventory(c, Db.str(item, "inventoryId"));
            JsonObject product = pi[0];
            int storeId = Db.num(product, "customerId", 0);
            JsonObject st = store(c, storeId);
            JsonObject shop = shops.get(storeId);
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("customerId", storeId);
                shop.addProperty("userId", userId(user));
                JsonObject base = c.db().get("stores", storeId);
                shop.addProperty("customerName", Db.str(base, "name"));
                shop.addProperty("customerLogo", Db.str(base, "logo"));
                shop.addProperty("imageUrl", Db.str(base, "logo"));
                shop.addProperty("customerCity", Db.str(st, "city"));
                shop.addProperty("customerCountry", Db.str(st, "country"));
                shop.addProperty("customerStreetAddress", Db.str(st, "streetAddress"));
                shop.addProperty("currencyCode", Db.str(st, "currencyCode"));
                shop.addProperty("adminCurrency", Db.str(st, "currencyCode"));
                shop.add("paymentMethods", st.get("paymentMethods"));
                shop.addProperty("stripePublishableKey", Db.str(st, "stripePublishableKey"));
                shop.addProperty("hideAddressForCustomerOnApp", Db.num(st, "hideAddressForCustomerOnApp", 0));
                shop.addProperty("isPigeon", false);
                shop.addProperty("tips", 0);
                shop.add("additionalFees", new JsonArray());
                shop.addProperty("additionalFeesTotal", 0.0);
                shop.add("cartData", new JsonArray());
                shops.put(storeId, shop);
            }
            JsonObject row = new JsonObject();
            row.addProperty("cartId", Db.num(item, "cartId", 0));
            row.addProperty("catalogName", Db.str(product, "name"));
            row.addProperty("imageUrl", Db.str(product, "defaultImage"));
            row.addProperty("inventoryId", Db.num(pi[1], "id", 0));
            row.addProperty("quantity", Db.num(item, "quantity", 1));
            JsonElement invQ = pi[1].get("quantity");
            row.add("inventoryQuantity", invQ == null ? null : invQ);
            double price = Db.dbl(product, "currentPrice", 0);
            JsonArray variants = new JsonArray();
            String variantIds = Db.str(item, "variantIds");
            if (variantIds != null && !variantIds.isEmpty()) {
                for (String v : variantIds.split(",")) {
                    JsonObject vo = variant(product, v.trim());
                    price += Db.dbl(vo, "variantAdditionalCharge", 0);
                    variants.add(vo);
                }
            }
            row.add("variants", variants);
            row.add("taxes", new JsonArray());
            row.addProperty("catalogPrice", round2(price));
            row.addProperty("totalCatalogPrice", round2(price * Db.num(item, "quantity", 1)));
            row.addProperty("hideQuantityOnApp", 0);
            row.addProperty("hideAddressOnApp", 0);
            row.addProperty("additionalShippingCharge", 0.0);
            shop.getAsJsonArray("cartData").add(row);
        }
        JsonArray out = new JsonArray();
        for (JsonObject shop : shops.values()) {
            double sum = 0;
            for (JsonElement r : shop.getAsJsonArray("cartData")) {
                sum += Db.dbl(r.getAsJsonObject(), "totalCatalogPrice", 0);
            }
            JsonObject st = store(c, Db.num(shop, "customerId", 0));
            double delivery = locationId != null ? Db.dbl(st, "deliveryCharge", 0) : 0.0;
            shop.addProperty("deliveryTotalCharge", delivery);
            shop.addProperty("deliveryTotalChargeCurrency", Db.str(st, "currencyCode"));
            shop.addProperty("totalStorePriceWithoutDelivery", round2(sum));
            shop.addProperty("totalStorePrice", round2(sum + delivery));
            out.add(shop);
        }
        return out;
    }

    static Object cart(Call c) {
        JsonObject user = c.requireUser();
        String locationId = arg(c, "locationId", "userDeliverySettingId");
        if (locationId != null && c.db().filter("deliveryAddresses",
                a -> Db.same(a.get("id"), locationId) && Db.same(a.get("userId"), userId(user))).isEmpty()) {
            throw new StubServer.Fail(400, "errorFromDelivery");
        }
        return cartObjects(c, user, locationId);
    }

    static Object addToCart(Call c) {
        JsonObject user = c.requireUser();
        String inventoryId = c.field("inventoryId");
        if (inventoryId == null || "null".equals(inventoryId)) {
            throw new StubServer.Fail(400, "chooseProductOptions");
        }
        JsonObject[] pi = inventory(c, inventoryId);
        int quantity = c.intArg("quantity", 1);
        if (quantity < 1) {
            throw new StubServer.Fail(400, "invalidQuantity");
        }
        String variantIds = c.field("variantIds");
        for (JsonObject item : userCart(c, user)) {
            if (Db.same(item.get("inventoryId"), inventoryId) && Db.same(item.get("variantIds"), variantIds)) {
                quantity += Db.num(item, "quantity", 0);
                checkStock(pi[1], quantity);
                item.addProperty("quantity", quantity);
                return new JsonObject();
            }
        }
        checkStock(pi[1], quantity);
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId(user));
        item.addProperty("inventoryId", Integer.parseInt(inventoryId));
        item.addProperty("quantity", quantity);
        item.addProperty("variantIds", variantIds);
        c.db().insert("cartItems", "cartId", item);
        return new JsonObject();
    }

    static void checkStock(JsonObject inventory, int quantity) {
        JsonElement q = inventory.get("quantity");
        if (q != null && !q.isJsonNull() && quantity > q.getAsInt()) {
            throw new StubServer.Fail(400, "outOfStock");
        }
    }

    static JsonObject cartItem(Call c, JsonObject user, String cartId) {
        for (JsonObject item : userCart(c, user)) {
            if (Db.same(item.get("cartId"), cartId)) {
                return item;
            }
        }
        throw new StubServer.Fail(404, "cartItemNotFound");
    }

    static Object editCartItem(Call c) {
        JsonObject user = c.requireUser();
        JsonObject item = cartItem(c, user, arg(c, "cartId"));
        int quantity = c.intArg("quantity", 0);
        if (quantity < 1) {
            throw new StubServer.Fail(400, "invalidQuantity");
        }
        checkStock(inventory(c, Db.str(item, "inventoryId"))[1], quantity);
        item.addProperty("quantity", quantity);
        return new JsonObject();
    }

    static Object deleteCartItem(Call c) {
        JsonObject user = c.requireUser();
        JsonObject item = cartItem(c, user, arg(c, "cartId"));
        c.db().delete("cartItems", o -> o == item);
        return new JsonObject();
    }

    static Object clearCart(Call c) {
        JsonObject user = c.requireUser();
        c.db().delete("cartItems", "userId", userId(user));
        return new JsonObject();
    }

    // ------------------------------------------------------------------------------------------
    // addresses

    static Object addresses(Call c) {
        JsonObject user = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject a : c.db().filter("deliveryAddresses", "userId", userId(user))) {
            JsonObject o = copy(a);
            o.remove("userId");
            out.add(o);
        }
        return out;
    }

    static final String[] ADDRESS_FIELDS = {"countryId", "country", "countryName", "contactName", "city", "stateProvince",
            "zipPostalCode", "streetAddress", "email", "phoneNumber", "buildingNumber", "apartmentNumber",
            "additionalInstructions", "longitude", "latitude", "addressName", "codeIso3"};

    static Object saveAddress(Call c) {
        JsonObject user = c.requireUser();
        JsonObject body = c.body();
        for (String f : new String[]{"streetAddress", "latitude", "longitude"}) {
            if (c.field(f) == null || c.field(f).trim().isEmpty()) {
                throw new StubServer.Fail(400, "fillAllRequiredFields");
            }
        }
        JsonObject a = null;
        String id = c.field("id");
        if (id != null) {
            for (JsonObject o : c.db().filter("deliveryAddresses", "userId", userId(user))) {
                if (Db.same(o.get("id"), id)) {
                    a = o;
                }
            }
            if (a == null) {
                throw new StubServer.Fail(404, "addressNotFound");
            }
        } else {
            a = new JsonObject();
            a.addProperty("userId", userId(user));
        }
        for (String f : ADDRESS_FIELDS) {
            if (body.has(f)) {
                a.add(f, body.get(f));
            }
        }
        if (!a.has("countryName") && body.has("country")) {
            a.add("countryName", body.get("country"));
        }
        if (id == null) {
            c.db().insert("deliveryAddresses", a);
        }
        return new JsonPrimitive(Db.num(a, "id", 0));
    }

    static Object deleteAddress(Call c) {
        JsonObject user = c.requireUser();
        String id = c.param("addressId");
        int n = c.db().delete("deliveryAddresses", o -> Db.same(o.get("id"), id) && Db.same(o.get("userId"), userId(user)));
        if (n == 0) {
            throw new StubServer.Fail(404, "addressNotFound");
        }
        return new JsonObject();
    }

    // ------------------------------------------------------------------------------------------
    // checkout and orders

    static JsonObject shopOfCart(Call c, JsonObject user, String storeId, String locationId) {
        for (JsonElement e : cartObjects(c, user, locationId)) {
            if (Db.same(e.getAsJsonObject().get("customerId"), storeId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(400, "cartIsEmpty");
    }

    /** Opens a card payment for one shop of the cart; data is the client secret. */
    static Object checkout(Call c) {
        JsonObject user = c.requireUser();
        String storeId = c.field("customerId");
        JsonObject shop = shopOfCart(c, user, storeId, null);
        // the shop's total, as the amount field or as the request's free text
        double amount = Db.dbl(c.body(), "totalStorePrice", 0);
        if (amount == 0) {
            amount = Db.dbl(c.body(), "other_info", 0);
        }
        if (amount < Db.dbl(shop, "totalStorePriceWithoutDelivery", 0) - 0.005) {
            throw new StubServer.Fail(400, "wrongPaymentAmount");
        }
        JsonObject intent = new JsonObject();
        intent.addProperty("userId", userId(user));
        intent.addProperty("customerId", Integer.parseInt(storeId));
        intent.addProperty("amount", amount);
        intent.addProperty("currencyCode", c.field("currencyCode"));
        c.db().insert("paymentIntents", intent);
        String piId = "pi_" + Db.num(intent, "id", 0) + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        intent.addProperty("paymentIntentId", piId);
        intent.addProperty("clientSecret", piId + "_secret_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        intent.addProperty("status", "requires_payment_method");
        intent.addProperty("refunded", false);
        return new JsonPrimitive(Db.str(intent, "clientSecret"));
    }

    /** Places the order of one shop of the cart and empties that shop's part of the cart. */
    static Object placeOrder(Call c) {
        JsonObject user = c.requireUser();
        String storeId = arg(c, "customerId");
        String method = arg(c, "paymentMethod");
        String locationId = arg(c, "locationId", "userDeliverySettingId", "addressId", "id");
        if ("-1".equals(locationId)) {
            locationId = null;
        }
        JsonObject shop = shopOfCart(c, user, storeId, locationId);
        JsonObject st = store(c, storeId);
        boolean allowed = false;
        for (JsonElement m : st.getAsJsonArray("paymentMethods")) {
            allowed |= m.getAsString().equals(method);
        }
        if (!allowed) {
            throw new StubServer.Fail(400, "paymentMethodNotAvailable");
        }
        String secret = arg(c, "clientSecret", "clientSecretKey");
        if ("onlinePayment".equals(method) || "storePickUp".equals(method)) {
            JsonObject intent = c.db().find("paymentIntents", "clientSecret", secret);
            if (intent == null || !Db.same(intent.get("paymentIntentId"), arg(c, "paymentIntentId"))
                    || !Db.same(intent.get("userId"), userId(user)) || !"succeeded".equals(Db.str(intent, "status"))
                    || Db.bool(intent, "refunded")) {
                throw new StubServer.Fail(400, "paymentNotConfirmed");
            }
        }
        JsonObject address = null;
        if (locationId != null) {
            final String lid = locationId;
            List<JsonObject> l = c.db().filter("deliveryAddresses", a -> Db.same(a.get("id"), lid) && Db.same(a.get("userId"), userId(user)));
            address = l.isEmpty() ? null : l.get(0);
        }
        boolean pickup = "storePickUp".equals(method);
        if (address == null && !pickup && Db.num(st, "hideAddressForCustomerOnApp", 0) == 0) {
            throw new StubServer.Fail(400, "addDeliveryAddress");
        }
        JsonObject order = new JsonObject();
        order.addProperty("appUserId", userId(user));
        order.addProperty("customerId", Integer.parseInt(storeId));
        JsonObject base = c.db().get("stores", storeId);
        order.addProperty("customerName", Db.str(base, "name"));
        order.addProperty("customerLogo", Db.str(base, "logo"));
        order.addProperty("customerCoverImage", Db.str(base, "cover_image"));
        order.addProperty("currency", Db.str(shop, "currencyCode"));
        order.addProperty("paymentMethod", method);
        order.addProperty("totalPrice", pickup ? Db.dbl(shop, "totalStorePriceWithoutDelivery", 0) : Db.dbl(shop, "totalStorePrice", 0));
        order.addProperty("additionalFeesTotal", 0.0);
        order.addProperty("rating", 0);
        order.addProperty("additionalInstructions", arg(c, "additionalInstructions", "instructions"));
        order.addProperty("createdDate", java.time.Instant.now().toString());
        if (address != null) {
            for (String f : new String[]{"phoneNumber", "countryId", "latitude", "longitude", "countryName", "addressName",
                    "apartmentNumber", "buildingNumber", "streetAddress", "contactName", "zipPostalCode", "stateProvince", "city"}) {
                if (address.has(f)) {
                    order.add(f, address.get(f));
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement r : shop.getAsJsonArray("cartData")) {
            JsonObject row = r.getAsJsonObject();
            JsonObject it = new JsonObject();
            it.addProperty("name", Db.str(row, "catalogName"));
            it.addProperty("imageUrl", Db.str(row, "imageUrl"));
            it.addProperty("quantity", Db.num(row, "quantity", 1));
            it.addProperty("totalCatalogPrice", Db.dbl(row, "totalCatalogPrice", 0));
            it.addProperty("currency", Db.str(shop, "currencyCode"));
            JsonArray options = new JsonArray();
            for (JsonElement v : row.getAsJsonArray("variants")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", Db.str(v.getAsJsonObject(), "optionName"));
                JsonArray vs = new JsonArray();
                JsonObject vn = new JsonObject();
                vn.addProperty("name", Db.str(v.getAsJsonObject(), "variantName"));
                vs.add(vn);
                o.add("variants", vs);
                options.add(o);
            }
            it.add("options", options);
            items.add(it);
            // the stock goes down by what was ordered
            JsonObject inv = inventory(c, Db.str(row, "inventoryId"))[1];
            JsonElement q = inv.get("quantity");
            if (q != null && !q.isJsonNull()) {
                inv.addProperty("quantity", Math.max(0, q.getAsInt() - Db.num(row, "quantity", 1)));
            }
        }
        order.add("orderItems", items);
        c.db().insert("orders", "orderId", order);
        order.addProperty("trackingNumbers", "TRK" + (100000 + Db.num(order, "orderId", 0)));
        for (JsonElement r : shop.getAsJsonArray("cartData")) {
            String cartId = Db.str(r.getAsJsonObject(), "cartId");
            c.db().delete("cartItems", o -> Db.same(o.get("cartId"), cartId));
        }
        JsonObject tips = new JsonObject();
        tips.addProperty("orderId", Db.num(order, "orderId", 0));
        tips.addProperty("isPigeon", false);
        return tips;
    }

    static Object refund(Call c) {
        c.requireUser();
        String pi = c.field("paymentIntentId");
        JsonObject intent = c.db().find("paymentIntents", "paymentIntentId", pi);
        if (intent == null) {
            throw new StubServer.Fail(404, "paymentNotFound");
        }
        intent.addProperty("refunded", true);
        return new JsonObject();
    }

    static Object orders(Call c) {
        JsonObject user = c.requireUser();
        String search = arg(c, "searchText", "searchKey", "name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.db().filter("orders", "appUserId", userId(user))) {
            boolean match = Db.contains(Db.str(o, "customerName"), search) || Db.contains(Db.str(o, "trackingNumbers"), search);
            for (JsonElement it : o.getAsJsonArray("orderItems")) {
                match |= Db.contains(Db.str(it.getAsJsonObject(), "name"), search);
            }
            if (match) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject o) -> Db.num(o, "orderId", 0)).reversed());
        return Db.page(out, c.intArg("pageNumber", c.intArg("page", 1)), PAGE_SIZE);
    }

    static Object rateOrder(Call c) {
        JsonObject user = c.requireUser();
        String orderId = c.field("orderId");
        int rating = c.intArg("rating", 0);
        if (rating < 1 || rating > 5) {
            throw new StubServer.Fail(400, "invalidRating");
        }
        List<JsonObject> l = c.db().filter("orders", o -> Db.same(o.get("orderId"), orderId) && Db.same(o.get("appUserId"), userId(user)));
        if (l.isEmpty()) {
            throw new StubServer.Fail(404, "orderNotFound");
        }
        l.get(0).addProperty("rating", rating);
        return new JsonObject();
    }

    static Object shippingStatus(Call c) {
        c.requireUser();
        JsonObject o = c.db().find("orders", "pigeonQuotationId", arg(c, "quotationId"));
        if (o == null) {
            throw new StubServer.Fail(404, "orderNotFound");
        }
        JsonObject s = new JsonObject();
        s.addProperty("status", Db.str(o, "shippingStatus") == null ? "PROCESSING" : Db.str(o, "shippingStatus"));
        s.addProperty("dueDate", Db.str(o, "createdDate"));
        return s;
    }

    // ------------------------------------------------------------------------------------------
    // the card processor (Stripe's API as the app's Stripe library calls it). Its account
    // ("stripeAccount") declines every card unless cardsPay is set.

    static JsonObject stripeIntent(Call c) {
        JsonObject intent = c.db().find("paymentIntents", "paymentIntentId", c.param("intentId"));
        // Stripe's reply for a missing payment intent also carries the code resource_missing,
        // which this error body leaves out; this stub also gives the same not-found reply when the
        // intent exists but the client_secret argument does not match it.
        if (intent == null || !Db.same(intent.get("clientSecret"), c.arg("client_secret"))) {
            JsonObject err = new JsonObject();
            JsonObject e = new JsonObject();
            e.addProperty("type", "invalid_request_error");
            e.addProperty("message", "No such payment_intent: " + c.param("intentId"));
            err.add("error", e);
            throw new StripeError(err);
        }
        return intent;
    }

    /** Stripe's error reply (HTTP 404 with {error:{...}}), not the app server's envelope. */
    static class StripeError extends RuntimeException {
        final JsonObject body;

        StripeError(JsonObject body) {
            super(body.toString());
            this.body = body;
        }
    }

    static JsonObject stripeJson(JsonObject intent) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Db.str(intent, "paymentIntentId"));
        o.addProperty("object", "payment_intent");
        // Every currency is multiplied by 100 here, while Stripe counts zero-decimal currencies
        // such as JPY in whole units, so an amount of 500 in such a currency comes out as 50000
        // instead of 500.
        o.addProperty("amount", Math.round(Db.dbl(intent, "amount", 0) * 100));
        o.addProperty("currency", Db.str(intent, "currencyCode") == null ? "usd" : Db.str(intent, "currencyCode").toLowerCase());
        o.addProperty("client_secret", Db.str(intent, "clientSecret"));
        o.addProperty("status", Db.str(intent, "status"));
        o.addProperty("capture_method", "automatic");
        o.addProperty("confirmation_method", "automatic");
        // Stripe sets created to the Unix time at which the intent was made; here it is a fixed
        // base plus the intent's row id, so intent 3 always shows 1700000003.
        o.addProperty("created", 1700000000L + Db.num(intent, "id", 0));
        o.addProperty("livemode", false);
        JsonArray types = new JsonArray();
        types.add("card");
        o.add("payment_method_types", types);
        if (intent.has("lastPaymentError")) {
            o.add("last_payment_error", intent.get("lastPaymentError"));
        }
        return o;
    }

    static Object stripeRaw(Call c, boolean confirm) {
        try {
            JsonObject intent = stripeIntent(c);
            if (confirm && !"succeeded".equals(Db.str(intent, "status"))) {
                JsonObject account = c.db().one("stripeAccount");
                String number = c.arg("payment_method_data[card][number]");
                // Stripe decides the outcome from the card itself, each of its test card numbers
                // giving a set result; this stub ignores which number is sent and confirms any
                // non-empty one when the seeded stripeAccount has cardsPay set, declining every
                // card otherwise, including when no stripeAccount row exists.
                if (account != null && Db.bool(account, "cardsPay") && number != null && !number.isEmpty()) {
                    intent.addProperty("status", "succeeded");
                    intent.remove("lastPaymentError");
                } else {
                    // A declined confirm here answers HTTP 200 with the intent back in
                    // requires_payment_method and last_payment_error set, whereas Stripe answers a
                    // card decline on confirm with HTTP 402 and an error body.
                    JsonObject e = new JsonObject();
                    e.addProperty("type", "card_error");
                    e.addProperty("code", "card_declined");
                    e.addProperty("decline_code", "generic_decline");
                    e.addProperty("message", "Your card was declined.");
                    intent.addProperty("status", "requires_payment_method");
                    intent.add("lastPaymentError", e);
                }
            }
            return StubServer.Raw.json(stripeJson(intent));
        } catch (StripeError e) {
            return new StubServer.Raw(404, "application/json", e.body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    static Object stripeConfirm(Call c) {
        return stripeRaw(c, true);
    }

    static Object stripeRetrieve(Call c) {
        return stripeRaw(c, false);
    }
}
