// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database), which is
// not served here: an immutable copy of a location's value; getValue(Class) maps it onto a class by its
// setters and public fields as Firebase does (not by Gson annotations).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderByChild;

    DataSnapshot(String key, Object value, String orderByChild) {
        this.key = key;
        this.value = value;
        this.orderByChild = orderByChild;
    }

    Object rawValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
            }
            if (orderByChild != null) {
                children.sort((a, b) -> {
                    int c = Tree.compareValues(Query.childValue(a.value, orderByChild), Query.childValue(b.value, orderByChild));
                    return c != 0 ? c : Tree.compareKeys(a.key, b.key);
                });
            }
        }
        return children;
    }

    public Object getValue() {
        return BeanMapper.toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return (T) BeanMapper.convert(BeanMapper.toPlain(value), valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
