package ns

import app.lifecycle2.ApiResult
import ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource
import ir.welvotra.android.passengers.data.remote.entity.PassengersListResponse
import result.Result2

/** The user's saved passengers from the passenger service (op 534). A failure carries the server's message. */
class GetPassengersUseCase internal constructor(private val remote: PassengersRemoteDataSource) {

    suspend operator fun invoke(): Result2<PassengersListResponse> =
        when (val result = remote.getPassengers()) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
