/*
 * Single-method callback that takes one String, so a lambda can supply it.
 */
package com.cyvirel.app.mvp.payment;

public interface TextConsumer {
    void accept(String text);
}
