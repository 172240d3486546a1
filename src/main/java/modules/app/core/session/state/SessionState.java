package modules.app.core.session.state;

import android.os.Bundle;

/**
 * Values of the user's session that the legacy screens share (kept as a Bundle), carried over a
 * process death: the base activity saves them into its instance state and restores them when it is
 * recreated.
 */
public final class SessionState {

    private static final String KEY = "session_state";

    /** Null until first used; the base activity saves only a state that exists. */
    public static SessionState instance;

    public final Bundle values = new Bundle();

    private SessionState() {
    }

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public void save(Bundle outState) {
        outState.putBundle(KEY, new Bundle(values));
    }

    /** A bundle without saved session values leaves the current ones. */
    public void restore(Bundle savedInstanceState) {
        Bundle saved = savedInstanceState.getBundle(KEY);
        if (saved != null) {
            values.clear();
            values.putAll(saved);
        }
    }
}
