package com.dorlerio.aspardproject.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The first app's session clock: each screen that comes to the front refreshes the time the
 * session was last used; the splash screen resets it when the app starts afresh.
 */
public final class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("first_app_session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /** The session is in use now. */
    public void refresh() {
        preferences.edit().putLong("last_used", System.currentTimeMillis()).apply();
    }

    /** Forgets the session's last use (a new session starts). */
    public void reset() {
        preferences.edit().remove("last_used").apply();
    }
}
