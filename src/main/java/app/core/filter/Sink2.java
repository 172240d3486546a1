/*
 * Consumer contract that takes one untyped target object through accept.
 */
package app.core.filter;

public interface Sink2 {
    void accept(Object target);
}
