package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Stand-in server routes of the events part: event lists (now/nearby, upcoming, daily, mine), event
 * details, photos, event types, attendance actions, the calendar and call tracking. Seed data:
 * data/events.json ("events", "eventTypes", "eventImages", "eventActions", "mobileCalls").
 * Event dates are "yyyy-MM-dd'T'HH:mm:ss.000Z"; an end year of 2999 means no end.
 */
public class EventsRoutes {

    static final String API = "/mobileapis/clientapi/";
    static final int GOING = 1;

    public static void register(StubServer s) {
        s.route("GET", API + "user/event/search", c -> list(c, c.intQuery("upcomming", 0) == 1 ? "upcoming" : "now"));
        s.route("GET", API + "user/event/daily/search", c -> list(c, "daily"));
        s.route("GET", API + "user/event/now/search", c -> list(c, "now"));
        s.route("GET", API + "user/event/my", c -> list(c, "my"));
        s.route("GET", API + "user/event/{id}", EventsRoutes::details);
        s.route("GET", API + "user/eventType/search", EventsRoutes::types);
        s.route("POST", API + "user/event/addAction", EventsRoutes::action);
        s.route("GET", API + "calendar/search", EventsRoutes::calendar);
    }

    static LocalDateTime time(JsonObject e, String field) {
        String v = Db.str(e, field);
        return LocalDateTime.parse(v.substring(0, 19));
    }

    static LocalDate day(String v) {
        return v == null || v.length() < 10 ? null : LocalDate.parse(v.substring(0, 10)); // the app sends "null" for no date
    }

    static JsonObject actionOf(Db db, JsonObject user, int eventId) {
        if (user == null) return null;
        for (JsonObject a : db.filter("eventActions", "userId", user.get("userId"))) {
            if (Db.num(a, "eventId", -1) == eventId) return a;
        }
        return null;
    }

    static int going(Db db, int eventId) {
        int n = 0;
        for (JsonObject a : db.filter("eventActions", "eventId", eventId)) {
            if (Db.num(a, "actionTypeId", 0) == GOING) n++;
        }
        return n;
    }

