package app.callbacks

import app.health.HealthManager

class HealthMonitorStopAdapter(
    private val healthManager: HealthManager,
) : VoidCallback {
    /**
     * Every invocation goes straight to HealthManager.showAppNotWorkingDialog, with no guard of its own.
     */
    override fun invoke() = healthManager.showAppNotWorkingDialog()
}
