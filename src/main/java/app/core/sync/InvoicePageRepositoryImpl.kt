/*
 * Turns the result of RemoteConfigStore.clearConfig into an invoice page model. A success value is
 * cast to InvoicePageContentDto and converted. A failure keeps its own value, or falls back to the
 * general error string when that value is null.
 */
package app.core.sync

import app.base.getString
import app.config2.RemoteConfigStore
import app.lifecycle2.ApiResult
import app.resources21.StringIds
import ir.welvotra.android.albedor.data.entities.v2.InvoicePageContentDto
import payment.InvoicePageContentModel
import payment.toInvoicePageContentModel

class InvoicePageRepositoryImpl(
    private val repository: RemoteConfigStore
) : Refresher {

    override suspend fun refresh(): ApiResult<InvoicePageContentModel> =
        when (val result = repository.clearConfig() as ApiResult<*>) {
            is ApiResult.Success -> ApiResult.Success(
                value = (result.value as InvoicePageContentDto).toInvoicePageContentModel()
            )

            is ApiResult.Failure<*> -> ApiResult.Failure(
                value = result.value ?: getString(StringIds.ap_general_error)
            )
        }
}
