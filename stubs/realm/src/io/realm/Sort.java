/*
 * Stands in for Realm Java's io.realm.Sort (Realm has no build that runs on a JVM).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
