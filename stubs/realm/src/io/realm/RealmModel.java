/*
 * Stands in for Realm Java's io.realm.RealmModel (Realm has no build that runs on a JVM): the marker
 * of a class whose objects the in-memory Realm stand-in stores.
 */
package io.realm;

public interface RealmModel {
}
