package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class KeyFetchUseCase(
    @JvmField val repository: WalletDataSource
) : StringRefresher {
    /**
     * A null value reaches loadTransactions unchecked, and its Result is returned as-is.
     */
    override suspend fun refresh(value: String?): Result<Any?> {
        return repository.loadTransactions(value)
    }
}
