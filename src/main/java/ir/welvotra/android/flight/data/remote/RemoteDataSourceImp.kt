/*
 * Fetches flight data from the backend and turns it into typed ApiResult values for the flight
 * feature. The two sync reads, getSyncData and getDomesticSync, go through executeRequest, which
 * asks the item repository for a page and yields either its raw string or an error message; the
 * caller then parses that string with Json into its model. Airport search, domestic flight search
 * and discount submission each build a request from an opcode and a JSON body, send it through a
 * service interface that the network client creates once at construction, and parse a successful
 * response. Exceptions thrown inside each try block become ApiResult.Failure carrying the
 * exception message.
 */
package ir.welvotra.android.flight.data.remote

import app.base.LanguageManager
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
import api.request.GetDomesticFlightDiscount
import api.request.SearchDomesticAirports
import api.request.SearchDomesticFlights
import api.request.isSuccess
import sync2.SyncRequests

internal class RemoteDataSourceImp(
    doctorNetwork: NetworkClient,
    private val languageManager: LanguageManager,
    private val context: Context,
    private val syncService: ItemRepository,
) : RemoteDataSource {

    @Keep
    interface GetAirports {
        suspend fun getAirports(
            params: FeaturesFlagRequest
        ): ApiResponse?
    }

    @Keep
    interface GetRecent {
        suspend fun getRecentOrder(
            params: FeaturesFlagRequest
        ): ApiResponse?
    }

    @Keep
    interface GetTickets {
        suspend fun getTickets(
            params: FeaturesFlagRequest
        ): ApiResponse?
    }

    @Keep
    interface SendDiscount {
        suspend fun sendDiscount(
            params: FeaturesFlagRequest
        ): ApiResponse?
    }

    /**
     * These service instances are built once, when the data source is constructed, and every call
     * after that reuses them.
     */
    private val airportsApi = doctorNetwork.create(GetAirports::class.java)
    private val ticketsApi = doctorNetwork.create(GetTickets::class.java)
    private val discountApi = doctorNetwork.create(SendDiscount::class.java)
    private val recentApi = doctorNetwork.create(GetRecent::class.java)

    override suspend fun getSyncData(): ApiResult<OccasionsSyncData?> {
        return try {
            // The page is requested by its service, module and action codes. The raw string that
            // comes back is parsed only if the fetch succeeded.
            val inquiryData = executeRequest(
                service = "241",
                module = "1",
                action = "1",
            )
            when(inquiryData){
                is ApiResult.Success -> {
                    val content = Json.fromJson(inquiryData.value, OccasionsSyncData::class.java)
                    ApiResult.Success(content)
                }

                is ApiResult.Failure<*> -> ApiResult.Failure(inquiryData.value)
            }
        } catch (ex: Exception) {
            // A parse error from Json.fromJson also ends up here. If the exception has no message,
            // the Failure carries null.
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun searchAirports(from: Int, to: Int, query: String, type: Int?, random: Boolean?, iata: String?): ApiResult<AirportSearchResponse?> {
        return try {
            val params = buildApiRequest {
                opcode = SearchDomesticAirports
                requestBody = object : JsonBody {
                    override fun toJson(): JSONObject {
                        val json = JSONObject()
                        json.put("fri", from)
                        json.put("toi", to)
                        json.put("qry", query)
                        // With org.json, put with a null value removes the key. So a null type,
                        // random or iata leaves that field out of the body instead of sending it
                        // as null.
                        json.put("typ", type)
                        json.put("rnd", random)
                        json.put("iat", iata)
                        json.put("ind", true)
                        return json
                    }
                }
            }

            val response = airportsApi.getAirports(params)
            // On success the response's JSON is turned back into a string and parsed into
            // AirportSearchResponse. On failure the message is taken only if the response is an
            // ApiError; otherwise the Failure carries null.
            if (response.isSuccess()) {
                val data = response.errorJson?.toString()
                ApiResult.Success(Json.fromJson(data, AirportSearchResponse::class.java))
            } else {
                ApiResult.Failure((response as? ApiError)?.message)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun getDomesticSync(): ApiResult<DomesticSyncModel?> {
        return try {
            // This read works the same way as getSyncData, with different page codes, and parses
            // the page into DomesticSyncModel.
            val inquiryData = executeRequest(
                service = "214",
                module = "1",
                action = "1",
            )
            when(inquiryData){
                is ApiResult.Success -> {
                    val content = Json.fromJson(inquiryData.value, DomesticSyncModel::class.java)
                    ApiResult.Success(content)
                }

                is ApiResult.Failure<*> -> ApiResult.Failure(inquiryData.value)
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message)
        }
    }

    override suspend fun searchDomestic(request: DomesticSearchRequest): ApiResult<DomesticSearchResponse?> {
        val params = buildApiRequest {
            opcode = SearchDomesticFlights
            requestBody = object : JsonBody {
                // The request model is serialized with Json and then re-read as a JSONObject, so
                // the body's keys follow however Json names the model's fields.
                override fun toJson(): JSONObject = JSONObject(Json.toJson(request))
            }
        }

        val response = ticketsApi.getTickets(params)

        return try {
            if (response.isSuccess()) {
                val data = response.errorJson?.toString()
                ApiResult.Success(Json.fromJson(data, DomesticSearchResponse::class.java))
            } else {
                // Here, unlike searchAirports, a missing message becomes an empty string, so this
                // Failure never carries null.
                ApiResult.Failure((response as? ApiError)?.message ?: "")
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message ?: "")
        }
    }

    override suspend fun submitDiscount(code: String, departureDate: String, returnDate: String, visible: Boolean): ApiResult<FlightDiscountResponse?> {
        val params = buildApiRequest {
            opcode = GetDomesticFlightDiscount
            requestBody = object : JsonBody {
                override fun toJson(): JSONObject {
                    val json = JSONObject()
                    json.put("clv", 1)
                    json.put("cod", code)
                    json.put("ind", true)
                    json.put("dsd", departureDate)
                    // returnDate is a non-null String, so only the empty check matters here. For
                    // example, "" leaves out the rsd key and only dsd is sent, while "1403-05-10"
                    // adds rsd with that value.
                    if(!returnDate.isNullOrEmpty())
                        json.put("rsd", returnDate)
                    json.put("vis", visible)
                    return json
                }
            }
        }

        val response = discountApi.sendDiscount(params)

        return try {
            if (response.isSuccess()) {
                val data = response.errorJson?.toString()
                ApiResult.Success(Json.fromJson(data, FlightDiscountResponse::class.java))
            } else {
                // As in searchDomestic, a non-ApiError response or a missing message gives a
                // Failure with an empty string.
                ApiResult.Failure((response as? ApiError)?.message ?: "")
            }
        } catch (ex: Exception) {
            ApiResult.Failure(ex.message ?: "")
        }
    }

    // Reads the sync page (service, module, action) through the app's sync service, which fetches
    // it in the app's language; the raw page or an error message comes back.
    private suspend fun executeRequest(service: String, module: String, action: String?): ApiResult<String> {
        // A null action is sent to Service2.resolve as an empty string.
        val request = SyncRequests.createRequest(Service2.resolve(service, module, action.orEmpty()))
        // The repository result is cast to ApiResult<*> and then matched on. A success is expected
        // to hold a SyncDataResult, whose data is the raw page. A failure uses the SyncDataError
        // message when there is one, and otherwise falls back to the localized general error
        // string from resources.
        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success((result.value as SyncDataResult).data)
            is ApiResult.Failure<*> -> ApiResult.Failure(
                (result.value as? SyncDataError)?.message ?: context.getString(ResourceIds.ap_general_error)
            )
        }
    }
}
