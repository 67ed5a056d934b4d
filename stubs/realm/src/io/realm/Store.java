/*
 * Part of the in-memory stand-in for Realm Java (Realm has no build that runs on a JVM): the data of
 * one Realm file, one table (a list of the model objects themselves, in insertion order) per model
 * class. A write transaction holds the store's write lock, as Realm lets one writer at a time, and
 * keeps what it found so that a cancel puts it back.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

final class Store {

    /** Which store holds a stored object, to find it from RealmObject.deleteFromRealm(). */
    private static final Map<Object, Store> HOLDERS = new IdentityHashMap<>();

    final String path;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private long version;
    /** The tables and each stored object's fields (a list field's items too) when the write transaction began. */
    private Map<Class<?>, List<Object>> savedTables = new HashMap<>();
    private final Map<Object, Object[]> savedFields = new IdentityHashMap<>();
    private final Map<Object, List<Object>> savedLists = new IdentityHashMap<>();

    Store(String path) {
        this.path = path;
    }

    static Store holderOf(Object obj) {
        synchronized (HOLDERS) {
            return HOLDERS.get(obj);
        }
    }

    synchronized long version() {
        return version;
    }

    synchronized List<Object> rows(Class<?> type) {
        List<Object> rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private static boolean isStored(Object obj) {
        synchronized (HOLDERS) {
            return HOLDERS.containsKey(obj);
        }
    }

    private Object findByPrimaryKey(ModelClass model, Object key, Object except) {
        for (Object row : table(model.type)) {
            if (row != except && Objects.equals(ModelClass.get(model.primaryKey, row), key)) {
                return row;
            }
        }
        return null;
    }

    /** Adds obj and every model object it links to; a primary key may not be stored twice. */
    synchronized <E> E add(E obj) {
        checkInTransaction();
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        addLinked(obj);
        version++;
        return obj;
    }

    private void addLinked(Object obj) {
        if (isStored(obj)) {
            return;
        }
        ModelClass model = ModelClass.of(obj.getClass());
        if (model.primaryKey != null) {
            Object key = ModelClass.get(model.primaryKey, obj);
            if (findByPrimaryKey(model, key, obj) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " in "
                        + model.type.getSimpleName() + ".");
            }
        }
        table(model.type).add(obj);
        synchronized (HOLDERS) {
            HOLDERS.put(obj, this);
        }
        addLinks(model, obj);
    }

    private void addLinks(ModelClass model, Object obj) {
        for (Field f : model.fields.values()) {
            Object value = ModelClass.get(f, obj);
            if (value instanceof RealmModel) {
                addLinked(value);
            } else if (value instanceof RealmList) {
                for (Object item : (Collection<?>) value) {
                    if (item instanceof RealmModel) {
                        addLinked(item);
                    }
                }
            }
        }
    }

    /**
     * Writes obj's stored fields over the stored object with the same primary key (references to
     * that object see the new values), or adds obj when there is none.
     */
    synchronized <E> E addOrUpdate(E obj) {
        checkInTransaction();
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        ModelClass model = ModelClass.of(obj.getClass());
        if (model.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + model.type.getName());
        }
        Object existing = findByPrimaryKey(model, ModelClass.get(model.primaryKey, obj), obj);
        if (existing == null) {
            addLinked(obj);
            version++;
            return obj;
        }
        for (Field f : model.fields.values()) {
            ModelClass.set(f, existing, ModelClass.get(f, obj));
        }
        addLinks(model, existing);
        version++;
        @SuppressWarnings("unchecked")
        E stored = (E) existing;
        return stored;
    }

    synchronized void remove(Object obj) {
        checkInTransaction();
        List<Object> rows = tables.get(obj.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == obj) {
                    rows.remove(i);
                    break;
                }
            }
        }
        synchronized (HOLDERS) {
            HOLDERS.remove(obj);
        }
        version++;
    }

    synchronized void save() {
        savedTables = new HashMap<>();
        savedFields.clear();
        savedLists.clear();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (Object row : table.getValue()) {
                List<Object> values = new ArrayList<>();
                for (Field f : ModelClass.of(row.getClass()).fields.values()) {
                    Object value = ModelClass.get(f, row);
                    if (value instanceof RealmList) {
                        savedLists.put(value, new ArrayList<>((Collection<?>) value));
                    }
                    values.add(value);
                }
                savedFields.put(row, values.toArray());
            }
        }
    }

    /** Puts back the tables, fields and list items that save() kept. */
    @SuppressWarnings("unchecked")
    synchronized void rollBack() {
        synchronized (HOLDERS) {
            for (List<Object> rows : tables.values()) {
                rows.forEach(HOLDERS::remove);
            }
            for (List<Object> rows : savedTables.values()) {
                rows.forEach(row -> HOLDERS.put(row, this));
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Object, Object[]> saved : savedFields.entrySet()) {
            int i = 0;
            for (Field f : ModelClass.of(saved.getKey().getClass()).fields.values()) {
                ModelClass.set(f, saved.getKey(), saved.getValue()[i++]);
            }
        }
        for (Map.Entry<Object, List<Object>> list : savedLists.entrySet()) {
            ((Collection<Object>) list.getKey()).clear();
            ((Collection<Object>) list.getKey()).addAll(list.getValue());
        }
        version++;
    }
}
