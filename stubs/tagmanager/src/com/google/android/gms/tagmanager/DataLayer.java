/*
 * Stand-in for Google Tag Manager's DataLayer (not served here): pushes merge into a local map and
 * are logged; nothing is sent anywhere.
 */
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    private final Map<String, Object> model = new HashMap<>();

    DataLayer() {
    }

    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0)
            throw new IllegalArgumentException("odd number of arguments");
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return map;
    }

    public synchronized void push(Map<String, Object> update) {
        model.putAll(update);
        Log.d("DataLayer", "push " + update);
    }

    public synchronized Object get(String key) {
        return model.get(key);
    }
}
