/*
 * Sends a live-check request and turns its outcome into an ApiResult. send fills the request
 * builder through configureParams with the opcode, a LiveCheckParams JSON body and an optional
 * TTL. It then calls the lazily created HealthRemoteService. An API response becomes Success
 * carrying a parsed LiveCheckResponseDto, and any other response becomes Failure.
 */
package ir.welvotra.android.core.health.impl.data.remote

import androidx.annotation.Keep

import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams

import app.json.JsonSource

import app.lifecycle2.ApiResult

import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult as NetworkResponse
import api.request.RequestType
import api.request.isApiResponse

import network.RequestSender

import ir.welvotra.android.core.health.impl.data.remote.dto.LiveCheckResponseDto
import ir.welvotra.android.core.json.Json

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class DefaultHealthRemoteDataSource(doctorNetwork: ServiceFactory) : RequestSender {

    /**
     * The service is built from the factory on the first send, not at construction, and is reused
     * on every later call.
     */
    private val serviceLazy = lazy { createService(doctorNetwork) }
    private val service get() = serviceLazy.value

    override suspend fun send(
        origin: String?,
        accessToken: String?,
        timeout: Long?
    ): ApiResult<*> {
        // configureParams fills the builder inside the apiParams block before the request is
        // issued.
        val response = service.liveCheck(
            apiParams { configureParams(timeout, accessToken, origin, this) })
        return if (response.isApiResponse()) {
            // an unreadable body still counts as a successful check
            try {
                // The payload is read from the response's errorJson and cast to the DTO; a failed
                // cast also lands in the catch below.
                val data = Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(),
                    LiveCheckResponseDto::class.java
                ) as LiveCheckResponseDto
                ApiResult.Success(data)
            } catch (ex: Exception) {
                // Both DTO fields are null here, so callers get a successful check with no
                // content.
                ApiResult.Success(LiveCheckResponseDto(null, null))
            }
        } else {
            // A non-API response becomes Failure holding the ApiError, or holding null when the
            // response is not an ApiError.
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

        /**
         * Builds the request body; check_device is set to true on every request.
         */
        override fun toJson(): JSONObject {
            val request = JSONObject()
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
            apiParams.opcode = RequestType.LiveCheck
            apiParams.requestBody = LiveCheckParams(accessToken, origin)
            // The timeout arrives in milliseconds and is stored as whole seconds, truncated: 1500
            // ms gives a cacheTtl of 1. A null timeout leaves the builder's TTL untouched.
            timeout?.let {
                apiParams.cacheTtl = TimeUnit.MILLISECONDS.toSeconds(it)
            }
        }

        /**
         * Asks the factory for an implementation of HealthRemoteService; this runs only through
         * serviceLazy.
         */
        private fun createService(doctorNetwork: ServiceFactory): HealthRemoteService {
            return doctorNetwork.create(HealthRemoteService::class.java)
        }
    }

}
