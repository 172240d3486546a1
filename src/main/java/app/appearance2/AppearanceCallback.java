/*
 * Callback that receives an ObservableValue observer for appearance delivery.
 */
package app.appearance2;

import app.domain.ObservableValue;

public interface AppearanceCallback {
    void onAppearance(ObservableValue.ValueObserver listener);
}
