/*
 * Dagger provider for another SSLSocketFactory besides ProvideSocketFactory, made by
 * NetworkModule.createControlledSslSocketFactory from the DatabaseSpec, X509TrustManager and
 * SocketTracker in that order; a null result throws NullPointerException.
 */
package app.di3;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.network.SocketTracker;

public abstract class ProvideSslSocketFactory implements dagger.internal.Factory {
    public static SSLSocketFactory provide(NetworkModule instance, app.DatabaseSpec mainDatabase, X509TrustManager bankingCallback, SocketTracker customDnsResolver) {
        return (SSLSocketFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createControlledSslSocketFactory(mainDatabase, bankingCallback, customDnsResolver));
    }
}
