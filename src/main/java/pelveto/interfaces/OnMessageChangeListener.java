/*
 * Reports a changed message by id, with its new text and a boxed date that may be null.
 */
package pelveto.interfaces;

public interface OnMessageChangeListener {
    void onMessageChanged(int id, String text, Long date);

}
