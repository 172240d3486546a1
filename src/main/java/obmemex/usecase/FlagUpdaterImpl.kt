package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

/**
 * Suspending; forwards enabled to setBiometricLock and returns its result.
 */
class FlagUpdaterImpl(private val repository: ObmemexDataSource) : FlagUpdater {

    override suspend fun updateFlag(enabled: Boolean) = repository.setBiometricLock(enabled)
}
