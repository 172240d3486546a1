package ir.welvotra.android.interflight.data.remote

import android.content.Context

import androidx.annotation.Keep

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.interflight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.interflight.data.remote.entity.IFlightDiscountResponse
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest
import ir.welvotra.android.interflight.domain.model.InternationalFlightSyncModel
import ir.welvotra.android.interflight.domain.model.OccasionsSyncData

import app.base.LanguageManager
import localization.StringResolver

import apicall.ApiRequest
import apicall.RequestCallback

import app.resources3.StringResourceIds as StringRes
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

import network.ApiRequests
import network.FeaturesFlagRequest
import network.NetworkClient

import app.lifecycle2.ApiResult

import api.ApiCommon
import api.ApiResponse
import api.ApiResponseUtils

import requestbody.JsonBody
import requestbody.JsonBodyBuilder

internal class RemoteDataSourceDefault(
    doctorNetwork: NetworkClient,
    private val languageManager: LanguageManager,
    private val context: Context,
) : RemoteDataSource {

    private val airportsApi = doctorNetwork.create(GetAirports::class.java)
    private val ticketsApi = doctorNetwork.create(GetTickets::class.java)
    private val discountApi = doctorNetwork.create(SendDiscount::class.java)

    override suspend fun getOccasionsSync(): ApiResult = try {
        val response = callApi(
            service = "241",
            version = "1",
            action = "1",
        )

        // Failure keeps the server message. A parse error from Json.fromJson is caught below and
        // becomes Failure with the exception message, which may be null.
        when (response) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    Json.fromJson(
                        response.data,
                        OccasionsSyncData::class.java,
                    ),
                )
            }

            is ApiResult.Failure -> ApiResult.Failure(response.message)
        }
    } catch (e: Exception) {
        ApiResult.Failure(e.message)
    }

    override suspend fun searchAirports(
        fromId: Int,
        toId: Int,
        query: String,
        type: Int?,
        roundTrip: Boolean?,
        iata: String?,
    ): ApiResult {
        return try {
            val response = airportsApi.getAirports(
                ApiRequests.build {
                    code(806)
                    common(ApiCommon.commonParams())
                    body(
                        object : JsonBody {
                            override fun toJson(): JSONObject {
                                return JSONObject().apply {
                                    put("fri", fromId)
                                    put("toi", toId)
                                    put("qry", query)
                                    // JSONObject.put with a null value removes the key, so a null
                                    // type, roundTrip or iata is left out of the body entirely.
                                    put("typ", type)
                                    put("rnd", roundTrip)
                                    put("iat", iata)
                                }
                            }
                        },
                    )
                },
            )
            // The error path reads response.error(), and the success path parses the JSON body
            // into AirportSearchResponse.
            if (ApiResponseUtils.isSuccess(response)) {
                ApiResult.Success(
                    Json.fromJson(
                        response.body()?.json()?.toString(),
                        AirportSearchResponse::class.java,
                    ),
                )
            } else {
                ApiResult.Failure(response.error()?.message())
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message)
        }
    }

    override suspend fun getInternationalFlightSync(): ApiResult = try {
        val response = callApi(
            service = "214",
            version = "1",
            action = "1",
        )
        // Same flow as getOccasionsSync, but for service 214 and a different model type.
        when (response) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    Json.fromJson(
                        response.data,
                        InternationalFlightSyncModel::class.java,
                    ),
                )
            }

            is ApiResult.Failure -> ApiResult.Failure(response.message)
        }
    } catch (e: Exception) {
        ApiResult.Failure(e.message)
    }

    override suspend fun searchTickets(request: InterFlightSearchRequest): ApiResult {
        // The request runs before the try block, so exceptions thrown while sending it reach the
        // caller instead of becoming a Failure. Only response handling is wrapped.
        val response = ticketsApi.getTickets(
            ApiRequests.build {
                code(396)
                common(ApiCommon.commonParams())
                body(JsonBodyBuilder.of(JSONObject(Json.toJson(request))))
            },
        )
        return try {
            if (ApiResponseUtils.isSuccess(response)) {
                // A successful response with no body becomes Success with an empty string, not
                // null.
                ApiResult.Success(response.body()?.json()?.toString().orEmpty())
            } else {
                ApiResult.Failure(response.error()?.message())
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message)
        }
    }

    override suspend fun sendDiscount2(
        discountCode: String,
        searchId: String,
    ): ApiResult {
        // As in searchTickets, exceptions thrown by the request itself are not caught here and
        // propagate to the caller.
        val response = discountApi.sendDiscount(
            ApiRequests.build {
                code(398)
                common(ApiCommon.commonParams())
                body(
                    object : JsonBody {
                        override fun toJson(): JSONObject {
                            return JSONObject().apply {
                                put("clv", 1)
                                put("cod", discountCode)
                                put("ind", true)
                                put("fsd", searchId)
                            }
                        }
                    },
                )
            },
        )

        return try {
            if (ApiResponseUtils.isSuccess(response)) {
                ApiResult.Success(
                    Json.fromJson(
                        response.body()?.json()?.toString(),
                        IFlightDiscountResponse::class.java,
                    ),
                )
            } else {
                // orEmpty keeps this Failure message non-null, unlike the other methods, which may
                // pass a null message through.
                ApiResult.Failure(response.error()?.message().orEmpty())
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message.orEmpty())
        }
    }

    // Sends a callback-based request and suspends until one of its result callbacks fires.
    suspend fun callApi(
        service: String,
        version: String,
        action: String,
    ): ApiResult = suspendCancellableCoroutine { continuation ->
        ApiRequest.builder()
            .service(service)
            .version(version)
            .action(action)
            .language(languageManager.currentLanguage)
            .callback(
                object : RequestCallback {
                    // Only onSuccess and onError end the suspension. Request and start
                    // notifications are ignored.
                    override fun onRequest(request: ApiRequest) = Unit

                    override fun onSuccess(data: String, success: Boolean, isCache: Boolean) {
                        // A continuation may be resumed only once. A late or repeated callback, or
                        // one arriving after cancellation, is dropped instead of throwing.
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(
                                ApiResult.Success(data),
                            )
                        }
                    }

                    // A null error falls back to the general error string, so callApi failures
                    // always carry a message.
                    override fun onError(error: String?, isCache: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(
                                ApiResult.Failure(
                                    error ?: StringResolver.resolve(StringRes.ap_general_error),
                                ),
                            )
                        }
                    }

                    override fun onStart(data: String, isRetry: Boolean) = Unit
                },
            )
            .send(context)
    }

    @Keep
    interface GetAirports {
        suspend fun getAirports(params: FeaturesFlagRequest): ApiResponse
    }

    @Keep
    interface GetTickets {
        suspend fun getTickets(params: FeaturesFlagRequest): ApiResponse
    }

    @Keep
    interface SendDiscount {
        suspend fun sendDiscount(params: FeaturesFlagRequest): ApiResponse
    }
}
