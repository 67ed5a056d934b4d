/*
 * Stands in for Realm Java's io.realm.RealmList (Realm has no build that runs on a JVM): the list
 * type of a model's to-many field. The in-memory Realm stand-in keeps the list itself, so it is a
 * plain list; Gson fills it through the no-arg constructor.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
