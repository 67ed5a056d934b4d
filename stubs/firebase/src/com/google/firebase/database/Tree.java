// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: the in-memory JSON tree every DatabaseReference reads and writes, the registered value
// listeners, and the seed data (stubs/firebase/data/seed.json, "database" object) loaded on first use.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Tree {
    static final Tree INSTANCE = new Tree();

    private final TreeMap<String, Object> root = new TreeMap<>(Tree::compareKeys);
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;
    private long lastPushTime;
    private int pushSequence;

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private Tree() {
        loadSeed();
    }

    /** Back to the seed data, with no listeners (DatabaseSeed.reload). */
    synchronized void reload() {
        root.clear();
        registrations.clear();
        loadSeed();
    }

    /** The seed file: the system property firebase.seed, else stubs/firebase/data/seed.json under the working directory. */
    static File seedFile() {
        return new File(System.getProperty("firebase.seed", "stubs/firebase/data/seed.json"));
    }

    private void loadSeed() {
        File file = seedFile();
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = new FileReader(file)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            if (seed.has("database")) {
                Object value = normalize(fromJson(seed.get("database")));
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            }
        } catch (Exception e) {
            throw new DatabaseException("Cannot read the seed file " + file, e);
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>(Tree::compareKeys);
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble();
        }
        return e.getAsString();
    }

    // ---------------------------------------------------------------- keys and ordering

    /** Firebase key order: keys that are 32-bit integers first, by number, then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && key.startsWith("0")) || key.startsWith("-0")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Firebase value order for orderByChild: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        return 5;
    }

    // ---------------------------------------------------------------- values

    /** Turns what the app writes (maps, lists, beans, boxed values, ServerValue.TIMESTAMP) into tree values;
     *  ServerValue.increment stays a placeholder until written (increments). */
    static Object normalize(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                if (d == Math.rint(d) && Math.abs(d) < 9.0e15) {
                    return (long) d;
                }
                return d;
            }
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<?, ?> in = (Map<?, ?>) value;
            // TIMESTAMP becomes this process's clock time at the moment of the write, unlike
            // Firebase, where the server fills in its own time.
            if (in.size() == 1 && "timestamp".equals(in.get(".sv"))) {
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> out = new TreeMap<>(Tree::compareKeys);
            for (Map.Entry<?, ?> entry : in.entrySet()) {
                Object v = normalize(entry.getValue());
                if (v != null) {
                    out.put(String.valueOf(entry.getKey()), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            TreeMap<String, Object> out = new TreeMap<>(Tree::compareKeys);
            for (int i = 0; i < items.size(); i++) {
                Object v = normalize(items.get(i));
                if (v != null) {
                    out.put(String.valueOf(i), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        return normalize(BeanMapper.serialize(value));
    }

    static Object deepCopy(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>(Tree::compareKeys);
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                out.put(entry.getKey(), deepCopy(entry.getValue()));
            }
            return out;
        }
        return value;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    static String join(List<String> parts) {
        return String.join("/", parts);
    }

    // ---------------------------------------------------------------- reads and writes

    synchronized Object read(String path) {
        Object node = root;
        for (String part : split(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(part);
        }
        return deepCopy(node);
    }

    void write(String path, Object value) {
        Object normalized = normalize(value);
        List<String> parts = split(path);
        synchronized (this) {
            writeLocked(parts, increments(parts, normalized));
        }
        changed(path);
    }

    void update(String path, Map<String, Object> children) {
        synchronized (this) {
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                List<String> parts = split(path);
                parts.addAll(split(entry.getKey()));
                writeLocked(parts, increments(parts, normalize(entry.getValue())));
            }
        }
        changed(path);
    }

    /** Runs the handler on the location's current value and writes what it commits, as one step. */
    void transaction(String path, Transaction.Handler handler) {
        List<String> parts = split(path);
        String key = parts.isEmpty() ? null : parts.get(parts.size() - 1);
        boolean committed = false;
        DatabaseError error = null;
        synchronized (this) {
            try {
                // doTransaction runs exactly once, on the stored value and under the lock, so it
                // is never retried; Firebase may call it several times, first with a cached value
                // that can be null, and repeats it when the server value differs.
                Transaction.Result result = handler.doTransaction(new MutableData(key, read(path)));
                if (result.isSuccess()) {
                    writeLocked(parts, increments(parts, result.value()));
                    committed = true;
                }
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
            }
        }
        if (committed) {
            changed(path);
        }
        DataSnapshot snapshot = new DataSnapshot(key, read(path), null);
        boolean done = committed;
        DatabaseError failure = error;
        post(() -> handler.onComplete(failure, done, snapshot));
    }

    /** ServerValue.increment(delta) in a written value: the number stored at its location plus delta. */
    private Object increments(List<String> parts, Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        Object sv = map.size() == 1 ? map.get(".sv") : null;
        if (sv instanceof Map && ((Map<String, Object>) sv).get("increment") instanceof Number) {
            Number delta = (Number) ((Map<String, Object>) sv).get("increment");
            Object current = read(join(parts));
            if (!(current instanceof Number)) {
                return delta;
            }
            if (current instanceof Long && delta instanceof Long) {
                return (Long) current + (Long) delta;
            }
            return normalize(((Number) current).doubleValue() + delta.doubleValue());
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            List<String> child = new ArrayList<>(parts);
            child.add(entry.getKey());
            entry.setValue(increments(child, entry.getValue()));
        }
        return map;
    }

    private void writeLocked(List<String> parts, Object value) {
        if (parts.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        List<TreeMap<String, Object>> chain = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (int i = 0; i < parts.size() - 1; i++) {
            chain.add(node);
            Object next = node.get(parts.get(i));
            if (!(next instanceof TreeMap)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>(Tree::compareKeys);
                node.put(parts.get(i), next);
            }
            node = (TreeMap<String, Object>) next;
        }
        String last = parts.get(parts.size() - 1);
        if (value == null) {
            node.remove(last);
            // a node without children does not exist: drop the emptied parents
            for (int i = chain.size() - 1; i >= 0 && node.isEmpty(); i--) {
                chain.get(i).remove(parts.get(i));
                node = chain.get(i);
            }
        } else {
            node.put(last, value);
        }
    }

    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now <= lastPushTime) {
            now = lastPushTime;
            pushSequence++;
        } else {
            lastPushTime = now;
            pushSequence = 0;
        }
        // The first eight characters encode the time in milliseconds, as in Firebase push IDs, but
        // the last twelve hold a counter that restarts at each new millisecond instead of random
        // characters, so the keys this process makes are predictable.
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        long sequence = pushSequence;
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (sequence % 64));
            sequence /= 64;
        }
        return new String(key);
    }

    // ---------------------------------------------------------------- listeners

    private synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    void post(Runnable runnable) {
        main().post(runnable);
    }

    void addListener(Query query, ValueEventListener listener, boolean once) {
        DataSnapshot snapshot = query.evaluate();
        if (once) {
            post(() -> listener.onDataChange(snapshot));
            return;
        }
        Registration registration = new Registration(query, listener);
        registration.last = snapshot.rawValue();
        synchronized (this) {
            registrations.add(registration);
        }
        post(() -> {
            if (isRegistered(registration)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(query.path));
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    private void changed(String path) {
        List<Registration> copy;
        synchronized (this) {
            copy = new ArrayList<>(registrations);
        }
        for (Registration registration : copy) {
            String other = registration.query.path;
            boolean related = other.isEmpty() || path.isEmpty() || other.equals(path)
                    || other.startsWith(path + "/") || path.startsWith(other + "/");
            if (!related) {
                continue;
            }
            DataSnapshot snapshot = registration.query.evaluate();
            if (Objects.equals(snapshot.rawValue(), registration.last)) {
                continue;
            }
            registration.last = snapshot.rawValue();
            post(() -> {
                if (isRegistered(registration)) {
                    registration.listener.onDataChange(snapshot);
                }
            });
        }
    }
}
