/*
 * Builds the HTTPS stack through factory methods: trust managers from asset certificates, TLS
 * socket factories over them, and OkHttp clients wrapped as HttpFactory, which in turn feed the
 * API and lightweight request factories. The caller chains the outputs. A trust manager goes into
 * a socket factory, and that pair goes into a client along with the hostname verifier, DNS
 * resolver and SocketTracker. Each method creates new objects on every call, and nothing is held
 * between calls.
 */
package app.di3

import android.app.Application
import android.content.Context
import api.request.ApiFactory
import api.request.ApiRequestFactory
import api.request.EventListener
import api.request.TimestampProvider
import api.request.UrlRotator
import app.DatabaseSpec
import app.base.LanguageManager
import app.command.TimerScheduler
import app.error.LightweightRequestFactory
import app.error.NetworkCallFactory
import app.net.ssl.SanHostnameVerifier
import app.network.ApiGuardInterceptor
import app.network.CertificatePinningInterceptor
import app.network.ConnectionInterceptor
import app.network.FallbackDns
import app.network.HttpCallFactory
import app.network.HttpFactory
import app.network.PinningSocketFactory
import app.network.ReorderingDns
import app.network.SocketTracker
import app.network.SocketTrackerImpl
import app.security.ApplicationInfoProvider
import app.security.DeviceInfoCollector
import app.security.Playback
import app.security.Switchable
import app.security.UserInfoStorage
import app.session.manager.SessionHandler
import app.timesync.ServerTimeManager
import di.module.SettingsStore
import ir.welvotra.android.core.security.core.ApNet
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import net.ralmero.TrustManagerBuilder
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Provides network-related dependencies.
 */
class NetworkModule {

    /**
     * Provides an HttpFactory.
     */
    fun createHttpClient(
        appConfig: DatabaseSpec,
        sslSocketFactory: SSLSocketFactory,
        manager: X509TrustManager,
        hostnameVerifier: HostnameVerifier,
        connectivityInterceptor: ConnectionInterceptor,
        controller: SocketTracker,
        dnsResolver: ReorderingDns
    ): HttpFactory {
        // Connect waits up to 30 s, and reads and writes up to 60 s. The connectivity interceptor
        // is an application interceptor, so OkHttp runs it once per call before retries. The
        // pinning interceptor is a network interceptor, so it runs for each request sent over a
        // connection and can see that connection.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(connectivityInterceptor)
            .retryOnConnectionFailure(true)
            .addNetworkInterceptor(
                CertificatePinningInterceptor(
                    appConfig = appConfig,
                    controller = controller,
                )
            )
            .sslSocketFactory(sslSocketFactory, manager)
            .hostnameVerifier(hostnameVerifier)
            .dns(dns = dnsResolver)

        // Only the HttpCallFactory wrapper is returned; the OkHttpClient stays inside it.
        return HttpCallFactory(httpClient = builder.build())
    }

    /**
     * Provides X509TrustManager with system trust managers.
     */
    fun createTrustManager(application: Application): X509TrustManager {
        val builder: TrustManagerBuilder = TrustManagerBuilder(application)

        try {
            // Assets are added in order. If any step throws, the catch swallows it and the rest of
            // the chain is not run, so the system trust managers may be missing. The builder's
            // trust manager, as built so far, is still returned.
            builder
                .addX509AssetCertificate("cert/shaparak_root.pem")
                .simplify()
                .addX509AssetCertificate("cert/shaparak_chain.pem")
                .addSystemTrustManagers()
        } catch (ex: Exception) {
        }

        // The cast expects the builder to yield an X509TrustManager; any other type raises
        // ClassCastException.
        return builder.trustManager as X509TrustManager
    }

    /**
     * Provides X509TrustManager with system trust managers.
     */
    fun createTrustManagerWithCerts(application: Application): X509TrustManager {
        val builder = TrustManagerBuilder(application)

        try {
            // Follows the same pattern as createTrustManager with six asset certificates and
            // simplify() between most of them. An exception from any asset leaves out the later
            // assets and the system trust managers.
            builder
                .addX509AssetCertificate("cert/root.cer")
                .simplify()
                .addX509AssetCertificate("cert/inter.cer")
                .simplify()
                .addX509AssetCertificate("cert/asan_root.crt")
                .simplify()
                .addX509AssetCertificate("cert/shaparak_cert.crt")
                .simplify()
                .addX509AssetCertificate("cert/shaparak_chain_cert.crt")
                .simplify()
                .addX509AssetCertificate("cert/CertumTrustedNetworkCA.crt")
                .addSystemTrustManagers()
        } catch (ex: Exception) {
        }

        return builder.trustManager as X509TrustManager
    }

