/*
 * Unchecked IllegalArgumentException subtype that adds nothing beyond its own type.
 */
package app.crypto2;

public final class InvalidStateException extends IllegalArgumentException {}
