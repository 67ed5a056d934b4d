/*
 * Stands in for Realm Java's io.realm.RealmQuery (Realm has no build that runs on a JVM): the
 * conditions on one model class of the in-memory Realm stand-in. Conditions join with AND; or()
 * joins the terms on its two sides, and AND binds tighter. A condition on a field the class does
 * not store, or of another type, is an error, as in Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * No thread check: Realm Java throws IllegalStateException when a query is built or run on a
 * thread other than the one that opened its Realm, but here any thread may query.
 */
public class RealmQuery<E extends RealmModel> {

    private final Store store;
    private final Class<E> clazz;
    private final ModelClass model;
    /** OR of terms, each term an AND of conditions. */
    private final List<List<Predicate<Object>>> terms = new ArrayList<>();

    RealmQuery(Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        this.model = ModelClass.of(clazz);
        terms.add(new ArrayList<>());
    }

    private Field field(String name, String kind, Class<?>... types) {
        Field f = model.field(name);
        for (Class<?> t : types) {
            if (f.getType() == t) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "': type mismatch. Was " + f.getType().getSimpleName()
                + ", expected " + kind + ".");
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        terms.get(terms.size() - 1).add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field f = field(fieldName, "String", String.class);
        return add(row -> Objects.equals(ModelClass.get(f, row), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field f = field(fieldName, "integer", int.class, Integer.class, long.class, Long.class, short.class,
                Short.class, byte.class, Byte.class);
        return add(row -> {
            Object v = ModelClass.get(f, row);
            return value == null ? v == null : v != null && ((Number) v).longValue() == value.longValue();
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field f = field(fieldName, "boolean", boolean.class, Boolean.class);
        return add(row -> Objects.equals(ModelClass.get(f, row), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        Field f = field(fieldName, "double", double.class, Double.class);
        return add(row -> {
            Object v = ModelClass.get(f, row);
            return value == null ? v == null : v != null && ((Number) v).doubleValue() == value;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    /**
     * Case.INSENSITIVE compares lower-cased text.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        Field f = field(fieldName, "String", String.class);
        // Lower-casing with Locale.ROOT folds case for all of Unicode here, whereas Realm Java's
        // Case.INSENSITIVE folds only Latin-1 characters.
        boolean sensitive = casing != Case.INSENSITIVE;
        String wanted = sensitive ? value : value.toLowerCase(Locale.ROOT);
        return add(row -> {
            Object v = ModelClass.get(f, row);
            if (v == null) {
                return false;
            }
            String text = sensitive ? (String) v : ((String) v).toLowerCase(Locale.ROOT);
            return text.contains(wanted);
        });
    }

    public RealmQuery<E> or() {
        if (terms.get(terms.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        terms.add(new ArrayList<>());
        return this;
    }

    private Predicate<Object> matcher() {
        if (terms.size() > 1 && terms.get(terms.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing right-hand side of OR");
        }
        List<List<Predicate<Object>>> snapshot = new ArrayList<>();
        for (List<Predicate<Object>> term : terms) {
            snapshot.add(new ArrayList<>(term));
        }
        return row -> {
            for (List<Predicate<Object>> term : snapshot) {
                boolean all = true;
                for (Predicate<Object> condition : term) {
                    if (!condition.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }

    /** The matching objects in the order they were stored. */
    List<E> run(Predicate<Object> matcher, Comparator<Object> order) {
        List<E> found = new ArrayList<>();
        for (Object row : store.rows(clazz)) {
            if (matcher.test(row)) {
                found.add(clazz.cast(row));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, store, matcher(), null);
    }

    /**
     * Null values come first in ascending order.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field f = model.field(fieldName);
        if (!f.getType().isPrimitive() && !Comparable.class.isAssignableFrom(f.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted.");
        }
        Comparator<Object> order = Comparator.comparing(row -> ModelClass.get(f, row),
                Comparator.nullsFirst(RealmQuery::compareValues));
        if (sortOrder == Sort.DESCENDING) {
            order = order.reversed();
        }
        return new RealmResults<>(this, store, matcher(), order);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }

    /** Null when nothing matches. */
    public E findFirst() {
        List<E> found = run(matcher(), null);
        return found.isEmpty() ? null : found.get(0);
    }
}
