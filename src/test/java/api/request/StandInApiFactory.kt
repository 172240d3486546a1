package api.request

import android.app.Application
import app.DatabaseSpec
import app.base.LanguageManager
import app.command.TimerScheduler
import app.di.AppComponent
import app.di3.NetworkModule
import app.network.HttpFactory
import app.security.ApplicationInfoProvider
import app.security.DeviceInfoCollector
import app.security.Playback
import app.security.UserInfoStorage
import app.session.manager.SessionHandler
import app.timesync.ServerTimeManager
import di.module.SettingsStore
import ir.welvotra.android.core.security.core.ApNet
import java.security.cert.CertificateFactory
import java.util.Locale
import java.util.TimeZone
import javax.inject.Provider

/**
 * The tests' request path to the back-end stand-in, for whole jobs that talk to the server. The
 * app's ApiRequestFactory refuses to build any request in an app that is not signed with the
 * release key (that check stays in force, and a test build is not signed so); a test hands this
 * factory to the job's data source instead. It fills each request as ApiRequestFactory does (user,
 * app and device data, from the app's own parts) and sends it through the app's DefaultApiCall
 * (encryption, reply parsing) and HTTP client (TLS pinning).
 */
class StandInApiFactory private constructor(
    private val app: Application,
    private val appConfig: DatabaseSpec,
    private val httpFactory: HttpFactory,
    private val preferences: SettingsStore,
    private val languageManager: LanguageManager,
    private val playback: Playback,
    private val timestamps: TimestampProvider,
    private val criticalErrors: EventListener,
    private val session: SessionHandler,
    private val timers: TimerScheduler,
) : ApiFactory {

    private val publicKey = CertificateFactory.getInstance("X509")
        .generateCertificate(ApNet.calc(appConfig.isEncrypted).inputStream()).publicKey
    private val serverTime = ServerTimeManager(preferences)

    override fun createCall(reqClass: Class<*>, builder: ApiFactory.Builder): ClearableLoader {
        val user = UserInfoStorage(preferences).loadUserInfo()
        val appInfo = ApplicationInfoProvider(app, preferences, appConfig.path).getInfo()
        val device = DeviceInfoCollector(app, preferences, playback).collectDeviceInfo()
        val plain = RequestData(
            user.appId, builder.token, user.appToken, builder.sessionToken,
            (builder.mobileNo ?: user.mobileNumber).orEmpty(),
            String.format(Locale.US, "%s;%s;%s;%d", languageManager.currentLanguage, appInfo.version,
                builder.deployType.toString(), appConfig.timeout),
            DeviceInfoCollector.encode(device), appInfo.packageName, appInfo.signatureFingerprint,
            appInfo.signatureFingerprintAlgorithm, serverTime.getServerTime().toString(), TimeZone.getDefault().id,
            appConfig.settings.country, appConfig.minVersion, timestamps.getTimestamp(),
            MetaData.create(appInfo, device, builder.sourceId), builder.opcode,
        )
        // A payment (requestForResult) goes out as a TransactionRequest, as ApiRequestFactory makes it.
        @Suppress("UNCHECKED_CAST")
        val request = (if (reqClass == TransactionRequest::class.java) with(plain) {
            TransactionRequest(appId, account, accessToken, authToken, mobileNo, appVersion, deviceModel, packageName,
                keyDeviceId, keyAlgorithm, terminalId, timeZone, region, hostIndex, timestamp, metadata, opcode,
                currency = appConfig.settings.currency.symbol)
        } else plain).also { (builder.requestOption as ((RequestData) -> Unit)?)?.invoke(it) }
        val url = "${NetworkModule().createApiUrlManager(appConfig).currentUrl}" +
            "${builder.path ?: builder.opcode.category.route}/1/${appConfig.tableName.toInt() + 10000}"
        return DefaultApiCall(
            httpFactory, serverTime, null, publicKey, timestamps, criticalErrors, preferences, session, timers,
            url, request, mapOf("X-OpCode" to "${builder.opcode.code}"), builder.method, builder.timeout,
            appConfig.timeout, builder.preLaunchListener, builder.responseListener, builder.errorListener
        )
    }

    companion object {
        /**
         * Over the running app component's settings, device checks and handlers, with an HTTP
         * client built as the component builds its own (NetworkModule: trust, pinning, connectivity)
         * for the stand-in the test runs.
         */
        fun of(component: AppComponent): StandInApiFactory {
            val network = NetworkModule()
            val appConfig = component.getAppConfig()
            val trustManager = network.createTrustManager(component.getApplication())
            val controller = network.createController()
            val httpFactory = network.createHttpClient(
                appConfig, network.createControlledSslSocketFactory(appConfig, trustManager, controller), trustManager,
                network.createHostnameVerifier(),
                network.createConnectivityInterceptor(component.getApplication(), component.provided("switchable"), component.provided("timerScheduler")),
                controller, network.createDnsResolver()
            )
            return StandInApiFactory(
                component.getApplication(), appConfig, httpFactory,
                component.getPreferences(), component.getLanguageManager(), component.getPlayback(),
                component.getTimestampProvider(), component.provided("criticalErrorHandler"),
                component.provided("sessionHandler"), component.provided("timerScheduler")
            )
        }

        /** One of the component's bindings that it keeps to itself (its Provider fields). */
        @Suppress("UNCHECKED_CAST")
        fun <T> AppComponent.provided(name: String): T =
            AppComponent::class.java.getDeclaredField(name).let { field ->
                field.isAccessible = true
                (field.get(this) as Provider<*>).get() as T
            }
    }
}

/**
 * Hands [factory] to every service factory and service proxy the app component holds (the proxies
 * made at the app's start included), and to the other flavour's lock, bill and registration components, so the screens' own
 * calls go out by the tests' request path.
 */
internal fun repointServiceProxies(node: Any, factory: ApiFactory, seen: java.util.IdentityHashMap<Any, Unit> = java.util.IdentityHashMap()) {
    if (seen.put(node, Unit) != null) return
    val target = if (java.lang.reflect.Proxy.isProxyClass(node.javaClass)) java.lang.reflect.Proxy.getInvocationHandler(node) else node
    if (target is app.api.ServiceProxy || target is app.api.AuthServiceFactory || target is tr.com.telriro.android.lock.di.LockComponent ||
        target is tr.com.telriro.android.bill.di.BillComponent ||
        target is modules.app.android.features.registration.di.RegistrationInjector.Component) {
        target.javaClass.getDeclaredField("apiFactory").apply { isAccessible = true }.set(target, factory)
    }
    var type: Class<*>? = target.javaClass
    while (type != null && !type.name.startsWith("java.") && !type.name.startsWith("android")) {
        for (field in type.declaredFields) {
            if (java.lang.reflect.Modifier.isStatic(field.modifiers) || field.type.isPrimitive) continue
            val value = runCatching { field.isAccessible = true; field.get(target) }.getOrNull() ?: continue
            if (!value.javaClass.name.startsWith("java.") && !value.javaClass.name.startsWith("android")) repointServiceProxies(value, factory, seen)
        }
        type = type.superclass
    }
}
