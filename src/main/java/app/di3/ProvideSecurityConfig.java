/*
 * Dagger provider for the ReorderingDns from NetworkModule.createDnsResolver(); a null result
 * throws NullPointerException instead of being injected.
 */
package app.di3;

import app.network.ReorderingDns;

public abstract class ProvideSecurityConfig implements dagger.internal.Factory {
    public static ReorderingDns provide(NetworkModule instance) {
        return (ReorderingDns) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDnsResolver());
    }
}
