/*
 * Contract for objects that write themselves to, and restore themselves from, a single string.
 */
package net.cyvirel.ap.model;

public interface IStringable {

    String stringify();

    void fromString(String input);
}
