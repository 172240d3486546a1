/*
 * Lists the navigation and UI side effects a screen can be asked to perform: popping the back
 * stack, navigating to a Page (optionally with a forced-OTP description and an editable flag for
 * the mobile number), opening web views, showing a dialog, hiding the keyboard or launching a home
 * activity class.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.vo.Page

// ---------------------------------------------------------------------------
// Navigation effects
// ---------------------------------------------------------------------------

internal sealed interface NavEffect {
    data object PopBackStack : NavEffect
    data class NavigateTo(val page: Page) : NavEffect
    data class NavigateWithForceOtp(val page: Page, val forceOtpDesc:String, val isMobileEditable :Boolean) : NavEffect
    data class OpenGuideWebView(val url: String) : NavEffect
    data class OpenSupportWebView(val url: String) : NavEffect
    data class GoToHome(val activityClass: Class<*>) : NavEffect
    data class ShowDialog(val dialogData: DialogData) : NavEffect
    data object HideKeyboard : NavEffect
    data object ToolbarLongClicked : NavEffect
}
