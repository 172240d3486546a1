/*
 * Dagger provider that builds an SSLSocketFactory from an X509TrustManager through
 * NetworkModule.createSslSocketFactory; a null result throws NullPointerException rather than
 * being injected.
 */
package app.di3;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public abstract class ProvideSocketFactory implements dagger.internal.Factory {
    public static SSLSocketFactory provide(NetworkModule instance, X509TrustManager trustManager) {
        return (SSLSocketFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSslSocketFactory(trustManager));
    }
}
