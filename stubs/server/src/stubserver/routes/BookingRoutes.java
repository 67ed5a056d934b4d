/*
 * Stand-in server routes (test code) for the booking part of the app: the booking data of a salon (services, staff
 * and their schedules) and of a restaurant (party sizes, table attributes, schedule), the branches of a booking store,
 * the free times of a service or of a table, reserving (contact details), the user's reservations by status and type
 * (paged) and cancelling one. Seed data: stubs/server/data/booking.json (bookingSettings by branch, saloonServices,
 * saloonStaff, restaurantAttributes, restaurantTables, reservations); stores and branches come from stores.json.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

public class BookingRoutes {

    static final String API = "/mobileapis/clientapi/booking/";
    static final int PAGE_SIZE = 10;
    /** Reservation statuses (lookup type BKNGSTS): 1 new, 2 confirmed, 3 cancelled, 4 done. */
    static final int NEW = 1, CANCELLED = 3, DONE = 4;

    public static void register(StubServer s) {
        s.route("GET", API + "saloon/bookingData", c -> bookingData(c, "saloon"));
        s.route("GET", API + "restaurant/bookingData", c -> bookingData(c, "restaurant"));
        s.route("GET", API + "{type}/branch/search", BookingRoutes::branches);
        s.route("GET", API + "saloon/availableService/search", BookingRoutes::availableServices);
        s.route("GET", API + "restaurant/availableTables/search", BookingRoutes::availableTables);
        s.route("GET", API + "restaurant/attributes/search", BookingRoutes::attributes);
        s.route("POST", API + "saloon/reserve", c -> reserve(c, "saloon"));
        s.route("POST", API + "restaurant/reserve", c -> reserve(c, "restaurant"));
        s.route("GET", API + "restaurant/allReservation/search", c -> reservations(c, null, false));
        s.route("GET", API + "{type}/reservation/search", c -> reservations(c, c.param("type"), true));
        s.route("DELETE", API + "{type}/reservation/cancel/{id}", BookingRoutes::cancel);
    }

    // ------------------------------------------------------------------ helpers

    static String arg(Call c, String name) {
        String v = c.arg(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    static JsonObject store(Call c, int storeId) {
        JsonObject st = c.db().get("stores", storeId);
        if (st == null) {
            throw new StubServer.Fail(404, "storeNotFound");
        }
        return st;
    }

    /** The booking settings of the store's branch (its first booking branch when branchId is empty). */
    static JsonObject settings(Call c, int storeId, String branchId, String model) {
        for (JsonObject b : c.db().filter("bookingSettings", "storeId", storeId)) {
            if (model.equals(Db.str(b, "model")) && (branchId == null || Db.same(b.get("branchId"), branchId))) {
                return b;
            }
        }
        return null;
    }

    static JsonObject branch(Call c, Object branchId) {
        return c.db().get("storeBranches", branchId);
    }

    /** The storeData the booking screens read: the store with the branch's address and phone. */
    static JsonObject storeData(JsonObject store, JsonObject branch) {
        JsonObject o = new JsonObject();
        o.add("id", store.get("id"));
        o.add("name", store.get("name"));
        o.add("logo", store.get("logo"));
        o.add("coverImage", store.get("cover_image"));
        o.addProperty("branchId", Db.num(branch, "id", 0));
        o.add("branchName", branch.get("name"));
        o.add("branchPhoneNumber", branch.get("phone_number"));
        o.add("streetAddress", branch.get("street_address"));
        o.addProperty("latitude", Db.str(branch, "latitude"));
        o.addProperty("longitude", Db.str(branch, "longitude"));
        return o;
    }

    /** 1 = Sunday .. 7 = Saturday, as the app's schedules count. */
    static int dayId(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : d.getDayOfWeek().getValue() + 1;
    }

    static List<String> times(JsonArray schedule, int dayId) {
        List<String> out = new ArrayList<>();
        if (schedule == null) {
            return out;
        }
        for (JsonElement e : schedule) {
            JsonObject s = e.getAsJsonObject();
            if (Db.num(s, "dayId", 0) == dayId) {
                for (JsonElement t : s.getAsJsonArray("times")) {
                    out.add(t.getAsString());
                }
            }
        }
        return out;
    }

    static Set<String> disabled(JsonObject settings) {
        Set<String> out = new HashSet<>();
        if (settings.has("disabledDates")) {
            for (JsonElement e : settings.getAsJsonArray("disabledDates")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The first day from today that has schedule times left (today only counts times still ahead). */
    static LocalDate startDate(JsonArray schedule, Set<String> disabledDates) {
        LocalDate d = LocalDate.now();
        for (int i = 0; i < 14; i++, d = d.plusDays(1)) {
            if (disabledDates.contains(d.toString())) {
                continue;
            }
            List<String> t = times(schedule, dayId(d));
            if (i == 0) {
                String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
                t.removeIf(x -> x.compareTo(now) <= 0);
            }
            if (!t.isEmpty()) {
                return d;
            }
        }
        return LocalDate.now();
    }

    static JsonArray schedule(JsonObject o) {
        return o.has("schedule") ? o.getAsJsonArray("schedule") : new JsonArray();
    }

    // ------------------------------------------------------------------ booking data

    static Object bookingData(Call c, String model) {
        int storeId = c.intArg("customerId", 0);
        JsonObject st = store(c, storeId);
        JsonObject set = settings(c, storeId, arg(c, "branchId"), model);
        if (set == null) {
            // no booking at this branch: the app sends the user to the branch picker
            throw new StubServer.Fail("noBookingData", "noBookingData");
        }
        JsonObject br = branch(c, set.get("branchId"));
        Set<String> disabledDates = disabled(set);
        JsonArray schedule = schedule(set);
        LocalDate start = startDate(schedule, disabledDates);

        JsonObject data = new JsonObject();
        data.addProperty("startDay", dayId(start));
        data.addProperty("startDate", start.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        data.addProperty("point", Db.num(set, "point", 0));
        data.addProperty("adminPoint", Db.num(set, "adminPoint", 0));
        data.addProperty("bookingHint", Db.str(set, "bookingHint") == null ? "" : Db.str(set, "bookingHint"));
        data.add("schedule", schedule);
        JsonArray off = new JsonArray();
        for (String d : disabledDates) {
            off.add(d);
        }
        data.add("disabledDates", off);
        data.add("storeData", storeData(st, br));
        if ("saloon".equals(model)) {
            data.addProperty("serviceTypeIcon", Db.str(set, "serviceTypeIcon") == null ? "" : Db.str(set, "serviceTypeIcon"));
            JsonArray staff = new JsonArray();
            for (JsonObject s : c.db().filter("saloonStaff", "branchId", set.get("branchId"))) {
                JsonObject o = new JsonObject();
                o.add("staffId", s.get("staffId"));
                LocalDate sd = startDate(schedule(s), disabledDates);
                o.addProperty("startDay", dayId(sd));
                o.addProperty("startDate", sd.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
                o.add("schedule", schedule(s));
                staff.add(o);
            }
            data.add("staff", staff);
            JsonArray services = new JsonArray();
            for (JsonObject sv : c.db().filter("saloonServices", "branchId", set.get("branchId"))) {
                JsonObject o = new JsonObject();
                o.add("serviceId", sv.get("serviceId"));
                o.add("serviceName", sv.get("serviceName"));
                JsonArray who = new JsonArray();
                for (JsonObject s : staffOf(c, sv)) {
                    JsonObject w = new JsonObject();
                    w.add("staffId", s.get("staffId"));
                    w.add("staffName", s.get("staffName"));
                    w.add("staffImage", s.get("staffImage"));
                    w.add("branchId", s.get("branchId"));
                    who.add(w);
                }
                o.add("staff", who);
                services.add(o);
            }
            data.add("services", services);
        } else {
            data.addProperty("defaultNumberOfPeople", Db.num(set, "defaultNumberOfPeople", 2));
            data.addProperty("minNumberOfPeople", Db.num(set, "minNumberOfPeople", 1));
            data.addProperty("maxNumberOfPeople", Db.num(set, "maxNumberOfPeople", 10));
            data.add("attributes", Db.array(c.db().filter("restaurantAttributes", "customerId", storeId)));
        }
        return data;
    }

    static List<JsonObject> staffOf(Call c, JsonObject service) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : service.getAsJsonArray("staffIds")) {
            JsonObject s = c.db().find("saloonStaff", "staffId", id.getAsInt());
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    static Object attributes(Call c) {
        return c.db().filter("restaurantAttributes", "customerId", c.intArg("customerId", 0));
    }

    // ------------------------------------------------------------------ branches

    static Object branches(Call c) {
        String model = c.param("type");
        int storeId = c.intArg("customerId", 0);
        JsonObject st = store(c, storeId);
        double lat = parse(c.query("latitude"));
        double lng = parse(c.query("longitude"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : c.db().filter("bookingSettings", "storeId", storeId)) {
            if (!model.equals(Db.str(set, "model"))) {
                continue;
            }
            JsonObject br = branch(c, set.get("branchId"));
            JsonObject o = new JsonObject();
            o.add("id", br.get("id"));
            o.add("name", br.get("name"));
            o.add("streetAddress", br.get("street_address"));
            o.add("phoneNumber", br.get("phone_number"));
            o.addProperty("latitude", Db.dbl(br, "latitude", 0));
            o.addProperty("longitude", Db.dbl(br, "longitude", 0));
            o.add("logo", st.get("logo"));
            o.add("coverImage", st.get("cover_image"));
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                o.addProperty("distance", Db.distanceKm(lat, lng, Db.dbl(br, "latitude", 0), Db.dbl(br, "longitude", 0)));
            }
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.has("distance") ? o.get("distance").getAsDouble() : 0));
        return out;
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    // ------------------------------------------------------------------ free times

    /** Reservations still standing (not cancelled) at a branch on a date and time. */
    static List<JsonObject> taken(Call c, Object branchId, String date, String time) {
        return c.db().filter("reservations", r -> Db.same(r.get("branchId"), branchId)
                && Db.num(r, "status", NEW) != CANCELLED
                && date.equals(Db.str(r, "date")) && time.equals(Db.str(r, "bookingTime")));
    }

    /** Staff who give the service (one of them, or any when staffId is empty) and are free at that time. */
    static List<JsonObject> freeStaff(Call c, JsonObject service, String staffId, String date, String time) {
        int day = dayId(LocalDate.parse(date));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : staffOf(c, service)) {
            if (staffId != null && !Db.same(s.get("staffId"), staffId)) {
                continue;
            }
            if (!times(schedule(s), day).contains(time)) {
                continue;
            }
            boolean busy = false;
            for (JsonObject r : taken(c, s.get("branchId"), date, time)) {
                busy |= Db.same(r.get("staffId"), Db.num(s, "staffId", 0));
            }
            if (!busy) {
                out.add(s);
            }
        }
        return out;
    }

    /** The free times of the date from the time asked for on (the app books only when the first is its time). */
    static Object availableServices(Call c) {
        JsonObject service = c.db().find("saloonServices", "serviceId", c.intArg("serviceId", 0));
        String date = arg(c, "bookingDate");
        String time = arg(c, "bookingTime");
        if (service == null || date == null || time == null) {
            throw new StubServer.Fail(400, "missingData");
        }
        JsonObject set = c.db().find("bookingSettings", "branchId", service.get("branchId"));
        JsonArray out = new JsonArray();
        for (String t : times(schedule(set), dayId(LocalDate.parse(date)))) {
            if (t.compareTo(time) < 0 || disabled(set).contains(date)) {
                continue;
            }
            int free = freeStaff(c, service, arg(c, "staffId"), date, t).size();
            if (free > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("time", t);
                o.addProperty("available", free);
                out.add(o);
            }
        }
        return out;
    }

    /** Tables of the branch that seat the party, have every attribute asked for and are not reserved then. */
    static List<JsonObject> freeTables(Call c, Object branchId, int people, Set<Integer> attrs, String date, String time) {
        Set<Integer> used = new HashSet<>();
        for (JsonObject r : taken(c, branchId, date, time)) {
            used.add(Db.num(r, "tableId", 0));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.db().filter("restaurantTables", "branchId", branchId)) {
            Set<Integer> has = new HashSet<>();
            for (JsonElement e : t.getAsJsonArray("attributes")) {
                has.add(e.getAsInt());
            }
            if (Db.num(t, "seats", 0) >= people && has.containsAll(attrs) && !used.contains(Db.num(t, "id", 0))) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingInt(t -> Db.num(t, "seats", 0)));
        return out;
    }

    static Set<Integer> ids(String list) {
        Set<Integer> out = new HashSet<>();
        if (list != null) {
            for (String p : list.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(Integer.parseInt(p.trim()));
                }
            }
        }
        return out;
    }

    static Object availableTables(Call c) {
        int storeId = c.intArg("customerId", 0);
        JsonObject set = settings(c, storeId, arg(c, "branchId"), "restaurant");
        String date = arg(c, "bookingDate");
        String time = arg(c, "bookingTime");
        if (set == null || date == null || time == null) {
            throw new StubServer.Fail(400, "missingData");
        }
        int people = c.intArg("numberOfPeople", Db.num(set, "defaultNumberOfPeople", 2));
        Set<Integer> attrs = ids(arg(c, "attributes"));
        JsonArray out = new JsonArray();
        for (String t : times(schedule(set), dayId(LocalDate.parse(date)))) {
            if (t.compareTo(time) < 0 || disabled(set).contains(date)) {
                continue;
            }
            int free = freeTables(c, set.get("branchId"), people, attrs, date, t).size();
            if (free > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("time", t);
                o.addProperty("available", free);
                out.add(o);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ reserve

    static Object reserve(Call c, String model) {
        JsonObject user = c.requireUser();
        int storeId = c.intArg("customerId", 0);
        JsonObject st = store(c, storeId);
        JsonObject set = settings(c, storeId, arg(c, "branchId"), model);
        String date = arg(c, "bookingDate");
        String time = arg(c, "bookingTime");
        String name = arg(c, "name");
        String phone = arg(c, "phoneNumber");
        if (set == null || date == null || time == null || name == null || phone == null) {
            throw new StubServer.Fail("missingData", "bookingErrorDialogMessage");
        }
        JsonObject br = branch(c, set.get("branchId"));
        JsonObject r = new JsonObject();
        if ("saloon".equals(model)) {
            JsonObject service = c.db().find("saloonServices", "serviceId", c.intArg("serviceId", 0));
            if (service == null) {
                throw new StubServer.Fail("missingData", "bookingErrorDialogMessage");
            }
            List<JsonObject> free = freeStaff(c, service, arg(c, "staffId"), date, time);
            if (free.isEmpty()) {
                throw new StubServer.Fail("notAvailable", "bookingDateNotAvailable");
            }
            r.add("serviceId", service.get("serviceId"));
            r.add("serviceName", service.get("serviceName"));
            r.add("staffId", free.get(0).get("staffId"));
            r.add("staffName", free.get(0).get("staffName"));
            r.addProperty("serviceTypeIcon", Db.str(set, "serviceTypeIcon") == null ? "" : Db.str(set, "serviceTypeIcon"));
        } else {
            int people = c.intArg("numberOfPeople", Db.num(set, "defaultNumberOfPeople", 2));
            List<JsonObject> free = freeTables(c, set.get("branchId"), people, ids(arg(c, "attributes")), date, time);
            if (free.isEmpty()) {
                throw new StubServer.Fail("notAvailable", "bookingDateNotAvailable");
            }
            r.addProperty("numberOfPeople", people);
            r.add("tableId", free.get(0).get("id"));
            r.addProperty("attributes", arg(c, "attributes") == null ? "" : arg(c, "attributes"));
        }
        r.add("userId", user.get("userId"));
        r.addProperty("bookingModelName", model);
        r.addProperty("customerId", storeId);
        r.add("customerName", st.get("name"));
        r.add("branchId", br.get("id"));
        r.add("branchName", br.get("name"));
        r.add("branchPhoneNumber", br.get("phone_number"));
        r.addProperty("latitude", Db.dbl(br, "latitude", 0));
        r.addProperty("longitude", Db.dbl(br, "longitude", 0));
        r.addProperty("date", date);
        r.addProperty("bookingTime", time);
        r.addProperty("bookingDate", date + "T" + time + ":00.000Z");
        r.addProperty("name", name);
        r.addProperty("email", arg(c, "email") == null ? "" : arg(c, "email"));
        r.addProperty("phoneNumber", phone);
        r.addProperty("note", arg(c, "note") == null ? "" : arg(c, "note"));
        r.addProperty("status", NEW);
        r.addProperty("showStatus", 0);
        r.addProperty("point", Db.num(set, "point", 0));
        r.addProperty("adminPoint", Db.num(set, "adminPoint", 0));
        r.addProperty("pointStatus", Db.num(set, "point", 0) > 0);
        r.addProperty("adminPointStatus", Db.num(set, "point", 0) == 0 && Db.num(set, "adminPoint", 0) > 0);
        r.addProperty("createdDate", java.time.Instant.now().toString());
        c.db().insert("reservations", r);
        JsonObject data = new JsonObject();
        data.add("id", r.get("id"));
        data.addProperty("status", NEW);
        return data;
    }

    // ------------------------------------------------------------------ my reservations

    /**
     * The user's reservations, newest first: of one type at one store (paged, data.data) or all of them ("my
     * bookings": the page's array as data). status "" = every status.
     */
    static Object reservations(Call c, String model, boolean paged) {
        JsonObject user = c.requireUser();
        String status = arg(c, "status");
        String storeId = arg(c, "customerId");
        List<JsonObject> mine = c.db().filter("reservations", r -> Db.same(r.get("userId"), Db.str(user, "userId"))
                && (model == null || model.equals(Db.str(r, "bookingModelName")))
                && (storeId == null || Db.same(r.get("customerId"), storeId))
                && (status == null || Db.same(r.get("status"), status)));
        mine.sort(Comparator.comparing((JsonObject r) -> Db.str(r, "bookingDate")).reversed());
        int page = c.intArg("pageNumber", 1);
        if (paged) {
            return Db.page(mine, page, PAGE_SIZE);
        }
        return Db.array(Db.slice(mine, page, PAGE_SIZE));
    }

    static Object cancel(Call c) {
        JsonObject user = c.requireUser();
        JsonObject r = c.db().get("reservations", c.param("id"));
        if (r == null || !Db.same(r.get("userId"), Db.str(user, "userId"))
                || !c.param("type").equals(Db.str(r, "bookingModelName"))) {
            throw new StubServer.Fail(404, "reservationNotFound");
        }
        int status = Db.num(r, "status", NEW);
        if (status == CANCELLED || status == DONE || Db.num(r, "showStatus", 0) != 0) {
            throw new StubServer.Fail("cannotCancel", "canceledFailed");
        }
        r.addProperty("status", CANCELLED);
        JsonObject data = new JsonObject();
        data.add("id", r.get("id"));
        data.addProperty("status", CANCELLED);
        return data;
    }
}
