package app.callbacks

import app.health.HealthManager

class HealthMonitorStartAdapter(
    private val healthManager: HealthManager,
) : VoidTask {
    /**
     * Every invocation goes straight to HealthManager.openStartScreen, with no guard against repeats.
     */
    override fun invoke() = healthManager.openStartScreen()
}
