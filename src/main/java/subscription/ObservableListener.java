/*
 * Manages ValueObserver registrations: add one observer, remove one, or clear all of them.
 */
package subscription;

import app.domain.ObservableValue;

public interface ObservableListener {
    void addListener(ObservableValue.ValueObserver listener);
    void removeListener(ObservableValue.ValueObserver listener);
    void clearListeners();
}
