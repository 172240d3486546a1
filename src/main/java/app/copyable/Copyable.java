/*
 * Contract for objects that take state via assign and produce a copy.
 */
package app.copyable;

public interface Copyable {
    void assign(Object other);
    Object copy();
}