    private static Object list(Call c, String kind) {
        Db db = c.db();
        JsonObject user = kind.equals("my") ? c.requireUser() : c.user();
        String unit = c.query("distanceUnit") == null ? "km" : c.query("distanceUnit");
        double lat = OffersRoutes.coord(c.query("latitude"), 0), lng = OffersRoutes.coord(c.query("longitude"), 0);
        String type = c.query("eventType");
        LocalDate from = day(c.query("startDate")), to = day(c.query("endDate"));
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : db.all("events")) {
            int id = Db.num(e, "event_id", 0);
            LocalDateTime start = time(e, "startDate"), end = time(e, "endDate");
            if (end.isBefore(now)) continue;
            if (kind.equals("now") && start.isAfter(now)) continue;
            if (kind.equals("upcoming") && !start.isAfter(now)) continue;
            if (kind.equals("daily") && start.toLocalDate().isAfter(now.toLocalDate())) continue;
            if (kind.equals("my")) {
                JsonObject a = actionOf(db, user, id);
                if (a == null || Db.num(a, "actionTypeId", 0) == 2) continue;
            }
            if (OffersRoutes.filters(type) && !Db.same(e.get("eventType"), type)) continue;
            // a store's own events (the store screen's list sends its id)
            String store = c.query("customerId");
            if (OffersRoutes.filters(store) && !Db.same(e.get("customer_id"), store)) continue;
            if (from != null && end.toLocalDate().isBefore(from)) continue;
            if (to != null && start.toLocalDate().isAfter(to)) continue;
            String key = c.query("searchKey");
            if (!Db.contains(Db.str(e, "title"), key) && !Db.contains(Db.str(e, "customer_name"), key)) continue;
            found.add(e);
        }
        if (kind.equals("upcoming")) {
            found.sort(Comparator.comparing(e -> time(e, "startDate")));
        } else {
            found.sort(Comparator.comparingDouble(e -> Db.distanceKm(lat, lng, Db.dbl(e, "latitude", 0), Db.dbl(e, "longitude", 0))));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : found) {
            JsonObject r = new JsonObject();
            int id = Db.num(e, "event_id", 0);
            r.addProperty("event_id", id);
            r.add("customer_id", e.get("customer_id"));
            r.add("customer_name", e.get("customer_name"));
            r.addProperty("expire_in", (int) java.time.temporal.ChronoUnit.DAYS.between(now.toLocalDate(), time(e, "endDate").toLocalDate()));
            r.add("title", e.get("title"));
            r.add("imageUrl", e.get("imageUrl"));
            r.add("customerLogoUrl", e.get("customerLogoUrl"));
            r.addProperty("distance", Db.distance(lat, lng, Db.dbl(e, "latitude", 0), Db.dbl(e, "longitude", 0), unit));
            r.addProperty("total_going", going(db, id));
            r.add("start_date", e.get("startDate"));
            r.add("end_date", e.get("endDate"));
            rows.add(r);
        }
        return Db.page(rows, c.intQuery("pageNumber", 1), OffersRoutes.PAGE_SIZE);
    }

    private static Object details(Call c) {
        Db db = c.db();
        JsonObject e = db.find("events", "event_id", c.param("id"));
        if (e == null) {
            return new StubServer.Reply(true, "success", "eventNotFound", null);
        }
        JsonObject d = e.deepCopy();
        int id = Db.num(e, "event_id", 0);
        String unit = c.query("distanceUnit") == null ? "km" : c.query("distanceUnit");
        double lat = OffersRoutes.coord(c.query("latitude"), 0), lng = OffersRoutes.coord(c.query("longitude"), 0);
        JsonObject a = actionOf(db, c.user(), id);
        d.addProperty("my_action", a == null ? 0 : Db.num(a, "actionTypeId", 0));
        d.addProperty("total_going", going(db, id));
        d.addProperty("distance", Math.round(Db.distance(lat, lng, Db.dbl(e, "latitude", 0), Db.dbl(e, "longitude", 0), unit) * 10) / 10.0);
        d.addProperty("expire_in", (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), time(e, "endDate").toLocalDate()));
        d.addProperty("latitude", String.valueOf(Db.dbl(e, "latitude", 0)));
        d.addProperty("longitude", String.valueOf(Db.dbl(e, "longitude", 0)));
        return d;
    }

    private static Object types(Call c) {
        String ids = c.query("eventTypeIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.db().all("eventTypes")) {
            if (ids == null || ids.isEmpty() || (("," + ids + ",").contains("," + Db.str(t, "id") + ","))) out.add(t);
        }
        return Db.array(out);
    }

    private static Object action(Call c) {
        JsonObject user = c.requireUser();
        Db db = c.db();
        int eventId = c.intArg("eventId", 0);
        if (db.find("events", "event_id", eventId) == null) throw new StubServer.Fail(404, "eventNotFound");
        int type = c.intArg("actionTypeId", 0);
        if (type < 1 || type > 4) throw new StubServer.Fail(400, "badActionType");
        db.delete("eventActions", a -> Db.same(a.get("userId"), Db.str(user, "userId")) && Db.num(a, "eventId", -1) == eventId);
        JsonObject a = new JsonObject();
        a.add("userId", user.get("userId"));
        a.addProperty("eventId", eventId);
        a.addProperty("actionTypeId", type);
        JsonElement dates = c.body().get("attendanceDates");
        a.add("attendanceDates", dates == null ? new JsonArray() : dates);
        db.insert("eventActions", a);
        JsonObject d = new JsonObject();
        d.addProperty("total_going", going(db, eventId));
        return d;
    }

    /**
     * The events of one month, as one entry an event with a period a day it runs on that month:
     * "myEvent" for events the user has an attendance for, else "allEvent"; then the user's bookings
     * ("booking"). With eventId, only that event. Ten entries a page; a page past the end is empty.
     */
    private static Object calendar(Call c) {
        Db db = c.db();
        JsonObject user = c.requireUser();
        int year = c.intQuery("year", LocalDate.now().getYear());
        int month = c.intQuery("month", LocalDate.now().getMonthValue());
        String only = c.query("eventId");
        LocalDate first = LocalDate.of(year, month, 1), last = first.plusMonths(1).minusDays(1);
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : db.all("events")) {
            int id = Db.num(e, "event_id", 0);
            if (only != null && !only.isEmpty() && !only.equals("null") && !only.equals(String.valueOf(id))) continue;
            LocalDateTime start = time(e, "startDate"), end = time(e, "endDate");
            if (end.toLocalDate().isBefore(first) || start.toLocalDate().isAfter(last)) continue;
            JsonObject a = actionOf(db, user, id);
            String type = a != null && Db.num(a, "actionTypeId", 0) != 2 ? "myEvent" : "allEvent";
            JsonObject o = new JsonObject();
            o.addProperty("customerId", Db.num(e, "customer_id", 0));
            o.addProperty("eventId", id);
            o.add("eventName", e.get("title"));
            o.add("customerName", e.get("customer_name"));
            o.add("startDate", e.get("startDate"));
            o.add("endDate", e.get("endDate"));
            o.add("branchName", e.get("branchName"));
            o.addProperty("type", type);
            JsonArray periods = new JsonArray();
            LocalDate d0 = start.toLocalDate().isBefore(first) ? first : start.toLocalDate();
            LocalDate d1 = end.toLocalDate().isAfter(last) ? last : end.toLocalDate();
            for (LocalDate d = d0; !d.isAfter(d1); d = d.plusDays(1)) {
                for (JsonElement hours : hoursOn(e, d)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("date", d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth());
                    // A daily or weekly event has the hours of its periods on the days they name.
                    // Otherwise a day the event starts on has its start time; a day it ends on, its end
                    // time; the start day of an event that goes on names the end (date and time)
                    // instead; a day in between is all the day.
                    boolean starts = d.equals(start.toLocalDate()), ends = d.equals(end.toLocalDate());
                    java.time.LocalTime from = start.toLocalTime(), to = end.toLocalTime();
                    if (hours.isJsonObject()) {
                        starts = ends = true;
                        from = java.time.LocalTime.parse(Db.str(hours.getAsJsonObject(), "start"), DateTimeFormatter.ofPattern("H:mm"));
                        to = java.time.LocalTime.parse(Db.str(hours.getAsJsonObject(), "end"), DateTimeFormatter.ofPattern("H:mm"));
                    }
                    p.addProperty("timeFrom", starts ? from.format(hm) : "");
                    p.addProperty("timeTo", ends ? to.format(hm) : "");
                    p.addProperty("toTimeFromAnotherDate", starts && !ends ? Db.str(e, "endDate") : "");
                    p.addProperty("isAllTheDay", !starts && !ends);
                    p.add("eventName", e.get("title"));
                    p.add("customerName", e.get("customer_name"));
                    p.add("branchName", e.get("branchName"));
                    p.addProperty("type", type);
                    p.addProperty("eventId", id);
                    periods.add(p);
                }
            }
            o.add("periods", periods);
            out.add(o);
        }
        // the user's bookings (but cancelled ones) of that month, "booking" on their day at their time
        for (JsonObject r : db.filter("reservations", r -> Db.same(r.get("userId"), Db.str(user, "userId"))
                && !BookingRoutes.CANCELLED.equals(Db.str(r, "status")))) {
            LocalDateTime at = time(r, "bookingDate");
            if ((only != null && !only.isEmpty() && !only.equals("null")) || at.toLocalDate().isBefore(first) || at.toLocalDate().isAfter(last))
                continue;
            JsonObject p = new JsonObject();
            p.addProperty("date", at.getYear() + "-" + at.getMonthValue() + "-" + at.getDayOfMonth());
            p.addProperty("timeFrom", at.format(hm));
            p.addProperty("timeTo", at.format(hm));
            p.addProperty("toTimeFromAnotherDate", "");
            p.addProperty("isAllTheDay", false);
            p.add("customerName", r.get("customerName"));
            p.add("branchName", r.get("branchName"));
            p.addProperty("type", "booking");
            JsonArray periods = new JsonArray();
            periods.add(p);
            JsonObject o = new JsonObject();
            o.add("customerId", r.get("customerId"));
            o.add("customerName", r.get("customerName"));
            o.add("bookingModel", r.get("model"));
            o.add("bookingId", r.get("id"));
            o.add("branchId", r.get("branchId"));
            o.add("startDate", r.get("bookingDate"));
            o.add("endDate", r.get("bookingDate"));
            o.add("branchName", r.get("branchName"));
            o.addProperty("type", "booking");
            o.add("periods", periods);
            out.add(o);
        }
        return Db.array(Db.slice(out, c.intQuery("pageNumber", 1), OffersRoutes.PAGE_SIZE));
    }

    /**
     * The periods ({start, end} as "H:mm") of a daily or weekly event on that day, none when its
     * days (1 Sunday .. 7 Saturday) leave the day out; other events give one null-like entry, the
     * whole span of the event.
     */
    private static JsonArray hoursOn(JsonObject e, LocalDate d) {
        int day = d.getDayOfWeek().getValue() % 7 + 1;
        JsonArray out = new JsonArray(), groups = new JsonArray();
        String kind = Db.str(e, "recarentType");
        if ("daily".equals(kind) && e.get("dailyPeriods") != null && e.get("dailyPeriods").isJsonObject())
            groups.add(e.get("dailyPeriods"));
        else if ("weekly".equals(kind) && e.get("weeklyPeriods") != null && e.get("weeklyPeriods").isJsonArray())
            groups = e.getAsJsonArray("weeklyPeriods");
        else {
            out.add(com.google.gson.JsonNull.INSTANCE);
            return out;
        }
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            JsonArray hours = group.has("dailyPeriods") ? group.getAsJsonArray("dailyPeriods") : group.getAsJsonArray("periods");
            if (day >= Db.num(group, "dayIdFrom", 1) && day <= Db.num(group, "dayIdTo", 7) && hours != null)
                out.addAll(hours);
        }
        return out;
    }
}
