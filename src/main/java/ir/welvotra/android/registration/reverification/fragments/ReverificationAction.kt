/*
 * A sealed set of one-shot commands for a reverification screen. Each variant names one
 * navigation, dialog, web view, dialer or close step and carries the data that step needs. A
 * `when` over the interface can therefore be exhaustive without an else branch.
 */
package ir.welvotra.android.registration.reverification.fragments

import android.net.Uri

sealed interface ReverificationAction {
    data object ShowChangeNumberDialog : ReverificationAction

    data object FinishActivity : ReverificationAction

    data object ToolbarLongClicked : ReverificationAction

    data class OpenWebView(val url: String, val isSupport: Boolean) : ReverificationAction

    data class DialUssd(val uri: Uri) : ReverificationAction

    /**
     * The target screen is passed as a Class object rather than an instance, so the receiver
     * builds the launch itself.
     */
    data class GoToHome(val homeClass: Class<*>) : ReverificationAction

    data class NavigateTo(val activityClass: Class<*>) : ReverificationAction

    data object GoToNationalIdPage : ReverificationAction

    /**
     * action2 defaults to null and hideCloseButton to false, so a dialog with one action and a
     * close button needs neither argument.
     */
    data class ShowNewAppDialog(
        val dialogType: Int,
        val title: String,
        val message: String,
        val action1: String,
        val action2: String? = null,
        val tag: String,
        val hideCloseButton: Boolean = false,
    ) : ReverificationAction

    data class ShowFullScreenError(
        val message: String,
        val tag: String,
    ) : ReverificationAction
}
