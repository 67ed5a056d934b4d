/*
 * Stand-in for the app's backend server (test code): bookings of salons and restaurants. Booking data of a branch
 * (schedule, services, staff, tables), free times, reservations, the user's reservation history and cancelling.
 * Seed data: data/booking.json (branches that take bookings, salon staff and services, restaurant attributes,
 * reservations). Reservation status: 1 pending, 2 confirmed, 3 cancelled, 4 completed.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class BookingRoutes {

    private static final String API = "/mobileapis/clientapi/booking/";
    private static final int PAGE_SIZE = 10;
    static final String CANCELLED = "3";
    static final String COMPLETED = "4";

    public static void register(StubServer s) {
        s.route("GET", API + "saloon/bookingData", c -> bookingData(c, "saloon"));
        s.route("GET", API + "restaurant/bookingData", c -> bookingData(c, "restaurant"));
        s.route("GET", API + "{model}/branch/search", BookingRoutes::branches);
        s.route("GET", API + "saloon/service/search", BookingRoutes::services);
        s.route("GET", API + "restaurant/attributes/search",
                c -> c.db().filter("restaurantAttributes", "customerId", c.query("customerId")));
        s.route("GET", API + "saloon/availableService/search", c -> freeTimes(c, "saloon"));
        s.route("GET", API + "restaurant/availableTables/search", c -> freeTimes(c, "restaurant"));
        s.route("POST", API + "saloon/reserve", c -> reserve(c, "saloon"));
        s.route("POST", API + "restaurant/reserve", c -> reserve(c, "restaurant"));
        s.route("GET", API + "{model}/reservation/search", BookingRoutes::history);
        s.route("GET", API + "restaurant/allReservation/search", BookingRoutes::allHistory);
        s.route("DELETE", API + "{model}/reservation/cancel/{id}", BookingRoutes::cancel);
    }

    // ---------------------------------------------------------------- booking data

    /**
     * ?customerId&languageId&branchId(""= nearest)&latitude&longitude. status false (the app then opens the branch
     * picker) when the store has no such branch.
     */
    static Object bookingData(Call c, String model) {
        JsonObject b = branch(c, model);
        if (b == null) {
            return new StubServer.Reply(false, "branchNotFound", "branchNotFound", null);
        }
        LocalDate start = firstOpenDay(b, null);
        JsonObject d = new JsonObject();
        d.addProperty("startDay", start == null ? 0 : dayId(start));
        d.addProperty("startDate", start == null ? "" : start.toString().replace('-', '/'));
        d.add("point", b.get("point"));
        d.add("adminPoint", b.get("adminPoint"));
        d.add("bookingHint", b.get("bookingHint"));
        d.add("schedule", b.get("schedule"));
        d.add("disabledDates", b.get("disabledDates"));
        d.add("storeData", storeData(b));
        if (model.equals("saloon")) {
            d.add("serviceTypeIcon", b.get("serviceTypeIcon"));
            JsonArray staff = new JsonArray();
            for (JsonObject st : c.db().filter("salonStaff", "branchId", b.get("branchId"))) {
                LocalDate first = firstOpenDay(st, b);
                JsonObject o = new JsonObject();
                o.add("staffId", st.get("staffId"));
                o.addProperty("startDay", first == null ? 0 : dayId(first));
                o.addProperty("startDate", first == null ? "" : first.toString().replace('-', '/'));
                o.add("schedule", st.get("schedule"));
                staff.add(o);
            }
            d.add("staff", staff);
            d.add("services", services(c.db(), b));
        } else {
            d.add("defaultNumberOfPeople", b.get("defaultNumberOfPeople"));
            d.add("minNumberOfPeople", b.get("minNumberOfPeople"));
            d.add("maxNumberOfPeople", b.get("maxNumberOfPeople"));
            d.add("attributes", Db.array(c.db().filter("restaurantAttributes", "customerId", b.get("customerId"))));
        }
        return d;
    }

    /** The branches of a store that take this kind of booking, nearest first. */
    static Object branches(Call c) {
        double lat = num(c.query("latitude"), Double.NaN);
        double lng = num(c.query("longitude"), Double.NaN);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : c.db().filter("bookingBranches", "customerId", c.query("customerId"))) {
            if (!Db.same(b.get("model"), c.param("model"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", b.get("branchId"));
            o.add("name", b.get("branchName"));
            o.add("streetAddress", b.get("streetAddress"));
            o.add("phoneNumber", b.get("branchPhoneNumber"));
            o.add("latitude", b.get("latitude"));
            o.add("longitude", b.get("longitude"));
            o.add("coverImage", b.get("coverImage"));
            o.add("logo", b.get("logo"));
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                o.addProperty("distance", Db.distance(lat, lng, Db.dbl(b, "latitude", 0), Db.dbl(b, "longitude", 0),
                        c.query("distanceUnit")));
            }
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> Db.dbl(o, "distance", 0)));
        return out;
    }

    /** ?customerId&branchId: the salon's services with their staff. */
    static Object services(Call c) {
        JsonObject b = branch(c, "saloon");
        if (b == null) {
            throw new StubServer.Fail(404, "branchNotFound");
        }
        return services(c.db(), b);
    }

    static JsonArray services(Db db, JsonObject b) {
        JsonArray services = new JsonArray();
        for (JsonObject sv : db.filter("salonServices", "branchId", b.get("branchId"))) {
            JsonObject o = new JsonObject();
            o.add("serviceId", sv.get("serviceId"));
            o.add("serviceName", sv.get("serviceName"));
            JsonArray staff = new JsonArray();
            for (JsonElement id : sv.getAsJsonArray("staffIds")) {
                JsonObject st = db.find("salonStaff", "staffId", id);
                if (st != null) {
                    JsonObject so = new JsonObject();
                    so.add("staffId", st.get("staffId"));
                    so.add("staffName", st.get("staffName"));
                    so.add("staffImage", st.get("staffImage"));
                    so.add("branchId", st.get("branchId"));
                    staff.add(so);
                }
            }
            o.add("staff", staff);
            services.add(o);
        }
        return services;
    }

    // ---------------------------------------------------------------- free times

    /**
     * ?branchId&customerId&bookingDate(yyyy-MM-dd)&bookingTime(HH:mm)&staffId(""= anyone)&serviceId, or for a
     * restaurant &numberOfPeople: the free times of that day from the asked time on, [{time, available}]. The asked
     * time comes first when it is free.
     */
    static Object freeTimes(Call c, String model) {
        JsonObject b = branch(c, model);
        LocalDate date = date(c.query("bookingDate"));
        if (b == null || date == null) {
            return new ArrayList<>();
        }
        String from = c.query("bookingTime") == null ? "" : c.query("bookingTime");
        List<JsonObject> out = new ArrayList<>();
        for (String time : times(b, date)) {
            if (time.compareTo(from) < 0) {
                continue;
            }
            int available = model.equals("saloon")
                    ? freeStaff(c.db(), b, c.query("serviceId"), c.query("staffId"), date, time).size()
                    : freeTables(c.db(), b, date, time);
            if (available > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("time", time);
                o.addProperty("available", available);
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- reserve

    /**
     * Form: branchId, customerId, bookingDate, bookingTime, note, name, email, phoneNumber and, for a salon,
     * staffId (""= anyone free) and serviceId; for a restaurant, numberOfPeople and attributes.
     */
    static Object reserve(Call c, String model) {
        JsonObject user = c.requireUser();
        JsonObject b = branch(c, model);
        LocalDate date = date(c.field("bookingDate"));
        String time = c.field("bookingTime");
        if (b == null || date == null || time == null || !times(b, date).contains(time)) {
            return new StubServer.Reply(false, "notAvailable", "bookingDateNotAvailable", null);
        }
        JsonObject r = new JsonObject();
        if (model.equals("saloon")) {
            JsonObject service = c.db().find("salonServices", "serviceId", c.field("serviceId"));
            List<JsonObject> free = freeStaff(c.db(), b, c.field("serviceId"), c.field("staffId"), date, time);
            if (service == null || free.isEmpty()) {
                return new StubServer.Reply(false, "notAvailable", "bookingDateNotAvailable", null);
            }
            r.add("staffId", free.get(0).get("staffId"));
            r.add("staffName", free.get(0).get("staffName"));
            r.add("serviceId", service.get("serviceId"));
            r.add("serviceName", service.get("serviceName"));
            r.add("serviceTypeIcon", b.get("serviceTypeIcon"));
        } else {
            int people = num(c.field("numberOfPeople"), 0);
            if (people < Db.num(b, "minNumberOfPeople", 1) || people > Db.num(b, "maxNumberOfPeople", 99)
                    || freeTables(c.db(), b, date, time) <= 0) {
                return new StubServer.Reply(false, "notAvailable", "bookingDateNotAvailable", null);
            }
            r.addProperty("numberOfPeople", people);
            r.addProperty("attributes", c.field("attributes"));
        }
        String status = Db.bool(b, "autoConfirm") ? "2" : "1";
        r.add("userId", user.get("userId"));
        r.addProperty("model", model);
        r.add("customerId", b.get("customerId"));
        r.add("branchId", b.get("branchId"));
        r.addProperty("bookingDate", date + "T" + time + ":00.000Z");
        r.addProperty("bookingTime", time);
        r.addProperty("note", orEmpty(c.field("note")));
        r.addProperty("name", orEmpty(c.field("name")));
        r.addProperty("email", orEmpty(c.field("email")));
        r.addProperty("phoneNumber", orEmpty(c.field("phoneNumber")));
        r.addProperty("status", status);
        r.addProperty("showStatus", 0);
        r.add("point", b.get("point"));
        r.add("adminPoint", b.get("adminPoint"));
        r.addProperty("pointStatus", false);
        r.addProperty("adminPointStatus", false);
        r.add("customerName", b.get("name"));
        r.add("branchName", b.get("branchName"));
        r.add("branchPhoneNumber", b.get("branchPhoneNumber"));
        r.add("latitude", b.get("latitude"));
        r.add("longitude", b.get("longitude"));
        r.addProperty("bookingModelName", model);
        r.addProperty("createdDate", AccountRoutes.now());
        c.db().insert("reservations", r);
        JsonObject data = new JsonObject();
        data.addProperty("status", Integer.parseInt(status));
        data.add("id", r.get("id"));
        return data;
    }

    // ---------------------------------------------------------------- history

    /** ?customerId(optional)&pageNumber&status(""= all)&languageId: the user's reservations, newest first. */
    static Object history(Call c) {
        return Db.page(mine(c, c.param("model")), c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    /** The user's reservations of every kind: data is the page's array itself. */
    static Object allHistory(Call c) {
        return Db.slice(mine(c, null), c.intQuery("pageNumber", 1), PAGE_SIZE);
    }

    static List<JsonObject> mine(Call c, String model) {
        JsonObject user = c.requireUser();
        String customerId = c.query("customerId");
        String status = c.query("status");
        List<JsonObject> out = c.db().filter("reservations", r -> Db.same(r.get("userId"), Db.str(user, "userId"))
                && (model == null || Db.same(r.get("model"), model))
                && (customerId == null || customerId.isEmpty() || Db.same(r.get("customerId"), customerId))
                && (status == null || status.isEmpty() || Db.same(r.get("status"), status)));
        out.sort(Comparator.comparing((JsonObject r) -> Db.str(r, "bookingDate")).reversed());
        return out;
    }

    /** Cancels the user's own reservation unless it is cancelled or completed already. */
    static Object cancel(Call c) {
        JsonObject user = c.requireUser();
        JsonObject r = c.db().get("reservations", c.param("id"));
        if (r == null || !Db.same(r.get("userId"), Db.str(user, "userId")) || !Db.same(r.get("model"), c.param("model"))) {
            return new StubServer.Reply(false, "notFound", "canceledFailed", null);
        }
        String status = Db.str(r, "status");
        if (CANCELLED.equals(status) || COMPLETED.equals(status)) {
            return new StubServer.Reply(false, "notAllowed", "canceledFailed", null);
        }
        r.addProperty("status", CANCELLED);
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The booking branch named by branchId (query or form), else the store's nearest one. */
    static JsonObject branch(Call c, String model) {
        String customerId = c.arg("customerId");
        String branchId = c.arg("branchId");
        List<JsonObject> all = c.db().filter("bookingBranches", b -> Db.same(b.get("model"), model)
                && (customerId == null || customerId.isEmpty() || Db.same(b.get("customerId"), customerId)));
        if (branchId != null && !branchId.isEmpty() && !branchId.equals("0")) {
            for (JsonObject b : all) {
                if (Db.same(b.get("branchId"), branchId)) {
                    return b;
                }
            }
            return null;
        }
        if (customerId == null || customerId.isEmpty()) {
            return null;
        }
        double lat = num(c.arg("latitude"), 0);
        double lng = num(c.arg("longitude"), 0);
        all.sort(Comparator.comparingDouble(b -> Db.distanceKm(lat, lng, Db.dbl(b, "latitude", 0), Db.dbl(b, "longitude", 0))));
        return all.isEmpty() ? null : all.get(0);
    }

    static JsonObject storeData(JsonObject b) {
        JsonObject s = new JsonObject();
        s.add("id", b.get("customerId"));
        s.add("name", b.get("name"));
        s.add("logo", b.get("logo"));
        s.add("coverImage", b.get("coverImage"));
        s.add("branchId", b.get("branchId"));
        s.add("branchName", b.get("branchName"));
        s.add("branchPhoneNumber", b.get("branchPhoneNumber"));
        s.add("streetAddress", b.get("streetAddress"));
        s.add("latitude", b.get("latitude"));
        s.add("longitude", b.get("longitude"));
        return s;
    }

    /** 1 = Sunday ... 7 = Saturday. */
    static int dayId(LocalDate d) {
        return d.getDayOfWeek().getValue() % 7 + 1;
    }

    /** The times of a schedule ({schedule:[{dayId, times}]}) on a date, none on a disabled date of the branch. */
    static TreeSet<String> times(JsonObject owner, LocalDate date) {
        return times(owner, date, owner);
    }

    static TreeSet<String> times(JsonObject owner, LocalDate date, JsonObject branch) {
        TreeSet<String> out = new TreeSet<>();
        JsonArray disabled = branch.getAsJsonArray("disabledDates");
        if (disabled != null) {
            for (JsonElement e : disabled) {
                if (date.equals(date(e.getAsString()))) {
                    return out;
                }
            }
        }
        JsonArray schedule = owner.getAsJsonArray("schedule");
        if (schedule != null) {
            for (JsonElement e : schedule) {
                JsonObject day = e.getAsJsonObject();
                if (Db.num(day, "dayId", 0) == dayId(date)) {
                    for (JsonElement t : day.getAsJsonArray("times")) {
                        out.add(t.getAsString());
                    }
                }
            }
        }
        return out;
    }

    /** The first day from today (within four weeks) with times. */
    static LocalDate firstOpenDay(JsonObject owner, JsonObject branch) {
        LocalDate d = LocalDate.now();
        for (int i = 0; i < 28; i++, d = d.plusDays(1)) {
            if (!times(owner, d, branch == null ? owner : branch).isEmpty()) {
                return d;
            }
        }
        return null;
    }

    /** The salon staff that give the service, work at that time and have no reservation then. */
    static List<JsonObject> freeStaff(Db db, JsonObject b, String serviceId, String staffId, LocalDate date, String time) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject service = db.find("salonServices", "serviceId", serviceId);
        if (service == null || !Db.same(service.get("branchId"), Db.str(b, "branchId"))) {
            return out;
        }
        String when = date + "T" + time;
        for (JsonElement id : service.getAsJsonArray("staffIds")) {
            if (staffId != null && !staffId.isEmpty() && !staffId.equals("0") && !Db.same(id, staffId)) {
                continue;
            }
            JsonObject st = db.find("salonStaff", "staffId", id);
            if (st == null || !times(st, date, b).contains(time)) {
                continue;
            }
            boolean taken = !db.filter("reservations", r -> Db.same(r.get("staffId"), id.getAsString())
                    && !CANCELLED.equals(Db.str(r, "status")) && String.valueOf(Db.str(r, "bookingDate")).startsWith(when))
                    .isEmpty();
            if (!taken) {
                out.add(st);
            }
        }
        return out;
    }

    /** Tables of a restaurant branch still free at that time. */
    static int freeTables(Db db, JsonObject b, LocalDate date, String time) {
        String when = date + "T" + time;
        int taken = db.filter("reservations", r -> Db.same(r.get("branchId"), Db.str(b, "branchId"))
                && Db.same(r.get("model"), "restaurant") && !CANCELLED.equals(Db.str(r, "status"))
                && String.valueOf(Db.str(r, "bookingDate")).startsWith(when)).size();
        return Db.num(b, "tablesPerTime", 1) - taken;
    }

    /** "yyyy-MM-dd", "yyyy/MM/dd" or "yyyy-M-d" (a time part after it is ignored); null when not a date. */
    static LocalDate date(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.trim().split("[T ]")[0].split("[-/]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static double num(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