    /**
     * Provides SSLSocketFactory based on the TLS protocol and the provided trust manager.
     */
    fun createSslSocketFactory(manager: X509TrustManager): SSLSocketFactory {
        val context: SSLContext = SSLContext.getInstance("TLS")
        // No key managers are given, so no client certificate is offered. The single trust manager
        // decides server trust, and a new SecureRandom seeds the context.
        context.init(null, Array<TrustManager>(1) { manager }, SecureRandom())
        return context.socketFactory
    }

    /**
     * Provides the connectivity interceptor.
     */
    fun createConnectivityInterceptor(
        context: Context,
        tmp: Switchable,
        commandService: TimerScheduler
    ): ConnectionInterceptor {
        return ApiGuardInterceptor(
            context = context,
            tmp = tmp,
            commandService = commandService,
        )
    }

    /**
     * Provides the DNS resolver.
     */
    fun createDnsResolver(): ReorderingDns {
        // FallbackDns is returned under the ReorderingDns type that the client builders take.
        return FallbackDns()
    }

    /**
     * Provides a HostnameVerifier wrapping OkHostnameVerifier.
     */
    fun createHostnameVerifier(): HostnameVerifier {
        // OkHostnameVerifier is passed in as the delegate of SanHostnameVerifier.
        return SanHostnameVerifier(OkHostnameVerifier)
    }

    /**
     * Provides API client with all necessary dependencies.
     */
    fun createApiClient(
        application: Application,
        appConfig: DatabaseSpec,
        httpFactory: HttpFactory,
        uniqueTranIdGenerator: TimestampProvider,
        preference: SettingsStore,
        languageManager: LanguageManager,
        apiUrlManager: UrlRotator,
        serverTimeManager: ServerTimeManager,
        deviceAnalyzer: Playback,
        criticalApiCallErrorHandler: EventListener,
        sessionService: SessionHandler,
        commandService: TimerScheduler
    ): ApiFactory {
        // The certificate bytes from ApNet.calc, selected by isEncrypted, are parsed as one X.509
        // certificate, and only its public key is kept for ApiRequestFactory. Malformed bytes make
        // generateCertificate throw a CertificateException, and then no factory is built.
        val cert = ApNet.calc(appConfig.isEncrypted)
        val cf: CertificateFactory = CertificateFactory.getInstance("X509")
        val certificate: PublicKey = cf.generateCertificate(cert.inputStream()).publicKey

        // Create user info storage
        val userInfoStorage: UserInfoStorage = UserInfoStorage(preference = preference)

        // Create application info provider
        val applicationInfoProvider: ApplicationInfoProvider = ApplicationInfoProvider(
            context = application,
            preference = preference,
            applicationId = appConfig.path
        )

        // Create device info collector
        val deviceInfoCollector: DeviceInfoCollector = DeviceInfoCollector(
            context = application,
            preferences = preference,
            deviceAnalyzer = deviceAnalyzer
        )

        // sdkVersion is read from minVersion and appType from timeout, and both are passed on
        // unchanged.
        val sdkVersion = appConfig.minVersion
        val appType = appConfig.timeout

        // Create and return ApiRequestFactory
        return ApiRequestFactory(
            httpFactory = httpFactory,
            publicKey = certificate,
            languageManager = languageManager,
            userInfoManager = userInfoStorage,
            applicationInfoManager = applicationInfoProvider,
            deviceInfoManager = deviceInfoCollector,
            serverTimeManager = serverTimeManager,
            uniqueTranIdGenerator = uniqueTranIdGenerator,
            criticalApiCallErrorHandler = criticalApiCallErrorHandler,
            preference = preference,
            apiUrlManager = apiUrlManager,
            sdkVersion = sdkVersion,
            appType = appType,
            appConfig = appConfig,
            sessionService = sessionService,
            commandService = commandService
        )
    }

