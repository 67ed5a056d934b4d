/*
 * Stands in for Realm Java's io.realm.annotations.PrimaryKey (Realm has no build that runs on a
 * JVM): the field whose value is unique in its class; copyToRealmOrUpdate matches rows by it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
