package ir.welvotra.android.bus.data.remote

import Ba.ApiRequest
import Ba.RequestCallback
import app.base.LanguageManager
import H8.StringResolver
import android.content.Context
import androidx.annotation.Keep
import ir.welvotra.android.bus.data.remote.entity.BusDiscountRequest
import ir.welvotra.android.bus.data.remote.entity.BusDiscountResponse
import ir.welvotra.android.bus.data.remote.entity.BusRequestModel
import ir.welvotra.android.bus.data.remote.entity.BusResponseModel
import ir.welvotra.android.bus.data.remote.entity.BusSeatRequest
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import ir.welvotra.android.bus.data.remote.entity.TerminalSearchResponse
import ir.welvotra.android.bus.domain.model.BusSyncModel
import ir.welvotra.android.common.model.OccasionsSyncData
import ir.welvotra.android.core.json.Json
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import p8.ApiRequests
import p8.FeaturesFlagRequest
import p8.NetworkClient
import app.resources3.StringResourceIds as StringResources
import app.lifecycle2.ApiResult
import y9.ApiCommon
import y9.ApiResponse
import y9.ApiResponseUtils
import z9.JsonBody
import z9.JsonBodyBuilder

class RemoteDataSourceImp constructor(
    doctorNetwork: NetworkClient,
    private val languageManager: LanguageManager,
    private val context: Context
) : RemoteDataSource {

    @Keep
    interface GetAirports {
        suspend fun getAirports(params: FeaturesFlagRequest): ApiResponse
    }

    @Keep
    interface GetTickets {
        suspend fun getTickets(params: FeaturesFlagRequest): ApiResponse
    }

    @Keep
    interface GetDiscount {
        suspend fun sendCode(params: FeaturesFlagRequest): ApiResponse
    }

    /**
     * Each proxy is created once when this data source is constructed and reused for every call.
     */
    private val airportsApi: GetAirports = doctorNetwork.create(GetAirports::class.java)
    private val ticketsApi: GetTickets = doctorNetwork.create(GetTickets::class.java)
    private val discountApi: GetDiscount = doctorNetwork.create(GetDiscount::class.java)

    override suspend fun getOccasions(): ApiResult<OccasionsSyncData> {
        return try {
            // The service id, version and params are fixed; any parse failure of the returned
            // string is caught below and becomes a Failure.
            when (val result = sendRequest("241", "1", "1")) {
                is ApiResult.Success -> ApiResult.Success(Json.fromJson(result.value(), OccasionsSyncData::class.java))
                is ApiResult.Failure -> ApiResult.Failure(result.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getAirports(
        from: Int,
        to: Int,
        qry: String,
        isd: Boolean?,
        pid: Int?
    ): ApiResult<TerminalSearchResponse> {
        return try {
            val apiRequest: FeaturesFlagRequest = ApiRequests.apiParams {
                setOpCode(480)
                setCommonParams(ApiCommon.defaults())
                setBody(object : JsonBody {
                    override fun toJson(): JSONObject = JSONObject().apply {
                        put("fri", from)
                        put("toi", to)
                        put("qry", qry)
                        // isd and pid may be null; org.json removes a key when put with null, so
                        // they are left out of the body instead of being sent as null.
                        put("isd", isd)
                        put("pid", pid)
                        // ind is always sent as true, whatever the caller passes.
                        put("ind", true)
                    }
                })
            }
            val apiResponse = airportsApi.getAirports(apiRequest)

            if (ApiResponseUtils.isSuccessful(apiResponse)) {

                // A successful response with no body gives a null string here, which goes straight
                // to the parser.
                val json = apiResponse.body()?.json()?.toString()
                val data = Json.fromJson(json, TerminalSearchResponse::class.java)
                ApiResult.Success(data)
            } else {
                // The failure message is null when the response carries no error object.
                ApiResult.Failure(apiResponse.error()?.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getBusSync(): ApiResult<BusSyncModel> {
        return try {
            when (val result = sendRequest("217", "1", "1")) {
                is ApiResult.Success -> ApiResult.Success(Json.fromJson(result.value(), BusSyncModel::class.java))
                is ApiResult.Failure -> ApiResult.Failure(result.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getTickets(model: BusRequestModel): ApiResult<BusResponseModel> {

        // Building and sending happen before the try, so exceptions from them reach the caller;
        // only response handling is turned into a Failure.
        val apiRequest: FeaturesFlagRequest = ApiRequests.apiParams {
            setOpCode(475)
            setCommonParams(ApiCommon.defaults())
            setBody(JsonBodyBuilder.of(JSONObject(Json.toJson(model))))
        }
        val response = ticketsApi.getTickets(apiRequest)

        return try {
            if (ApiResponseUtils.isSuccessful(response)) {
                val json = response.body()?.json()?.toString()
                val data = Json.fromJson(json, BusResponseModel::class.java)
                ApiResult.Success(data)
            } else {
                ApiResult.Failure(response.error()?.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getDiscount(request: BusDiscountRequest): ApiResult<BusDiscountResponse> {

        return try {
            // Unlike getTickets, building and sending are inside the try, so any exception here
            // becomes a Failure.
            val apiRequest: FeaturesFlagRequest = ApiRequests.apiParams {
                setOpCode(477)
                setCommonParams(ApiCommon.defaults())
                setBody(JsonBodyBuilder.of(JSONObject(Json.toJson(request))))
            }
            val response = discountApi.sendCode(apiRequest)

            if (ApiResponseUtils.isSuccessful(response)) {
                val json = response.body()?.json()?.toString()
                val data = Json.fromJson(json, BusDiscountResponse::class.java)
                ApiResult.Success(data)
            } else {
                ApiResult.Failure(response.error()?.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getSeats(request: BusSeatRequest): ApiResult<BusSeatResponse> {
        // As in getTickets, exceptions while building or sending reach the caller rather than
        // becoming a Failure.
        val apiRequest: FeaturesFlagRequest = ApiRequests.apiParams {
            setOpCode(476)
            setCommonParams(ApiCommon.defaults())
            setBody(JsonBodyBuilder.of(JSONObject(Json.toJson(request))))
        }
        // This goes through the same ticketsApi proxy as getTickets; only opcode 476 sets it apart
        // from 475.
        val response = ticketsApi.getTickets(apiRequest)

        return try {
            if (ApiResponseUtils.isSuccessful(response)) {
                val json = response.body()?.json()?.toString()
                val data = Json.fromJson(json, BusSeatResponse::class.java)
                ApiResult.Success(data)
            } else {
                ApiResult.Failure(response.error()?.message())
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    // Sends a request and resumes once with the raw response or an error message.
    suspend fun sendRequest(
        serviceId: String,
        version: String,
        params: String
    ): ApiResult<String> {
        // Resuming a cancellable continuation twice throws, so each callback resumes only while it
        // is still active and not cancelled; the first of onSuccess or onError wins and later
        // calls are dropped.
        return suspendCancellableCoroutine { continuation ->
            ApiRequest
                .create()
                .setServiceId(serviceId)
                .setVersion(version)
                .setParams(params)
                .setLanguage(languageManager.currentLanguage)
                .setCallback(object : RequestCallback {
                    // Data arriving here does not complete the request; only onSuccess or onError
                    // resume the caller.
                    override fun onData(data: String, ssoHasCache: Boolean) {
                    }

                    override fun onSuccess(data: String, ssoHasCache: Boolean, isVoucher: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(ApiResult.Success(data))
                        }
                    }

                    override fun onError(error: String?, ssoHasCache: Boolean) {
                        if (continuation.isActive && !continuation.isCancelled) {
                            continuation.resume(
                                ApiResult.Failure(
                                    error ?: StringResolver.getString(StringResources.ap_general_error)
                                )
                            )
                        }
                    }

                    override fun onRequest(request: ApiRequest) {
                    }
                })
                .send(context)
        }
    }
}
