package ir.welvotra.android.core.health.impl.data.remote

import androidx.annotation.Keep

import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams

import app.json.JsonSource

import app.lifecycle2.ApiResult

import response.ApiError
import api.request.ApiResponse
import response.NetworkResponse
import api.request.RequestType
import api.request.ResponseTypes

import network.RequestSender

import ir.welvotra.android.core.health.impl.data.remote.dto.LiveCheckResponseDto
import ir.welvotra.android.core.json.Json

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class DefaultHealthRemoteDataSource(doctorNetwork: ServiceFactory) : RequestSender {

    /**
     * The service is created on the first send, not when this source is constructed.
     */
    private val serviceLazy = lazy { createService(doctorNetwork) }
    private val service get() = serviceLazy.value

    /**
     * Success depends only on the response status. A body that fails to parse still yields
     * Success.
     */
    override suspend fun send(
        origin: String?,
        accessToken: String?,
        timeout: Long?
    ): ApiResult<LiveCheckResponseDto> {
        val response = service.liveCheck(
            apiParams { configureParams(timeout, accessToken, origin, this) })
        return if (ResponseTypes.isSuccess(response)) {
            // an unreadable body still counts as a successful check
            try {
                // The cast and the parse both sit inside the try, so a failed cast also gives the
                // empty DTO.
                val data = Json.fromJsonString(
                    (response as ApiResponse).jsonBody()?.toString(),
                    LiveCheckResponseDto::class.java
                )
                ApiResult.Success(data)
            } catch (ex: Exception) {
                ApiResult.Success(LiveCheckResponseDto(null, null))
            }
        } else {
            // Failure holds null when the response is not an ApiError.
            ApiResult.Failure((response as? ApiError))
        }
    }

    @Keep
    interface HealthRemoteService {

        suspend fun liveCheck(params: ApiRequestConfig): NetworkResponse

    }

    class LiveCheckParams(
        private val accessToken: String?,
        private val origin: String?,
    ) : JsonSource {

        override fun toJson(): JSONObject {
            val request = JSONObject()
            // JSONObject.put with a null value removes the key, so a null token or origin is left
            // out of the body.
            request.put(PARAM_ACCESS_TOKEN, accessToken)
            request.put(PARAM_APP_TOKEN, "")
            request.put(PARAM_CHECK_DEVICE, true)
            request.put(PARAM_ORIGIN, origin)
            return request
        }

        companion object {
            private const val PARAM_ACCESS_TOKEN = "access_token"
            private const val PARAM_APP_TOKEN = "app_token"
            private const val PARAM_ORIGIN = "origin"
            private const val PARAM_CHECK_DEVICE = "check_device"
        }
    }

    companion object {

        private fun configureParams(
            timeout: Long?,
            accessToken: String?,
            origin: String?,
            apiParams: ApiRequestConfigBuilder
        ) {
            // request params
            apiParams.setOpcode(RequestType.LiveCheck)
            apiParams.setRequestBody(LiveCheckParams(accessToken, origin))
            // The timeout is in milliseconds, but the TTL takes whole seconds, truncated: 2500 ms
            // gives 2, and under 1000 gives 0. A null timeout leaves the TTL unset.
            timeout?.let {
                apiParams.setCacheTtl(TimeUnit.MILLISECONDS.toSeconds(it))
            }
        }

        private fun createService(doctorNetwork: ServiceFactory): HealthRemoteService {
            return doctorNetwork.create(HealthRemoteService::class.java)
        }
    }

}
