package usecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.flight.data.remote.RemoteDataSource
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchResponse
import result.Result2

/** The domestic flights of one search (route, days, passengers) from the flight back end. A failure carries the server's message. */
class FlightSearchUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend fun execute(request: DomesticSearchRequest): Result2<DomesticSearchResponse?> =
        when (val result = remote.searchDomestic(request)) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
