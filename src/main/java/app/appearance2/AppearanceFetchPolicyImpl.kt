/*
 * Decides whether an appearance fetch may start. It refuses while the controller is running or not
 * ready and allows a forced check. Otherwise it allows a fetch once the clock reaches position
 * plus duration.
 */
package app.appearance2

import app.config4.ServiceController

internal class AppearanceFetchPolicyImpl(private val appearanceRepository: ServiceController) : SuspendBooleanAction {

    override suspend fun run(forceCheck: Boolean): Boolean {
        if (appearanceRepository.isRunning) {
            return false
        }

        if (!appearanceRepository.isReady) {
            return false
        }

        if (forceCheck) {
            return true
        }

        val duration = appearanceRepository.duration
        // A zero or negative duration disables time-based fetching. For example, position 1000
        // with duration 500 allows a fetch from millisecond 1500 on.
        if (duration <= 0) {
            return false
        }

        val checkPointTime = appearanceRepository.position + duration
        return (System.currentTimeMillis() >= checkPointTime)
    }
}
