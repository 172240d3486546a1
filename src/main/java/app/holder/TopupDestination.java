/*
 * Defines a final ValueHolder subtype, with a ready-made static INSTANCE.
 */
package app.holder;

public final class TopupDestination extends ValueHolder {
    public static final TopupDestination INSTANCE = new TopupDestination();
}
