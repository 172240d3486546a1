/*
 * Defines a final ValueHolder subtype, reached through its static INSTANCE field.
 */
package app.holder;

public final class PaymentDestination extends ValueHolder {
    public static final PaymentDestination INSTANCE = new PaymentDestination();
}
