/*
 * An unchecked exception type that adds nothing to IllegalArgumentException.
 */
package app.crypto2;

final public class CipherException extends IllegalArgumentException {

}
