/*
 * Assembles one API call by gathering user, application and device details, filling a request body
 * of the type the caller asked for, and building the URL and headers. It then hands everything to
 * a DefaultApiCall. The builder supplies the per-call data (opcode, tokens, path, query, headers,
 * listeners), while the injected services supply identity, time and configuration. A request is
 * only built when isAuthorized passes. If isAuthorized fails, or the request class is unsupported,
 * createCall throws IllegalArgumentException.
 */
package api.request

import android.os.Build
import api.request.ApiFactory.Builder as RequestBuilder
import app.command.TimerScheduler
import app.DatabaseSpec
import app.network.HttpFactory
import app.base.LanguageManager
import di.module.SettingsStore as Preferences
import app.security.ApplicationInfo
import app.security.ApplicationInfoProvider
import app.security.DeviceInfoCollector
import app.security.UserInfoStorage
import app.session.manager.SessionHandler
import app.net.ssl.ProfileErrors
import app.timesync.ServerTimeManager
import java.net.URLEncoder
import java.security.PublicKey
import java.util.Locale
import java.util.TimeZone

class ApiRequestFactory(
    private val httpFactory: HttpFactory,
    private val publicKey: PublicKey,
    private val languageManager: LanguageManager,
    private val userInfoManager: UserInfoStorage,
    private val applicationInfoManager: ApplicationInfoProvider,
    private val deviceInfoManager: DeviceInfoCollector,
    private val serverTimeManager: ServerTimeManager,
    private val uniqueTranIdGenerator: TimestampProvider,
    private val criticalApiCallErrorHandler: EventListener,
    private val preference: Preferences,
    private val apiUrlManager: UrlRotator,
    private val sdkVersion: Int,
    private val appType: Int,
    private val appConfig: DatabaseSpec,
    private val sessionService: SessionHandler,
    private val commandService: TimerScheduler,
) : ApiFactory {

    override fun createCall(
        reqClass: Class<*>,
        builder: RequestBuilder,
    ): ClearableLoader {

        val userInfo = userInfoManager.loadUserInfo()
        val applicationInfo = applicationInfoManager.getInfo()
        val deviceInfo = deviceInfoManager.collectDeviceInfo()
        // The metadata combines app and device info with the builder's sourceId.
        val metaData = MetaData.create(applicationInfo, deviceInfo, builder.sourceId)
        // If the builder's requestOption is set, it is cast to a RequestData callback and run on
        // the new request, so the caller can adjust fields before headers and URL are derived.
        val requestInitializer = builder.requestOption

        // A mobile number set on the builder wins over the stored one; if both are null the
        // request carries an empty string.
        val mobileNumber = builder.mobileNo ?: userInfo.mobileNumber
        val clientInfo = buildClientInfo(applicationInfo, builder.deployType)

        val request = when {
            // isAssignableFrom is true when reqClass is RequestData or one of its supertypes; the
            // checks run in this order and the first match wins.
            isAuthorized(applicationInfoManager) -> when {
                reqClass.isAssignableFrom(RequestData::class.java) -> {
                    RequestData(
                        userInfo.appId,
                        builder.token,
                        userInfo.appToken,
                        builder.sessionToken,
                        mobileNumber.orEmpty(),
                        clientInfo,
                        DeviceInfoCollector.encode(deviceInfo),
                        applicationInfo.packageName,
                        applicationInfo.signatureFingerprint,
                        applicationInfo.signatureFingerprintAlgorithm,
                        serverTimeManager.getServerTime().toString(),
                        TimeZone.getDefault().id,
                        appConfig.settings.country,
                        sdkVersion,
                        uniqueTranIdGenerator.getTimestamp(),
                        metaData,
                        builder.opcode,
                    ).also { (requestInitializer as ((RequestData) -> Unit)?)?.invoke(it) }
                }

                reqClass.isAssignableFrom(TransactionRequest::class.java) -> {
                    // This branch carries the same fields as RequestData plus the currency symbol
                    // from the app settings.
                    TransactionRequest(
                        userInfo.appId,
                        builder.token,
                        userInfo.appToken,
                        builder.sessionToken,
                        mobileNumber.orEmpty(),
                        clientInfo,
                        DeviceInfoCollector.encode(deviceInfo),
                        applicationInfo.packageName,
                        applicationInfo.signatureFingerprint,
                        applicationInfo.signatureFingerprintAlgorithm,
                        serverTimeManager.getServerTime().toString(),
                        TimeZone.getDefault().id,
                        appConfig.settings.country,
                        sdkVersion,
                        uniqueTranIdGenerator.getTimestamp(),
                        metaData,
                        builder.opcode,
                        currency = appConfig.settings.currency.symbol
                    ).also { (requestInitializer as ((RequestData) -> Unit)?)?.invoke(it) }
                }

                else -> throw IllegalArgumentException("can not perform api call without request.")
            }

            else -> throw IllegalArgumentException("can not perform api call without request.")
        }

        // A KnownTypeFilter is added to the request's retry-on-fail strategy on every build.
        request.retryOnFailStrategy.add(KnownTypeFilter())

        val url = buildUrl(builder)

        // Caller headers go in first; the fixed X- headers below are written afterwards and
        // replace any caller value with the same name. LinkedHashMap keeps insertion order.
        val headers = LinkedHashMap<String, String>()
        val overriddenHeaders = builder.headers
        if (overriddenHeaders != null) {
            headers.putAll(overriddenHeaders.entries.associate { it.key.toString() to it.value.toString() })
        }

        headers["X-OS"] = "Android"
        headers["X-OSVersion"] = "${Build.VERSION.RELEASE};${Build.VERSION.SDK_INT}"
        // Model and manufacturer pass through sanitizeAscii before being joined with ';'.
        headers["X-DeviceModel"] = "${ProfileErrors.sanitizeAscii(Build.MODEL)};${ProfileErrors.sanitizeAscii(Build.MANUFACTURER)}"
        headers["X-OpCode"] = "${request.opcode.code}"
        headers["X-AppVersion"] = applicationInfo.version
        headers["X-Root"] = "${deviceInfo.isRoot}"
        // "N" stands in the header when the user has no app id.
        headers["X-AppId"] =  userInfo.appId?.toString() ?: "N"



        // This method builds only the URL, request and headers; the builder's method, timeout and
        // three listeners are passed through unchanged.
        return DefaultApiCall(
            httpFactory = httpFactory,
            serverTimeManager = serverTimeManager,
            progressIndicator = apiUrlManager,
            publicKey = publicKey,
            uniqueTranIdGenerator = uniqueTranIdGenerator,
            criticalApiCallErrorHandler = criticalApiCallErrorHandler,
            preference = preference,
            sessionService = sessionService,
            commandService = commandService,
            url = url,
            request = request,
            headers = headers,
            method = builder.method,
            timeoutSeconds = builder.timeout,
            retryCount = appType,
            requestStartListener = builder.preLaunchListener,
            responseCallback = builder.responseListener,
            resultCallback = builder.errorListener
        )
    }

    /**
     * Returns true when the app config reports encryption; otherwise it returns true only when the
     * app's signature fingerprint equals the fixed literal below.
     */
    private fun isAuthorized(applicationInfoProvider: ApplicationInfoProvider): Boolean {
        if (appConfig.isEncrypted()) return true
        return applicationInfoProvider.getInfo().signatureFingerprint == "3F:FF:F6:57:03:0C:EA:55:2B:53:3C:2C:9A:2A:56:94:61:33:42:CB"
    }

    /**
     * Produces <currentUrl><path or route>/1/<tableName + 10000><query>. For example, base B with
     * route pay, tableName "5" and query {a=1, b="x y"} gives "Bpay/1/10005?a=1&b=x+y". tableName
     * must parse as an Int, or toInt throws NumberFormatException.
     */
    private fun buildUrl(builder: RequestBuilder): String {
        val url = apiUrlManager.currentUrl
        val tableName = appConfig.tableName
        val queryParameter = builder.queryParameter

        var parameters = ""

        if (queryParameter != null) {
            parameters += "?"
            // Pairs follow the map's iteration order, with '&' before every pair after the first;
            // values are URL-encoded in UTF-8 but keys are inserted as they are.
            for ((index, value) in queryParameter.iterator().withIndex()) {
                if (index > 0 && index < queryParameter.size) {
                    parameters += "&"
                }
                parameters += "${value.key}=${URLEncoder.encode(value.value.toString(), "UTF-8")}"
            }
        }

        return "${url}${builder.path ?: builder.opcode.category.route}/1/${tableName.toInt() + 10000}$parameters"
    }

    /**
     * Formats "language;version;deployType;appType", for example "en;2.1;3;1"; Locale.US keeps the
     * %d digits ASCII whatever the device locale.
     */
    private fun buildClientInfo(applicationInfo: ApplicationInfo, deployType: Int): String {
        return String.format(
            Locale.US, "%s;%s;%s;%d",
            languageManager.currentLanguage,
            applicationInfo.version,
            deployType.toString(),
            appType
        )
    }
}
