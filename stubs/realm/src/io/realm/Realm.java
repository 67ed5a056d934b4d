/*
 * Stands in for Realm Java's io.realm.Realm (Realm has no build that runs on a JVM). An in-memory
 * Realm: every instance opened on the same file (RealmConfiguration path) shares one store for the
 * life of the process, which keeps the model objects themselves. Changes only inside a write
 * transaction, one writer at a time; queries read the model fields by reflection.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static volatile Context applicationContext;
    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Must run before any RealmConfiguration is built; the default Realm file lives in the app's
     * files folder.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            return new Realm(STORES.computeIfAbsent(configuration.getPath(), Store::new));
        }
    }

    static Store holderOf(RealmModel obj) {
        return Store.holderOf(obj);
    }

    /**
     * Realm lets one write transaction at a time: another thread waits here until it ends, and a
     * second begin on the same thread is an error.
     */
    public void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + store.path);
        }
        store.writeLock.lock();
        store.save();
    }

    public void commitTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changes cannot be committed: the Realm is not in a write transaction.");
        }
        store.writeLock.unlock();
    }

    /** Undoes every change made since beginTransaction() and ends the write transaction. */
    public void cancelTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("There is no write transaction to cancel.");
        }
        store.rollBack();
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store.add(object);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        for (E object : objects) {
            stored.add(store.add(object));
        }
        return stored;
    }

    /**
     * The model needs a @PrimaryKey: an object with a stored key overwrites that row's fields,
     * another is added.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.addOrUpdate(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }
}
