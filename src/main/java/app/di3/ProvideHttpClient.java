/*
 * Dagger provider for an HttpFactory built by NetworkModule.createPooledHttpClient from the
 * DatabaseSpec, SSLSocketFactory, X509TrustManager, HostnameVerifier, SocketTracker and
 * ReorderingDns, passed by position in that order. Unlike ProvideHttpClientBuilder it takes no
 * ConnectionInterceptor; a null result throws NullPointerException.
 */
package app.di3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.network.HttpFactory;
import app.network.ReorderingDns;
import app.network.SocketTracker;

public abstract class ProvideHttpClient implements dagger.internal.Factory {
    public static HttpFactory provide(NetworkModule instance, app.DatabaseSpec mainDatabase, SSLSocketFactory bankingCallback, X509TrustManager certificatePinner, HostnameVerifier customDnsResolver, SocketTracker zoneIdentifierHeaderInterceptor, ReorderingDns findAccountUseCase) {
        return (HttpFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPooledHttpClient(mainDatabase, bankingCallback, certificatePinner, customDnsResolver, zoneIdentifierHeaderInterceptor, findAccountUseCase));
    }
}
