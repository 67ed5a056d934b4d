/*
 * Reports a delete request for a cart product with its id and list position.
 */
package pelveto.interfaces;

public interface OnCartProductDeleteClicked {
    void onDeleteCartProductClick(int productId, int position);
}
