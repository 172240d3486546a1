package app.callbacks

import health.HealthManager

class HealthMonitorStartAdapter(
    private val healthManager: HealthManager,
) : VoidTask {
    /**
     * Every invocation goes straight to HealthManager.start, with no guard against repeats.
     */
    override fun invoke() = healthManager.start()
}
