/*
 * Gates config fetches on SessionState. It refuses while running or inactive, allows a forced
 * check, and otherwise allows a fetch once the clock reaches endTime plus startTime.
 */
package app.appearance2

import app.config4.SessionState

internal class ConfigFetchPolicyImpl(private val configRepository: SessionState) : SuspendBooleanTask {

    override suspend fun execute(forceCheck: Boolean): Boolean {
        if (configRepository.isRunning()) {
            return false
        }

        if (!configRepository.isActive()) {
            return false
        }

        if (forceCheck) {
            return true
        }

        // For example, startTime 1000 and endTime 500 give 1500, so a fetch is allowed from
        // millisecond 1500 on.
        val checkPointTime = configRepository.endTime + configRepository.startTime
        return (System.currentTimeMillis() >= checkPointTime)
    }
}
