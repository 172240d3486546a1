/*
 * IllegalArgumentException subtype that adds no fields or behaviour.
 */
package app.crypto2;

public final class InvalidKeyException2 extends IllegalArgumentException {
}
