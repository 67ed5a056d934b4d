/*
 * Callback that hands a selected value to its listener as a string.
 */
package pelveto.interfaces;

public interface CalendarListener {
    void onSelect(String val);
}
