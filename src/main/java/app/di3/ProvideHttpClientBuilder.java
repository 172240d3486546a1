/*
 * Dagger provider for an HttpFactory from NetworkModule.createHttpClient, which, compared with
 * createPooledHttpClient, also receives a ConnectionInterceptor between the HostnameVerifier and
 * the SocketTracker. Arguments pass through by position, so parameter names need not match their
 * types; a null result throws NullPointerException.
 */
package app.di3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.network.ConnectionInterceptor;
import app.network.HttpFactory;
import app.network.ReorderingDns;
import app.network.SocketTracker;

public abstract class ProvideHttpClientBuilder implements dagger.internal.Factory {
    public static HttpFactory provide(NetworkModule instance, app.DatabaseSpec coreApiCoder, SSLSocketFactory cache, X509TrustManager config, HostnameVerifier storageDao, ConnectionInterceptor headersInterceptor, SocketTracker connectivityInterceptor, ReorderingDns authenticator) {
        return (HttpFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHttpClient(coreApiCoder, cache, config, storageDao, headersInterceptor, connectivityInterceptor, authenticator));
    }
}
