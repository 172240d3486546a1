/*
 * Implements FlagWriteGateway2 by passing each boolean unchanged to the repository's remember-me
 * setter.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource as WalletDataSource

/**
 * مقدار را به مخزن می‌سپارد.
 */
class FlagWriteUseCase2(
    @JvmField val repository: WalletDataSource
) : FlagWriteGateway2 {
    override fun updateFlag(value: Boolean) {
        repository.setRememberMe(value)
    }
}
