// Stand-in for Firebase Realtime Database's MutableData (com.google.firebase:firebase-database), which is
// not served here: the value of a location inside a transaction, read and set by doTransaction.
package com.google.firebase.database;

public class MutableData {
    private final String key;
    private Object value;

    MutableData(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    Object rawValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return BeanMapper.toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return (T) BeanMapper.convert(BeanMapper.toPlain(value), valueType);
    }

    public void setValue(Object value) {
        this.value = Tree.normalize(value);
    }

    @Override
    public String toString() {
        return "MutableData { key = " + key + ", value = " + value + " }";
    }
}
