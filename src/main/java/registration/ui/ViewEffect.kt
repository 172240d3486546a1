/*
 * Declares a sealed set of one-time screen actions with the same cases as NavigationEffect, minus
 * USSD navigation, so a `when` over it has no USSD branch.
 */
package registration.ui

import ir.welvotra.android.registration.common.vo.DialogData

internal sealed interface ViewEffect {
    data class NavigateToHome(val activityClass: Class<*>) : ViewEffect
    data object NavigateToProfile : ViewEffect
    data object ResendClicked : ViewEffect
    data class ShowDialog(val data: DialogData) : ViewEffect
    data class OpenWebView(val url: String, val isSupport: Boolean) : ViewEffect
    data object ToolbarLongClicked : ViewEffect
    data object NavigateBack : ViewEffect
    data object HideKeyboard : ViewEffect
}
