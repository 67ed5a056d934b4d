/*
 * Saves and loads single objects in the app's private files using Java serialization. Failures are
 * swallowed: a failed write leaves only a stack trace, and a failed read returns null.
 */
package com.torroro.ishop.home.models;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class InternalStorage {
    public static String TAG = "InternalStorage";

    private InternalStorage() {
    }

    public static void writeObject(Context mContext, String filename, Object object) {
        try {
            // MODE_PRIVATE replaces any file of the same name, and the object must be serializable
            // or the write ends in the catch.
            FileOutputStream fos = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(object);
                os.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static Object readObject(Context mContext, String filename) {
        try {
            FileInputStream fis = mContext.openFileInput(filename);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                Object simpleClass = is.readObject();
                is.close();
                return simpleClass;
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            // The not-found message is logged for any failure, including a stored class that no
            // longer matches the data.
            Log.e(TAG, "Model: " + filename + " not found!");
        }
        return null;
    }
}
