package occasions

import app.lifecycle2.ApiResult
import ir.welvotra.android.interflight.data.remote.RemoteDataSource
import result.Result2

/**
 * The airport search of the international flights' airport list: one page (from, to) of the
 * airports matching the query, of the given type, for a round trip or not, near the airport of the
 * given IATA code. Success carries the AirportSearchResponse; a failure, the server's message.
 */
class GetAirportsUseCase internal constructor(private val remote: RemoteDataSource) {

    suspend fun execute(
        from: Int,
        to: Int,
        query: String,
        type: Int?,
        roundTrip: Boolean?,
        iata: String?
    ): Result2<*> =
        when (val result = remote.searchAirports(from, to, query, type, roundTrip, iata)) {
            is ApiResult.Success<*> -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
