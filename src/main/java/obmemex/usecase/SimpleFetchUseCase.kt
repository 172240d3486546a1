package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class SimpleFetchUseCase(
    @JvmField val repository: WalletDataSource
) : SuspendStart {
    /**
     * Each call runs refreshSession, and its Result is returned without inspection.
     */
    override suspend fun start(): Result<Any?> {
        return repository.refreshSession()
    }
}
