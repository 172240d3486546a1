/*
 * Contract that pairs a lookup with an add, each keyed by a string and a long.
 */
package app.dedup;

public interface CounterStore {
    boolean hasEntry(String key, long l);

    void add(String key, long l);
}
