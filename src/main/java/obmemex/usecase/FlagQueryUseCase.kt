package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class FlagQueryUseCase(
    @JvmField val repository: WalletDataSource
) : BooleanRetryable {
    /**
     * Calls setAnalyticsEnabled once and returns its Result without inspecting it.
     */
    override suspend fun retry(enabled: Boolean): Result<List<ObmemexCard>> {
        return repository.setAnalyticsEnabled(enabled)
    }
}
