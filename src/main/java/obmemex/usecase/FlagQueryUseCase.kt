package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class FlagQueryUseCase(
    @JvmField val repository: WalletDataSource
) : BooleanRetryable {
    /**
     * Calls setAnalyticsEnabled once and returns its Result without inspecting it.
     */
    override suspend fun retry(enabled: Boolean): Result<Unit> {
        return repository.setAnalyticsEnabled(enabled)
    }
}
