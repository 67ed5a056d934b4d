/*
 * Two-button dialog callback, with one method for positive and one for negative.
 */
package pelveto.interfaces;

public interface OnDialogButtonClickListener {
    void onPositiveButtonClicked();
    void onNegativeButtonClicked();


}
