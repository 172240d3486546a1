/*
 * Defines, as a sealed set, the one-time actions a screen can be told to perform: navigation,
 * resend, dialogs, web pages, toolbar long-click, back and keyboard hiding. Adding a case breaks
 * every exhaustive `when` over it.
 */
package registration.ui

import ir.welvotra.android.registration.common.vo.DialogData

internal sealed interface NavigationEffect {
    /**
     * Carries a Class reference, not an instance, so the sender chooses which screen type opens.
     */
    data class NavigateToHome(val activityClass: Class<*>) : NavigationEffect
    data object NavigateToProfile : NavigationEffect
    data object NavigateToUssd : NavigationEffect
    data object ResendClicked : NavigationEffect
    data class ShowDialog(val data: DialogData) : NavigationEffect
    data class OpenWebView(val url: String, val isSupport: Boolean) : NavigationEffect
    data object ToolbarLongClicked : NavigationEffect
    data object NavigateBack : NavigationEffect
    data object HideKeyboard : NavigationEffect
}
