/*
 * Unchecked exception type that adds no fields or methods to RuntimeException.
 */
package app.codec2;

public final class DecodeException extends RuntimeException {
}
