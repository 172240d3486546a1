package ir.welvotra.android.registration.update.forceupdate

/**
 * One-time events from the force-update view model to its screen.
 */
internal sealed interface AnalyticsLogger {
    /** The update payload was handled (or could not be): the screen closes. */
    data object Close : AnalyticsLogger
}
