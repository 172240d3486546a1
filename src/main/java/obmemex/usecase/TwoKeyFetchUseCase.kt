package obmemex.usecase

import app.crypto.SecureCodec
import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست را به مخزن واگذار کرده و نتیجه آن را برمی‌گرداند.
 */
class TwoKeyFetchUseCase(
    @JvmField val repository: WalletDataSource
) : StringTripleRequest {
    /**
     * A nullable cardId and alias pass on unchecked, in order, along with flag.
     */
    override suspend fun requestWithFlag(cardId: String?, alias: String?, flag: Boolean): Result<SecureCodec.PermissionsEnvelope> {
        return repository.setCardAlias(cardId, alias, flag)
    }
}
