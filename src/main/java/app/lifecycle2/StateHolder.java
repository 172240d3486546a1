package app.lifecycle2;

import android.os.Bundle;

/**
 * Saves and restores state through a {@link Bundle}.
 */
public interface StateHolder {
    /**
     * Saves state into the given bundle.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Restores state from the given bundle.
     */
    void onRestoreInstanceState(Bundle savedInstanceState);
}
