/*
 * Loads payment status through RemoteConfigStore.loadConfig. A success value is cast to
 * PaymentStatusResponseDto and converted to PaymentStatusModel. A failure keeps its own value, or
 * falls back to the general error string when that value is null.
 */
package app.core.sync

import app.base.getString
import app.config2.RemoteConfigStore
import app.lifecycle2.ApiResult
import app.resources21.StringIds
import ir.welvotra.android.albedor.data.entities.v2.PaymentStatusResponseDto
import payment.PaymentStatusModel
import payment.toPaymentStatusModel

class PaymentStatusRepositoryImpl(private val repository: RemoteConfigStore) {

    suspend fun getPaymentStatus(): ApiResult<PaymentStatusModel> {
        return when (val result = repository.loadConfig() as ApiResult<*>) {
            is ApiResult.Success -> ApiResult.Success((result.value as PaymentStatusResponseDto).toPaymentStatusModel())
            is ApiResult.Failure<*> -> ApiResult.Failure(
                result.value ?: getString(StringIds.ap_general_error)
            )
        }
    }
}
