/*
 * Picker dialog callback: cancel, or confirm with from and to strings plus an untyped calendar
 * object.
 */
package pelveto.interfaces;

public interface OnTimeFromToPickerDialogClickListener {
    void onNegativeButtonClicked();

    void onPositiveButtonClicked(String from, String to, Object calendar);
}
