/*
 * Stands in for Realm Java's io.realm.RealmResults (Realm has no build that runs on a JVM): the
 * result of a query of the in-memory Realm stand-in. It is live: after a write it runs its query
 * again, so it always shows what the Realm holds. Read-only as a List; iterators walk a snapshot.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final Store store;
    private final Predicate<Object> matcher;
    private final Comparator<Object> order;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, Store store, Predicate<Object> matcher, Comparator<Object> order) {
        this.query = query;
        this.store = store;
        this.matcher = matcher;
        this.order = order;
    }

    private synchronized List<E> rows() {
        long now = store.version();
        if (rows == null || now != version) {
            rows = query.run(matcher, order);
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /**
     * Deletes every matching object; only inside a write transaction. False when there was none.
     */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> matched = new ArrayList<>(rows());
        for (E row : matched) {
            store.remove(row);
        }
        return !matched.isEmpty();
    }
}
