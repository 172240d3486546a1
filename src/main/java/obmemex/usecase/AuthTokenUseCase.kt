package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * نشانه را به مخزن می‌سپارد و نتیجه آن را برمی‌گرداند.
 */
class AuthTokenUseCase(
    @JvmField val repository: WalletDataSource
) : ByteChunkProcessor {
    /**
     * The offset is not range-checked here, so bounds are left to decryptBlock.
     */
    override fun processChunk(authToken: ByteArray, offset: Int): Any? {
        return repository.decryptBlock(authToken, offset)
    }
}
