/*
 * Dialog callback with separate methods for the positive and negative clicks.
 */
package pelveto.interfaces;

public interface OnDialogClick {
    void onDialogPositiveClick();
    void onDialogNegativeClick();
}
