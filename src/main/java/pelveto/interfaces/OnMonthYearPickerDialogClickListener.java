/*
 * Picker dialog callback: cancel, or confirm with month, day and year as integers.
 */
package pelveto.interfaces;

public interface OnMonthYearPickerDialogClickListener {
    void onNegativeButtonClicked();

    void onPositiveButtonClicked(int month, int day, int year);
}
