package app.health

/**
 * What the start-up health check does when the app cannot go on: send the user back to the start
 * (registration) screen, or tell them the app cannot be used (AppNotWorkingDialogHandler).
 */
interface HealthManager {
    fun openStartScreen()

    fun showAppNotWorkingDialog()
}
