/*
 * Single-method callback that turns an input string into a resulting string.
 */
package app.callback3;

public interface StringTransform {
    String invoke(String value);
}
