/*
 * Sends the invoice, transaction and reference values to RemoteConfigStore.fetchConfig. Any
 * success becomes Success(Unit) and its payload is discarded. A failure keeps its value, or falls
 * back to the general error string.
 */
package app.core.sync

import app.base.getString
import app.config2.RemoteConfigStore
import app.lifecycle2.ApiResult
import app.resources21.StringIds

class InvoiceSubmitUseCaseImpl(private val repository: RemoteConfigStore) : Synchronizer {

    override suspend fun sync(
        invoiceId: String,
        transactionId: String,
        referenceNumber: String
    ): ApiResult<Unit> = when (val result = repository.fetchConfig(invoiceId, transactionId, referenceNumber) as ApiResult<*>) {
        is ApiResult.Success<*> -> ApiResult.Success(Unit)
        is ApiResult.Failure<*> -> ApiResult.Failure(result.value ?: getString(StringIds.ap_general_error))
    }
}
