/*
 * Contract for storing an arbitrary object value under a string key.
 */
package analytics.tracking;

public interface ValueStore {
    void putValue(String key, Object value);
}
