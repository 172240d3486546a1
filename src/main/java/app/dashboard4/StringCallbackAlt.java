/*
 * Callback contract that accepts one String and returns nothing.
 */
package app.dashboard4;

public interface StringCallbackAlt {
    void invoke(String str);
}
