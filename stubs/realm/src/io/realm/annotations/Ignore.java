/*
 * Stands in for Realm Java's io.realm.annotations.Ignore (Realm has no build that runs on a JVM):
 * a field that is not stored, so it can't be queried and is not copied on update.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
