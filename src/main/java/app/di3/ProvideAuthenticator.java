/*
 * Dagger provider that returns NetworkModule.createController() as a SocketTracker, throwing
 * NullPointerException if the module returns null.
 */
package app.di3;

import app.network.SocketTracker;

public abstract class ProvideAuthenticator implements dagger.internal.Factory {
    public static SocketTracker provide(NetworkModule instance) {
        return (SocketTracker) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createController());
    }
}
