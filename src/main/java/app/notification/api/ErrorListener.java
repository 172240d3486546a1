/*
 * Single-method contract that receives a ValueObserver handler for errors.
 */
package app.notification.api;

import app.domain.ObservableValue;

public interface ErrorListener {
    void onError(ObservableValue.ValueObserver handler);
}
