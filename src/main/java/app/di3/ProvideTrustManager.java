/*
 * Dagger provider for an X509TrustManager from NetworkModule.createTrustManager given the
 * Application; a null result throws NullPointerException.
 */
package app.di3;

import android.app.Application;

import javax.net.ssl.X509TrustManager;

public abstract class ProvideTrustManager implements dagger.internal.Factory {
    public static X509TrustManager provide(NetworkModule instance, Application cxt) {
        return (X509TrustManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTrustManager(cxt));
    }
}
