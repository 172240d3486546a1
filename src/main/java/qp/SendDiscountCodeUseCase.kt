package qp

import app.lifecycle2.ApiResult
import ir.welvotra.android.flight.data.remote.RemoteDataSource
import ir.welvotra.android.flight.data.remote.entity.FlightDiscountResponse
import result.Result2

/**
 * Sends a discount code for the trip's flights (the departure's and the return's server data) to
 * the flight back end; hasVoucher tells it a ticket already carries the voucher. A failure carries
 * the server's message.
 */
class SendDiscountCodeUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend fun execute(code: String, departure: String, returnFlight: String, hasVoucher: Boolean): Result2<FlightDiscountResponse?> =
        when (val result = remote.submitDiscount(code, departure, returnFlight, hasVoucher)) {
            is ApiResult.Success -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
