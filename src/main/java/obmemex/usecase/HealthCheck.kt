/*
 * Implements ActiveSupplier by returning the repository's session-active flag on every invoke,
 * without caching.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * وضعیت را از مخزن می‌خواند.
 */
class HealthCheck(
    @JvmField val repository: WalletDataSource
) : ActiveSupplier {
    override fun invoke(): Boolean = repository.isSessionActive()
}
