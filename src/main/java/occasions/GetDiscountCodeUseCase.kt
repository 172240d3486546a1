package occasions

import app.lifecycle2.ApiResult
import ir.welvotra.android.interflight.data.remote.RemoteDataSource
import result.Result2

/**
 * A discount code for the picked international flight (its proposal id) sent to the international
 * flight back end. Success carries the IFlightDiscountResponse (a refused code carries its reason as
 * the error message); a failure, the server's message.
 */
class GetDiscountCodeUseCase internal constructor(private val remote: RemoteDataSource) {
    suspend operator fun invoke(code: String, proposalId: String): Result2<*> =
        when (val result = remote.sendDiscount2(code, proposalId)) {
            is ApiResult.Success<*> -> Result2.Success(result.value)
            is ApiResult.Failure<*> -> Result2.Failure(result.value as String?)
        }
}
