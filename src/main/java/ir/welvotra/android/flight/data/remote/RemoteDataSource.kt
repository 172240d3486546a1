package ir.welvotra.android.flight.data.remote

import app.lifecycle2.ApiResult
import ir.welvotra.android.common.model.OccasionsSyncData
import ir.welvotra.android.flight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticSyncModel
import ir.welvotra.android.flight.data.remote.entity.FlightDiscountResponse

/**
 * The domestic flight service: calendar occasions and the flight settings (sync pages), airport
 * search, ticket search and discount codes.
 */
internal interface RemoteDataSource {
    suspend fun getSyncData(): ApiResult<OccasionsSyncData?>

    suspend fun searchAirports(from: Int, to: Int, query: String, type: Int?, random: Boolean?, iata: String?): ApiResult<AirportSearchResponse?>

    suspend fun getDomesticSync(): ApiResult<DomesticSyncModel?>

    suspend fun searchDomestic(request: DomesticSearchRequest): ApiResult<DomesticSearchResponse?>

    suspend fun submitDiscount(code: String, departureDate: String, returnDate: String, visible: Boolean): ApiResult<FlightDiscountResponse?>
}
