/*
 * Integer table contract: a value by key, the entry count, and the index of a value.
 */
package app.core.values;

public interface ValueProvider {
    int lookup(int key);

    int count();

    int indexOf(int value);
}
