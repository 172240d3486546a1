package usecase

import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.RemoteDataSource
import ir.welvotra.android.bus.data.remote.entity.BusDiscountRequest
import ir.welvotra.android.bus.data.remote.entity.BusDiscountResponse
import result.Result2

/** A discount code checked by the bus back end for the picked seats. A failure carries the server's message. */
class SendDiscountCodeUseCase internal constructor(private val remote: RemoteDataSource) {

    suspend fun execute(request: BusDiscountRequest): Result2<BusDiscountResponse> =
        when (val result = remote.getDiscount(request)) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
