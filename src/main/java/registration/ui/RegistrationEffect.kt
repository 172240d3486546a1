/*
 * One-shot outcomes for the registration UI to carry out, such as navigation, opening a web page,
 * dialing a USSD code or showing a dialog.
 */
package registration.ui

import ir.welvotra.android.registration.common.vo.DialogData

sealed interface RegistrationEffect {
    data object NavigateToSms : RegistrationEffect

    data object NavigateBack : RegistrationEffect
    /**
     * Carries the Activity class to start, so the target screen is chosen by the sender.
     */
    data class NavigateToHome(val activityClass: Class<*>) : RegistrationEffect

    data class OpenWebView(val url: String, val isSupport: Boolean) : RegistrationEffect
    data object ToolbarLongClicked : RegistrationEffect
    data class DialUssd(val ussdCode: String) : RegistrationEffect
    data class ShowDialog(val data: DialogData) : RegistrationEffect
}
