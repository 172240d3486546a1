/*
 * Single-method contract that applies an action to an arbitrary object.
 */
package app.json;

public interface Applier {
    void apply(Object obj);
}
