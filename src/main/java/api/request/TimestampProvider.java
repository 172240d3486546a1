/*
 * Contract that supplies a long timestamp value.
 */
package api.request;

public interface TimestampProvider {
    long getTimestamp();
}
