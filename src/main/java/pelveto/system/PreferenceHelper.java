/*
 * Process-wide wrapper over the app's private SharedPreferences file, named after the package.
 * Reads use fixed defaults, and writes go through one shared editor that commits synchronously
 * after each put. The first context passed to getInstance decides the file, and later contexts are
 * ignored.
 */
package pelveto.system;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private static PreferenceHelper preferenceHelper;
    private PreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // One editor serves all writes, so changes staged through getEditor are also committed by
        // the next put call.
        editor = sharedPreferences.edit();
    }

    public String getString(String key) {
        // Returns null when the key is absent. getBoolean defaults to false and getLong to 0.
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String def) {
        return sharedPreferences.getString(key, def);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit() writes to disk before returning, which blocks the calling thread.
        editor.commit();
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (preferenceHelper == null) {
            preferenceHelper = new PreferenceHelper(context);
        }
        return preferenceHelper;
    }
}
