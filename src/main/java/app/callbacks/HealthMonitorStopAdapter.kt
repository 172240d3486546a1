package app.callbacks

import health.HealthManager

class HealthMonitorStopAdapter(
    private val healthManager: HealthManager,
) : VoidCallback {
    /**
     * Every invocation goes straight to HealthManager.stop, with no guard of its own.
     */
    override fun invoke() = healthManager.stop()
}
