package modules.app.core.state.saved.store;

import android.os.Bundle;

/**
 * A store for screen data that must outlive a process death (kept as a Bundle): the base activity
 * saves it into its instance state and restores it when it is recreated.
 */
public final class SavedStateHelper {

    private static final String KEY = "saved_state_store";

    /** Null until first used; the base activity saves only a store that exists. */
    public static SavedStateHelper instance;

    public final Bundle store = new Bundle();

    private SavedStateHelper() {
    }

    public static synchronized SavedStateHelper getInstance() {
        if (instance == null) {
            instance = new SavedStateHelper();
        }
        return instance;
    }

    public void save(Bundle outState) {
        outState.putBundle(KEY, new Bundle(store));
    }

    /** A bundle without a saved store leaves the current one. */
    public void restore(Bundle savedInstanceState) {
        Bundle saved = savedInstanceState.getBundle(KEY);
        if (saved != null) {
            store.clear();
            store.putAll(saved);
        }
    }
}
