package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * وضعیت را از مخزن می‌خواند.
 */
class ReadinessCheck(
    @JvmField val repository: WalletDataSource
) : ReadySupplier {
    /**
     * Not cached: each call asks the repository's isPinSet again.
     */
    override fun invoke(): Boolean = repository.isPinSet()
}
