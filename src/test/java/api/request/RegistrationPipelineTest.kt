package api.request

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.base.ContextProvider
import app.base.LanguageManagerImpl
import app.base.ResolverHolder
import app.command.TimerScheduler
import app.config6.AppConfigImpl
import app.di3.NetworkModule
import app.json.wrapJson
import app.network.HttpFactory
import app.security.ApplicationInfoProvider
import app.security.DeviceInfoCollector
import app.security.Playback
import app.security.Switchable
import app.session.manager.SessionHandler
import app.text2.TextFilter
import app.timesync.ServerTimeManager
import callback.Command
import di.module.SecurePreferenceStore
import di.module.SettingsStore
import ir.welvotra.android.core.security.core.ApNet
import ir.welvotra.android.core.session.domain.model.SessionType
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The first-run registration exchanges (config, activation code, verify, register) go through the
 * app's request pipeline (NetworkModule's HTTP client, DefaultApiCall's encryption and reply
 * parsing, the pinning TLS socket factory) to the back-end stand-in over HTTPS and back; and
 * ApiRequestFactory keeps refusing to build a request for an app that is not signed with the
 * release key (its tamper check stays in force, so the test fills the request as it would).
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationPipelineTest {

    private lateinit var server: BackendStandIn
    private lateinit var app: Application
    private lateinit var preferences: SettingsStore
    private lateinit var httpFactory: HttpFactory
    private lateinit var publicKey: PublicKey
    private val appConfig = AppConfigImpl()
    private val network = NetworkModule()
    private var transactionId = 1L
    private val criticalEvents = mutableListOf<String>()

    @Before
    fun setUp() {
        BackendStandIn.stop() // a server of its own: the one the host plugin starts is made before the test environment is set up
        server = BackendStandIn.start()
        System.loadLibrary("apnet") // as PaymentApplication does at start
        app = ApplicationProvider.getApplicationContext()
        ResolverHolder.setResolver(ContextProvider { app }) // as PaymentApplication.registerNetworkHooks
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18") // a device has one
        preferences = SecurePreferenceStore(
            app.getSharedPreferences("pipeline-test", Context.MODE_PRIVATE), NoCipher
        )
        val trustManager = network.createTrustManager(app)
        val controller = network.createController()
        httpFactory = network.createHttpClient(
            appConfig,
            network.createControlledSslSocketFactory(appConfig, trustManager, controller),
            trustManager,
            network.createHostnameVerifier(),
            network.createConnectivityInterceptor(app, NoLock, NoTimers),
            controller,
            network.createDnsResolver()
        )
        publicKey = CertificateFactory.getInstance("X509")
            .generateCertificate(ApNet.calc(appConfig.isEncrypted).inputStream()).publicKey
    }

    @Test
    fun registrationGoesThroughThePipelineToTheServer() = runBlocking {
        val mobileNo = "09121234567"
        val config = send(RequestType.GetRegistrationConfig, "", JSONObject().put("distribution_type", appConfig.timeout))
        val activationId = config.errorJson!!.getString("activation_id")
        val registerToken = config.errorJson!!.getString("register_token")

        val sent = send(RequestType.SendActivationCode, mobileNo, JSONObject()
            .put("activation_id", activationId).put("register_token", registerToken).put("region", "IR"))
        val codeLength = sent.errorJson!!.getInt("code_length")
        val code = server.activationCodeFor(mobileNo)
        assertEquals(codeLength, code.length)

        send(RequestType.VerifyMobileNumber, mobileNo, JSONObject()
            .put("activation_id", activationId).put("register_token", registerToken).put("activation_code", code))
        val registered = send(RequestType.Register, mobileNo, JSONObject().put("register_token", registerToken))
        assertTrue(registered.errorJson!!.getLong("app_id") > 0)
        assertNotNull(registered.errorJson!!.optString("access_token").ifEmpty { null })

        // A wrong code comes back as the server's business error, not as a reply.
        val wrong = call(RequestType.VerifyMobileNumber, mobileNo, JSONObject()
            .put("activation_id", activationId).put("activation_code", "x")).loadData()
        assertTrue(wrong is BusinessError)
        assertTrue(criticalEvents.isEmpty())
    }

    @Test
    fun unsignedAppIsRefused() {
        val factory = network.createApiClient(
            app, appConfig, httpFactory, { transactionId++ }, preferences, LanguageManagerImpl(app, preferences),
            network.createApiUrlManager(appConfig), ServerTimeManager(preferences), NoPlayback, Recorder(),
            NoSession, NoTimers
        )
        try {
            factory.request(RequestType.GetRegistrationConfig) { }.setMobileNo("").build()
            fail("an app without the release signature built a request")
        } catch (expected: IllegalArgumentException) {
        }
    }

    private suspend fun send(type: RequestType, mobileNo: String, body: JSONObject): ApiResponse {
        val reply = call(type, mobileNo, body).loadData()
        assertTrue("$type: $reply", reply.isSuccess())
        return reply as ApiResponse
    }

    /** The request as ApiRequestFactory fills it (user, app and device data), sent by DefaultApiCall. */
    private fun call(type: RequestType, mobileNo: String, body: JSONObject): DefaultApiCall {
        val appInfo = ApplicationInfoProvider(app, preferences, app.packageName).getInfo()
        val deviceInfo = DeviceInfoCollector(app, preferences, NoPlayback).collectDeviceInfo()
        val timestamp = transactionId++
        val request = RequestData(
            null, null, null, "", mobileNo, "fa;${appInfo.version};1;${appConfig.timeout}",
            DeviceInfoCollector.encode(deviceInfo), appInfo.packageName, appInfo.signatureFingerprint,
            appInfo.signatureFingerprintAlgorithm, ServerTimeManager(preferences).getServerTime().toString(),
            TimeZone.getDefault().id, appConfig.settings.country, appConfig.minVersion, timestamp,
            MetaData.create(appInfo, deviceInfo, null), type, extraJson = body.wrapJson()
        )
        val url = "${network.createApiUrlManager(appConfig).currentUrl}${type.category.route}/1/${appConfig.tableName.toInt() + 10000}"
        return DefaultApiCall(
            httpFactory, ServerTimeManager(preferences), null, publicKey, { transactionId++ }, Recorder(),
            preferences, NoSession, NoTimers, url, request, mapOf("X-OpCode" to "${type.code}"), null, null,
            appConfig.timeout, null, null, null
        )
    }

    private inner class Recorder : EventListener {
        override fun onEvent(eventName: String) { criticalEvents += eventName }
        override fun onMessage(message: String) { criticalEvents += message }
        override fun onPayload(eventName: String?, statusCode: Int, payload: JSONObject?) { criticalEvents += "$eventName" }
        override fun onReset() { criticalEvents += "reset" }
    }

    private object NoCipher : TextFilter {
        override fun isEnabled() = false
        override fun normalize(raw: String?): String? = null
        override fun format(plainText: String?): String? = null
        override fun reset() {}
    }

    private object NoLock : Switchable {
        override fun isOn() = false
        override fun isLocked() = false
        override fun toggle() {}
    }

    private object NoPlayback : Playback {
        override fun start() {}
        override fun isRunning() = false
        override fun stop() {}
        override fun isPaused() = false
        override fun isReady() = false
    }

    private object NoSession : SessionHandler {
        override fun startSession(token: String, type: SessionType, expireTime: Long) {}
        override fun endSession() {}
        override fun getSession() = null
    }

    private object NoTimers : TimerScheduler {
        override fun cancel(timeout: Long) {}
        override fun reschedule(timeout: Long, callback: Command?) {}
        override fun scheduleIfAbsent(timeout: Long, callback: Command?) = false
        override fun schedule(timeout: Long, callback: Command?) {}
        override fun reset(timeout: Long) {}
    }
}
