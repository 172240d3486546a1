package pq

import app.lifecycle2.ApiResult
import ir.welvotra.android.interflight.data.remote.RemoteDataSource
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest
import result.Result2

/**
 * The international flights of one search from the back end: success carries the response's JSON
 * text (compressed or plain, as the request asked); a failure, the server's message.
 */
class GetTicketsUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend fun execute(request: InterFlightSearchRequest): Result2<*> = when (val result = remote.searchTickets(request)) {
        is ApiResult.Success<*> -> Result2.Success(result.value)
        is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
    }
}