    /**
     * Builds a lighter factory than createApiClient, with no public key, device or application
     * info, URL rotation or session handling. It creates its own UserInfoStorage over the same
     * SettingsStore, separate from the one createApiClient makes.
     */
    fun createTranRequestFactory(
        httpFactory: HttpFactory,
        serverTimeManager: ServerTimeManager,
        languageManager: LanguageManager,
        preference: SettingsStore,
        uniqueTranIdGenerator: TimestampProvider,
        appConfig: DatabaseSpec
    ): LightweightRequestFactory {
        val userInfoStorage = UserInfoStorage(preference = preference)
        return NetworkCallFactory(
            httpFactory = httpFactory,
            serverTimeManager = serverTimeManager,
            languageManager = languageManager,
            userInfoManager = userInfoStorage,
            uniqueTranIdGenerator = uniqueTranIdGenerator,
            appConfig = appConfig
        )
    }

    /**
     * Unlike createHttpClient, this client uses 30 s for all three timeouts and adds no
     * connectivity interceptor. It gets its own ConnectionPool that keeps at most 5 idle
     * connections for up to 5 minutes each.
     */
    fun createPooledHttpClient(
        appConfig: DatabaseSpec,
        sslSocketFactory: SSLSocketFactory,
        manager: X509TrustManager,
        hostnameVerifier: HostnameVerifier,
        controller: SocketTracker,
        dnsResolver: ReorderingDns
    ): HttpFactory {
        return HttpCallFactory(
            httpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
                .addNetworkInterceptor(
                    CertificatePinningInterceptor(
                        appConfig = appConfig,
                        controller = controller
                    )
                )
                .sslSocketFactory(sslSocketFactory, manager)
                .hostnameVerifier(hostnameVerifier)
                .dns(dns = dnsResolver)
                .build()
        )
    }

    /**
     * Uses the same settings as createHttpClient, but with retryOnConnectionFailure set to false,
     * so a failed connection attempt is not silently retried. It also returns the raw OkHttpClient
     * instead of an HttpFactory wrapper.
     */
    fun createHttpClientNoRetry(
        appConfig: DatabaseSpec,
        sslSocketFactory: SSLSocketFactory,
        manager: X509TrustManager,
        hostnameVerifier: HostnameVerifier,
        connectivityInterceptor: ConnectionInterceptor,
        controller: SocketTracker,
        dnsResolver: ReorderingDns
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(connectivityInterceptor)
            .retryOnConnectionFailure(false)
            .addNetworkInterceptor(
                CertificatePinningInterceptor(
                    appConfig = appConfig,
                    controller = controller
                )
            )
            .sslSocketFactory(sslSocketFactory, manager)
            .hostnameVerifier(hostnameVerifier)
            .dns(dns = dnsResolver)
            .build()
    }

    /**
     * Builds the TLS context the same way createSslSocketFactory does, then wraps its socket
     * factory in PinningSocketFactory. pinningEnabled comes from isEncrypted, and the given
     * SocketTracker is used. Pass the same tracker here and to the client builders if they are to
     * share one.
     */
    fun createControlledSslSocketFactory(
        appConfig: DatabaseSpec,
        manager: X509TrustManager,
        controller: SocketTracker
    ): SSLSocketFactory {
        val context: SSLContext = SSLContext.getInstance("TLS")
        context.init(null, Array<TrustManager>(1) { manager }, SecureRandom())
        return PinningSocketFactory(
            pinningEnabled = appConfig.isEncrypted,
            sslSocketFactory = context.socketFactory,
            controller = controller
        )
    }

    fun createApiUrlManager(appConfig: DatabaseSpec): UrlRotator {
        return UrlRotator(appConfig = appConfig)
    }

    /**
     * Provides the server time manager.
     */
    fun createServerTimeManager(preference: SettingsStore): ServerTimeManager =
        ServerTimeManager(preference = preference)

    /**
     * Provides the socket tracker.
     */
    fun createController(): SocketTracker {
        // Each call returns a new SocketTrackerImpl, so the socket factory and the pinning
        // interceptor share tracking only if the caller reuses one result.
        return SocketTrackerImpl()
    }
}
