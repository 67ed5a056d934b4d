/*
 * Stand-in for the app's backend server (test code): its database. Named collections of Gson JsonObjects,
 * loaded from the seed files stubs/server/data/*.json (each file one JSON object: {"collection": [ {...}, ... ]}).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's data. Every method is synchronized; the objects handed out are the stored ones (change
 * them through {@link #update} or while holding the Db's lock; the server runs one request at a time).
 */
public class Db {
    private final File dir;
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    public Db(File dir) {
        this.dir = dir;
        reset();
    }

    /** Reloads every seed file, dropping all changes. */
    public synchronized void reset() {
        collections.clear();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject root;
            try {
                root = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("stubserver: bad seed file " + f + ": " + e.getMessage(), e);
            }
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> list = all(e.getKey());
                if (e.getValue().isJsonArray()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        list.add(item.getAsJsonObject());
                    }
                } else if (e.getValue().isJsonObject()) {
                    list.add(e.getValue().getAsJsonObject());
                }
            }
        }
    }

    /** The stored list of a collection (an empty one is made for a new name). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The first object of a collection (for single-object settings), or null. */
    public synchronized JsonObject one(String collection) {
        List<JsonObject> l = all(collection);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first object whose field equals value (compared as text; null matches a missing or null field). */
    public synchronized JsonObject find(String collection, String field, Object value) {
        for (JsonObject o : all(collection)) {
            if (same(o.get(field), value)) {
                return o;
            }
        }
        return null;
    }

    /** By "id". */
    public synchronized JsonObject get(String collection, Object id) {
        return find(collection, "id", id);
    }

    public synchronized List<JsonObject> filter(String collection, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized List<JsonObject> filter(String collection, String field, Object value) {
        return filter(collection, o -> same(o.get(field), value));
    }

    /** Adds o, giving it the next free "id" when it has none. */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        return insert(collection, "id", o);
    }

    /** Adds o, giving it the next free number in idField when it has none. */
    public synchronized JsonObject insert(String collection, String idField, JsonObject o) {
        if (!o.has(idField) || o.get(idField).isJsonNull()) {
            o.addProperty(idField, nextId(collection, idField));
        }
        all(collection).add(o);
        return o;
    }

    public synchronized int nextId(String collection, String idField) {
        long max = 0;
        for (JsonObject o : all(collection)) {
            try {
                max = Math.max(max, o.get(idField).getAsLong());
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return (int) max + 1;
    }

    /** Copies every member of changes into the first object whose field equals value; returns it, or null. */
    public synchronized JsonObject update(String collection, String field, Object value, JsonObject changes) {
        JsonObject o = find(collection, field, value);
        if (o != null) {
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    public synchronized int delete(String collection, Predicate<JsonObject> p) {
        List<JsonObject> l = all(collection);
        int before = l.size();
        l.removeIf(p);
        return before - l.size();
    }

    public synchronized int delete(String collection, String field, Object value) {
        return delete(collection, o -> same(o.get(field), value));
    }

    // ---- paging (1-based) ----

    public static int numberOfPages(int count, int pageSize) {
        return pageSize <= 0 ? 1 : (count + pageSize - 1) / pageSize;
    }

    public static boolean isLastPage(int pageNumber, int count, int pageSize) {
        return pageNumber >= numberOfPages(count, pageSize);
    }

    /** The items of a 1-based page (empty past the end). */
    public static <T> List<T> slice(List<T> items, int pageNumber, int pageSize) {
        int from = Math.max(0, (Math.max(pageNumber, 1) - 1) * pageSize);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    /** {count, numberOfPages, isLastPage, data:[the page's items]}. */
    public static JsonObject page(List<? extends JsonElement> items, int pageNumber, int pageSize) {
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        page.addProperty("numberOfPages", numberOfPages(items.size(), pageSize));
        page.addProperty("isLastPage", isLastPage(pageNumber, items.size(), pageSize));
        page.add("data", array(slice(items, pageNumber, pageSize)));
        return page;
    }

    // ---- small helpers for route code ----

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** True when the element's text equals the value's text (numbers compare by value). */
    public static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull()) {
            return value == null;
        }
        if (value == null || !e.isJsonPrimitive()) {
            return false;
        }
        if (value instanceof JsonPrimitive) {
            value = ((JsonPrimitive) value).getAsString();
        }
        String a = e.getAsString();
        String b = String.valueOf(value);
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String field, int dflt) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    public static double dbl(JsonObject o, String field, double dflt) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    public static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** Case-insensitive "text contains needle"; an empty or null needle matches everything. */
    public static boolean contains(String text, String needle) {
        if (needle == null || needle.trim().isEmpty()) {
            return true;
        }
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle.trim().toLowerCase(Locale.ROOT));
    }

    /** Great-circle distance in kilometres. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Kilometres, or miles when unit is "mi". */
    public static double distance(double lat1, double lng1, double lat2, double lng2, String unit) {
        double km = distanceKm(lat1, lng1, lat2, lng2);
        return "mi".equalsIgnoreCase(unit) ? km / 1.609344 : km;
    }
}
