/*
 * Stands in for Realm Java's io.realm.RealmObject (Realm has no build that runs on a JVM). The
 * in-memory Realm stand-in stores the model objects themselves, so an object is managed once a
 * Realm holds it; it has no fields of its own, so Gson and Parcel see only the model's fields.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Removes this object from the Realm that holds it. Only inside a write transaction.
     */
    public final void deleteFromRealm() {
        Store store = Realm.holderOf(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(this);
    }
}
