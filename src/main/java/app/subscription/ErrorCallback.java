/*
 * Callback contract that receives an ObservableValue.ValueObserver on error.
 */
package app.subscription;

import app.domain.ObservableValue;

public interface ErrorCallback {
    void onError(ObservableValue.ValueObserver valueObserver);
}
