/*
 * A parameterless task whose invoke method does its work and returns nothing.
 */
package app.callbacks;

public interface VoidTask {
    void invoke();
}
