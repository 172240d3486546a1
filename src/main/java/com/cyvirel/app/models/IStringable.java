/*
 * Turns an object into a string and restores its state from one.
 */
package com.cyvirel.app.models;

public interface IStringable {

    String stringify();

    void fromString(String in);
}
