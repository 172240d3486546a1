package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * وضعیت را از مخزن می‌خواند.
 */
class ReadyCheck2(
    @JvmField val repository: WalletDataSource
) : VisibleSupplier {
    /**
     * Not cached: each invoke asks the repository's isRooted again.
     */
    override fun invoke(): Boolean = repository.isRooted()
}
