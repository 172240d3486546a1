/*
 * Sends events to a server in two ways, and reports each send as a Boolean success. submitEvent
 * wraps a type id and a data map in an EventPayload and sends it through a service that the
 * ServiceFactory creates when it is first used. loadEvent posts an empty JSON object to a
 * caller-supplied URL, with version headers, and reads the reply. The only state shared between
 * calls is that service.
 */
package ir.welvotra.android.core.event.data.remote

import androidx.annotation.Keep
import app.api.LightweightRequestConfig
import app.api.LightweightRequestConfigBuilder
import app.api.RuntimeMarker
import app.api.ServiceFactory
import app.api.buildLightweightRequest as lightParams
import app.DatabaseSpec
import cache.toJsonObject
import app.logging.AppLogger
import app.network.HttpFactory
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.network.http.HttpMethod
import app.json.JsonSource
import app.lifecycle.Logger2
import org.json.JSONObject
import app.error.LightweightResponse
import app.error.LightweightResponse2
import app.error.isSuccessResponse
import text.toReadableString

//Remote Event with json request
class DefaultEventRemoteDataSource(
    doctorNetwork: ServiceFactory,
    private val appConfig: DatabaseSpec,
    private val httpFactory: HttpFactory,
): RemoteEventSource {

    /**
     * The service is created on first access, not when the class is constructed; Kotlin's default
     * lazy also synchronizes that first creation.
     */
    private val serviceLazy = lazy {

        createService(doctorNetwork)
    }

    private val service: EventRemoteDataSourceService by serviceLazy

    override suspend fun submitEvent(typeId: String, data: Map<String, Any>): Boolean {
        val request = lightParams {

            buildRequestParams(typeId, data, this)
        }

        val requestResult = service.send(request)
        // This logs the outgoing payload that EventPayload builds, not the server's reply; it
        // falls back to an empty object if no body was set.
        val context = request.responseBody?.toJson() ?: JSONObject()

        Logger2.debug("Event-Service", "Event Sent with TypeId: $typeId and data:\n${Json.jsonObjectToMap(context).toReadableString()}\nSuccess -> ${requestResult.isSuccessResponse()}")

        return requestResult.isSuccessResponse()
    }

    override suspend fun loadEvent(url: String): Boolean {
        val request = httpFactory.newRequest(url).postJson(
            JSONObject().toString(),
            "text/plain; charset=utf-8"
        ).setHeaderPairs("X-AppVersion" to appConfig.version, "X-HostId" to appConfig.minVersion.toString()).build()
        // Stays false when the response is null or unsuccessful, when reading or parsing throws,
        // or when the parsed status is anything other than 0.
        var success = false
        val (response, _, exception) = request.awaitConnect()
        Logger2.debug("Event-Service", "Event Sent with url: $url")
        exception?.let {
            Logger2.logException(it)
            AppLogger.logException(it)
        }
        try {
            if (response != null && response.isSuccessful) {
                // If body is null, the `!!` throws here and the catch below turns that into a
                // false result.
                val parse = response.body!!.string()
                val result = LightweightResponse.parse(parse, 0L)
                if (result.status == 0) {
                    success = true
                }
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
            AppLogger.logException(ex)
        } finally {
            try {
                // Closing in finally releases the response on every path, and a failing close is
                // swallowed so it cannot replace the result.
                response?.close()
            } catch (ignored: Exception) {
            }
        }

        return success
    }

    @Keep
    interface EventRemoteDataSourceService {

        @RuntimeMarker
        suspend fun send(requestParams: LightweightRequestConfig): LightweightResponse2
    }

    class EventPayload(private val typeId: String, private val data: Map<String, Any>) : JsonSource {

        override fun toJson(): JSONObject = JSONObject().apply {
            put("tid", typeId)
            // The data map goes in as a JSON string, so "ed" is a text field rather than a nested
            // object.
            put("ed", data.toJsonObject().toString())
        }
    }

    private companion object {

        fun buildRequestParams(
            typeId: String,
            data: Map<String, Any>,
            requestParams: LightweightRequestConfigBuilder
        ) {
            requestParams.statusCode = 21
            requestParams.responseBody = EventPayload(typeId, data)
        }

        fun createService(doctorNetwork: ServiceFactory) = doctorNetwork
            .create(EventRemoteDataSourceService::class.java)
    }
}
