package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class KeyedQueryUseCase(
    @JvmField val repository: WalletDataSource
) : StringSender {
    /**
     * A null pin is passed on unchecked, and the repository's Result is returned as-is.
     */
    override suspend fun send(pin: String?): Result<String> {
        return repository.resetPin(pin)
    }
}
