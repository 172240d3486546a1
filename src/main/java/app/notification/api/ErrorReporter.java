/*
 * Single-method contract that accepts a ValueObserver handler for error reporting.
 */
package app.notification.api;

import app.domain.ObservableValue;

public interface ErrorReporter {
    void reportError(ObservableValue.ValueObserver handler);
}
