/*
 * Serves the bus feature's remote data by turning each call into either an API request or a
 * sync-page read, and wrapping the outcome in ApiResult. Terminal search, tickets, discount and
 * seats build an ApiRequestConfig with an opcode and a JSON body. They send it through interfaces
 * the network client creates once at construction, then parse the response with Json. Occasions
 * and bus sync go through sendRequest, which reads a page from the item repository and returns raw
 * text that the caller parses.
 */
package ir.welvotra.android.bus.data.remote

import app.base.LanguageManager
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
import org.json.JSONObject
import app.api.ApiRequestConfig as FeaturesFlagRequest
import app.api.ServiceFactory as NetworkClient
import app.api.buildApiRequest
import app.data.items.ItemRepository
import app.json.JsonSource as JsonBody
import app.resources3.StringResourceIds as StringResources
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataResult
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult as NetworkResult
import api.request.GetBusSeats
import api.request.GetBusTickets
import api.request.SearchBusTerminals
import api.request.SendBusDiscount
import api.request.isSuccess
import sync2.SyncRequests

/**
 * The network client is used only to create the three API proxies below, the context supplies the
 * fallback error text in sendRequest, and syncService serves the sync pages.
 */
internal class RemoteDataSourceImp constructor(
    doctorNetwork: NetworkClient,
    private val languageManager: LanguageManager,
    private val context: Context,
    private val syncService: ItemRepository
) : RemoteDataSource {

    @Keep
    interface GetAirports {
        suspend fun getAirports(params: FeaturesFlagRequest): NetworkResult?
    }

    @Keep
    interface GetTickets {
        suspend fun getTickets(params: FeaturesFlagRequest): NetworkResult?
    }

    @Keep
    interface GetDiscount {
        suspend fun sendCode(params: FeaturesFlagRequest): NetworkResult?
    }

    /**
     * All three proxies come from the same client and are created once, when the data source is
     * constructed.
     */
    private val airportsApi: GetAirports = doctorNetwork.create(GetAirports::class.java)
    private val ticketsApi: GetTickets = doctorNetwork.create(GetTickets::class.java)
    private val discountApi: GetDiscount = doctorNetwork.create(GetDiscount::class.java)

    override suspend fun getOccasions(): ApiResult<OccasionsSyncData> {
        return try {
            // The three strings go to sendRequest as service id, version and params; raw text on
            // success is parsed into OccasionsSyncData, and a failure value is passed on
            // unchanged.
            when (val result = sendRequest("241", "1", "1")) {
                is ApiResult.Success -> ApiResult.Success(Json.fromJson(result.value, OccasionsSyncData::class.java))
                is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            }
        } catch (ex: Exception) {
            // Parse or cast errors from sendRequest end here as a Failure whose message may be
            // null.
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
            // Building, sending and parsing all sit inside the try, so any exception becomes a
            // Failure.
            val apiRequest: FeaturesFlagRequest = buildApiRequest {
                opcode = SearchBusTerminals
                requestBody = object : JsonBody {
                    override fun toJson(): JSONObject = JSONObject().apply {
                        put("fri", from)
                        put("toi", to)
                        put("qry", qry)
                        // With org.json, putting a null value removes the key, so a null isd or
                        // pid leaves that field out of the body instead of sending null.
                        put("isd", isd)
                        put("pid", pid)
                        // ind is sent as true on every terminal search.
                        put("ind", true)
                    }
                }
            }
            val apiResponse = airportsApi.getAirports(apiRequest)

            // isSuccess is called on the nullable response; the payload is read from errorJson and
            // rendered to a string, which is null when errorJson is null.
            if (apiResponse.isSuccess()) {

                val json = apiResponse.errorJson?.toString()
                val data = Json.fromJson(json, TerminalSearchResponse::class.java)
                ApiResult.Success(data)
            } else {
                // A message is taken only when the response is an ApiError; any other failing
                // response, including null, gives a Failure with a null message.
                ApiResult.Failure((apiResponse as? ApiError)?.message)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getBusSync(): ApiResult<BusSyncModel> {
        return try {
            // Same flow as getOccasions, with the result parsed into BusSyncModel.
            when (val result = sendRequest("217", "1", "1")) {
                is ApiResult.Success -> ApiResult.Success(Json.fromJson(result.value, BusSyncModel::class.java))
                is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getTickets(model: BusRequestModel): ApiResult<BusResponseModel> {

        // The model is serialised with Json and re-parsed into a JSONObject, so the body carries
        // every field Json writes for it.
        val apiRequest: FeaturesFlagRequest = buildApiRequest {
            opcode = GetBusTickets
            requestBody = object : JsonBody {
                override fun toJson(): JSONObject = JSONObject(Json.toJson(model))
            }
        }
        // The request is built and sent before the try, so exceptions from serialising or sending
        // reach the caller; only the response handling is guarded.
        val response = ticketsApi.getTickets(apiRequest)

        return try {
            if (response.isSuccess()) {
                val json = response.errorJson?.toString()
                val data = Json.fromJson(json, BusResponseModel::class.java)
                ApiResult.Success(data)
            } else {
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getDiscount(request: BusDiscountRequest): ApiResult<BusDiscountResponse> {

        return try {
            val apiRequest: FeaturesFlagRequest = buildApiRequest {
                opcode = SendBusDiscount
                requestBody = object : JsonBody {
                override fun toJson(): JSONObject = JSONObject(Json.toJson(request))
            }
            }
            // Unlike getTickets, building and sending are inside the try here, so their exceptions
            // also become a Failure.
            val response = discountApi.sendCode(apiRequest)

            if (response.isSuccess()) {
                val json = response.errorJson?.toString()
                val data = Json.fromJson(json, BusDiscountResponse::class.java)
                ApiResult.Success(data)
            } else {
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getSeats(request: BusSeatRequest): ApiResult<BusSeatResponse> {
        val apiRequest: FeaturesFlagRequest = buildApiRequest {
            opcode = GetBusSeats
            requestBody = object : JsonBody {
                override fun toJson(): JSONObject = JSONObject(Json.toJson(request))
            }
        }
        // Seats are sent through the same ticketsApi proxy as getTickets; the two calls differ
        // only in opcode, body and the response type parsed.
        val response = ticketsApi.getTickets(apiRequest)

        return try {
            if (response.isSuccess()) {
                val json = response.errorJson?.toString()
                val data = Json.fromJson(json, BusSeatResponse::class.java)
                ApiResult.Success(data)
            } else {
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    // Reads the sync page (service id, version, params) through the app's sync service, which
    // fetches it in the app's language; the raw page or an error message comes back.
    suspend fun sendRequest(
        serviceId: String,
        version: String,
        params: String
    ): ApiResult<String> {
        // The three strings are resolved into a service and wrapped into a sync request for the
        // repository.
        val request = SyncRequests.createRequest(Service2.resolve(serviceId, version, params))
        // A Success value is cast to SyncDataResult, and a mismatch throws to the caller; on
        // Failure the SyncDataError message is used, else the general error string when the value
        // is another type or its message is null.
        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success((result.value as SyncDataResult).data)
            is ApiResult.Failure<*> -> ApiResult.Failure(
                (result.value as? SyncDataError)?.message ?: context.getString(StringResources.ap_general_error)
            )
        }
    }
}
