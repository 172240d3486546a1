/*
 * Maps one string to another string through a single callback method.
 */
package app.callback3;

public interface StringMapper {
    String invoke(String value);
}
