/*
 * Connects the international-flight feature to two back ends. Paged sync data is read through an
 * ItemRepository, and JSON requests tagged with an opcode go through proxies built from the
 * network client. The two sync methods call callApi, which reduces the repository result to a raw
 * page or a message, and then parse that page into a model. The three request methods build a
 * JSONObject body under a fixed opcode, call the matching proxy, and turn success into a parsed
 * model or raw string and failure into the ApiError message. Anything thrown inside a method's try
 * block becomes a Failure holding the exception message.
 */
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

import app.resources3.StringResourceIds as StringRes
import org.json.JSONObject

import app.api.ApiRequestConfig as FeaturesFlagRequest
import app.api.ServiceFactory as NetworkClient
import app.api.buildApiRequest
import app.data.items.ItemRepository
import app.json.JsonSource as JsonBody
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataResult
import api.request.ApiError
import api.request.ApiResult as ApiResponse
import api.request.GetInternationalFlightDiscount
import api.request.SearchDomesticAirports
import api.request.SearchInternationalFlights
import api.request.isSuccess
import sync2.SyncRequests

internal class RemoteDataSourceDefault(
    doctorNetwork: NetworkClient,
    private val languageManager: LanguageManager,
    private val context: Context,
    private val syncService: ItemRepository,
) : RemoteDataSource {

    /**
     * Each proxy is created once, at construction, from its interface declared below and is reused
     * by every call of the matching method.
     */
    private val airportsApi = doctorNetwork.create(GetAirports::class.java)
    private val ticketsApi = doctorNetwork.create(GetTickets::class.java)
    private val discountApi = doctorNetwork.create(SendDiscount::class.java)

    /**
     * Parses sync page 241/1/1 into OccasionsSyncData. A failure from callApi keeps its message as
     * is. Anything thrown, including a failed cast or parse, becomes Failure(e.message).
     */
    override suspend fun getOccasionsSync(): ApiResult<*> = try {
        val response = callApi(
            service = "241",
            version = "1",
            action = "1",
        )

        when (response) {
            is ApiResult.Success<*> -> {
                ApiResult.Success(
                    Json.fromJson(
                        response.data as String?,
                        OccasionsSyncData::class.java,
                    ),
                )
            }

            is ApiResult.Failure<*> -> ApiResult.Failure(response.value)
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
    ): ApiResult<*> {
        return try {
            // The whole call, including the network request, runs inside try, so a thrown request
            // error also becomes Failure(e.message).
            val response = airportsApi.getAirports(
                buildApiRequest {
                    opcode = SearchDomesticAirports
                    requestBody = (
                        object : JsonBody {
                            override fun toJson(): JSONObject {
                                return JSONObject().apply {
                                    put("fri", fromId)
                                    put("toi", toId)
                                    put("qry", query)
                                    // Android's JSONObject.put with a null value removes the key
                                    // instead of writing JSON null. So null arguments are left out
                                    // of the body: for example, type = null and roundTrip = true
                                    // produce a body with "rnd" but no "typ".
                                    put("typ", type)
                                    put("rnd", roundTrip)
                                    put("iat", iata)
                                }
                            }
                        }
                    )
                },
            )
            // The success payload is read from errorJson and parsed into AirportSearchResponse.
            // Only an ApiError carries a message, so any other unsuccessful response gives
            // Failure(null).
            if (response.isSuccess()) {
                ApiResult.Success(
                    Json.fromJson(
                        response.errorJson?.toString(),
                        AirportSearchResponse::class.java,
                    ),
                )
            } else {
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message)
        }
    }

    /**
     * Follows the same flow as getOccasionsSync, but for page 214/1/1 and parsed into
     * InternationalFlightSyncModel.
     */
    override suspend fun getInternationalFlightSync(): ApiResult<*> = try {
        val response = callApi(
            service = "214",
            version = "1",
            action = "1",
        )
        when (response) {
            is ApiResult.Success<*> -> {
                ApiResult.Success(
                    Json.fromJson(
                        response.data as String?,
                        InternationalFlightSyncModel::class.java,
                    ),
                )
            }

            is ApiResult.Failure<*> -> ApiResult.Failure(response.value)
        }
    } catch (e: Exception) {
        ApiResult.Failure(e.message)
    }

    override suspend fun searchTickets(request: InterFlightSearchRequest): ApiResult<*> {
        val response = ticketsApi.getTickets(
            buildApiRequest {
                opcode = SearchInternationalFlights
                requestBody = object : JsonBody {
                    // The request is serialized with the shared Json helper and then re-parsed
                    // into a JSONObject, so the body's field names follow that serializer rather
                    // than hand-written keys.
                    override fun toJson(): JSONObject = JSONObject(Json.toJson(request))
                }
            },
        )
        // Only the response mapping is inside try. The success value is the raw errorJson text, or
        // an empty string when it is absent, and is left for the caller to parse.
        return try {
            if (response.isSuccess()) {
                ApiResult.Success(response.errorJson?.toString().orEmpty())
            } else {
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message)
        }
    }

    override suspend fun sendDiscount2(
        discountCode: String,
        searchId: String,
    ): ApiResult<*> {
        val response = discountApi.sendDiscount(
            buildApiRequest {
                opcode = GetInternationalFlightDiscount
                requestBody = (
                    object : JsonBody {
                        override fun toJson(): JSONObject {
                            return JSONObject().apply {
                                // clv = 1 and ind = true are sent unchanged on every call,
                                // alongside the caller's discount code and searchId.
                                put("clv", 1)
                                put("cod", discountCode)
                                put("ind", true)
                                put("fsd", searchId)
                            }
                        }
                    }
                )
            },
        )

        return try {
            if (response.isSuccess()) {
                ApiResult.Success(
                    Json.fromJson(
                        response.errorJson?.toString(),
                        IFlightDiscountResponse::class.java,
                    ),
                )
            } else {
                // Unlike the other methods, failures here carry an empty string rather than null
                // when no message is available.
                ApiResult.Failure((response as? ApiError)?.message.orEmpty())
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message.orEmpty())
        }
    }

    // Reads the sync page (service, version, action) through the app's sync service, which
    // fetches it in the app's language; the raw page or an error message comes back.
    suspend fun callApi(
        service: String,
        version: String,
        action: String,
    ): ApiResult<*> {
        // The three ids are resolved through Service2 and wrapped by SyncRequests into the request
        // that the repository fetches.
        val request = SyncRequests.createRequest(Service2.resolve(service, version, action))
        // The result of fetchPage is cast to ApiResult, and a success value is cast to
        // SyncDataResult. If either cast does not fit it throws, which both sync callers catch. A
        // failure whose value is not a SyncDataError, or has no message, falls back to the
        // localized general error string from context.
        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success((result.value as SyncDataResult).data)
            is ApiResult.Failure<*> -> ApiResult.Failure(
                (result.value as? SyncDataError)?.message ?: context.getString(StringRes.ap_general_error),
            )
        }
    }

    @Keep
    interface GetAirports {
        suspend fun getAirports(params: FeaturesFlagRequest): ApiResponse?
    }

    @Keep
    interface GetTickets {
        suspend fun getTickets(params: FeaturesFlagRequest): ApiResponse?
    }

    @Keep
    interface SendDiscount {
        suspend fun sendDiscount(params: FeaturesFlagRequest): ApiResponse?
    }
}
