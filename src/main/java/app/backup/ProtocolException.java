/*
 * Checked exception type that adds no fields or constructors of its own.
 */
package app.backup;

public class ProtocolException extends Exception {
}
