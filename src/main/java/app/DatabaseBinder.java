/*
 * Stores the given FlagListener into the application's setApplicationForegroundUseCase field,
 * replacing any value it held before.
 */
package app;

import app.config.FlagListener;

public abstract class DatabaseBinder {
    public static void bindConfig(BaseApplication application, FlagListener appStateEvent) {
        application.setApplicationForegroundUseCase = appStateEvent;
    }
}
