/*
 * Defines a final ValueHolder subtype with one shared static INSTANCE.
 */
package app.holder;

public final class BillDestination extends ValueHolder {
    public static final BillDestination INSTANCE = new BillDestination();
}
