/*
 * Dagger provider returning NetworkModule.createHostnameVerifier(); a null result throws
 * NullPointerException instead of being injected.
 */
package app.di3;

import javax.net.ssl.HostnameVerifier;

public abstract class ProvideHostnameVerifier implements dagger.internal.Factory {
    public static HostnameVerifier provide(NetworkModule instance) {
        return (HostnameVerifier) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHostnameVerifier());
    }
}
