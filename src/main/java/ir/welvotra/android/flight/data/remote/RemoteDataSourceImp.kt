package ir.welvotra.android.flight.data.remote

import Ba.ApiRequest
import Ba.RequestCallback
import app.base.LanguageManager
import H8.StringResolver
import app.resources3.StringResourceIds as ResourceIds
import android.content.Context
import androidx.annotation.Keep
import ir.welvotra.android.common.model.OccasionsSyncData
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.flight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticSyncModel
import ir.welvotra.android.flight.data.remote.entity.FlightDiscountResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import p8.ApiRequests
import p8.FeaturesFlagRequest
import p8.NetworkClient
import app.lifecycle2.ApiResult
import y9.ApiResponse
import y9.ApiCommon
import y9.ApiResponseUtils
import z9.JsonBody
import z9.JsonBodyBuilder

internal class RemoteDataSourceImp(
    doctorNetwork: p8.NetworkClient,
    private val languageManager: H8.LanguageManager,
    private val context: Context,
) : RemoteDataSource {

    @Keep
    interface GetAirports {
        suspend fun getAirports(
            params: FeaturesFlagRequest
        ): ApiResponse
    }

    @Keep
    interface GetRecent {
        suspend fun getRecentOrder(
            params: FeaturesFlagRequest
        ): ApiResponse
    }

    @Keep
    interface GetTickets {
        suspend fun getTickets(
            params: FeaturesFlagRequest
        ): ApiResponse
    }

    @Keep
    interface SendDiscount {
        suspend fun sendDiscount(
            params: FeaturesFlagRequest
        ): ApiResponse
    }

    /**
     * One implementation per interface is created when the instance is built and reused for every
     * call.
     */
    private val airportsApi = doctorNetwork.create(GetAirports::class.java)
    private val ticketsApi = doctorNetwork.create(GetTickets::class.java)
    private val discountApi = doctorNetwork.create(SendDiscount::class.java)
    private val recentApi = doctorNetwork.create(GetRecent::class.java)

    override suspend fun getSyncData(): ApiResult<OccasionsSyncData?> {
        return try {
            val inquiryData = executeRequest(
                service = "241",
                module = "1",
                action = "1",
            )
            when(inquiryData){
                is ApiResult.Success -> {
                    // Success only means the callback fired; malformed content throws from Json.b
                    // and ends up in the catch below.
                    val content = Json.b(inquiryData.value(), OccasionsSyncData::class.java)
                    ApiResult.Success(content)
                }

                is ApiResult.Failure -> ApiResult.Failure(inquiryData.value())
            }
        } catch (ex: Exception) {
            // Cancellation of executeRequest surfaces as CancellationException, which is an
            // Exception, so it is caught here and returned as a Failure too.
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun searchAirports(from: Int, to: Int, query: String, type: Int?, random: Boolean?, iata: String?): ApiResult<AirportSearchResponse?> {
        return try {
            val params = ApiRequests.build {
                serviceId(806)
                commonHeaders(ApiCommon.requestInfo())
                body(object : JsonBody {
                    override fun toJson(): JSONObject {
                        val json = JSONObject()
                        json.put("fri", from)
                        json.put("toi", to)
                        json.put("qry", query)
                        // org.json's put with a null value removes the key, so a null type, random
                        // or iata is left out of the body rather than sent as null.
                        json.put("typ", type)
                        json.put("rnd", random)
                        json.put("iat", iata)
                        json.put("ind", true)
                        return json
                    }
                })
            }

            val response = airportsApi.getAirports(params)
            if (ApiResponseUtils.isSuccess(response)) {
                val data = response.body()?.json()?.toString()
                ApiResult.Success(Json.b(data, AirportSearchResponse::class.java))
            } else {
                // Unlike searchDomestic and submitDiscount, this passes a null message through
                // unchanged when the error has none.
                ApiResult.Failure(response.error()?.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getDomesticSync(): ApiResult<DomesticSyncModel?> {
        return try {
            val inquiryData = executeRequest(
                service = "214",
                module = "1",
                action = "1",
            )
            when(inquiryData){
                is ApiResult.Success -> {
                    // The raw string from executeRequest is parsed here; a parse exception becomes
                    // a Failure with the exception's message, which may be null.
                    val content = Json.b(inquiryData.value(), DomesticSyncModel::class.java)
                    ApiResult.Success(content)
                }

                is ApiResult.Failure -> ApiResult.Failure(inquiryData.value())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun searchDomestic(request: DomesticSearchRequest): ApiResult<DomesticSearchResponse?> {
        val params = ApiRequests.build {
            serviceId(391)
            commonHeaders(ApiCommon.requestInfo())
            body(JsonBodyBuilder.build(JSONObject(Json.h(request))))
        }

        // The request runs outside the try below, so an exception thrown here reaches the caller
        // instead of becoming a Failure; only parsing errors are caught.
        val response = ticketsApi.getTickets(params)

        return try {
            if (ApiResponseUtils.isSuccess(response)) {
                val data = response.body()?.json()?.toString()
                ApiResult.Success(Json.b(data, DomesticSearchResponse::class.java))
            } else {
                ApiResult.Failure(response.error()?.message() ?: "")
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message ?: "")
        }
    }

    override suspend fun submitDiscount(code: String, departureDate: String, returnDate: String, visible: Boolean): ApiResult<FlightDiscountResponse?> {
        val params = ApiRequests.build {
            serviceId(393)
            commonHeaders(ApiCommon.requestInfo())
            body(object : JsonBody {
                override fun toJson(): JSONObject {
                    val json = JSONObject()
                    json.put("clv", 1)
                    json.put("cod", code)
                    json.put("ind", true)
                    json.put("dsd", departureDate)
                    // rsd is sent only for a non-empty returnDate; an empty string leaves the key
                    // out of the body.
                    if(!returnDate.isNullOrEmpty())
                        json.put("rsd", returnDate)
                    json.put("vis", visible)
                    return json
                }
            })
        }

        // As in searchDomestic, an exception from the call itself propagates; only the response
        // handling below is wrapped.
        val response = discountApi.sendDiscount(params)

        return try {
            if (ApiResponseUtils.isSuccess(response)) {
                val data = response.body()?.json()?.toString()
                ApiResult.Success(Json.b(data, FlightDiscountResponse::class.java))
            } else {
                ApiResult.Failure(response.error()?.message() ?: "")
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message ?: "")
        }
    }

    // Wraps the callback-based request API into a suspending call.
    private suspend fun executeRequest(service: String, module: String, action: String?): ApiResult<String> {
        // Each callback resumes only while the coroutine is still active, so a callback arriving
        // after cancellation, or a second callback for the same request, does not resume twice;
        // resuming an already completed continuation throws IllegalStateException.
        return suspendCancellableCoroutine { continuation ->
            ApiRequest.builder()
                .service(service)
                .module(module)
                .action(action)
                .language(languageManager.currentLanguage)
                .callback(object : RequestCallback {
                    override fun onStart(data: String, b: Boolean) {}

                    override fun onSuccess(data: String, b: Boolean, b1: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled)
                            continuation.resume(ApiResult.Success(data))
                    }

                    override fun onError(errorText: String?, b: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled)
                            continuation.resume(
                                ApiResult.Failure(errorText ?: StringResolver.resolve(ResourceIds.ap_general_error))
                            )
                    }

                    override fun onRequest(request: ApiRequest) {}
                })
                .send(context)
        }
    }
}
