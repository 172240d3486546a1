package ir.welvotra.android.interflight.data.remote

import app.lifecycle2.ApiResult
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest

/**
 * The international flight service: calendar occasions and the flight settings (sync pages),
 * airport search, ticket search (its result is the raw, compressed search reply) and discount codes.
 */
internal interface RemoteDataSource {
    suspend fun getOccasionsSync(): ApiResult<*>

    suspend fun searchAirports(fromId: Int, toId: Int, query: String, type: Int?, roundTrip: Boolean?, iata: String?): ApiResult<*>

    suspend fun getInternationalFlightSync(): ApiResult<*>

    suspend fun searchTickets(request: InterFlightSearchRequest): ApiResult<*>

    suspend fun sendDiscount2(discountCode: String, searchId: String): ApiResult<*>
}
