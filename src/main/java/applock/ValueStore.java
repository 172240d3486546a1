/*
 * Minimal contract for one stored string: read it, test availability, remove it or clear it.
 */
package applock;

public interface ValueStore {
    void clear();

    String get();

    boolean available();

    void remove();
}
