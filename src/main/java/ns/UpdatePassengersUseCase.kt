package ns

import app.lifecycle2.ApiResult
import ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerResponse
import result.Result2

/** Adds and removes saved passengers at the passenger service (op 533). A failure carries the server's message. */
class UpdatePassengersUseCase internal constructor(private val remote: PassengersRemoteDataSource) {

    suspend operator fun invoke(request: UpdatePassengerInfo): Result2<UpdatePassengerResponse> =
        when (val result = remote.updatePassenger(request)) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
