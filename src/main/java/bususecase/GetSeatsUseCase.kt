package bususecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.RemoteDataSource
import ir.welvotra.android.bus.data.remote.entity.BusSeatRequest
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import result.Result2

/** The seat map and refund rules of the picked bus from the bus back end. A failure carries the server's message. */
internal class GetSeatsUseCase(private val remote: RemoteDataSource) {

    suspend operator fun invoke(request: BusSeatRequest): Result2<BusSeatResponse> =
        when (val result = remote.getSeats(request)) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
