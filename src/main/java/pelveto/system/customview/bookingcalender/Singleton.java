/*
 * Holds one process-wide instance, created on the first getInstance, with a date string that its
 * users set and read, and formats the device's current date as yyyy-MM-dd.
 */
package pelveto.system.customview.bookingcalender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The booking calendar's selected day, kept while its month pages are rebuilt ("yyyy-MM-dd").
 */
public class Singleton {

    private static Singleton instance;
    private String currentDate;

    public static synchronized Singleton getInstance() {
        // Created lazily inside a synchronized method, so concurrent first calls still get the
        // same instance.
        if (instance == null)
            instance = new Singleton();
        return instance;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
