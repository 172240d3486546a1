/*
 * A checked exception that carries only a message and no cause.
 */
package app.model;

public final class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
