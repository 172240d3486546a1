/*
 * Dagger provider that builds the ServerTimeManager from a SettingsStore through
 * NetworkModule.createServerTimeManager, throwing NullPointerException if the module returns null.
 */
package app.di3;

import app.timesync.ServerTimeManager;
import di.module.SettingsStore;

public abstract class ProvideLocalDataSource implements dagger.internal.Factory {
    public static ServerTimeManager provide(NetworkModule instance, SettingsStore localStorageService) {
        return (ServerTimeManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createServerTimeManager(localStorageService));
    }
}
