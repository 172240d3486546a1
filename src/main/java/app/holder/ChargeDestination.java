/*
 * Defines a final ValueHolder subtype, used through its shared static INSTANCE.
 */
package app.holder;

public final class ChargeDestination extends ValueHolder {
    public static final ChargeDestination INSTANCE = new ChargeDestination();
}
