/*
 * Assembles a NetworkCall for each request description: a fresh JSON body is filled through the
 * builder's requestOption, caller headers are merged with fixed authorization and client headers,
 * and the URL is built from the configured base and a key derived from the opCode. Each call gets
 * its own StopwatchImpl, so timings are never shared between requests.
 */
package app.error

import api.request.KeyFactory2
import api.request.TimestampProvider
import app.DatabaseSpec
import app.base.LanguageManager
import app.network.HttpFactory
import app.security.UserInfoStorage
import app.timesync.ServerTimeManager
import java.net.URLEncoder

class NetworkCallFactory(
    httpFactory: HttpFactory,
    private val serverTimeManager: ServerTimeManager,
    private val languageManager: LanguageManager,
    private val userInfoManager: UserInfoStorage,
    private val uniqueTranIdGenerator: TimestampProvider,
    private val appConfig: DatabaseSpec
) : LightweightRequestFactory {
    private val httpFactory: HttpFactory

    init {
        this.httpFactory = httpFactory
    }

    override fun createRequest(builder: LightweightRequestFactory.Builder): SuspendableTask {
        val body = FailoverJsonSource()
        val listener = builder.requestOption
        if (listener != null) {
            // Lets the caller fill the body before it is handed to NetworkCall, which serialises
            // it when the request is built.
            listener.invoke(body)
        }

        val userInfo = userInfoManager.loadUserInfo()
        val headers = mutableMapOf<String, String>()
        val optionalHeaders = builder.headers
        if (optionalHeaders != null) {
            headers.putAll(optionalHeaders.mapValues { it.value.toString() })
        }

        // Fixed headers are written after the caller's headers, so a caller header with the same
        // name is overwritten.
        headers["Authorization"] = "Bearer " + builder.token
        // A missing appId is sent as N and a missing theme as an empty string, so these headers
        // are always present.
        headers["X-AppId"] = if (userInfo.appId == null) "N" else userInfo.appId.toString()
        headers["X-AppVersion"] = appConfig.version
        headers["X-Language"] = languageManager.currentLanguage
        headers["X-TranId"] = uniqueTranIdGenerator.getTimestamp().toString()
        headers["X-HostId"] = appConfig.minVersion.toString()
        headers["X-DistCode"] = appConfig.timeout.toString()
        val theme = builder.theme
        headers["X-Theme"] = if (theme == null) "" else theme

        // Query values are turned into strings first; a null map passes through and adds no query.
        val url = buildUrl(builder.opCode, builder.queryParameter?.mapValues { it.value.toString() })

        val metric = StopwatchImpl()
        return NetworkCall(
            httpFactory,
            serverTimeManager,
            metric,
            url,
            builder.opCode,
            body,
            headers,
            builder.method,
            builder.timeout,
            builder.responseListener,
            builder.errorListener
        )
    }

    /**
     * Example: parameters {a=1, b=2} give cipher + key + "?a=1&b=2". Keys are appended as given
     * and values URL-encoded, in map order; a null or empty map adds no "?".
     */
    private fun buildUrl(opCode: Int, queryParameters: Map<String, String>?): String {
        val encryptedOpCode = KeyFactory2.createKey(opCode)
        val sb = StringBuilder()

        if (queryParameters != null) {
            for ((index, entry) in queryParameters.entries.withIndex()) {
                if (index == 0) {
                    sb.append("?")
                }
                sb.append(entry.key + "=" + URLEncoder.encode(entry.value, "UTF-8"))
                // Separators go only between entries, so n parameters get n - 1 ampersands.
                if (index < queryParameters.size - 1) {
                    sb.append("&")
                }
            }
        }

        return appConfig.cipher + encryptedOpCode + sb.toString()
    }
}
