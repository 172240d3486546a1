/*
 * Callback contract that receives an ObservableValue.ValueObserver as a result.
 */
package app.subscription;

import app.domain.ObservableValue;

public interface ResultCallback {
    void onResult(ObservableValue.ValueObserver valueObserver);
}
