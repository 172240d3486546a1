/*
 * Load outcome for the services screen: no error, or an error with an optional message.
 */
package ir.welvotra.android.dashboard.presentation.services

sealed class ServiceLoadState {
    data object None : ServiceLoadState()
    data class Error(val message: String?) : ServiceLoadState()
}
