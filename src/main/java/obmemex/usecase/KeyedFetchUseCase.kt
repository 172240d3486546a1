package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource
import app.crypto.SecureCodec.Entry

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class KeyedFetchUseCase(
    @JvmField val repository: WalletDataSource
) : CardAction {
    /**
     * Entry and payload may be null and reach submitRequest unchecked.
     */
    override suspend fun applyCard(entry: Entry?, payload: String?): Result<Unit> {
        return repository.submitRequest(entry, payload)
    }
}
