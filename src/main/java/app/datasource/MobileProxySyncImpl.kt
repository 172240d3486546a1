/*
 * Implements SuspendDataSource with two independent delegations. fetchFirst runs the
 * SuspendAction's execute, and fetchSecond returns whatever the SuspendJob's start returns.
 */
package app.datasource

import app.analytics3.SuspendAction
import app.analytics3.SuspendJob

internal class MobileProxySyncImpl(
    private val getOrUpdateEncryptedMobileUseCase: SuspendJob,
    private val checkDynamicProxyUseCase: SuspendAction
): SuspendDataSource {

    override suspend fun fetchFirst() {
        checkDynamicProxyUseCase.execute()
    }

    override suspend fun fetchSecond() = getOrUpdateEncryptedMobileUseCase.start()
}
