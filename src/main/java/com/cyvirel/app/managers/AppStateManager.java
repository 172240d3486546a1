package com.cyvirel.app.managers;

import com.cyvirel.app.App;

/**
 * The app's state as push handling sees it.
 */
public final class AppStateManager {

    private AppStateManager() {
    }

    /**
     * A push that comes while the app is in the foreground is left to the running app (its push list is
     * fetched) instead of being shown as a notification.
     */
    public static boolean shouldDeferPush() {
        return App.getComponent().getNavigationPolicy().isAppInForeground();
    }
}
