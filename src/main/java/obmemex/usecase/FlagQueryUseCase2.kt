/*
 * Implements FlagSuspend by forwarding each boolean unchanged to the repository's notification
 * setting update.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * درخواست را به مخزن واگذار می‌کند.
 */
class FlagQueryUseCase2(
    @JvmField val repository: WalletDataSource
) : FlagSuspend {
    override suspend fun suspendFlag(value: Boolean) {
        repository.updateNotificationSetting(value)
    }
}
