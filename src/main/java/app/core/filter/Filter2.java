/*
 * Predicate over an untyped object; test reports whether it matches.
 */
package app.core.filter;

public interface Filter2 {
    boolean test(Object obj);
}
