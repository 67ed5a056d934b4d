/*
 * Stands in for Realm Java's io.realm.internal.RealmObjectProxy (Realm has no build that runs on a
 * JVM): the interface of Realm's generated proxy subclasses, which the models' constructors test
 * for. The in-memory Realm stand-in stores the model objects themselves and makes no proxies, so
 * no class implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
