/*
 * Dagger provider returning an OkHttpClient from NetworkModule.createHttpClientNoRetry. It takes
 * the same seven dependencies, in the same order, as ProvideHttpClientBuilder. It calls a
 * different module method and exposes the OkHttp type itself rather than HttpFactory. A null
 * result throws NullPointerException.
 */
package app.di3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.network.ConnectionInterceptor;
import app.network.ReorderingDns;
import app.network.SocketTracker;

import okhttp3.OkHttpClient;

public abstract class ProvideOkHttpClient implements dagger.internal.Factory {
    public static OkHttpClient provide(NetworkModule instance, app.DatabaseSpec coreApiCoder, SSLSocketFactory cache, X509TrustManager config, HostnameVerifier storageDao, ConnectionInterceptor headersInterceptor, SocketTracker connectivityInterceptor, ReorderingDns authenticator) {
        return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHttpClientNoRetry(coreApiCoder, cache, config, storageDao, headersInterceptor, connectivityInterceptor, authenticator));
    }
}
