/*
 * Single-method listener that takes an ObservableValue observer on appearance change.
 */
package app.appearance2;

import app.domain.ObservableValue;

public interface AppearanceListener {
    void onAppearanceChanged(ObservableValue.ValueObserver listener);
}
