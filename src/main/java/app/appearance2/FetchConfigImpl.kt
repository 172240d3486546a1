/*
 * Runs the SessionState only after the config fetch policy approves, with forceFetch as its force
 * flag. A refusal returns silently.
 */
package app.appearance2

import app.config4.SessionState

internal class FetchConfigImpl(
    private val configRepository: SessionState,
    private val checkAllowedToGetConfigUseCase: SuspendBooleanTask
) : SuspendBooleanListener {

    override suspend fun notifyChanged(forceFetch: Boolean) {
        if (!checkAllowedToGetConfigUseCase.execute(forceFetch)) {
            return
        }

        configRepository.run()
    }
}
