/*
 * Callback invoked with a single long time value on each tick.
 */
package command;

public interface TimeCallback {
    void onTick(long time);
}
