// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database), which is not
// served here: a location of the in-memory tree with an optional order (by key or by a child) and an
// equalTo filter; value listeners, single reads and get() evaluate it against the current tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;

/**
 * A query holds a location, an order and an optional equalTo filter, and evaluate() reads them
 * against the in-memory tree at the moment of each read. Value listeners and single reads are
 * handed to the tree, which posts their callbacks to the main looper.
 */
public class Query {
    final String path;
    final String orderByChild;
    final boolean orderByKey;
    final boolean hasEqualTo;
    final String equalTo;

    Query(String path, String orderByChild, boolean orderByKey, boolean hasEqualTo, String equalTo) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.orderByKey = orderByKey;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, false, hasEqualTo, equalTo);
    }

    public Query orderByKey() {
        return new Query(path, null, true, hasEqualTo, equalTo);
    }

    public Query equalTo(String value) {
        if (orderByChild == null && !orderByKey) {
            throw new IllegalArgumentException("equalTo needs an order: call orderByChild or orderByKey first");
        }
        return new Query(path, orderByChild, orderByKey, true, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Tree.INSTANCE.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Tree.INSTANCE.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        Tree.INSTANCE.removeListener(this, listener);
    }

    /**
     * Returns a task already completed with the current snapshot, unlike Firebase's get(), which
     * completes asynchronously after it reaches the server or the cache.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(evaluate());
    }

    String key() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    /** The snapshot of this query on the current tree. */
    DataSnapshot evaluate() {
        Object value = Tree.INSTANCE.read(path);
        if (hasEqualTo) {
            if (value instanceof Map) {
                TreeMap<String, Object> kept = new TreeMap<>(Tree::compareKeys);
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    Object compared = orderByKey ? entry.getKey() : childValue(entry.getValue(), orderByChild);
                    if (equalTo == null ? compared == null : equalTo.equals(compared)) {
                        kept.put(entry.getKey(), entry.getValue());
                    }
                }
                value = kept.isEmpty() ? null : kept;
            } else {
                value = null;
            }
        }
        return new DataSnapshot(key(), value, orderByChild);
    }

    static Object childValue(Object node, String childPath) {
        Object value = node;
        for (String part : Tree.split(childPath)) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<String, Object>) value).get(part);
        }
        return value;
    }
}
