/*
 * Asks the appearance fetch policy first, passing removeDefault as its force flag. It calls the
 * ServiceController's stop only when the policy returns true.
 */
package app.appearance2

import app.config4.ServiceController

internal class FetchAppearanceImpl(
    private val appearanceRepository: ServiceController,
    private val checkAllowToFetchAppearanceUseCase: SuspendBooleanAction
) : SuspendBooleanHandler {

    override suspend fun handle(removeDefault: Boolean) {
        if (!checkAllowToFetchAppearanceUseCase.run(removeDefault)) {
            return
        }

        appearanceRepository.stop()
    }
}
