/*
 * Forwards each key string unchanged to the repository's saveHashedPin.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource
import java.security.NoSuchAlgorithmException

/**
 * کلید را به مخزن می‌سپارد.
 */
class KeyWriteUseCase(
    @JvmField val repository: WalletDataSource
) : StringDigestCallbackB {
    /**
     * Declared for Java callers; nothing here catches it.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun invoke(key: String) {
        repository.saveHashedPin(key)
    }
}
