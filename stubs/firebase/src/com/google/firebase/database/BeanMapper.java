// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: maps tree values onto the app's classes (no-arg constructor, then setX(...) or the public
// field named like each key; unknown keys are skipped) and classes onto tree values (getX()/isX() and
// public fields), the way Firebase's own mapper does.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BeanMapper {
    private BeanMapper() {
    }

    /** Tree value → what getValue() gives: HashMap, ArrayList (for maps keyed 0..n-1), String, Long, Double, Boolean. */
    static Object toPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        boolean isList = !map.isEmpty();
        int max = -1;
        for (String key : map.keySet()) {
            try {
                int index = Integer.parseInt(key);
                if (index < 0 || !String.valueOf(index).equals(key)) {
                    isList = false;
                }
                max = Math.max(max, index);
            } catch (NumberFormatException e) {
                isList = false;
            }
        }
        if (isList && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            out.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return out;
    }

    static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (Collection.class.isAssignableFrom(raw)) {
                if (!(value instanceof List)) {
                    throw fail(value, type);
                }
                List<Object> out = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    out.add(convert(item, p.getActualTypeArguments()[0]));
                }
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                // Key types are not checked here; Firebase's mapper throws a DatabaseException for
                // a Map whose keys are not String.
                Map<String, Object> in = asMap(value, type);
                HashMap<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> entry : in.entrySet()) {
                    out.put(entry.getKey(), convert(entry.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            return convert(value, raw);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return value;
        }
        if (c == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw fail(value, type);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw fail(value, type);
        }
        if (c == Integer.class || c == int.class) {
            // Only a Long in int range converts in this stub; Firebase's mapper also accepts a
            // Double in that range and drops its fraction, so a stored 3.0 fails here where
            // Firebase gives 3.
            if (value instanceof Long && (Long) value >= Integer.MIN_VALUE && (Long) value <= Integer.MAX_VALUE) {
                return ((Long) value).intValue();
            }
            throw fail(value, type);
        }
        if (c == Long.class || c == long.class) {
            if (value instanceof Long) {
                return value;
            }
            throw fail(value, type);
        }
        if (c == Double.class || c == double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            throw fail(value, type);
        }
        if (c == Float.class || c == float.class) {
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
            throw fail(value, type);
        }
        if (c.isEnum()) {
            if (value instanceof String) {
                // An unknown constant name throws IllegalArgumentException from Enum.valueOf in
                // this stub, where Firebase's mapper throws a DatabaseException.
                return Enum.valueOf((Class) c, (String) value);
            }
            throw fail(value, type);
        }
        if (Map.class.isAssignableFrom(c)) {
            return new HashMap<>(asMap(value, type));
        }
        if (Collection.class.isAssignableFrom(c)) {
            if (value instanceof List) {
                return new ArrayList<>((List<?>) value);
            }
            throw fail(value, type);
        }
        return toBean(asMap(value, type), c);
    }

    private static Map<String, Object> asMap(Object value, Type type) {
        if (value instanceof Map) {
            return (Map<String, Object>) value;
        }
        if (value instanceof List) {
            Map<String, Object> map = new HashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(String.valueOf(i), list.get(i));
                }
            }
            return map;
        }
        throw fail(value, type);
    }

    private static DatabaseException fail(Object value, Type type) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getTypeName());
    }

    private static Object toBean(Map<String, Object> map, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key.isEmpty()) {
                continue;
            }
            Method setter = setter(c, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
            try {
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = publicField(c, key);
                if (field != null) {
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot set " + key + " on " + c.getName(), e);
            }
        }
        return bean;
    }

    private static Method setter(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static Field publicField(Class<?> c, String name) {
        for (Field f : c.getFields()) {
            int mod = f.getModifiers();
            if (f.getName().equals(name) && !Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !Modifier.isFinal(mod)) {
                return f;
            }
        }
        return null;
    }

    /** A bean → a map of its getX()/isX() properties and public fields. */
    static Map<String, Object> serialize(Object bean) {
        // Values go in exactly as the fields and getters return them, with no nested conversion in
        // this method and no @Exclude or @PropertyName handling; Firebase's serializer turns
        // nested objects into maps and enums into their names.
        Map<String, Object> out = new HashMap<>();
        for (Field f : bean.getClass().getFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                continue;
            }
            try {
                out.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Cannot read " + f.getName(), e);
            }
        }
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getReturnType() == void.class
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2) {
                property = name.substring(2);
            } else {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                out.put(property, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot read " + name, e);
            }
        }
        return out;
    }
}
