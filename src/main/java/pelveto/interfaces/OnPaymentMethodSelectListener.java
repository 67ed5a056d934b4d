/*
 * Reports a chosen payment method as an untyped object, together with its list position.
 */
package pelveto.interfaces;

public interface OnPaymentMethodSelectListener {
    void onPaymentMethodSelect(int position, Object paymentMethod);

}
