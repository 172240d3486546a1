/*
 * Suspending delegate that writes the flag to the data source's biometric lock setting.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class FlagUpdaterImpl(private val repository: ObmemexDataSource) : FlagSuspendB {

    override suspend fun suspendFlagB(flag: Boolean) = repository.setBiometricLock(flag)
}
