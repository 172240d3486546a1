package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست‌ها را به مخزن واگذار کرده و نتیجه آن‌ها را برمی‌گرداند.
 */
class TimedLookupUseCase(
    @JvmField val repository: WalletDataSource
) : LongSender {
    /**
     * A null value passes unchecked into checkStatus.
     */
    override suspend fun sendString(value: String?): Result<Any?> {
        return repository.checkStatus(value)
    }
    /**
     * The card id is forwarded without validation.
     */
    override suspend fun sendLong(value: Long): Result<Unit> {
        return repository.removeCardById(value)
    }
}
