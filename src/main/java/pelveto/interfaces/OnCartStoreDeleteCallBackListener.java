/*
 * Callback that carries a single int value for a cart store deletion.
 */
package pelveto.interfaces;

public interface OnCartStoreDeleteCallBackListener {
    void onCartStoreDeleteCallBackListener(int onItemClickListener);
}
