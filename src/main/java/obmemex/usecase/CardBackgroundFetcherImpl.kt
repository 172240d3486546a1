/*
 * Sends both strings to the data source's verifyOtp and narrows a successful value to
 * ObmemexCardBackgroundResponse. A failed Result passes through untouched, because map only
 * transforms the success case.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource
import ir.welvotra.android.obmemex.domain.model.ObmemexCardBackgroundResponse

class CardBackgroundFetcherImpl(
    private val repository: ObmemexDataSource,
) : StringPairRequest {
    override suspend fun submitPair(value1: String, value2: String): Result<ObmemexCardBackgroundResponse?> =
        repository.verifyOtp(value1, value2).map {
            // A response of another type yields a successful null
            it as? ObmemexCardBackgroundResponse
        }
}
