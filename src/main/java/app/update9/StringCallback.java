/*
 * Callback contract that accepts one String value and returns nothing.
 */
package app.update9;

public interface StringCallback {
    void invoke(String value);
}
