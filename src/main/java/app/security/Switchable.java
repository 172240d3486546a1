/*
 * Contract for a toggleable state that also reports whether it is on and whether it is locked.
 */
package app.security;

public interface Switchable {
    boolean isOn();

    boolean isLocked();

    void toggle();
}
