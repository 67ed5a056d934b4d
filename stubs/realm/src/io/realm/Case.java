/*
 * Stands in for Realm Java's io.realm.Case (Realm has no build that runs on a JVM): whether a
 * string condition tells upper and lower case apart.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
