/*
 * Implements FlagCallback by passing each boolean unchanged to the repository's debug mode setter.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * مقدار را به مخزن می‌سپارد.
 */
class FlagWriteUseCase(
    @JvmField val repository: WalletDataSource
) : FlagCallback {
    override fun onFlag(value: Boolean) {
        repository.setDebugMode(value)
    }
}
