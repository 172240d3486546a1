package airportsearch

import app.lifecycle2.ApiResult
import ir.welvotra.android.flight.data.remote.RemoteDataSource
import ir.welvotra.android.flight.data.remote.entity.AirportSearchResponse
import result.Result2

/**
 * The domestic airport search of the airport list: one page (from, to) of the airports matching
 * the query, of the given type, for a round trip or not, near the airport of the given IATA code.
 * A failure carries the server's message.
 */
class GetAirportsUseCase internal constructor(private val remote: RemoteDataSource) {

    suspend fun execute(
        from: Int,
        to: Int,
        query: String,
        type: Int?,
        roundTrip: Boolean?,
        iata: String?
    ): Result2<AirportSearchResponse> =
        when (val result = remote.searchAirports(from, to, query, type, roundTrip, iata)) {
            is ApiResult.Success -> result.value?.let { Result2.Success(it) } ?: Result2.Failure(null as String?)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
